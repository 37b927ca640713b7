/*
 * Lets other code set BillingManager's package-private settings field without going through
 * injection.
 */
package lucy.downloader.billing;

import lucy.downloader.preferences.AppSettings;

public final class BillingManagerAccessor {
    public static void setSettings(BillingManager manager, AppSettings listener) {
        manager.listener = listener;
    }
}
