package com.taurusx.ads.mediation.networkconfig;

/**
 * Stand-in for the TaurusX ad SDK (mediation): a per-network config, see NetworkConfig.
 */
public class GDTCustom2_0FeedListConfig extends NetworkConfig {

    public static Builder<GDTCustom2_0FeedListConfig> Builder() {
        return new Builder<>(new GDTCustom2_0FeedListConfig());
    }
}
