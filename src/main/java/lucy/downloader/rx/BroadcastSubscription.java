/*
 * A Disposable that unregisters a broadcast receiver from a context the first time it is disposed.
 */
package lucy.downloader.rx;

import android.content.BroadcastReceiver;
import android.content.Context;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BroadcastSubscription implements Disposable {
  private final Context context;
  private final AtomicBoolean disposed;
  private final BroadcastReceiver receiver;

  public BroadcastSubscription(Context context, BroadcastReceiver broadcastReceiver) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(broadcastReceiver, "broadcastReceiver");
    this.context = context;
    this.receiver = broadcastReceiver;
    // Starts false and is set to true exactly once, by dispose.
    this.disposed = new AtomicBoolean(false);
  }

  @Override
  public void dispose() {
    // getAndSet ensures that only the first dispose unregisters, even when calls race. A second
    // unregister of the same receiver would throw IllegalArgumentException.
    if (!this.disposed.getAndSet(true)) {
      this.context.unregisterReceiver(this.receiver);
    }
  }

  @Override
  public boolean isDisposed() {
    return this.disposed.get();
  }
}
