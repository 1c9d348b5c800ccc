package com.taurusx.ads.mediation.networkconfig;

/**
 * Stand-in for the TaurusX ad SDK (mediation): a per-network config, see NetworkConfig.
 */
public class TikTokExpressDrawFeedListConfig extends NetworkConfig {

    public static Builder<TikTokExpressDrawFeedListConfig> Builder() {
        return new Builder<>(new TikTokExpressDrawFeedListConfig());
    }
}
