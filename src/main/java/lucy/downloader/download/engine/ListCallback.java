/*
 * Receives the list of all download rows, as queryAll builds it.
 */
package lucy.downloader.download.engine;

import java.util.ArrayList;

import lucy.downloader.download.DownloadItem;

public interface ListCallback {
    void onResult(ArrayList<DownloadItem> list);
}
