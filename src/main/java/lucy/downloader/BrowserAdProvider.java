package lucy.downloader;

import android.text.format.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lucy.ad.AdSource;
import lucy.ad.network.AdProvider;

/**
 * The app's ad slots and the sources each one tries, in order; a source may be used only while the
 * user is not premium (ads removed or switched off).
 */
public final class BrowserAdProvider implements AdProvider {
    /** A loaded ad is kept this long before a fresh one is needed. */
    private static final long CACHE_TIME = 45 * DateUtils.MINUTE_IN_MILLIS;

    private final BrowserApp app;
    /**
     * Slot tag mapped to its sources, in the order they are tried.
     */
    private final Map<String, List<AdSource>> slots = new HashMap<>();

    public BrowserAdProvider(BrowserApp app) {
        this.app = app;
        // Tags are looked up by exact spelling in getAds, so they must match the callers' strings
        // as written.
        slots.put("slot_home_native", Arrays.asList(
                new AdSource("fb", "YOUR_FB_HOME_NATIVE_ID", CACHE_TIME),
                new AdSource("adm", "YOUR_ADMOB_HOME_NATIVE_ID", CACHE_TIME),
                new AdSource("mp", "YOUR_MOPUB_HOME_NATIVE_ID", CACHE_TIME)));
        slots.put("slot_downloads_native", Arrays.asList(
                new AdSource("fb_native_banner", "YOUR_FB_DOWNLOADS_BANNER_ID", CACHE_TIME),
                new AdSource("adm", "YOUR_ADMOB_DOWNLOADS_NATIVE_ID", CACHE_TIME),
                new AdSource("mp", "YOUR_MOPUB_DOWNLOADS_NATIVE_ID", CACHE_TIME)));
        // These two interstitial slots fall back to an AdMob rewarded ad, not to another
        // interstitial.
        slots.put("slot_muti_insterstitial", Arrays.asList(
                new AdSource("fb_interstitial", "YOUR_FB_MULTI_INTERSTITIAL_ID", CACHE_TIME),
                new AdSource("adm_reward", "YOUR_ADMOB_REWARDED_ID", CACHE_TIME)));
        slots.put("slot_download_insterstitial", Arrays.asList(
                new AdSource("fb_interstitial", "YOUR_FB_TAB_INTERSTITIAL_ID", CACHE_TIME),
                new AdSource("adm_reward", "YOUR_ADMOB_TAB_REWARDED_ID", CACHE_TIME)));
    }

    @Override
    public boolean isAvailable(String sourceName) {
        // The source name is ignored: every source is on or off together, depending only on
        // premium status.
        return !app.isPremium();
    }

    @Override
    public List<AdSource> getAds(String tag) {
        List<AdSource> sources = slots.get(tag);
        // Callers get their own copy. An unknown tag gives an empty list, never null.
        return sources != null ? new ArrayList<>(sources) : Collections.<AdSource>emptyList();
    }
}
