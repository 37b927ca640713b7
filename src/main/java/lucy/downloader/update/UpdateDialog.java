/*
 * Shows the update prompt from one layout in two forms. One is a dismissible dialog that stays
 * hidden while a snooze interval runs. The other is a forced dialog with the later button hidden,
 * which touches outside cannot close. Both send button taps to onClick, which either records a
 * snooze time or opens a store page. The reminder field is read by showUpdateDialog and by the
 * later-button branch, so it must be set before either runs.
 */
package lucy.downloader.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lucy.videodownloaderforfacebook.R;

import lucy.downloader.BrowserApp;
import lucy.downloader.preferences.AppSettings;
import lucy.downloader.utils.RemoteConfig;

public class UpdateDialog implements View.OnClickListener {
    Activity activity;
    private TextView titleView;
    private TextView messageView;
    private AlertDialog dialog;
    public AppSettings reminder;
    private Button laterButton;
    private Button updateButton;

    public UpdateDialog(Activity activity) {
        this.activity = activity;
        BrowserApp.getAppComponent().inject(this);
    }

    /**
     * Same order as UpdateCheckTask uses: the remote force_update_source URL, else the Play Store
     * app, else the web listing.
     */
    private void openStore() {
        String url = RemoteConfig.getString("force_update_source");
        if (TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse("market://details?id=" + BrowserApp.getApplication().getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.android.vending");
                activity.startActivity(intent);

            } catch (ActivityNotFoundException e) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + BrowserApp.getApplication().getPackageName())));
                } catch (Exception e1) {

                }
            }
        } else {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        }
    }

    public void showUpdateDialog(String title, String message) {
        // Snooze check: returns without showing until the reminder interval's days have passed
        // since later was last tapped. With an interval of 3 days the threshold is 3 * 24 * 60 *
        // 60 * 1000 = 259,200,000 ms after the stored time.
        if (System.currentTimeMillis() - reminder.getUpdateReminderTime() < reminder.getUpdateReminderIntervalDays() * 24 * 60 * 60 * 1000) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.b6, null, false);
        this.laterButton = view.findViewById(R.id.g5);
        this.updateButton = view.findViewById(R.id.nd);
        this.laterButton.setOnClickListener(this);
        this.updateButton.setOnClickListener(this);
        this.titleView = view.findViewById(R.id.d1);
        this.messageView = view.findViewById(R.id.mf);
        if (message != null) {
            this.messageView.setText(message);
        }
        if (title != null) {
            this.titleView.setText(title);
        }
        this.dialog = new AlertDialog.Builder(activity).create();
        this.dialog.setView(view);
        this.dialog.setCanceledOnTouchOutside(true);
        // The dialog is built even for a finishing activity but shown only for a live one, since
        // showing a dialog over a finishing activity can fail with a bad window token.
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public void showForcedUpdateDialog(String title, String message) {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.b6, (ViewGroup) null, false);
        this.laterButton = view.findViewById(R.id.g5);
        // Hiding the later button is what makes this dialog forced: onClick checks its visibility
        // to decide whether an update tap dismisses the dialog.
        this.laterButton.setVisibility(View.GONE);
        this.updateButton = view.findViewById(R.id.nd);
        this.laterButton.setOnClickListener(this);
        this.updateButton.setOnClickListener(this);
        this.titleView = view.findViewById(R.id.d1);
        this.messageView = view.findViewById(R.id.mf);
        if (message != null) {
            this.messageView.setText(message);
        }
        if (title != null) {
            this.titleView.setText(title);
        }
        this.dialog = new AlertDialog.Builder(activity).create();
        this.dialog.setView(view);
        // With outside touches ignored, the key listener makes back close the app instead of just
        // the dialog.
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setOnKeyListener(new UpdateDialogKeyListener(this));
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Later: closes the dialog and stores the current time, which starts the snooze window
            // that showUpdateDialog checks.
            case R.id.g5:
                this.dialog.dismiss();
                this.reminder.setUpdateReminderTime(System.currentTimeMillis());
                return;
            case R.id.nd:
                // Tapping update leaves the reminder time unchanged. The forced dialog (later
                // button hidden) stays up, so coming back without updating still finds it.
                this.openStore();
                if (laterButton.getVisibility() == View.VISIBLE) {
                    this.dialog.dismiss();
                }
                return;
            default:
                return;
        }
    }


}
