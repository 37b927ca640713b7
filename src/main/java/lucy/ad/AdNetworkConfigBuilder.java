package lucy.ad;

import java.util.HashSet;

import lucy.ad.network.AdLoader;

public class AdNetworkConfigBuilder {
    private AdNetworkConfig config = new AdNetworkConfig();

    public AdNetworkConfigBuilder() {
        // Copies the defaults so removals in build() never touch the shared set.
        config.enabledNetworks = new HashSet<>(AdLoader.defaultNetworks);
    }

    public AdNetworkConfig build() {
        // Checks the secondary id as set at build time; setting the id after build() has no effect
        // on removed keys.
        if (!config.isMopubAvailable()) {
            config.enabledNetworks.remove("mp");
            config.enabledNetworks.remove("mp_interstitial");
            Logger.error("Mopub not built in. Disabled");
        }
        return config;
    }

    public AdNetworkConfigBuilder setPrimaryAdUnitId(String primaryAdUnitId) {
        this.config.primaryAdUnitId = primaryAdUnitId;
        return this;
    }


    public AdNetworkConfigBuilder setSecondaryAdUnitId(String secondaryAdUnitId) {
        this.config.secondaryAdUnitId = secondaryAdUnitId;
        return this;
    }
}
