/*
 * Adapts a Kotlin Function0 to an RxJava Action; run invokes it and throws IllegalStateException
 * if the result is null, so wrapped functions must return Unit.INSTANCE.
 */
package lucy.downloader.dialog;

import io.reactivex.functions.Action;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class FunctionAction implements Action {
    private final Function0 function;

    FunctionAction(Function0 function) {
        this.function = function;
    }

    @Override
    public final void run() {
        Intrinsics.checkExpressionValueIsNotNull(function.invoke(), "invoke(...)");
    }
}
