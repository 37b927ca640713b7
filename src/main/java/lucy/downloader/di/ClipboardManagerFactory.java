package lucy.downloader.di;

import android.content.ClipboardManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * No constructor or create method; get relies on module being assigned elsewhere.
 */
public final class ClipboardManagerFactory implements Factory<ClipboardManager> {

    private AppModule module;

    @Override
    public ClipboardManager get() {
        return ClipboardManagerFactory.provideClipboardManager(module);
    }

    public static ClipboardManager provideClipboardManager(AppModule instance) {
        return ClipboardManagerFactory.provideNonNullClipboardManager(instance);
    }

    public static ClipboardManager provideNonNullClipboardManager(AppModule instance) {
        // Throws with Dagger's message when clipboardManager returns null.
        return Preconditions.checkNotNull(instance.clipboardManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
