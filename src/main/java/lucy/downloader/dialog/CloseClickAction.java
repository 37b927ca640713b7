/*
 * Forwards clicks on the dialog's close view to ImageDownloadDialog.onClick, which dismisses it;
 * the debouncing base ignores quick repeated clicks.
 */
package lucy.downloader.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseClickAction extends DebouncingOnClickListener {
  final ImageDownloadDialog_ViewBinding binding;

  final ImageDownloadDialog dialog;

  CloseClickAction(ImageDownloadDialog_ViewBinding binding, ImageDownloadDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    this.dialog.onClick(view);
  }
}
