package com.taurusx.ads.mediation.networkconfig;

/**
 * Stand-in for the TaurusX ad SDK (mediation): a per-network config, see NetworkConfig.
 */
public class KuaiShouCustomFeedListConfig extends NetworkConfig {

    public static Builder<KuaiShouCustomFeedListConfig> Builder() {
        return new Builder<>(new KuaiShouCustomFeedListConfig());
    }
}
