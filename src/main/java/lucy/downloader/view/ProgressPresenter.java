package lucy.downloader.view;

import android.webkit.WebView;

import java.util.Map;

import io.reactivex.Scheduler;
import lucy.downloader.export.link.DownloadsPageBuilder;

/**
 * Builds the downloads page on the disk scheduler, then loads its file url into the WebView on the
 * foreground scheduler.
 */
public final class ProgressPresenter implements HomePageInitializer {
    private final DownloadsPageBuilder source;
    private final Scheduler diskScheduler;
    private final Scheduler foregroundScheduler;

    public ProgressPresenter(DownloadsPageBuilder source, Scheduler diskScheduler, Scheduler foregroundScheduler) {
        this.source = source;
        this.diskScheduler = diskScheduler;
        this.foregroundScheduler = foregroundScheduler;
    }

    @Override
    public void initialize(WebView webView, Map<String, String> headers) {
        // The page is built off the main thread; the url is loaded back on the foreground
        // scheduler, where the WebView is used.
        source.load().subscribeOn(diskScheduler).observeOn(foregroundScheduler).subscribe(url -> webView.loadUrl(url, headers));
    }
}
