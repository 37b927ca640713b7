/*
 * A broadcast receiver for one subscription that passes matching intents to the subscriber's
 * onNext.
 */
package lucy.downloader.rx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class IntentForwardingReceiver extends BroadcastReceiver {
  final Observer observer;
  final BroadcastReceiverObservable observable;

  IntentForwardingReceiver(BroadcastReceiverObservable observable, Observer observer) {
    this.observable = observable;
    this.observer = observer;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(intent, "intent");
    // Intents whose action differs from the observable's action are dropped, including any with a
    // null action. Because no handler was given at registration, onNext runs on the main thread.
    if (Intrinsics.areEqual((Object) intent.getAction(), (Object) BroadcastReceiverObservable.getAction(this.observable))) {
      this.observer.onNext(intent);
    }
  }
}
