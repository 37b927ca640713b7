/*
 * Runs start-up work for the activity when posted: it connects billing, logs an "app_active" event
 * and tells the activity it has been activated, in that order. The extra setup step through
 * applyVersionSetup runs only when the StringsKt.contains check on the literal passes.
 */
package lucy.downloader.browser.activity;

import kotlin.text.StringsKt;
import lucy.downloader.BrowserApp;
import lucy.downloader.analytics.Analytics;
import lucy.downloader.billing.BillingManager;

final class AppStartRunnable implements Runnable {
    final FacebookActivity activity;

    AppStartRunnable(FacebookActivity facebookActivity) {
        this.activity = facebookActivity;
    }

    @Override
    public final void run() {
        BillingManager billingManager = FacebookActivity.getBillingManager(this.activity);
        billingManager.connect();
        Analytics.getInstance().logEvent("app_active");
        FacebookActivity.onActivated(this.activity);
        if (StringsKt.contains("1.0", 'P', true)) {
            FacebookActivity facebookActivity = this.activity;
            BrowserApp app = BrowserApp.getInstance();
            FacebookActivity.applyVersionSetup(facebookActivity, app);
        }
    }
}
