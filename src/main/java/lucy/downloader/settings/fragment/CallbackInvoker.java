/*
 * Adapts a no-argument callback to a one-argument function: invoke casts its argument to
 * SummaryUpdater and checks it, then runs the wrapped callback without passing the updater on.
 */
package lucy.downloader.settings.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CallbackInvoker extends Lambda implements Function1 {
    final Function0 callback;

    CallbackInvoker(Function0 callback) {
        super(1);
        this.callback = callback;
    }

    @Override public Object invoke(Object updater) {
        this.invokeCallback((SummaryUpdater)updater);
        return Unit.INSTANCE;
    }

    public final void invokeCallback(SummaryUpdater it) {
        // A null updater throws here, so the callback does not run without one.
        Intrinsics.checkParameterIsNotNull(it, "it");
        this.callback.invoke();
    }
}
