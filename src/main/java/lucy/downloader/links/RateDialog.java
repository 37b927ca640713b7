/*
 * Builds and shows a rating prompt in an AlertDialog from an inflated layout, wiring both buttons
 * back to this object. show stores the listener, fills the views in one of two modes picked by its
 * boolean flag, and shows the dialog only while the activity is not finishing. onClick forwards
 * button taps to the listener and then dismisses the dialog, so show must run before any click
 * arrives. Every view lookup is null-checked, so a layout that lacks a view just skips that part.
 */
package lucy.downloader.links;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class RateDialog implements View.OnClickListener{
    /**
     * Supplies the inflater, the resources and the dialog context; it is also checked for
     * finishing before the dialog is shown.
     */
    private final Activity activity;
    /**
     * Replaced on each show call and read in onClick.
     */
    private RateDialogListener listener;
    private TextView titleView;
    private ImageView iconView;
    private TextView appNameView;
    private TextView ratesView;
    private TextView ratingCountView;
    private TextView installCountView;
    private LinearLayout buttonsLayout;
    private Button positiveButton;
    private Button negativeButton;
    /**
     * Each show call creates a new dialog here; onClick dismisses whichever dialog was created
     * last.
     */
    private AlertDialog dialog;

    public RateDialog(Activity mContext) {
        super();
        this.activity = mContext;
    }

    public final void show(boolean dialog, int icon, String titleDes, String appName, int titleId, String rates, String rateCount, String mInstallCount, int colorID, RateDialogListener listener) {
        this.listener = listener;
        LayoutInflater inflater = LayoutInflater.from((Context)this.activity);
        // With a null root, the layout's own root layout params are not applied; the view is then
        // handed to the dialog via setView.
        View view = inflater.inflate(RateDialogLayouts.rateDialogLayout, null, false);
        this.titleView = (TextView)view.findViewById(RateDialogIds.title);
        this.iconView = (ImageView)view.findViewById(RateDialogIds.icon);
        this.appNameView = (TextView)view.findViewById(RateDialogIds.appName);
        this.ratesView = (TextView)view.findViewById(RateDialogIds.rates);
        this.ratingCountView = (TextView)view.findViewById(RateDialogIds.rateCount);
        this.installCountView = (TextView)view.findViewById(RateDialogIds.installCount);
        this.buttonsLayout = (LinearLayout)view.findViewById(RateDialogIds.buttonsLayout);
        this.positiveButton = (Button)view.findViewById(RateDialogIds.positiveButton);
        this.negativeButton = (Button)view.findViewById(RateDialogIds.negativeButton);
        // Both buttons route to onClick, which tells them apart by view id.
        if (this.positiveButton != null) {
            this.positiveButton.setOnClickListener((View.OnClickListener)this);
        }

        if (this.negativeButton != null) {
            this.negativeButton.setOnClickListener((View.OnClickListener)this);
        }

        if (this.titleView != null) {
            this.titleView.setText((CharSequence)titleDes);
        }

        if (this.iconView != null){
            this.iconView.setImageResource(icon);
        }

        // A colorID of 1 picks the accent colour and any other value the normal one; both are
        // colour resource ids resolved through getResources().
        int colorId = RateDialogColors.colorNormal;
        if (colorID == 1) {
            colorId = RateDialogColors.colorAccent;
        }

        if (this.positiveButton != null) {
            this.positiveButton.setTextColor(this.activity.getResources().getColor(colorId));
        }

        // Compact mode: the positive button gets the rate-now label, appName is shown as given,
        // and the buttons layout is hidden.
        if (dialog){
            if (this.positiveButton != null) {
                this.positiveButton.setText(RateDialogStrings.rateNowLabel);
            }

            if (this.appNameView != null){
                this.appNameView.setText((CharSequence)appName);
            }

            if (this.buttonsLayout != null){
                this.buttonsLayout.setVisibility(View.GONE);
            }
        }else{
            if (this.ratesView != null){
                this.ratesView.setText((CharSequence)rates);
            }

            if (this.ratingCountView != null){
                this.ratingCountView.setText((CharSequence)rateCount);
            }

            if (this.installCountView != null){
                this.installCountView.setText((CharSequence)mInstallCount);
            }

            if (this.appNameView != null){
                // setText(int) looks titleId up as a string resource; an id that is not a string
                // resource throws Resources.NotFoundException.
                this.appNameView.setText(titleId);
            }
        }

        // The new dialog replaces any earlier one held in the field; that earlier one is not
        // dismissed here.
        this.dialog = new AlertDialog.Builder((Context)this.activity).create();
        this.dialog.setView(view);
        // A touch outside closes the dialog without calling either listener callback.
        this.dialog.setCanceledOnTouchOutside(true);
        // When the activity is finishing, both the show and the onDialogShown callback are
        // skipped, since its window may already be gone.
        if (!this.activity.isFinishing()){
            this.dialog.show();
            // This uses the parameter, which must be non-null here; onClick, unlike this line,
            // checks the listener for null.
            listener.onDialogShown();
        }

    }

    @Override
    public void onClick(View v) {
        // Only the two button ids are handled; clicks from any other view do nothing.
        int id = v.getId();
        if (id == RateDialogIds.negativeButton) {
            if (this.listener != null) {
                this.listener.onNegativeClick();
            }

            // The listener is notified before dismissal, so it runs while the dialog is still on
            // screen.
            this.dialog.dismiss();
        } else if (id == RateDialogIds.positiveButton) {
            if (this.listener != null) {
                this.listener.onPositiveClick();
            }

            this.dialog.dismiss();
        }

    }
}
