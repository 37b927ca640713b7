/*
 * Screen for picking a download folder. It lists the visible subfolders of the current directory
 * and shows a breadcrumb strip back to the storage root. Tapping a row or a crumb calls
 * navigateTo, which reloads the adapter and rebuilds the crumbs. The select button saves the
 * current path, but only if it is writable. The settings store must be injected before onCreate
 * reads it to choose the start folder.
 */
package lucy.downloader.settings.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lucy.videodownloaderforfacebook.R;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import lucy.downloader.BrowserApp;
import lucy.downloader.base.BaseActivity;
import lucy.downloader.dialog.DialogHelper;
import lucy.downloader.download.DownloadDirectory;
import lucy.downloader.download.DownloadLinkChecker;
import lucy.downloader.download.StorageException;
import lucy.downloader.preferences.AppSettings;

public class LocationSelectionActivity extends BaseActivity implements View.OnClickListener {
    AppSettings locationStore;
    /**
     * "." and ".." already fail the filter's dot-prefix check, so in practice only "lost+found" is
     * hidden by this set.
     */
    final HashSet<String> hiddenNames = new HashSet<>(Arrays.asList(
            ".",
            "..",
            "lost+found"
    ));
    /**
     * Shared with ItemInfoUpdater so that subfolder counts use the same rules as the listing.
     */
    FileFilter directoryFilter = new DirectoryFilter(this);
    HorizontalScrollView pathScrollView;
    /**
     * Created together with the activity, so posted row updates run on the thread that built it.
     */
    Handler handler = new Handler();
    private String currentPath;
    private FileListAdapter adapter;
    private ListView fileListView;
    private LinearLayout pathContainer;
    private Button selectButton, cancelButton;

    /**
     * Walks from the shown directory up through its parents. Each crumb is put at the front of the
     * list, so the crumbs read from the root down to the current folder. Each crumb's tag holds
     * its File, which PathClickListener reads.
     */
    private void buildBreadcrumbs(File currentDir) {
        List<View> crumbs = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        String baseText = DownloadLinkChecker.getRootPath(this, true);

        // The walk ends at the storage root or at the filesystem top, whose parent is null, when
        // the directory lies outside the root.
        while (currentDir != null) {
            View view = inflater.inflate(R.layout.bl, null);
            TextView text = (TextView) view.findViewById(R.id.ic);
            // An exact path match is required. For example, with the root "/storage/emulated/0"
            // and the current folder "/storage/emulated/0/Movies/Clips", the crumbs become [root
            // label, Movies, Clips].
            boolean isBase = currentDir.getPath().equals(baseText);

            // The root, and any directory without a parent, shows a fixed string resource instead
            // of its own name.
            text.setText((currentDir.getParentFile() != null && !isBase) ? currentDir.getName() : getResources().getText(R.string.iv));

            view.setTag(currentDir);
            view.setOnClickListener(new PathClickListener(this));
            crumbs.add(0, view);

            if (isBase) break;

            currentDir = currentDir.getParentFile();
        }

        pathContainer.removeAllViews();

        for (View crumb : crumbs) pathContainer.addView(crumb);

        // The scroll is delayed so that the newly added crumbs are laid out before the strip
        // scrolls to its right end.
        pathScrollView.postDelayed(new ScrollToEndTask(this), 100);
    }

    /**
     * A path counts as outside only when it is non-null and does not begin with the root path as a
     * plain string prefix.
     */
    private boolean isOutsideRoot(String path) {
        String baseText = DownloadLinkChecker.getRootPath(this, true);
        return path != null && !path.startsWith(baseText);
    }

    void navigateTo(String path) {
        // Stored first so that the select button saves the directory that is currently shown.
        currentPath = path;
        File dir = new File(path);
        // listFiles returns null for a missing or unreadable directory; that case is shown as an
        // empty list.
        File[] files = dir.listFiles(directoryFilter);

        List<File> dirList;
        if (files != null) {
            // File ordering compares pathnames, so folders appear in path order.
            Arrays.sort(files);
            dirList = Arrays.asList(files);
        } else {
            dirList = new ArrayList<>();
        }

        adapter.setFiles(dirList);
        buildBreadcrumbs(dir);
    }

    private void saveLocation() {
        locationStore.setDownloadLocation(currentPath);
    }

    /**
     * Uses only string resources and no callback, so the user stays in the picker and can choose
     * another folder.
     */
    private void showNotWritableDialog() {
        DialogHelper.showOptionsDialog(this,
                0,
                R.string.dw,
                R.string.bi,
                0, null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.m, R.anim.p);
    }

    @Override
    public void onClick(View view) {
        // Select saves and closes only when DownloadDirectory.isWritable passes. A false result or
        // a StorageException both lead to the not-writable dialog.
        if (view == selectButton) {
            try {
                if (DownloadDirectory.isWritable(currentPath, null, true)) {
                    saveLocation();
                    finish();
                    overridePendingTransition(R.anim.m, R.anim.p);
                    return;
                }
            } catch (StorageException e) {
                e.printStackTrace();
            }
            showNotWritableDialog();
            return;
        } else if (view == cancelButton) {
            // Cancel closes without saving and falls through to the exit animation below.
            finish();

        }

        overridePendingTransition(R.anim.m, R.anim.p);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BrowserApp.getComponent().inject(this);
        overridePendingTransition(R.anim.o, R.anim.n);
        this.setContentView(R.layout.a3);
        Toolbar toolbar = findViewById(R.id.ms);
        toolbar.setTitle(getResources().getString(R.string.kf));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        fileListView = (ListView) findViewById(R.id.ez);
        pathScrollView = (HorizontalScrollView) findViewById(R.id.f0);
        pathContainer = (LinearLayout) findViewById(R.id.mh);
        selectButton = (Button) findViewById(R.id.iw);
        cancelButton = (Button) findViewById(R.id.c5);
        selectButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        adapter = new FileListAdapter(this, this);
        fileListView.setAdapter(adapter);
        // Starts from the saved location unless it lies outside the storage root; in that case the
        // picker starts at the root.
        String startPath = isOutsideRoot(locationStore.getDownloadLocation()) ? DownloadLinkChecker.getRootPath(this, true) : locationStore.getDownloadLocation();
        navigateTo(startPath);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return true;
    }
}
