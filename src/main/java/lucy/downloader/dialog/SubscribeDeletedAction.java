package lucy.downloader.dialog;

import io.reactivex.Completable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import lucy.downloader.contract.DownloadView;

/**
 * Clears the downloads store (its load()) on the database scheduler, then calls
 * handleDownloadDeleted on the main scheduler once that completes. Errors go to the subscribe call, which has no error
 * handler.
 */
final class SubscribeDeletedAction extends Lambda implements Function0 {
    final DownloadActionDialogs dialogs;
    final DownloadView view;

    SubscribeDeletedAction(DownloadActionDialogs downloadActionDialogs, DownloadView view) {
        super(0);
        this.dialogs = downloadActionDialogs;
        this.view = view;
    }

    public final void subscribeDeleted() {
        Completable completable = DownloadActionDialogs.getDownloadsModel(dialogs).deleteAll().subscribeOn(DownloadActionDialogs.getDatabaseScheduler(dialogs)).observeOn(DownloadActionDialogs.getMainScheduler(dialogs));
        Function0 function = new DownloadDeletedReference(view);
        completable.subscribe(new FunctionAction(function));
    }

    @Override
    public Object invoke() {
        subscribeDeleted();
        return Unit.INSTANCE;
    }
}
