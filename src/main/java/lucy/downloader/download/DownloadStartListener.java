/*
 * Receives WebView download starts and routes each through a request for read and write external
 * storage; the URL, disposition, MIME type and length travel in a DownloadPermissionCallback,
 * which opens the download dialog once access is granted.
 */
package lucy.downloader.download;

import android.app.Activity;
import android.webkit.DownloadListener;

import lucy.downloader.BrowserApp;
import lucy.downloader.data.task.TaskStore;
import lucy.downloader.log.Logger;
import lucy.downloader.preferences.AppSettings;

public class DownloadStartListener implements DownloadListener {
    final Activity activity;
    DownloadDependencies fileHandler;
    TaskStore tracker;
    Logger logger;
    AppSettings settings;

    public DownloadStartListener(Activity activity) {
        BrowserApp.getComponent().inject(this);
        this.activity = activity;
    }

    @Override

    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        com.anthonycr.grant.PermissionsManager permissionsManager = com.anthonycr.grant.PermissionsManager.getInstance();
        String[] strArr = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

        // The user agent is not passed on; activity and logger are read later by the callback, so
        // they must be set by then.
        permissionsManager.requestPermissionsIfNecessaryForResult(this.activity, strArr, new DownloadPermissionCallback(this, url, contentDisposition, mimetype, contentLength));
    }
}
