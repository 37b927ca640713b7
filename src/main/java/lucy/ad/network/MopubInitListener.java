/*
 * Runs when the MoPub SDK finishes initializing. It logs, grants personal-information consent
 * through the SDK's manager, and tracks an initMopub analytics event.
 */
package lucy.ad.network;

import com.mopub.common.MoPub;
import com.mopub.common.SdkInitializationListener;

import lucy.ad.Logger;
import lucy.analytics.Analytics;

final class MopubInitListener implements SdkInitializationListener {

    @Override
    public void onInitializationFinished() {
        Logger.debug("Mopub initialized");
        MoPub.getPersonalInformationManager().grantConsent();
        Analytics.getInstance().track(new String[] {"initMopub", "true"});
    }
}
