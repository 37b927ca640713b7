/*
 * Builds two download-related choice dialogs through AlertDialogs, each option pairing a string
 * resource with an action object that receives this instance or the activity and URL it needs. The
 * constructor stores a repository, a handler, the clipboard and two RxJava schedulers. The static
 * accessors hand the private ones to other code in this package that holds an instance.
 */
package lucy.downloader.dialog;

import android.app.Activity;
import android.content.ClipboardManager;

import com.lucy.videodownloaderforfacebook.R;

import lucy.downloader.contract.DownloadView;
import lucy.downloader.data.task.TaskStore;
import lucy.downloader.download.handler.DownloadTaskHandler;

public final class DownloadActionDialogs {
    private final TaskStore downloadsModel;
    private final DownloadTaskHandler downloadHandler;
    private final ClipboardManager clipboardManager;
    private final io.reactivex.Scheduler databaseScheduler;
    private final io.reactivex.Scheduler mainScheduler;

    public DownloadActionDialogs(TaskStore downloadRepository,
                                 DownloadTaskHandler downloadTaskHandler,
                                 ClipboardManager clipboardManager,
                                 io.reactivex.Scheduler databaseScheduler,
                                 io.reactivex.Scheduler mainScheduler) {
        this.downloadsModel = downloadRepository;
        this.downloadHandler = downloadTaskHandler;
        this.clipboardManager = clipboardManager;
        this.databaseScheduler = databaseScheduler;
        this.mainScheduler = mainScheduler;
    }

    public final void showDownloadOptionsDialog(Activity activity, DownloadView downloadView, String url) {
        // The url argument is not read here; the dialog offers a single option whose action
        // receives this instance and the view.
        AlertDialogs.showItemsDialog(activity, R.string.b9, new DialogOption[]{new DialogOption(null, 0, R.string.cq, false, new SubscribeDeletedAction(this, downloadView), 11, null)});
    }

    public final void showUrlActionDialog(Activity activity, DownloadView downloadView, String url) {
        DialogOption[] options = new DialogOption[2];
        options[0] = new DialogOption(null, 0, R.string.bk, false, new ShowMessageAction(activity, url), 11, null);
        options[1] = new DialogOption(null, 0, R.string.cp, false, new CopyLinkAction(this, url, activity), 11, null);
        // The URL itself is the dialog title; the first option acts on the activity and URL, and
        // the second also receives this instance for copying the link.
        AlertDialogs.showTitledItemsDialog(activity, url, options);
    }

    static TaskStore getDownloadsModel(DownloadActionDialogs dialogs) {
        return dialogs.downloadsModel;
    }

    static ClipboardManager getClipboardManager(DownloadActionDialogs dialogs) {
        return dialogs.clipboardManager;
    }

    static io.reactivex.Scheduler getDatabaseScheduler(DownloadActionDialogs dialogs) {
        return dialogs.databaseScheduler;
    }

    static io.reactivex.Scheduler getMainScheduler(DownloadActionDialogs dialogs) {
        return dialogs.mainScheduler;
    }
}
