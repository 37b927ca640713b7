package lucy.downloader.adblock;

import dagger.internal.Factory;

public final class NoOpAdBlockerFactory implements Factory<NetworkComponent> {
    /**
     * The factory is shared, but get() returns a new NetworkComponent each time.
     */
    private static final NoOpAdBlockerFactory INSTANCE = new NoOpAdBlockerFactory();

    public static NetworkComponent newNoOpAdBlocker() {
        return new NetworkComponent();
    }

    public static NoOpAdBlockerFactory create() {
        return INSTANCE;
    }

    public NetworkComponent createInstance() {
        return newNoOpAdBlocker();
    }

    @Override
    public NetworkComponent get() {
        return createInstance();
    }
}
