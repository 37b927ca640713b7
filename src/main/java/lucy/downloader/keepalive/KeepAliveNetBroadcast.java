/*
 * Receiver that starts ClipboardService for every broadcast it gets, like KeepAliveBroadcast. It
 * catches any Exception thrown while building the intent or starting the service, so such a
 * failure does not leave onReceive.
 */
package lucy.downloader.keepalive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import lucy.downloader.BrowserApp;
import lucy.downloader.service.ClipboardService;

public final class KeepAliveNetBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        // Only the intent creation and the start are inside the try; the null checks above can
        // still throw.
        try {
            Intent serviceIntent = new Intent(BrowserApp.getInstance(), ClipboardService.class);
            context.startService(serviceIntent);
        } catch (Exception e) {
            // failures to start the service are ignored
        }
    }
}
