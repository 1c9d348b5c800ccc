package com.taurusx.ads.mediation.networkconfig;

/**
 * Stand-in for the TaurusX ad SDK (mediation): a per-network config, see NetworkConfig.
 */
public class GDTExpress2_0FeedListConfig extends NetworkConfig {

    public static Builder<GDTExpress2_0FeedListConfig> Builder() {
        return new Builder<>(new GDTExpress2_0FeedListConfig());
    }
}
