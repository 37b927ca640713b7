package lucy.downloader.download;

import java.util.Iterator;

import lucy.downloader.BrowserApp;
import lucy.downloader.browser.activity.FacebookActivity;
import lucy.downloader.download.listener.DownloadEventListener;
import lucy.downloader.utils.MediaFileUtils;

/**
 * Stores the state and progress on the entry and notifies every listener; an unknown id does
 * nothing at all.
 */
class ProgressUpdateTask implements Runnable {

    final DownloadMonitor manager;
    final long id;
    final int state;
    final int progress;

    ProgressUpdateTask(DownloadMonitor mg, long id, int s, int p){
        this.manager = mg;
        this.id = id;
        this.state = s;
        this.progress = p;
    }

    @Override
    public void run() {
        DownloadItem d = manager.downloads.get(id);
        if(d != null){
            d.status = state;
            d.reason = progress;

         synchronized (manager.lock) {
                manager.listeners.beginIteration();

                try {
                    Iterator<DownloadEventListener> iterator = manager.listeners.iterator();
                    while (iterator.hasNext()) {
                        DownloadEventListener listener = iterator.next();
                        if (listener != null) {
                            listener.onDownloadStatusChanged(id, state, progress);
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
                if (manager.settings.getVideoDownloadCount() == 3) {
                    FacebookActivity.ratingPrompt.show(BrowserApp.getApplication());
                }
            }
        }
    }
}
