package lucy.downloader;

import android.content.Intent;
import android.util.Log;

import lucy.downloader.service.ClipboardService;

/**
 * Starts the clipboard watcher service at app start (run on its own thread by BrowserApp).
 */
public final class StartClipboardServiceTask implements Runnable {
    private final BrowserApp app;

    public StartClipboardServiceTask(BrowserApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        try {
            // Only IllegalStateException is caught here; any other failure propagates on this
            // thread.
            app.startService(new Intent(app, ClipboardService.class));
        } catch (IllegalStateException e) {
            // Android 8+ refuses to start a service while the app is in the background; the main
            // screen starts it again when it resumes.
            Log.w("BrowserApp", "clipboard service not started: " + e.getMessage());
        }
    }
}
