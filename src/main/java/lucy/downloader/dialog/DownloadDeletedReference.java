/*
 * Acts as a bound Kotlin reference to handleDownloadDeleted on one DownloadView, so it can be
 * passed as a Function0; SubscribeDeletedAction wraps it in FunctionAction to call it once the
 * deletion completes.
 */
package lucy.downloader.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import lucy.downloader.contract.DownloadView;

final class DownloadDeletedReference extends FunctionReference implements Function0 {
    DownloadDeletedReference(DownloadView downloadView) {
        // Arity zero; the view becomes the bound receiver that invokeHandleDownloadDeleted casts
        // back.
        super(0, downloadView);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(DownloadView.class);
    }

    @Override
    public final String getName() {
        return "handleDownloadDeleted";
    }

    @Override
    public final String getSignature() {
        return "handleDownloadDeleted()V";
    }

    public final void invokeHandleDownloadDeleted() {
        ((DownloadView) super.receiver).handleDownloadDeleted();
    }

    @Override
    public Object invoke() {
        invokeHandleDownloadDeleted();
        return Unit.INSTANCE;
    }
}
