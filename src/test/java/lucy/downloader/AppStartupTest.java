/*
 * Robolectric tests check BrowserApp as created by the runner: the static instance and component,
 * the RxJava error handler, the ClipboardService start, and launch and background tracking driven
 * by activity lifecycle. They also check the splash delay in looper time, and call onCreate again
 * to show that install time is written once while the new-user flag clears after a day.
 */
package lucy.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import lucy.downloader.preferences.AppSettings;
import lucy.downloader.service.ClipboardService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** BrowserApp's start-up, the splash screen and the install/new-user rules. */
@RunWith(RobolectricTestRunner.class)
public class AppStartupTest {

    @Test
    public void startUpBuildsGraphAndStartsServices() throws Exception {
        BrowserApp app = (BrowserApp) RuntimeEnvironment.getApplication();
        assertSame(app, BrowserApp.getInstance());
        assertNotNull(BrowserApp.getAppComponent());
        assertNotNull(app.getPreferences());
        assertSame(IgnoreErrorConsumer.instance, RxJavaPlugins.getErrorHandler());
        Intent service = null;
        // Polls up to 100 times, 10 ms apart, for the first service started.
        for (int i = 0; i < 100 && service == null; i++) {
            service = shadowOf(app).getNextStartedService();
            Thread.sleep(10);
        }
        assertEquals(ClipboardService.class.getName(), service.getComponent().getClassName());

        // The lifecycle callbacks count a launch and tell foreground from background.
        int launches = app.getPreferences().getLaunchCount();
        assertTrue(BrowserApp.isInBackground());
        // setup() runs create, start and resume, which the app's lifecycle callbacks are expected
        // to count as one launch and as being in the foreground.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(launches + 1, app.getPreferences().getLaunchCount());
        assertFalse(BrowserApp.isInBackground());
        // Once the only activity is paused and stopped the app is expected to report background
        // again.
        splash.pause().stop();
        assertTrue(BrowserApp.isInBackground());
    }

    @Test
    public void splashOpensMainScreenAfterItsDelay() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idle() runs only tasks already due without moving the clock, so a delayed launch has not
        // happened yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Advancing 1200 ms runs the delayed post, so the splash delay is above 0 and at most 1200
        // ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void installTimeIsSavedOnceAndNewUserFlagClearsAfterADay() {
        BrowserApp app = (BrowserApp) RuntimeEnvironment.getApplication();
        AppSettings settings = app.getPreferences();
        long now = System.currentTimeMillis();
        assertTrue(settings.isInstallTimeSaved());
        assertTrue(now - settings.getInstallTime() < TimeUnit.MINUTES.toMillis(1));
        assertTrue(settings.isNewUser());

        // A later start within the first day keeps both.
        long installed = now - TimeUnit.HOURS.toMillis(23);
        settings.setInstallTime(installed);
        // Calling onCreate again repeats start-up in the same process with the stored settings.
        app.onCreate();
        assertEquals(installed, settings.getInstallTime());
        assertTrue(settings.isNewUser());

        // A start once a day has passed clears the flag; the install time is still not rewritten.
        installed = now - TimeUnit.HOURS.toMillis(25);
        // 25 hours is past a day while 23 was within it, so the test pins the cutoff between them.
        settings.setInstallTime(installed);
        app.onCreate();
        assertEquals(installed, app.getPreferences().getInstallTime());
        assertFalse(app.getPreferences().isNewUser());
    }
}
