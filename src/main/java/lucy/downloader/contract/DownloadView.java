/*
 * Methods a download screen implements so other code can switch its progress, empty, error and
 * content states, report page load progress, show full-screen views, open a file chooser, name
 * downloads, update the title, open the download dialog and add or remove browser items.
 */
package lucy.downloader.contract;

import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import lucy.downloader.dialog.ForegroundState;
import lucy.downloader.view.BrowserView;

public interface DownloadView {

    void showProgress();

    void hideProgress();

    void showEmpty();

    void hideEmpty();

    void showError();

    void hideError();

    void showContent();

    /**
     * Called on the main scheduler through DownloadDeletedReference once the downloads model's
     * deleteAll completes.
     */
    void handleDownloadDeleted();

    /**
     * Page load progress, 0 to 100 (Activity's own final setProgress takes the plain name).
     */
    void setPageProgress(int newProgress);

    void handleMessage(Message message);

    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    void onShowCustomViewWithOrientation(View view, WebChromeClient.CustomViewCallback callback, int requestedOrientation);

    void onFileChooser(ValueCallback<Uri[]> filePathCallback);

    void onDownloadNamed(String url, String filename);

    void updateTitle(String url, boolean isSupported);

    void showDownloadDialog(ForegroundState foregroundState, String url);

    void addItem(BrowserView downloadItem);

    void removeItem(BrowserView downloadItem);

}
