package lucy.downloader.download.engine;

import java.util.ArrayList;

import lucy.downloader.download.DownloadInfo2;

public interface ListCallback {
    void onResult(ArrayList<DownloadInfo2> list);
}
