/*
 * An Observable that emits each broadcast Intent carrying one action, for as long as a subscriber
 * stays subscribed. Each subscription registers its own IntentForwardingReceiver on the
 * application context. The observer then gets a BroadcastSubscription, whose dispose unregisters
 * that receiver.
 */
package lucy.downloader.rx;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import io.reactivex.Observable;
import io.reactivex.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class BroadcastReceiverObservable extends Observable<Intent> {
  private final String action;
  private final Application application;

  public BroadcastReceiverObservable(String action, Application application) {
    Intrinsics.checkParameterIsNotNull(action, "action");
    Intrinsics.checkParameterIsNotNull(application, "application");
    this.action = action;
    this.application = application;
  }

  /**
   * A static accessor that IntentForwardingReceiver uses to compare an incoming intent's action.
   */
  public static final String getAction(BroadcastReceiverObservable observable) {
    return observable.action;
  }

  @Override
  protected void subscribeActual(Observer<? super Intent> observer) {
    Intrinsics.checkParameterIsNotNull(observer, "observer");
    IntentForwardingReceiver receiver = new IntentForwardingReceiver(this, observer);
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(this.action);
    // The application context is used, so the receiver is not tied to any single activity's
    // lifetime.
    this.application.registerReceiver(receiver, intentFilter);
    // Until this Disposable is disposed, the receiver stays registered and keeps a reference to
    // the observer.
    observer.onSubscribe(new BroadcastSubscription(this.application, receiver));
  }
}
