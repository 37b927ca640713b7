/*
 * Creates ClipboardService once per test, then replaces the primary clip and checks notification
 * id 1 on the shadow NotificationManager. A separate test checks that both keep-alive receivers
 * start the service. The auto-download flag lives in BrowserApp's application-wide preferences, so
 * each clipboard test sets it before copying.
 */
package lucy.downloader.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import lucy.downloader.BrowserApp;
import lucy.downloader.browser.activity.FilesActivity;
import lucy.downloader.keepalive.KeepAliveBroadcast;
import lucy.downloader.keepalive.KeepAliveNetBroadcast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The clipboard watcher: a copied Facebook link posts the "auto download" notification while the
 * app is in the background and the quick-download setting is on; its tap opens the link tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ClipboardWatcherTest {
    private Application app;
    private ClipboardManager clipboard;
    private NotificationManager notifications;

    @Before
    public void startService() {
        app = RuntimeEnvironment.getApplication();
        clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only onCreate runs and no start command is sent. The tests rely on creation alone to
        // make the service watch the clipboard.
        Robolectric.buildService(ClipboardService.class).create();
    }

    private void copy(String text) {
        clipboard.setPrimaryClip(ClipData.newPlainText("", text));
        // Idles so the service's reaction to the new clip has finished before any notification is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void copiedLinkPostsTheNotificationWhenTheSettingIsOn() {
        BrowserApp.getInstance().getPreferences().setAutoDownload(true);
        // The link sits inside other words, so the service has to find it within the clip text
        // rather than match the whole clip.
        copy("see this http://www.facebook.com/watch/?v=42");
        Notification notification = shadowOf(notifications).getNotification(1);
        assertNotNull(notification);
        // getSavedIntent gives the Intent behind the PendingIntent. The -1 defaults make a missing
        // extra fail the two zero checks.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(FilesActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(0, tap.getIntExtra(FilesActivity.tabIndexKey, -1));
        assertEquals(0, tap.getIntExtra("KEY_EXTRA_TYPE", -1));

        // Other text takes the offer back.
        copy("nothing to download");
        assertNull(shadowOf(notifications).getNotification(1));
    }

    @Test
    public void nothingIsPostedWhenTheSettingIsOff() {
        BrowserApp.getInstance().getPreferences().setAutoDownload(false);
        copy("http://www.facebook.com/watch/?v=42");
        assertNull(shadowOf(notifications).getNotification(1));
    }

    @Test
    public void keepAliveBroadcastsRestartTheService() {
        // Each receiver is called directly with its action. getNextStartedService removes the
        // start it returns, so the second assertion sees only the start made by the network
        // receiver.
        new KeepAliveBroadcast().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(ClipboardService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        new KeepAliveNetBroadcast().onReceive(app, new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        assertEquals(ClipboardService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
