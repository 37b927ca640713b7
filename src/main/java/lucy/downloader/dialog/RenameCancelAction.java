/*
 * Forwards clicks on the rename-cancel view to ImageDownloadDialog.onClick, which restores the
 * last name; the debouncing base ignores quick repeated clicks.
 */
package lucy.downloader.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RenameCancelAction extends DebouncingOnClickListener {
  final ImageDownloadDialog_ViewBinding binding;

  final ImageDownloadDialog dialog;

  RenameCancelAction(ImageDownloadDialog_ViewBinding binding, ImageDownloadDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    this.dialog.onClick(view);
  }
}
