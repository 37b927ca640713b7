/*
 * Forwards clicks on the download view to ImageDownloadDialog.onClick, which notifies the listener
 * and dismisses; the debouncing base ignores quick repeated clicks.
 */
package lucy.downloader.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DownloadClickAction extends DebouncingOnClickListener {
  final ImageDownloadDialog_ViewBinding binding;

  final ImageDownloadDialog dialog;

  DownloadClickAction(ImageDownloadDialog_ViewBinding binding, ImageDownloadDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    this.dialog.onClick(view);
  }
}
