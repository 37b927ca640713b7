/*
 * Storage settings screen. It lists mounted volumes and shows the current download location. On
 * KitKat and later, tapping a removable volume resolves a path on it, checks that the path is
 * writable, and asks for confirmation before saving. Tapping any other volume opens
 * LocationSelectionActivity. onResume reads the location again, so a folder saved in the picker
 * appears on return.
 */
package lucy.downloader.settings.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lucy.videodownloaderforfacebook.R;

import java.util.ArrayList;
import java.util.List;

import lucy.downloader.BrowserApp;
import lucy.downloader.analytics.Analytics;
import lucy.downloader.base.BaseActivity;
import lucy.downloader.dialog.DialogHelper;
import lucy.downloader.download.AndroidVersion;
import lucy.downloader.download.DownloadDirectory;
import lucy.downloader.download.StorageException;
import lucy.downloader.preferences.AppSettings;
import lucy.downloader.utils.FileNameUtils;
import lucy.downloader.utils.StorageInfo;
import lucy.downloader.utils.StorageUtils;

public class StorageSettingActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Injected in onCreate before any read; StorageConfirmListener writes to it.
     */
    AppSettings locationStore;
    StorageListAdapter adapter;
    private ListView storageListView;
    /**
     * Holds only the mounted volumes; the adapter shares this same list, so click positions index
     * it directly.
     */
    private List<StorageInfo> storageVolumes;
    private TextView locationText;

    private void showConfirmDialog(String path) {
        DialogHelper.showConfirmDialog(this,
                null,
                String.format(getString(R.string.d8), path),
                getString(R.string.b4),
                getString(R.string.b2),
                new StorageConfirmListener(this, path));
    }

    /**
     * The picker chooses its own start folder from the saved location, not from the volume passed
     * in here.
     */
    private void openLocationSelection(StorageInfo volume) {
        Intent intent = new Intent(this, LocationSelectionActivity.class);
        startActivity(intent);
    }

    private void showErrorDialog(String path) {
        DialogHelper.showOptionsDialog(this,
                0,
                R.string.dz,
                R.string.b4,
                R.string.b2, null);
    }

    /**
     * The path comes from DownloadDirectory.resolvePath. A writable path leads to the confirm
     * dialog; a non-writable path or a StorageException leads to the error dialog.
     */
    private void handleStorageSelection(StorageInfo volume) {
        String path = DownloadDirectory.resolvePath(volume.getPath(), getApplicationContext());

        try {
            if (DownloadDirectory.isWritable(path, null, true)) {
                showConfirmDialog(path);
                return;
            }
        } catch (StorageException e) {
            e.printStackTrace();
        }

        showErrorDialog(path);
    }

    /**
     * Null or empty locations are ignored, so the previous text stays.
     */
    final void setLocationText(String location) {
        if (!TextUtils.isEmpty(location)) {
            String text = String.format(getString(R.string.db), location);
            locationText.setText(text);
        }
    }

    /**
     * Returns the stored location, or a label from FileNameUtils when the stored value is null or
     * empty.
     */
    final Object getCurrentLocation() {
        String location = locationStore.getDownloadLocation();
        return TextUtils.isEmpty(location) ? FileNameUtils.getLocationLabel(locationStore.getDownloadLocation()) : location;
    }

    void updateLocationText() {
        String text = String.format(getString(R.string.db), getCurrentLocation());
        locationText.setText(text);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.m, R.anim.p);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BrowserApp.getComponent().inject(this);
        overridePendingTransition(R.anim.o, R.anim.n);
        this.setContentView(R.layout.a7);
        Toolbar toolbar = findViewById(R.id.ms);
        toolbar.setTitle(getResources().getString(R.string.kf));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        storageListView = (ListView) findViewById(R.id.kr);
        // Unmounted volumes are dropped, so they never appear as rows.
        List<StorageInfo> volumes = StorageUtils.getStorageVolumes(this);
        storageVolumes = new ArrayList<>();

        for (StorageInfo volume : volumes) {
            if (volume.isMounted()) {
                storageVolumes.add(volume);
            }
        }

        adapter = new StorageListAdapter(this, this, storageVolumes);
        storageListView.setAdapter(adapter);
        storageListView.setOnItemClickListener(this);
        locationText = (TextView) findViewById(R.id.dh);
        updateLocationText();
        Analytics.getInstance().logEvent("setting_location_page_show");

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The loop only matches i == position, so it works as a bounds check: a position outside
        // the list does nothing.
        if (storageVolumes != null && storageVolumes.size() > 0) {
            for (int i = 0; i < storageVolumes.size(); ++i) {
                if (i == position) {
                    StorageInfo volume = storageVolumes.get(position);
                    if (volume != null) {
                        // The volume is treated as removable only when the SDK is KitKat or later;
                        // older devices send every volume to the folder picker.
                        if (Build.VERSION_CODES.KITKAT <= AndroidVersion.getSdkInt() && volume.isRemovable()) {
                            handleStorageSelection(volume);
                        } else {
                            openLocationSelection(volume);
                        }
                    }
                    break;
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return true;
    }

    /**
     * Refreshes the header and the checkmark after returning from the picker, which may have saved
     * a new location.
     */
    @Override
    public void onResume() {
        super.onResume();
        String text = locationStore.getDownloadLocation();
        // A null location skips both the text update and the list refresh.
        if (text == null) return;
        setLocationText(text);
        adapter.notifyDataSetChanged();
    }
}
