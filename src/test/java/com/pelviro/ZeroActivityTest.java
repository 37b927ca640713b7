/*
 * Robolectric tests run ZeroActivity against a LocalServer that answers with a fixed status and
 * body, and check where the gate goes: a SplashActivity or OneActivity launch, or a dialog.
 * runGate points the activity at the server before its lifecycle runs, awaitOutcome pumps the main
 * looper until either outcome appears, and assertOpens checks the launched screen and its task
 * flags.
 */
package com.pelviro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.time.Duration;

import lucy.downloader.LocalServer;
import lucy.downloader.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The launch gate against a config served on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class ZeroActivityTest {

    /** Runs the gate with its config URL set to the server; returns the activity. */
    private static ZeroActivity runGate(String url) {
        ActivityController<ZeroActivity> controller = Robolectric.buildActivity(ZeroActivity.class);
        controller.get().myUrl = url;
        return controller.setup().get();
    }

    /** Idles the main looper until the gate opens a screen or shows a dialog. */
    private static Intent awaitOutcome(ZeroActivity gate) throws InterruptedException {
        // Each round idles the main looper to run whatever the gate has posted, then sleeps 10 ms
        // so other threads can progress; 500 rounds allow about five seconds.
        for (int i = 0; i < 500; i++) {
            // getNextStartedActivity removes the intent it returns, so a later call sees only
            // launches made after this one.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            if (ShadowAlertDialog.getLatestAlertDialog() != null) {
                // Null signals the dialog outcome; callers then read the dialog through
                // ShadowAlertDialog.
                return null;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        throw new AssertionError("the gate neither opened a screen nor showed a dialog");
    }

    private static void assertOpens(Class<?> screen, Intent started) {
        assertNotNull(started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Masking leaves other flags free while requiring both, which start the screen in a fresh
        // task with the back stack cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                started.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Test
    public void withoutConnectionOpensSplashWithoutAsking() throws Exception {
        try (LocalServer server = new LocalServer(200, "{\"isOnPlayStore\":true}")) {
            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null active network makes the device look offline to the gate.
            shadowOf(cm).setActiveNetworkInfo(null);
            ZeroActivity gate = runGate(server.url());
            assertOpens(SplashActivity.class, awaitOutcome(gate));
            // Waiting and idling once more catches a request or second launch that comes late; 0
            // hits and no further intent show the gate skipped the server.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, server.hits.get());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }

    @Test
    public void requestErrorOrJsonWithoutConfigOpensSplash() throws Exception {
        try (LocalServer server = new LocalServer(500, "{}")) {
            assertOpens(SplashActivity.class, awaitOutcome(runGate(server.url())));
            // Exactly one hit: a 500 answer is not retried.
            assertEquals(1, server.hits.get());
        }
        try (LocalServer server = new LocalServer(200, "not json")) {
            assertOpens(SplashActivity.class, awaitOutcome(runGate(server.url())));
        }
        try (LocalServer server = new LocalServer(200, "{\"msg\":\"hello\"}")) {
            assertOpens(SplashActivity.class, awaitOutcome(runGate(server.url())));
            // A JSON object without the config keys leaves the static adConfig null.
            assertNull(ZeroActivity.adConfig);
        }
    }

    @Test
    public void notOnStoreShowsBlockingDialogWhoseButtonOpensUrlAndEnds() throws Exception {
        String json = "{\"isOnPlayStore\":false,\"isUrl\":true,\"url\":\"http://127.0.0.1/new-app\",\"msg\":\"Moved\"}";
        try (LocalServer server = new LocalServer(200, json)) {
            ZeroActivity gate = runGate(server.url());
            assertNull(awaitOutcome(gate));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Moved", shadowOf(dialog).getMessage().toString());
            // The dialog cannot be dismissed with back, so the user must take the button.
            assertTrue(!shadowOf(dialog).isCancelable());
            // performClick runs the button handler; idling runs anything it posted before the
            // intent is read.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent view = shadowOf(gate).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("http://127.0.0.1/new-app", view.getDataString());
            assertTrue(gate.isFinishing());
        }
    }

    @Test
    public void newerVersionShowsUpdateDialogSameVersionGoesOn() throws Exception {
        try (LocalServer server = new LocalServer(200, "{\"isOnPlayStore\":true,\"isUpdate\":true,\"version\":\"9.9\",\"isPackage\":true,\"packageApp\":\"com.example.app\"}")) {
            ZeroActivity gate = runGate(server.url());
            assertNull(awaitOutcome(gate));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Please update your app!!", shadowOf(dialog).getMessage().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("market://details?id=com.example.app", shadowOf(gate).getNextStartedActivity().getDataString());
            assertTrue(gate.isFinishing());
        }
        // Clears the first block's dialog, which awaitOutcome would otherwise find at once and
        // report as a dialog outcome.
        ShadowAlertDialog.reset();
        try (LocalServer server = new LocalServer(200, "{\"isOnPlayStore\":true,\"isUpdate\":true,\"version\":\"1.0\"}")) {
            // With version 1.0 the test expects no update dialog and a launch of OneActivity.
            assertOpens(OneActivity.class, awaitOutcome(runGate(server.url())));
        }
    }

    @Test
    public void onStoreWithoutUpdateGoesToNextScreen() throws Exception {
        try (LocalServer server = new LocalServer(200, "{\"isOnPlayStore\":true,\"isUpdate\":false}")) {
            assertOpens(OneActivity.class, awaitOutcome(runGate(server.url())));
            // adConfig is static, so it stays readable after the gate has finished.
            assertTrue(ZeroActivity.adConfig.isOnPlayStore);
        }
        // OneActivity, once set up, launches SplashActivity itself.
        Intent splash = shadowOf(Robolectric.buildActivity(OneActivity.class).setup().get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
    }
}
