/*
 * Supplies the ClipboardManager held by the module and checks that it is non-null; get and the
 * static helpers form one chain that ends in a single module call.
 */
package lucy.downloader.di;

import android.content.ClipboardManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * get provides from the module given to the constructor.
 */
public final class ClipboardManagerFactory implements Factory<ClipboardManager> {

    private final AppModule module;

    public ClipboardManagerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public ClipboardManager get() {
        return ClipboardManagerFactory.provideClipboardManager(module);
    }

    /**
     * Static entry point for callers without a factory; it adds nothing beyond the non-null check
     * below.
     */
    public static ClipboardManager provideClipboardManager(AppModule instance) {
        return ClipboardManagerFactory.provideNonNullClipboardManager(instance);
    }

    public static ClipboardManager provideNonNullClipboardManager(AppModule instance) {
        return Preconditions.checkNotNull(instance.clipboardManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
