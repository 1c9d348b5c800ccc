package com.taurusx.ads.core.api.ad.networkconfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the TaurusX ad SDK (mediation): the per-network configs handed to an ad.
 */
public class NetworkConfigs {
    private final List<Object> mConfigs = new ArrayList<>();

    public static Builder Builder() {
        return new Builder();
    }

    public static class Builder {
        private final NetworkConfigs mNetworkConfigs = new NetworkConfigs();

        public Builder addConfig(Object config) {
            mNetworkConfigs.mConfigs.add(config);
            return this;
        }

        public NetworkConfigs build() {
            return mNetworkConfigs;
        }
    }
}
