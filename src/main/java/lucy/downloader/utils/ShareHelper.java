/*
 * Builds and launches Android intents through the single instance: it sends a file as a
 * FileProvider content URI, sends media or plain text, shares an invite with a store link, opens
 * the store page and views media. shareFile, shareMedia and viewMedia catch and print any
 * exception, while shareApp and shareTextToComponent let startActivity failures propagate.
 */
package lucy.downloader.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.lucy.videodownloaderforfacebook.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class ShareHelper {
    public static final ShareHelper instance = new ShareHelper();

    private ShareHelper() {
    }

    private final Intent buildShareIntent(String filePath, Context context, String packageName) {
        Intent intent = new Intent();
        if (filePath == null) {
            return intent;
        }

        File file = new File(filePath);
        // NEW_TASK lets the intent be started from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.SEND");
        String mimeType = MediaFileUtils.getMimeType(file);
        if (Intrinsics.areEqual((Object) mimeType, (Object) "*/*")) {
            mimeType = getMimeType(filePath);
        }
        Uri uri = FileProvider.getUriForFile(context, "com.lucy.videodownloaderforfacebook.fileprovider", file);
        intent.setType(mimeType);
        // Without a package, the system may resolve SEND to any matching app.
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        intent.putExtra("android.intent.extra.STREAM", (Parcelable) uri);
        // Lets the receiver read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    private final String getMimeType(String path) {
        String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(path);
        return fileExtensionFromUrl != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl) : "video/*";
    }

    public final void openInPlayStore(Activity activity, String packageName) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder().append("market://details?id=").append(packageName).append("&referrer=utm_source%3Dfbdownloader%26utm_campaign%3Dfbdownloader").toString()));
            intent.setPackage("com.android.vending");
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Sends url as plain text to one explicit component; if that activity is missing,
     * ActivityNotFoundException reaches the caller.
     */
    public final void shareTextToComponent(Activity activity, String packageName, String className, String url) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intent intent = new Intent();
        intent.setClassName(packageName, className);
        intent.putExtra("android.intent.extra.TEXT", url);
        intent.setAction("android.intent.action.SEND");
        intent.setType("text/plain");
        activity.startActivity(intent);
    }

    /**
     * The remote config value conf_invite_friend_content, when non-empty, replaces the text
     * formatted from resource fe with appName and the store URL; the chooser takes resource fc as
     * its title.
     */
    public final void shareApp(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        String appName = context.getResources().getString(R.string.bn);
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        String storeUrl = "https://play.google.com/store/apps/details?id=" + context.getPackageName() + "&referrer=utm_source%3Duser_share";
        String defaultText = context.getResources().getString(R.string.fe, appName, storeUrl);
        String inviteContent = RemoteConfig.getString("conf_invite_friend_content");
        if (TextUtils.isEmpty(inviteContent)){
            intent.putExtra(Intent.EXTRA_TEXT, defaultText);
        }else {
            intent.putExtra(Intent.EXTRA_TEXT, inviteContent);
        }
        context.startActivity(Intent.createChooser(intent, context.getResources().getText(R.string.fc)));
    }

    public final void shareMedia(Context context, String path) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        try {
            Uri uri = Uri.parse(path);
            Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(path)");
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("video".equals(MediaFileUtils.getCategoryFromExtension(uri.getPath())) ? "video/*" : "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("android.intent.extra.STREAM", (Parcelable) uri);
            context.startActivity(Intent.createChooser(intent, (CharSequence) context.getString(R.string.bk)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches buildShareIntent, optionally limited to packageName, and prints any failure instead
     * of throwing it.
     */
    @SuppressLint("WrongConstant")
    public final void shareFile(Context context, String file_path, String packageName) {
        Intrinsics.checkParameterIsNotNull(context, "cxt");
        Intrinsics.checkParameterIsNotNull(file_path, "file_path");
        try {
            context.startActivity(buildShareIntent(file_path, context, packageName));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Uses the same video-or-image type rule as shareMedia, with string resource li serving as
     * both the subject extra and the chooser title.
     */
    public final void viewMedia(Context context, String path) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        try {
            Uri uri = Uri.parse(path);
            Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(path)");
            Intent intent = new Intent("android.intent.action.VIEW");
            String title = context.getString(R.string.li);
                // setType and setData each clear the other, so both are set in one call.
                intent.setDataAndType(uri, "video".equals(MediaFileUtils.getCategoryFromExtension(uri.getPath())) ? "video/*" : "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra("android.intent.extra.SUBJECT", title);

            context.startActivity(Intent.createChooser(intent, (CharSequence) title));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
