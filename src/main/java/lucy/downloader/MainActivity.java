/*
 * The main browsing activity, built on FacebookActivity, that hooks links, cookies, back handling,
 * new intents and toolbar icons into its base. onResume picks the overflow icon from launch count
 * and hint flag, schedules ToolbarIconUpdater one second later and starts the clipboard service.
 * Back asks for exit confirmation, and MoveToBackAction is the callback that moves the task to the
 * background.
 */
package lucy.downloader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.lucy.videodownloaderforfacebook.R;

import io.reactivex.Completable;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import lucy.downloader.browser.activity.FacebookActivity;
import lucy.downloader.preferences.AppSettings;
import lucy.downloader.service.ClipboardService;

public final class MainActivity extends FacebookActivity {
    /**
     * Created lazily and filled by findCachedView, keyed by view id.
     */
    private HashMap _$_findViewCache;

    @Override
    public void onLinkOpened(String title, String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        openUrl(title, url);
    }

    @Override
    public View findCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A null lookup is stored but reads back as null, so a missing view is searched for again
        // on every call.
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The key code is read but not used, and the event is always passed on.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.isCtrlPressed()) {
            event.getKeyCode();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public Completable setupCookies() {
        // The cookie work runs only when the Completable is subscribed, in CookieSetup.run.
        Completable completable = Completable.fromAction(new CookieSetup(this));
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction {\u2026ces.cookiesEnabled)\n    }");
        return completable;
    }

    @Override
    protected boolean isAdEnabled() {
        // Ads are turned off for this activity.
        return false;
    }

    @Override
    public void onBackPressedCompat() {
        confirmExit((Function0) (new MoveToBackAction(this)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void onNewIntent(Intent intent) {
        String action;
        // A null intent gives a null action and goes to handleIntent.
        if((intent != null)){
            action = intent.getAction();
        }else{
            action = null;
        }
        // The panic trigger action is handled apart from every other intent.
        if(Intrinsics.areEqual(action, "info.guardianproject.panic.action.TRIGGER")){
            handlePanic();
        } else{
            handleIntent(intent);
        }


        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseBrowser();

    }

    @Override
    protected void onResume() {

        super.onResume();
        FacebookActivity.Companion.refresh((Context) this);
        Toolbar toolbar;
        // The same test ToolbarIconUpdater repeats. Example: launch count 2 uses the cs icon;
        // count 3 with the hint unseen uses cp.
        if (preferencesOf(this).getLaunchCount() >= 3 && !preferencesOf(this).isMenuHintSeen()) {
            toolbar = (Toolbar) this.findCachedView(ViewIds.toolbar);
            if (toolbar != null) {
                toolbar.setOverflowIcon(this.getResources().getDrawable(R.drawable.cp));
            }
        } else {
            toolbar = (Toolbar) this.findCachedView(ViewIds.toolbar);
            if (toolbar != null) {
                toolbar.setOverflowIcon(this.getResources().getDrawable(R.drawable.cs));
            }
        }

        Toolbar tv = (Toolbar) this.findCachedView(ViewIds.toolbar);
        if (tv != null) {
            // The rate and settings icon update runs 1000 ms later through the toolbar's post
            // queue.
            tv.postDelayed(new ToolbarIconUpdater(this), 1000L);
        }

        try {
            // Any failure to start the service is swallowed so onResume always completes.
            startService(new Intent((Context) this, ClipboardService.class));
        } catch (Exception e) {

        }
    }

    /**
     * Static accessors that the helper classes in this package use to reach the activity's
     * preferences and refreshOptions.
     */
    public static final AppSettings preferencesOf(MainActivity activity) {
        return activity.getPreferences();
    }

    public static final void refreshOptions(MainActivity activity) {
        activity.refreshOptions();
    }
}
