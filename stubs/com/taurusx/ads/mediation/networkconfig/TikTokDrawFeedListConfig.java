package com.taurusx.ads.mediation.networkconfig;

/**
 * Stand-in for the TaurusX ad SDK (mediation): a per-network config, see NetworkConfig.
 */
public class TikTokDrawFeedListConfig extends NetworkConfig {

    public static Builder<TikTokDrawFeedListConfig> Builder() {
        return new Builder<>(new TikTokDrawFeedListConfig());
    }
}
