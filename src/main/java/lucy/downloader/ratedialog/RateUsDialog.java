/*
 * Shows a star-rating dialog and routes the user by score. The rate button marks the app as rated,
 * sends five stars to the store listing, opens a feedback dialog for any other score, and then
 * closes the rating dialog; the later button only closes it. show must run before any click: it
 * inflates the layout, wires both buttons to this object and the rating bar to a
 * RatingChangeListener, and stores the views that the listener reads back through the static
 * accessors. Clicks log one analytics event named by the button, the star count and whether the
 * user is new, except a rate click whose count is outside 1 to 5.
 */
package lucy.downloader.ratedialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lucy.videodownloaderforfacebook.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import lucy.downloader.BrowserApp;
import lucy.downloader.analytics.Analytics;
import lucy.downloader.dialog.AlertDialogs;
import lucy.downloader.dialog.DialogOption;
import lucy.downloader.preferences.AppSettings;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class RateUsDialog implements View.OnClickListener {

    /**
     * Set by show; RatingChangeListener hides it on each rating change.
     */
    private LinearLayout feedbackLayout;
    private TextView messageView;
    private AlertDialog dialog;
    private TextView titleView;
    private Button rateButton;
    private MaterialRatingBar ratingBar;
    /**
     * Chooses between the setting_rateus2_ and setting_rateus_ event name prefixes.
     */
    private final boolean isNewUser;
    private final Activity activity;
    private final AppSettings settings;
    private Button laterButton;

    /**
     * settings may be null; rated-state updates are then skipped.
     */
    public RateUsDialog( Activity mContext, boolean isNewUser, AppSettings settings) {
        Intrinsics.checkParameterIsNotNull((Object)mContext, "mContext");

        this.activity = mContext;
        this.isNewUser = isNewUser;
        this.settings = settings;
    }

    // opens the Play Store app, falling back to the store web page
    private final void openStore(Activity mContext) {
        try {
            // The package id comes from the running application, so the listing matches the
            // package this build is installed as; setPackage limits the first try to the store
            // app.
            mContext.startActivity((new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + BrowserApp.Companion.getApplication().getPackageName()))).setPackage("com.android.vending"));
        } catch (ActivityNotFoundException notFound) {
            try {
                mContext.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + BrowserApp.Companion.getApplication().getPackageName())));
            } catch (Exception e) {
                // nothing can open the store page; ignore
            }
        }

    }


    /**
     * Builds a new view and dialog on each call and replaces the fields, so the listener and
     * onClick act on the latest ones.
     */
    public final void show(int featureId) {
        View rateView = LayoutInflater.from((Context)this.activity).inflate(R.layout.ay, null, false);
        this.rateButton = (Button)rateView.findViewById(R.id.jj);
        // Throws if the layout lacks this button, so a wrong id fails when show runs rather than
        // on a click.
        if (this.rateButton == null)
            Intrinsics.throwNpe() ;
        Button button = this.rateButton;
        if (button == null)
            Intrinsics.throwNpe();

        button.setOnClickListener((View.OnClickListener)this);
        this.laterButton = (Button)rateView.findViewById(R.id.g4);
        if (this.laterButton == null)
            Intrinsics.throwNpe() ;
        button = this.laterButton;
        if (button == null)
            Intrinsics.throwNpe();

        button.setOnClickListener((View.OnClickListener)this);
        this.feedbackLayout = (LinearLayout)rateView.findViewById(R.id.d0);
        this.titleView = (TextView)rateView.findViewById(R.id.hg);
        this.messageView = (TextView)rateView.findViewById(R.id.nc);
        TextView textView = this.messageView;
        if (textView == null)
            Intrinsics.throwNpe();

        // setText(int) treats featureId as a string resource id; a number that is not a resource
        // throws Resources.NotFoundException.
        textView.setText(featureId);
        this.ratingBar = (MaterialRatingBar)rateView.findViewById(R.id.jg);
        MaterialRatingBar materialRatingBar = this.ratingBar;
        if (materialRatingBar == null)
            Intrinsics.throwNpe() ;
        // The listener keeps this object and reads its views back through the static accessors.
        materialRatingBar.setOnRatingChangeListener((MaterialRatingBar.OnRatingChangeListener)new RatingChangeListener(this));
        // Built with no title or buttons; the inflated view supplies all the controls.
        this.dialog = (new AlertDialog.Builder((Context)this.activity)).create();
        AlertDialog alertDialog = this.dialog;
        if (alertDialog == null)
            Intrinsics.throwNpe();

        alertDialog.setView(rateView);
        alertDialog = this.dialog;
        if (alertDialog == null)
            Intrinsics.throwNpe();

        // Touches outside the dialog are ignored, but the back key can still cancel it because the
        // dialog stays cancelable.
        alertDialog.setCanceledOnTouchOutside(false);
        // The dialog is built even for a finishing activity, but it is shown, and the show event
        // logged, only while the activity is still running.
        if (this.activity != null && !this.activity.isFinishing()) {
            Analytics.getInstance().logEvent("setting_rateus_show");
            alertDialog = this.dialog;
            if (alertDialog == null)
                Intrinsics.throwNpe() ;
            alertDialog.show();
        }

    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkParameterIsNotNull((Object)view, "v");
        int viewId = view.getId();

        String event = null;
        if (viewId != R.id.g4) {
            if (viewId != R.id.jj) {
                return;
            }

            AppSettings settings = this.settings;
            if (settings != null) {
                // Rated is set before the score is checked, so a rate click with any star count,
                // even zero, counts as rated.
                settings.setRated(true);
            }

            MaterialRatingBar bar = this.ratingBar;
            if (bar == null)
                Intrinsics.throwNpe()       ;
            // Exactly 5 goes to the store; any other value opens the feedback dialog.
            if (bar.getProgress() == 5) {
                this.openStore(this.activity);
            } else {

                // Inflated with the application context, not the activity. The text field's
                // Editable goes to FeedbackAction, so whatever the user types before submitting is
                // what gets logged.
                View customView = LayoutInflater.from((Context)BrowserApp.Companion.getApplication()).inflate(R.layout.aw, null, false);
                View textInput = customView.findViewById(R.id.m7);
                Intrinsics.checkExpressionValueIsNotNull((Object)textInput, "customView.findViewById<EditText>(R.id.text_input)");
                Editable textBuffer = ((EditText)textInput).getText();
                Intrinsics.checkExpressionValueIsNotNull((Object)customView, "customView");

                // The first option runs FeedbackAction, the second runs CancelAction, and
                // DismissAction is passed as the final callback.
                AlertDialogs.showViewDialog(this.activity,
                        R.string.ef,
                        (View)customView,
                        new DialogOption(null, 0, R.string.k6, false, (Function0)new FeedbackAction(textBuffer), 11, null),
                        new DialogOption(null, 0, R.string.b2, false, (Function0)CancelAction.INSTANCE, 11, null),
                        (Function0)DismissAction.INSTANCE);
            }

            AlertDialog alertDialog = this.dialog;
            if (alertDialog == null)
                Intrinsics.throwNpe() ;
            // On both the store and feedback paths, the rating dialog closes only after the next
            // screen has been launched.
            alertDialog.dismiss();

            MaterialRatingBar progressBar = this.ratingBar;
            if (progressBar == null)
                Intrinsics.throwNpe() ;
            // The star count is read again to pick the event: 3 stars for a new user logs
            // setting_rateus2_rate_click_3, and a count outside 1 to 5 returns with nothing
            // logged.
            switch(progressBar.getProgress()) {
                case 1:
                    if (this.isNewUser) {
                        event = "setting_rateus2_rate_click_1";
                    } else {

                        event = "setting_rateus_rate_click_1";
                    }
                    break;
                case 2:
                    if (this.isNewUser) {
                        event = "setting_rateus2_rate_click_2";
                    }else {

                        event = "setting_rateus_rate_click_2";
                    }
                    break;
                case 3:
                    if (this.isNewUser) {
                        event = "setting_rateus2_rate_click_3";
                    } else {

                        event = "setting_rateus_rate_click_3";
                    }
                    break;
                case 4:
                    if (this.isNewUser) {
                        event = "setting_rateus2_rate_click_4";
                    } else {

                        event = "setting_rateus_rate_click_4";
                    }
                    break;
                case 5:
                    if (this.isNewUser) {
                        event = "setting_rateus2_rate_click_5";
                    }else {

                        event = "setting_rateus_rate_click_5";
                    }
                    break;
                default:
                    return;
            }
        } else {

            AlertDialog alertDialog = this.dialog;
            if (alertDialog == null)
                Intrinsics.throwNpe();

            // Later only closes the dialog and leaves the rated setting as it was.
            alertDialog.dismiss();
            if (this.isNewUser) {
                event = "setting_rateus2_later_click";
            } else {

                event = "setting_rateus_later_click";
            }
        }

        // event is always set here, because the only path that leaves it unset returns earlier.
        Analytics.getInstance().logEvent(event);
    }

    /**
     * These static accessors let RatingChangeListener reach the private fields; they return null
     * before show has run.
     */
    public static final LinearLayout getFeedbackLayout(RateUsDialog rateUsDialog) {
        return rateUsDialog.feedbackLayout;
    }

    public static final Button getRateButton(RateUsDialog rateUsDialog) {
        return rateUsDialog.rateButton;
    }

    public static final Activity getActivity(RateUsDialog rateUsDialog) {
        return rateUsDialog.activity;
    }

    public static final TextView getTitleView(RateUsDialog rateUsDialog) {
        return rateUsDialog.titleView;
    }
}
