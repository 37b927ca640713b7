package lucy.downloader.browser.activity;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Ref;
import lucy.downloader.facebook.FacebookVideoResolver;

/**
 * Runs on the config loader's executor and asks the resolver for the HD source of the video. The
 * holders carry the dialog views the callback later updates.
 */
final class FetchVideoUrlRunnable implements Runnable {
    final VideoDialogTask outer;
    final Ref.ObjectRef resolverHolder;
    final AlertDialog dialog;
    final Ref.ObjectRef loadingHolder;
    final Ref.ObjectRef hdImageHolder;
    final Ref.ObjectRef hdProgressHolder;
    final Ref.ObjectRef videoUrlHolder;
    final Ref.ObjectRef sizeHolder;

    FetchVideoUrlRunnable(VideoDialogTask outer, Ref.ObjectRef resolverHolder, AlertDialog dialog, Ref.ObjectRef loadingHolder, Ref.ObjectRef hdImageHolder, Ref.ObjectRef hdProgressHolder,  Ref.ObjectRef videoUrlHolder, Ref.ObjectRef sizeHolder) {
        this.outer = outer;
        this.resolverHolder = resolverHolder;
        this.dialog = dialog;
        this.loadingHolder = loadingHolder;
        this.hdImageHolder = hdImageHolder;
        this.hdProgressHolder = hdProgressHolder;
        this.videoUrlHolder = videoUrlHolder;
        this.sizeHolder = sizeHolder;
    }

  @Override
    public final void run() {
        ((FacebookVideoResolver)this.resolverHolder.element).fetchHdSource(this.outer.videoId, new VideoUrlCallback(this));
    }
}
