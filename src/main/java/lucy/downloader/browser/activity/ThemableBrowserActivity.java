/*
 * Base activity that applies the saved theme before its views exist and restarts itself when the
 * theme mode or night setting changed while it was away. onCreate records both values and onResume
 * compares them with current preferences. The first window focus after each resume calls
 * onThemeRefresh for subclasses, and the status bar is recolored on every create and resume.
 */
package lucy.downloader.browser.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.lucy.videodownloaderforfacebook.R;

import java.util.HashMap;

import lucy.downloader.BrowserApp;
import lucy.downloader.base.BaseActivity;
import lucy.downloader.preferences.AppSettings;
import lucy.downloader.utils.ThemeUtils;

public abstract class ThemableBrowserActivity extends BaseActivity {

    private AppSettings prefs;

    private HashMap viewCache;

    public ThemableBrowserActivity() {
        AppSettings appSettings;

        BrowserApp app = BrowserApp.getInstance();
        if (app != null) {
            appSettings = app.getPreferences();
        } else {
            appSettings = null;
        }
        // The constructor throws NullPointerException when the app or its preferences are missing,
        // so getPrefs never returns null.
        if (appSettings == null) {
            throw new NullPointerException();
        }
        prefs = appSettings;
    }

    protected final AppSettings getPrefs() {
        return prefs;
    }

    private boolean pendingThemeCheck;
    private int themeMode;
    private boolean nightMode;

    private void applyStatusBarColor() {
        // setStatusBarColor exists only from API 21, so older devices keep the theme's default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window;
            int color;
            if (prefs.isDarkMode()) {
                window = getWindow();
                color = Color.BLACK;
            } else {
                window = getWindow();
                color = ThemeUtils.getStatusBarColor((Context)this);
            }
            window.setStatusBarColor(color);
        }
    }

    protected final void recreateActivity() {
        finish();
        // Launches a fresh instance of the concrete subclass with a new intent, so extras from the
        // old intent are not carried over.
        this.startActivity(new Intent((Context)this, getClass()));
    }

    /**
     * Caches each lookup by id, including a null result, but a cached null counts as a miss and is
     * searched again on the next call.
     */
    public View findCachedView(int id) {
        View view;
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View) this.viewCache.get(id);
        if (cached == null) {
            view = this.findViewById(id);
            viewCache.put(id, view);
        } else {
            view = cached;
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        themeMode = prefs.getThemeMode();
        nightMode = prefs.isNightMode();

        // Mode 1 picks style j4 and mode 2 picks j3; any other value keeps the manifest theme.
        // setTheme must run before super.onCreate so views inflate with it.
        if (themeMode == 1) {
            setTheme(R.style.j4);
        } else if (themeMode == 2) {
            setTheme(R.style.j3);
        }

        super.onCreate(savedInstanceState);
        applyStatusBarColor();
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyStatusBarColor();
        pendingThemeCheck = true;

        int currentTheme = prefs.getThemeMode();
        boolean currentNight = prefs.isNightMode();
        if (themeMode != currentTheme || nightMode != currentNight) {
            recreateActivity();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus || !pendingThemeCheck) {
            return;
        }
        pendingThemeCheck = false;
        onThemeRefresh();
    }

    protected void onThemeRefresh() {
    }
}
