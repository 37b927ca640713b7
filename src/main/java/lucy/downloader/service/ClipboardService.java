/*
 * A background service that watches the system clipboard for primary clip changes for its whole
 * lifetime. It adds its listener in onCreate and removes it in onDestroy. Binding is not
 * supported, so onBind returns null. PrimaryClipListener is given the service and can reach the
 * manager through the static getClipboardManager accessor.
 */
package lucy.downloader.service;

import android.app.Service;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class ClipboardService extends Service {
  public static final ClipboardServiceMarker companion = new ClipboardServiceMarker(null);
  private ClipboardManager clipboardManager;
  /**
   * The listener is created once with the service, so the same object that is added in onCreate is
   * the one removed in onDestroy.
   */
  private final ClipboardManager.OnPrimaryClipChangedListener clipboardListener = (ClipboardManager.OnPrimaryClipChangedListener) new PrimaryClipListener(this);

  public static final ClipboardManager getClipboardManager(ClipboardService service) {
    return service.clipboardManager;
  }

  @Override
  public IBinder onBind(Intent intent) {
    Intrinsics.checkParameterIsNotNull(intent, "intent");
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // The field stays null until this runs, so getClipboardManager returns null before onCreate.
    this.clipboardManager = (ClipboardManager) getSystemService("clipboard");
    ClipboardManager manager = this.clipboardManager;
    if (manager == null) {
      // If the clipboard service is unavailable, this throws and service creation fails.
      Intrinsics.throwNpe();
    }
    manager.addPrimaryClipChangedListener(this.clipboardListener);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Log.e("ClipboardManager", " destory");
    // This guard skips removal when onCreate never stored a manager.
    if (this.clipboardManager != null) {
      ClipboardManager manager = this.clipboardManager;
      if (manager == null) {
        Intrinsics.throwNpe();
      }
      manager.removePrimaryClipChangedListener(this.clipboardListener);
    }
  }
}
