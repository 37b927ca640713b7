/*
 * Shows the settings screen with a titled toolbar and handles leaving it. Choosing any options
 * menu item starts MainActivity and closes this screen, while the toolbar's navigation button only
 * closes it. Views are looked up through a lazily created id-to-view map, so repeated lookups skip
 * findViewById. Permission results go to PermissionsManager before the base activity sees them.
 */
package lucy.downloader.instagram.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.anthonycr.grant.PermissionsManager;
import com.lucy.videodownloaderforfacebook.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import lucy.downloader.MainActivity;
import lucy.downloader.ToolViewIds;
import lucy.downloader.base.BaseActivity;

public final class NewSettingsActivity extends BaseActivity
        implements View.OnClickListener {

    private HashMap viewCache;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Which item was chosen is never checked, so every menu item leads here.
        Intent mainActivity = new Intent(this, MainActivity.class);
        startActivity(mainActivity);
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_settings);
        // Binding runs after setContentView because the views it targets exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
        ((Toolbar) findViewCached(ToolViewIds.toolbar)).setTitle(R.string.settings_title);
        ((Toolbar) findViewCached(ToolViewIds.toolbar)).setNavigationOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    // Looks a view up by id once and keeps it for later calls
    public View findViewCached(int viewId) {
        HashMap hashMap = viewCache;
        if (hashMap == null) {
            hashMap = new HashMap();
            viewCache = hashMap;
        }
        // Integer ids are boxed as map keys. A null result from findViewById is stored, but it
        // still triggers a fresh lookup on the next call.
        View view = (View) hashMap.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            hashMap.put(viewId, view);
        }
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
