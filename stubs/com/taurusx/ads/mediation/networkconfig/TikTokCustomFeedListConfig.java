package com.taurusx.ads.mediation.networkconfig;

/**
 * Stand-in for the TaurusX ad SDK (mediation): a per-network config, see NetworkConfig.
 */
public class TikTokCustomFeedListConfig extends NetworkConfig {

    public static Builder<TikTokCustomFeedListConfig> Builder() {
        return new Builder<>(new TikTokCustomFeedListConfig());
    }
}
