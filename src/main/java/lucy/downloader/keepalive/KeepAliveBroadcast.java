/*
 * Receiver that starts ClipboardService for every broadcast it gets, ignoring the intent's action
 * and extras.
 */
package lucy.downloader.keepalive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import lucy.downloader.BrowserApp;
import lucy.downloader.service.ClipboardService;

public final class KeepAliveBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        // The intent names the service through the app instance, and the receiving context only
        // launches it. Unlike KeepAliveNetBroadcast, an exception from startService is not caught
        // here and leaves onReceive.
        Intent serviceIntent = new Intent(BrowserApp.getInstance(), ClipboardService.class);
        context.startService(serviceIntent);
    }
}
