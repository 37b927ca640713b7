/*
 * Shows the launch screen with an animated logo and, 1200 ms later, hands off to
 * SplashNavigationTask. When the launcher starts it on top of an existing task it finishes at once
 * so that task comes forward unchanged. It also resets the stored splash time to 0 when the
 * application and its preferences exist.
 */
package lucy.downloader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.lucy.videodownloaderforfacebook.R;

import kotlin.jvm.internal.Intrinsics;

import lucy.downloader.preferences.AppSettings;

public final class SplashActivity extends AppCompatActivity {
    private ImageView logoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher tap on an already running task just brings that task forward.
        boolean relaunchedFromLauncher = false;
        // Only a non-root instance can be such a relaunch; a root instance always shows the
        // splash.
        if (!this.isTaskRoot()) {
            Intent intent = this.getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory("android.intent.category.LAUNCHER") && Intrinsics.areEqual("android.intent.action.MAIN", action)) {
                    relaunchedFromLauncher = true;
                }
            }
        }
        if (relaunchedFromLauncher) {
            this.finish();
        } else {
            this.setContentView(R.layout.a6);
            this.logoView = (ImageView) this.findViewById(R.id.gi);
            Animation animation = AnimationUtils.loadAnimation((Context) this, R.anim.a1);
            // The layout must contain the logo view; if it is missing this throws.
            if (logoView == null) {
                Intrinsics.throwNpe();
            }
            logoView.startAnimation(animation);
            // Created in onCreate, so it posts to the main thread's looper.
            Handler handler = new Handler();
            BrowserApp app = BrowserApp.Companion.getApplication();
            if (app != null) {
                AppSettings settings = app.getPreferences();
                if (settings != null) {
                    // Reset to 0 each time the splash is shown.
                    settings.setSplashTime(0L);
                }
            }
            SplashNavigationTask navigationTask = new SplashNavigationTask(this);
            // Navigation starts 1200 ms after the logo animation starts.
            handler.postDelayed((Runnable)navigationTask, 1200L);
        }
    }

}
