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
        // Checks the MoPub ad unit id as set at build time; setting the id after build() has no
        // effect on removed keys.
        if (!config.isMopubAvailable()) {
            config.enabledNetworks.remove("mp");
            config.enabledNetworks.remove("mp_interstitial");
            Logger.error("Mopub not built in. Disabled");
        }
        return config;
    }

    public AdNetworkConfigBuilder setAdmobAppId(String admobAppId) {
        this.config.admobAppId = admobAppId;
        return this;
    }


    public AdNetworkConfigBuilder setMopubAdUnitId(String mopubAdUnitId) {
        this.config.mopubAdUnitId = mopubAdUnitId;
        return this;
    }
}
