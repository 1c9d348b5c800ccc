package com.taurusx.ads.mediation.networkconfig;

/**
 * Stand-in for the TaurusX ad SDK (mediation): a per-network config, see NetworkConfig.
 */
public class GDTExpressFeedListConfig extends NetworkConfig {

    public static Builder<GDTExpressFeedListConfig> Builder() {
        return new Builder<>(new GDTExpressFeedListConfig());
    }
}
