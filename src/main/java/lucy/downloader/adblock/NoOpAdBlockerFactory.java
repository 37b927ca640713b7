/*
 * Dagger factory for NoOpAdBlocker: create always returns the one shared factory, and get goes
 * through createInstance to newNoOpAdBlocker, which constructs a fresh object on each call.
 */
package lucy.downloader.adblock;

import dagger.internal.Factory;

public final class NoOpAdBlockerFactory implements Factory<NoOpAdBlocker> {
    /**
     * The factory is shared, but get() returns a new NoOpAdBlocker each time.
     */
    private static final NoOpAdBlockerFactory INSTANCE = new NoOpAdBlockerFactory();

    public static NoOpAdBlocker newNoOpAdBlocker() {
        return new NoOpAdBlocker();
    }

    public static NoOpAdBlockerFactory create() {
        return INSTANCE;
    }

    public NoOpAdBlocker createInstance() {
        return newNoOpAdBlocker();
    }

    @Override
    public NoOpAdBlocker get() {
        return createInstance();
    }
}
