package lucy.downloader.browser.activity;

import androidx.appcompat.app.AlertDialog;

import e.e.b.v;
import lucy.downloader.facebook.FacebookVideoResolver;

/**
 * Runs on the config loader's executor and asks the resolver for the HD source of the page. The
 * holders carry the dialog views the callback later updates.
 */
final class FetchVideoUrlRunnable implements Runnable {
    final VideoDialogTask outer;
    final v resolverHolder;
    final p dialog;
    final v loadingHolder;
    final v hdImageHolder;
    final v hdProgressHolder;
    final v hdLinkHolder;
    final v sizeHolder;

    FetchVideoUrlRunnable(VideoDialogTask outer, v resolverHolder, p dialog, v loadingHolder, v hdImageHolder, v hdProgressHolder,  v hdLinkHolder, v sizeHolder) {
        this.outer = outer;
        this.resolverHolder = resolverHolder;
        this.dialog = dialog;
        this.loadingHolder = loadingHolder;
        this.hdImageHolder = hdImageHolder;
        this.hdProgressHolder = hdProgressHolder;
        this.hdLinkHolder = hdLinkHolder;
        this.sizeHolder = sizeHolder;
    }

  @Override
    public final void run() {
        ((FacebookVideoResolver)this.resolverHolder.a).fetchHdSource(this.outer.pageName, new VideoUrlCallback(this));
    }
}
