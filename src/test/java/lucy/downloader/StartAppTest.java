/*
 * Walks the app from its launcher intent to MainActivity under Robolectric, one activity per step,
 * at most six. Before the first activity is set up, its myUrl field is set by reflection to a
 * LocalServer that serves a JSON config. After each setup, next polls for the activity it starts
 * while moving the looper clock forward, and that intent feeds the next step; reaching
 * MainActivity ends the walk. shot draws the splash and the final screen into PNGs of a fixed
 * size, and the test fails unless the last activity reached is MainActivity.
 */
package lucy.downloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start command (README): launches the manifest's launcher activity, drives the main looper
 * through start-up, prints each activity reached and writes a PNG of the splash and of the last
 * screen under target/. The launch gate's config URL points at a local server on 127.0.0.1
 * serving a config that lets the app run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void startsThroughGateAndSplashToMainScreen() throws Exception {
        // The server stays up for the whole walk and is closed by try-with-resources, even when
        // the assertion fails.
        try (LocalServer server = new LocalServer(200, "{\"isOnPlayStore\":true,\"isUpdate\":false}")) {
            Context app = RuntimeEnvironment.getApplication();
            System.out.println("application: " + app.getClass().getName());
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            List<String> reached = new ArrayList<>();
            Activity activity = null;
            // Six steps bound the walk if screens keep starting each other; a null intent from
            // next also ends it, and the final assert then fails unless MainActivity was reached.
            for (int step = 0; intent != null && step < 6; step++) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
                if (reached.isEmpty()) {
                    // Set on the activity before setup, so the value is in place when onCreate
                    // runs.
                    ReflectionHelpers.setField(controller.get(), "myUrl", server.url());
                }
                activity = controller.setup().get();
                reached.add(type.getName());
                System.out.println("activity reached: " + type.getName());
                if (activity instanceof SplashActivity) {
                    // Moves looper time forward 900 ms, running posts due by then, before the
                    // splash is drawn.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
                    shot(activity, "target/start-splash.png");
                }
                // MainActivity ends the walk without waiting; any other activity must start one,
                // or next returns null.
                intent = activity instanceof MainActivity ? null : next(activity);
            }
            shot(activity, "target/start-screen.png");
            assertEquals(MainActivity.class.getName(), reached.get(reached.size() - 1));
        }
    }

    /** Idles the main looper (and lets time pass) until the activity starts another one. */
    private static Intent next(Activity activity) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            // A start can be recorded on the activity or, when made through the application
            // context, on the application, so both queues are read.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started == null) {
                started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (started != null) {
                return started;
            }
            // Each empty round moves looper time 100 ms, so 500 rounds cover 50 seconds of app
            // time, with 10 ms real sleeps for background threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        return null;
    }

    private static void shot(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Measured and laid out at exactly 480 by 800 px, so each PNG has that size whatever the
        // window was given.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target if needed; getParentFile is not null because both paths passed in name a
        // folder.
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written: " + path);
    }
}
