/*
 * Queued by DownloadMonitor.updateProgress when it is called off the main thread. Listeners are
 * told under the monitor's lock. A download reaching state 8 with a file in the video category
 * also raises two counters: the DownloadCountManager count and the video count kept in settings.
 */
package lucy.downloader.download;

import java.util.Iterator;

import lucy.downloader.BrowserApp;
import lucy.downloader.browser.activity.FacebookActivity;
import lucy.downloader.download.listener.DownloadEventListener;
import lucy.downloader.utils.MediaFileUtils;

/**
 * Stores the state and reason on the entry and notifies every listener; an unknown id does
 * nothing at all.
 */
class ProgressUpdateTask implements Runnable {

    final DownloadMonitor manager;
    final long id;
    final int state;
    final int reason;

    ProgressUpdateTask(DownloadMonitor manager, long id, int state, int reason){
        this.manager = manager;
        this.id = id;
        this.state = state;
        this.reason = reason;
    }

    @Override
    public void run() {
        DownloadItem d = manager.downloads.get(id);
        if(d != null){
            d.status = state;
            d.reason = reason;

         // Entry fields are written before listeners are told, so a listener reading the entry
         // sees the new state.
         synchronized (manager.lock) {
                manager.listeners.beginIteration();

                try {
                    Iterator<DownloadEventListener> iterator = manager.listeners.iterator();
                    while (iterator.hasNext()) {
                        DownloadEventListener listener = iterator.next();
                        if (listener != null) {
                            listener.onDownloadStatusChanged(id, state, reason);
                        }
                    }
                } finally {
                    manager.listeners.endIteration();
                }
            }

            // count video downloads in state 8 and show the rating prompt on the third one
            if (state == 8 && MediaFileUtils.getCategoryFromExtension(d.filePath).equals("video")) {
                DownloadCountManager.getInstance(FacebookActivity.getInstance()).incrementCount();
                manager.settings.setVideoDownloadCount(manager.settings.getVideoDownloadCount() + 1);
                // The prompt fires only when the stored count equals 3 after the increment: a
                // count of 2 becomes 3 and shows it, while 3 becoming 4 does not.
                if (manager.settings.getVideoDownloadCount() == 3) {
                    FacebookActivity.ratingPrompt.show(BrowserApp.getApplication());
                }
            }
        }
    }
}
