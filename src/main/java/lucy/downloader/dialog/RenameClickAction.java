/*
 * Forwards clicks on the rename view to ImageDownloadDialog.onClick, which enters rename mode; the
 * debouncing base ignores quick repeated clicks.
 */
package lucy.downloader.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RenameClickAction extends DebouncingOnClickListener {
  final ImageDownloadDialog_ViewBinding binding;

  final ImageDownloadDialog dialog;

  RenameClickAction(ImageDownloadDialog_ViewBinding binding, ImageDownloadDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    this.dialog.onClick(view);
  }
}
