/*
 * Holds an AlertDialog for a FilesActivity and the views inside it, which ProgressDialogSetup
 * creates and stores through the setters. Each step that touches views goes through runOnUiThread:
 * construction queues the setup, and showSdLink and showHdLink queue tasks built with this holder,
 * the url and the title. Until the setup has run, the getters return null.
 */
package lucy.downloader.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import lucy.downloader.browser.activity.FilesActivity;

/**
 * A class representing the progress dialog.
 */
public final class ProgressDialogHolder {

    /**
     * Filled in by ProgressDialogSetup; each may stay null when the layout or the shown dialog
     * lacks the view.
     */
    private View actionView;
    private AlertDialog dialog;
    private View contentView;
    private View closeView;
    private View footerView;
    private View primaryLayout;
    private View secondaryLayout;
    private View resolutionView;
    private ProgressBar primaryProgress;
    private ProgressBar secondaryProgress;
    /**
     * A null context leaves this null, and then no task is ever queued.
     */
    private FilesActivity activity;

    /**
     * Create a new dialog holder.
     *
     * @param context the context to use
     */
    public ProgressDialogHolder(Context context) {
        // The cast throws ClassCastException for any context that is not a FilesActivity.
        activity = (FilesActivity) context;
        createDialogView();
    }

    public final void createDialogView() {
        if(activity != null) {
            // runOnUiThread runs the task at once when already on the UI thread and queues it
            // otherwise, so link tasks queued later from the same thread find the setup done.
            activity.runOnUiThread(new ProgressDialogSetup(this));
        }
    }

    /**
     * Shows the SD link's row, on the UI thread.
     */
    public final void showSdLink(final String url, final String title) {
        if(activity != null) {
            activity.runOnUiThread(new SdResolutionTask(this, url, title));
        }
    }

    /**
     * Shows the HD link's row, on the UI thread.
     */
    public final void showHdLink(final String url, final String title) {
        if(activity != null) {
            activity.runOnUiThread(new HdResolutionTask(this, url, title));
        }
    }

    public final FilesActivity getActivity() {
        return activity;
    }

    /**
     * Null before setup; DismissClickListener checks for that.
     */
    public final AlertDialog getDialog() {
        return dialog;
    }

    public final void setDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public final View getContentView() {
        return contentView;
    }

    public final void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public final View getPrimaryLayout() {
        return primaryLayout;
    }

    public final void setPrimaryLayout(View primaryLayout) {
        this.primaryLayout = primaryLayout;
    }

    public final ProgressBar getPrimaryProgress() {
        return primaryProgress;
    }

    public final void setPrimaryProgress(ProgressBar primaryProgress) {
        this.primaryProgress = primaryProgress;
    }

    public final View getSecondaryLayout() {
        return secondaryLayout;
    }

    public final void setSecondaryLayout(View secondaryLayout) {
        this.secondaryLayout = secondaryLayout;
    }

    public final ProgressBar getSecondaryProgress() {
        return secondaryProgress;
    }

    public final void setSecondaryProgress(ProgressBar secondaryProgress) {
        this.secondaryProgress = secondaryProgress;
    }

    public final View getResolutionView() {
        return resolutionView;
    }

    public final void setResolutionView(View resolutionView) {
        this.resolutionView = resolutionView;
    }

    public final View getActionView() {
        return actionView;
    }

    public final void setActionView(View actionView) {
        this.actionView = actionView;
    }

    public final View getFooterView() {
        return footerView;
    }

    public final void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public final View getCloseView() {
        return closeView;
    }

    public final void setCloseView(View closeView) {
        this.closeView = closeView;
    }

}
