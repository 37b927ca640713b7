/*
 * Builds the progress dialog on the UI thread: it inflates the layout, stores its two row layouts
 * and two progress bars in the holder, hides the rows and shows the bars, then creates and shows
 * an AlertDialog around it. After showing, it wires the close button, sets the title, hides two
 * views and stores four more views for later code.
 */
package lucy.downloader.dialog;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lucy.videodownloaderforfacebook.R;

import lucy.downloader.browser.activity.FilesActivity;

final class ProgressDialogSetup implements Runnable {
    final ProgressDialogHolder holder;

    ProgressDialogSetup(ProgressDialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        FilesActivity activity = holder.getActivity();
        LayoutInflater inflater;
        View inflated;
        // Without an activity or inflater the content is null, so each of the four content lookups
        // stores null.
        if (activity != null && (inflater = activity.getLayoutInflater()) != null) {
            inflated = inflater.inflate(R.layout.b4, null);
        } else {
            inflated = null;
        }

        holder.setContentView(inflated);
        View contentView = holder.getContentView();
        holder.setPrimaryLayout(contentView != null ? contentView.findViewById(R.id.fb) : null);
        contentView = holder.getContentView();
        holder.setPrimaryProgress(contentView != null ? (ProgressBar) contentView.findViewById(R.id.fc) : null);
        contentView = holder.getContentView();
        holder.setSecondaryLayout(contentView != null ? contentView.findViewById(R.id.k_) : null);
        contentView = holder.getContentView();
        holder.setSecondaryProgress(contentView != null ? (ProgressBar) contentView.findViewById(R.id.ka) : null);
        View layout = holder.getPrimaryLayout();
        if (layout != null) {
            // The layouts are hidden and the spinners shown.
            layout.setVisibility(View.GONE);
        }

        ProgressBar progress = holder.getPrimaryProgress();
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }

        layout = holder.getSecondaryLayout();
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }

        progress = holder.getSecondaryProgress();
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }

        // The activity is not null here, because the holder only queues this task when it has one.
        holder.setDialog(new AlertDialog.Builder(holder.getActivity()).setView(holder.getContentView()).create());

        // Showing can fail with a window error, for example once the activity is finishing.
        try {
            AlertDialog dialog = holder.getDialog();
            if (dialog != null) {
                dialog.show();
            }
        } catch (Exception e) {
            // the rest of the setup goes on even if the dialog could not be shown
        }

        // These lookups go through the dialog, not the inflated content, and come after show(),
        // which installs the content in the dialog's window.
        AlertDialog dialog = holder.getDialog();
        if (dialog != null) {
            View closeButton = dialog.findViewById(R.id.ci);
            if (closeButton != null) {
                // The listener reaches the holder through this task and dismisses whatever dialog
                // it holds when clicked.
                closeButton.setOnClickListener(new DismissClickListener(this));
            }
        }

        dialog = holder.getDialog();
        if (dialog != null) {
            TextView title = (TextView) dialog.findViewById(R.id.mf);
            if (title != null) {
                title.setText(R.string.jx);
            }
        }

        // These two views are hidden in every dialog this setup builds.
        dialog = holder.getDialog();
        if (dialog != null) {
            View view = dialog.findViewById(R.id.np);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }

        dialog = holder.getDialog();
        if (dialog != null) {
            View view = dialog.findViewById(R.id.k0);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }

        // The last four views are kept in the holder for later code; each is null when the dialog
        // lacks it.
        dialog = holder.getDialog();
        holder.setResolutionView(dialog != null ? dialog.findViewById(R.id.fd) : null);
        dialog = holder.getDialog();
        holder.setActionView(dialog != null ? dialog.findViewById(R.id.ii) : null);
        dialog = holder.getDialog();
        holder.setFooterView(dialog != null ? dialog.findViewById(R.id.kb) : null);
        dialog = holder.getDialog();
        holder.setCloseView(dialog != null ? dialog.findViewById(R.id.ik) : null);
    }
}
