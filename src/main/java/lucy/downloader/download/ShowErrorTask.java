/*
 * Queued by DownloadMonitor.showError to show the R.string.ja toast with the monitor's stored
 * context, which init sets.
 */
package lucy.downloader.download;

import com.lucy.videodownloaderforfacebook.R;

import lucy.downloader.utils.LocaleUtils2;

class ShowErrorTask implements Runnable {
    final DownloadMonitor manager;

    ShowErrorTask(DownloadMonitor mg){
        this.manager = mg;
    }

    @Override
    public void run() {
        LocaleUtils2.showToast(manager.context,R.string.ja);
    } 
}
