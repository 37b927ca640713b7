package lucy.downloader.download;

import com.lucy.videodownloaderforfacebook.R;

import lucy.downloader.utils.LocaleUtils2;

class ShowErrorTask implements Runnable {
    final DownloadManager2 manager;

    ShowErrorTask(DownloadManager2 mg){
        this.manager = mg;
    }

    /**
     * Needs manager.context, which stays null until init is called.
     */
    @Override
    public void run() {
        LocaleUtils2.showToast(manager.context,R.string.ja);
    } 
}
