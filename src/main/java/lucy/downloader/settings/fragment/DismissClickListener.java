/*
 * Closes the dialog it was built with when its view is clicked; the fragment attaches it to the
 * disclaimer's dismiss view.
 */
package lucy.downloader.settings.fragment;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
   final androidx.appcompat.app.AlertDialog dialog;

   DismissClickListener(androidx.appcompat.app.AlertDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
   }
}
