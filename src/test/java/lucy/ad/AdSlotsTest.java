/*
 * Robolectric tests drive AdLoader slots by name and check both the listener callbacks, gathered
 * by Recorder, and what FilesActivity shows in its ad_container. settle advances the main looper
 * clock so posted callbacks and timeouts fire, testAd supplies a native ad whose text showsText
 * can find on the card, and the settings from BrowserApp switch the ad-free and timing rules the
 * last two tests rely on.
 */
package lucy.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.lucy.videodownloaderforfacebook.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lucy.ad.network.Ad;
import lucy.ad.network.AdLoader;
import lucy.ad.network.NoOpAdListener;
import lucy.downloader.BrowserApp;
import lucy.downloader.browser.activity.ActivityAdManager;
import lucy.downloader.browser.activity.FacebookActivity;
import lucy.downloader.browser.activity.FilesActivity;
import lucy.downloader.preferences.AppSettings;

/** Ad slots through the stand-ins: a fill reaches the link-tab card, no fill shows no card, gates. */
@RunWith(RobolectricTestRunner.class)
public class AdSlotsTest {

    static UnifiedNativeAd testAd(final String headline) {
        // Only headline, body and call to action are overridden; the body is derived from the
        // headline, so testAd("X") has body "About X" and the card test can look for both.
        return new UnifiedNativeAd() {
            @Override
            public String getHeadline() {
                return headline;
            }

            @Override
            public String getBody() {
                return "About " + headline;
            }

            @Override
            public String getCallToAction() {
                return "Install";
            }
        };
    }

    /** Lets the SDK callbacks, posts and source timeouts run. */
    static void settle() {
        // Thirty one-second steps move the looper clock thirty seconds forward, running every task
        // that falls due in that span.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    static boolean showsText(View view, String text) {
        // contentEquals compares characters only, so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // Depth-first search through every descendant, stopping at the first match.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Keeps every callback so tests can count loads and errors.
     */
    static final class Recorder extends NoOpAdListener {
        final List<Ad> loaded = new ArrayList<>();
        final List<String> errors = new ArrayList<>();

        @Override
        public void onLoaded(Ad ad) {
            loaded.add(ad);
        }

        @Override
        public void onError(String error) {
            errors.add(error);
        }
    }

    private static AppSettings settings() {
        return BrowserApp.getInstance().getPreferences();
    }

    @Test
    public void filledSourceIsReturnedAndTheLinkTabCardShowsIt() {
        // Settling first runs anything already queued on the main looper before the test changes
        // settings.
        settle();
        settings().setGuideDismissed(true);
        // Queues one native fill, which the load below is expected to return to the listener and
        // keep in the slot's cache.
        com.google.android.gms.ads.AdLoader.fillNextRequestForTest(testAd("Best video app"));
        Context app = BrowserApp.getInstance();
        Recorder recorder = new Recorder();
        AdLoader.get("slot_home_native", app).load(app, 2, 1000L, recorder);
        settle();

        assertTrue(recorder.errors.isEmpty());
        Ad ad = AdLoader.get("slot_home_native", app).getCachedAd();
        assertNotNull(ad);
        // The title is expected to be "adm" while the call to action comes from the native ad.
        assertEquals("adm", ad.getTitle());
        assertEquals("Install", ad.getCallToAction());

        // Opening FilesActivity is expected to take the cached ad into its card.
        FilesActivity activity = Robolectric.buildActivity(FilesActivity.class).setup().get();
        settle();
        View card = activity.findViewById(R.id.ad_container);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertTrue(showsText(card, "Best video app"));
        assertTrue(showsText(card, "About Best video app"));
        // Shown once: the cache hands it out no more.
        assertNull(AdLoader.get("slot_home_native", app).getCachedAd());
    }

    @Test
    public void noFillCallsTheErrorCallbackAndShowsNoCard() {
        settle();
        settings().setGuideDismissed(true);
        Context app = BrowserApp.getInstance();
        Recorder recorder = new Recorder();
        // No fill is queued here, so the test expects a single error callback and no ad.
        AdLoader.get("slot_downloads_native", app).load(app, 1, 10L, recorder);
        settle();

        assertTrue(recorder.loaded.isEmpty());
        assertEquals(1, recorder.errors.size());
        assertNull(AdLoader.get("slot_downloads_native", app).getAd());

        FilesActivity activity = Robolectric.buildActivity(FilesActivity.class).setup().get();
        settle();
        View card = activity.findViewById(R.id.ad_container);
        // Passes if the container is hidden or empty.
        assertFalse(card.getVisibility() == View.VISIBLE && ((ViewGroup) card).getChildCount() > 0);
    }

    @Test
    public void premiumUserGetsNoAdUntilTheGateOpens() {
        settle();
        Context app = BrowserApp.getInstance();
        // With ad-free on, the fill queued next is expected to stay unused while the listener gets
        // one error.
        settings().setAdFree(true);
        com.google.android.gms.ads.AdLoader.fillNextRequestForTest(testAd("Hidden"));
        Recorder premium = new Recorder();
        AdLoader.get("slot_home_native", app).load(app, 3, 1000L, premium);
        settle();
        assertTrue(premium.loaded.isEmpty());
        assertEquals(1, premium.errors.size());
        assertNull(AdLoader.get("slot_home_native", app).getCachedAd());

        // The same request after the gate opens gets the fill that was held back.
        settings().setAdFree(false);
        Recorder free = new Recorder();
        AdLoader.get("slot_home_native", app).load(app, 3, 1000L, free);
        settle();
        assertEquals(1, free.loaded.size());
        assertEquals("adm", AdLoader.get("slot_home_native", app).getCachedAd().getTitle());
    }

    @Test
    public void tabInterstitialFollowsTheFrequencyRule() {
        settle();
        Context app = BrowserApp.getInstance();
        ActivityAdManager manager = ActivityAdManager.Companion.getInstance();
        AppSettings settings = settings();
        // Only constructed, not created.
        Activity activity = Robolectric.buildActivity(Activity.class).get();

        // Fewer than three tab openings counted: nothing is loaded or shown.
        MobileAds.fillNextRewardedVideoForTest();
        FacebookActivity.Companion.showTabAd(activity);
        FacebookActivity.Companion.showTabAd(activity);
        settle();
        assertEquals(0L, settings.getLastAdShownTime());
        assertNull(AdLoader.get("slot_download_insterstitial", app).getAd());

        // The third opening and none shown yet: it loads, the next one shows.
        FacebookActivity.Companion.showTabAd(activity);
        settle();
        Ad ad = AdLoader.get("slot_download_insterstitial", app).getAd();
        assertNotNull(ad);
        assertEquals("adm_reward", ad.getTitle());
        // Showing records the time; a value above 0 shows the show was counted.
        manager.showInterstitialAd(app);
        assertTrue(ad.isShown());
        long shownAt = settings.getLastAdShownTime();
        assertTrue(shownAt > 0);

        // Within 45 minutes of that show nothing more is loaded; after them it is.
        MobileAds.fillNextRewardedVideoForTest();
        manager.showInterstitialAd(app);
        settle();
        assertEquals(shownAt, settings.getLastAdShownTime());
        assertNull(AdLoader.get("slot_download_insterstitial", app).getAd());
        // Moving the last show 46 minutes back puts it past the window, so the fill still queued
        // from before is expected to load now.
        settings.setLastAdShownTime(shownAt - TimeUnit.MINUTES.toMillis(46));
        manager.showInterstitialAd(app);
        settle();
        assertNotNull(AdLoader.get("slot_download_insterstitial", app).getAd());
    }
}
