package lucy.downloader.browser.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lucy.videodownloaderforfacebook.R;

import kotlin.jvm.internal.Ref;

/**
 * Used when there is no video id: hides the loader and reveals the fallback view. Either view may
 * be absent.
 */
final class ShowFallbackRunnable implements Runnable {
    final AlertDialog dialog;
    final Ref.ObjectRef progressHolder;

    ShowFallbackRunnable(AlertDialog dialog, Ref.ObjectRef progressHolder) {
        this.dialog = dialog;
        this.progressHolder = progressHolder;
    }

  @Override
    public final void run() {
        View fallbackView = dialog.findViewById(R.id.ii);
        View progress = (View) progressHolder.element;
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
        if (fallbackView != null) {
            fallbackView.setVisibility(View.VISIBLE);
        }
    }
}
