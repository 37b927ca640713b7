// Not compiled yet: it needs BrowserApp (and FilesActivity, ActivityAdManager) in the build; it
// belongs in src/test/java under the same package once they join.
package lucy.downloader.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.an;
import com.android.billingclient.api.ap;
import com.android.billingclient.api.as;
import com.android.billingclient.api.h_2;
import com.lucy.videodownloaderforfacebook.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lucy.ad.network.AdLoader;
import lucy.ad.network.NoOpAdListener;
import lucy.downloader.BrowserApp;
import lucy.downloader.browser.activity.FilesActivity;
import lucy.downloader.preferences.AppSettings;

/** The files screen's "remove ads" against the Play Billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {

    /**
     * JUnit calls this after each test, failed or not, so answers set by one test do not reach the
     * next.
     */
    @After
    public void unpaidAgain() {
        h_2.resetTestAnswers();
    }

    /**
     * Five rounds, each moving looper time one second and running what is due, so posts delayed up
     * to about five seconds, and posts made by earlier rounds, get to run.
     */
    private static void settle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    private static AppSettings settings() {
        return BrowserApp.getInstance().getPreferences();
    }

    /**
     * Builds a fresh files screen, settles it, clicks menu item jp and settles again; the caller
     * then inspects the dialog or toast left behind.
     */
    private static FilesActivity removeAds() {
        FilesActivity activity = Robolectric.buildActivity(FilesActivity.class).setup().get();
        settle();
        shadowOf(activity).clickMenuItem(R.id.jp);
        settle();
        return activity;
    }

    /**
     * The error state shows cl with the billing_error text in d1 and hides je.
     */
    private static void assertErrorShown(Dialog dialog) {
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cl).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.je).getVisibility());
        assertEquals(dialog.getContext().getString(R.string.billing_error),
                ((TextView) dialog.findViewById(R.id.d1)).getText().toString());
    }

    @Test
    public void noConnectionShowsItsMessage() {
        ConnectivityManager connectivity = (ConnectivityManager) BrowserApp.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is set before the screen is built, so the flow sees no connection
        // from its start.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        removeAds();
        assertErrorShown(ShadowDialog.getLatestDialog());
        assertFalse(settings().isAdFree());
    }

    @Test
    public void billingUnavailableShowsTheErrorMessage() {
        // Answers are set before removeAds, which builds the screen and runs the flow in one call.
        h_2.setTestAnswers(3, Collections.<as>emptyList(), Collections.<ap>emptyList(), 0, Collections.<an>emptyList());
        removeAds();
        assertErrorShown(ShadowDialog.getLatestDialog());
        assertFalse(settings().isAdFree());
    }

    @Test
    public void purchaseSetByTheTestMakesTheAppAdFreeAndTheAdsGo() {
        an purchase = new an("token-1", 1, false);
        h_2.setTestAnswers(0, Collections.singletonList(new as("adfree", "$1.99", "No ads")),
                Collections.<ap>emptyList(), 0, Collections.singletonList(purchase));
        // The same price is stored in the settings, so the offer shows $1.99 whichever of the two
        // it reads.
        settings().setAdFreeSkuInfo("$1.99");

        removeAds();
        // The offer shows the price and twice it crossed out.
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("$1.99", ((TextView) offer.findViewById(R.id.jk)).getText().toString());
        TextView original = offer.findViewById(R.id.ix);
        // $1.99 doubled is $3.98, written with the same currency sign.
        assertEquals("$3.98", original.getText().toString());
        // Checked through the paint flag, since crossing out is not part of the text.
        assertTrue((original.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // b0 is expected to start the purchase; settle lets its result pass through before the
        // checks.
        offer.findViewById(R.id.b0).performClick();
        settle();

        assertTrue(settings().isAdFree());
        assertTrue(purchase.c());
        assertTrue(BrowserApp.getInstance().isPremium());
        final List<String> errors = new java.util.ArrayList<>();
        // With the app premium, loading a home native ad is expected to report exactly one error
        // to the listener instead of an ad.
        AdLoader.get("slot_home_native", BrowserApp.getInstance()).load(BrowserApp.getInstance(), 3, 1000L,
                new NoOpAdListener() {
                    @Override
                    public void onError(String error) {
                        errors.add(error);
                    }
                });
        // Lets the load's callback run before the errors are counted.
        settle();
        assertEquals(1, errors.size());
    }

    @Test
    public void alreadyOwnedMakesTheAppAdFree() {
        h_2.setTestAnswers(0, Collections.singletonList(new as("adfree", "$1.99", "No ads")),
                Collections.<ap>emptyList(), 7, Collections.<an>emptyList());
        removeAds();
        // Only the toast text l3 and the ad-free flag are checked; no offer dialog is inspected.
        assertEquals(BrowserApp.getInstance().getString(R.string.l3), ShadowToast.getTextOfLatestToast());
        assertTrue(settings().isAdFree());
    }

    @Test
    public void purchaseHistoryRestoresAdFreeAtStart() {
        FilesActivity activity = Robolectric.buildActivity(FilesActivity.class).setup().get();
        // Each BillingManager is built on the activity and connected directly, without the menu
        // flow; this first one runs with the default answers.
        new BillingManager(activity).connect();
        settle();
        // Not ad-free after the first connect, so the change below comes only from the answers set
        // next.
        assertFalse(settings().isAdFree());

        h_2.setTestAnswers(0, Collections.singletonList(new as("adfree", "$2.49", "No ads")),
                Collections.singletonList(new ap("adfree")), 0, Collections.<an>emptyList());
        // A new connect with these answers is expected to restore ad-free and store the $2.49
        // price text.
        new BillingManager(activity).connect();
        settle();
        assertTrue(settings().isAdFree());
        assertEquals("$2.49", settings().getPriceText());
    }
}
