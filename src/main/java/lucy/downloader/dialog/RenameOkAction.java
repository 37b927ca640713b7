/*
 * Forwards clicks on the rename-OK view to ImageDownloadDialog.onClick, which stores the typed
 * name or rejects an empty one; quick repeats are ignored.
 */
package lucy.downloader.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RenameOkAction extends DebouncingOnClickListener {
  final ImageDownloadDialog_ViewBinding binding;

  final ImageDownloadDialog dialog;

  RenameOkAction(ImageDownloadDialog_ViewBinding binding, ImageDownloadDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    this.dialog.onClick(view);
  }
}
