/*
 * Holds the AdMob app id, the MoPub ad unit id and the set of enabled network keys, and reports
 * whether each ad network can be used. Each check combines a key lookup in that set with an id
 * check and, for Facebook and MoPub, a reflective class lookup. The Facebook and MoPub checks
 * catch any Throwable, so a missing SDK gives false instead of a crash. isAdmobAvailable and
 * isNetworkEnabled read enabledNetworks with no null guard, so it has to be set before they are
 * called.
 */
package lucy.ad;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;
import com.mopub.common.MoPub;

import java.util.Set;

public class AdNetworkConfig {
    public String admobAppId;
    public String mopubAdUnitId;
    public Set<String> enabledNetworks;

    /**
     * Package-private, so code outside lucy.ad gets instances from AdNetworkConfigBuilder, which
     * fills enabledNetworks.
     */
    AdNetworkConfig() {
    }

    public boolean isFacebookAvailable() {
        try {
            // check Facebook
            Class facebook = Class.forName(AudienceNetworkAds.class.getName());
            // Any one of the three Facebook keys is enough to enable Facebook.
            return (facebook != null && (enabledNetworks.contains("fb")
                    || enabledNetworks.contains("fb_interstitial")
                    || enabledNetworks.contains("fb_native_banner")));
        } catch (Throwable e) {
            Logger.error(e);
            return false;
        }
    }

    /**
     * No class check here, and an empty or null AdMob app id always disables AdMob.
     */
    public boolean isAdmobAvailable() {
        return !TextUtils.isEmpty(this.admobAppId)
                && (enabledNetworks.contains("adm")
                || enabledNetworks.contains("ab_banner")
                || enabledNetworks.contains("ab_interstitial")
                || enabledNetworks.contains("adm_reward"));
    }

    /**
     * Requires the MoPub class, a non-empty MoPub ad unit id and an "mp" or "mp_interstitial"
     * key.
     */
    public boolean isMopubAvailable() {
        try {
            Class mopub = Class.forName(MoPub.class.getName());
            Log.d("MMMM", "mopub != null   " + (mopub != null) + "   " + mopubAdUnitId + "  " + enabledNetworks.contains("mp") + "   " + enabledNetworks.contains("mp_interstitial"));
            return (mopub != null && !TextUtils.isEmpty(this.mopubAdUnitId)
                    && (enabledNetworks.contains("mp")
                    || enabledNetworks.contains("mp_interstitial")));
        } catch (Throwable e) {
            Log.d("MMMM", "mopub = null   " + e.getMessage());
            Logger.error(e);
            return false;
        }
    }

    /**
     * Exact, case-sensitive key match against the set.
     */
    public boolean isNetworkEnabled(String networkName) {
        return enabledNetworks.contains(networkName);
    }
}
