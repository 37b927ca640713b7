package lucy.downloader.browser.activity;

import android.content.DialogInterface;

import e.e.a.a_2;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final a_2 callback;

    ConfirmClickListener(a_2 callback) {
        this.callback = callback;
    }

  /**
   * Any button of the dialog triggers the callback; which is ignored.
   */
  @Override
    public final void onClick(DialogInterface dialog, int which) {
      callback.p_();
    }
}
