/*
 * Compares the version code from remote config with the installed app's version code on a
 * background thread, then acts on the main thread. With mode 1 it is a user-started check. A
 * progress spinner shows while it runs, and the result either opens the store listing or shows a
 * message. In any other mode the result is not consulted. Instead, actionType picks a notification
 * (1), a dismissible dialog (2) or a forced dialog (3), and any other value does nothing.
 */
package lucy.downloader.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.lucy.videodownloaderforfacebook.R;

import kotlin.jvm.internal.Intrinsics;

import lucy.downloader.BrowserApp;
import lucy.downloader.utils.LocaleUtils2;
import lucy.downloader.utils.RemoteConfig;

public final class UpdateCheckTask extends AsyncTask {
    private String message;
    private Context context;
    private int actionType;
    private String title;
    private final ProgressDialog progressDialog;
    private String oldVersion;
    private int mode;

    public UpdateCheckTask(Context context, String oldVersion, int mode, int actionType, String title, String message) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(oldVersion, "oldVersion");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(message, "message");
        this.context = context;
        this.oldVersion = oldVersion;
        this.mode = mode;
        this.actionType = actionType;
        this.title = title;
        this.message = message;
        // The dialog is built here but shown only from onPreExecute, and only when mode is 1.
        progressDialog = new ProgressDialog(this.context);
        progressDialog.setTitle(R.string.c0);
        progressDialog.setMessage(this.context.getString(R.string.c2));
        progressDialog.setCancelable(true);
        // A spinner, since no progress amount is reported.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    /**
     * Opens a store page for this app. It uses the remote force_update_source URL when that is
     * set. Otherwise it opens the Play Store app through a market URI, and falls back to the web
     * listing if no activity handles that. A failure on the fallback is swallowed.
     */
    private final void openPlayStore() {
        final String sourceUrl = RemoteConfig.getString("force_update_source");
        if (TextUtils.isEmpty(sourceUrl)) {
            try {
                BrowserApp app = BrowserApp.Companion.getInstance();
                if (app == null) {
                    Intrinsics.throwNpe();
                }
                final Uri uri = Uri.parse("market://details?id=" + app.getPackageName());
                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Pinning the package makes startActivity throw ActivityNotFoundException when the
                // Play Store app is absent, which sends control to the web fallback.
                intent.setPackage("com.android.vending");
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                try {
                    final BrowserApp app = BrowserApp.Companion.getInstance();
                    if (app == null) {
                        Intrinsics.throwNpe();
                    }
                    final Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName());
                    context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception ignored) {
                }
            }
        } else {
            final Uri uri = Uri.parse(sourceUrl);
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }

    /**
     * Returns true only when the remote versioncode parses as an integer strictly greater than the
     * installed version code. For example, remote "42" against installed 41 gives true, and remote
     * "41" gives false. Any exception in the try, such as Integer.valueOf failing on an empty or
     * non-numeric remote value, returns false.
     */
    protected Boolean isUpdateAvailable(final String... strings) {
        boolean updateAvailable = false;
        Intrinsics.checkParameterIsNotNull(strings, "strings");
        final String versionCode = RemoteConfig.getString("versioncode");
        try {
            Log.e("CheckUpdateAsynctask", "get the version code:  " + versionCode + "   " + LocaleUtils2.getVersionCode(BrowserApp.Companion.getInstance()));
            if (Integer.valueOf(versionCode) > LocaleUtils2.getVersionCode(BrowserApp.Companion.getInstance())) {
                updateAvailable = true;
            } else {
                updateAvailable = false;
            }
        } catch (Exception e) {
            return updateAvailable;
        }
        return updateAvailable;
    }

    protected void handleResult(final Boolean result) {
        super.onPostExecute(result);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Only mode 1 reads the result; the actionType branches run whatever it is.
        if (mode == 1) {
            if (result == null) {
                Intrinsics.throwNpe();
            }
            if (result) {
                openPlayStore();
            } else {
                LocaleUtils2.showMessage(BrowserApp.Companion.getInstance(), BrowserApp.Companion.getInstance().getResources().getString(R.string.fg));
            }
        } else if (actionType == 1) {
            new UpdateNotifier().showUpdateNotification();
        } else if (actionType == 2) {
            new UpdateDialog((Activity) context).showUpdateDialog(title, message);
        } else if (actionType == 3) {
            new UpdateDialog((Activity) context).showForcedUpdateDialog(title, message);
        }
    }

    @Override
    public Object doInBackground(final Object[] list) {
        return this.isUpdateAvailable();
    }

    @Override
    public void onPostExecute(final Object result) {
        // The cast holds because doInBackground returns the Boolean from isUpdateAvailable.
        this.handleResult((Boolean) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (mode == 1 && this.progressDialog != null) {
            this.progressDialog.show();
        }
    }
}
