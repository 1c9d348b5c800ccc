package com.taurusx.ads.mediation.networkconfig;

/**
 * Stand-in for the TaurusX ad SDK (mediation): a per-network config, see NetworkConfig.
 */
public class TikTokSplashConfig extends NetworkConfig {

    public static Builder<TikTokSplashConfig> Builder() {
        return new Builder<>(new TikTokSplashConfig());
    }
}
