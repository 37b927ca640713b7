package lucy.downloader.rx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.Observer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards matching broadcasts to one observer; created once per subscription.
 */
public final class BroadcastReceiverObservable$subscribeActual$receiver$1 extends BroadcastReceiver {
  final Observer $observer;
  final BroadcastReceiverObservable this$0;

  BroadcastReceiverObservable$subscribeActual$receiver$1(BroadcastReceiverObservable broadcastReceiverObservable, Observer observer) {
    this.this$0 = broadcastReceiverObservable;
    this.$observer = observer;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(intent, "intent");
    // The filter already limits actions, and this check also drops any intent delivered with
    // another action.
    if (Intrinsics.areEqual((Object) intent.getAction(), (Object) BroadcastReceiverObservable.getAction(this.this$0))) {
      // Never calls onComplete or onError, so the stream ends only on disposal.
      this.$observer.onNext(intent);
    }
  }
}
