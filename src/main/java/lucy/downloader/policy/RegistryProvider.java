/*
 * A Dagger factory that builds a new UrlBehaviorRegistry on every get or createRegistry call. The
 * provider holds no state and is itself a singleton. Each caller therefore receives its own empty
 * host map, and decisions are not shared between registries.
 */
package lucy.downloader.policy;

public final class RegistryProvider implements dagger.internal.Factory<UrlBehaviorRegistry> {
    private static final RegistryProvider INSTANCE = new RegistryProvider();

    public static UrlBehaviorRegistry newRegistry() {
        return new UrlBehaviorRegistry();
    }

    public static RegistryProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public UrlBehaviorRegistry get() {
        return createRegistry();
    }

    public UrlBehaviorRegistry createRegistry() {
        return newRegistry();
    }
}
