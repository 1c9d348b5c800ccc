package com.taurusx.ads.mediation.networkconfig;

/**
 * Stand-in for the TaurusX ad SDK (mediation): a per-network config, see NetworkConfig.
 */
public class TikTokExpressFeedListConfig extends NetworkConfig {

    public static Builder<TikTokExpressFeedListConfig> Builder() {
        return new Builder<>(new TikTokExpressFeedListConfig());
    }
}
