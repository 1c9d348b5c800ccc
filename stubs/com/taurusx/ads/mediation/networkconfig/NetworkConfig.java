package com.taurusx.ads.mediation.networkconfig;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.express2.VideoOption2;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the TaurusX ad SDK (mediation), no real ad network: what the per-network configs
 * share. Their builders keep each setting by name; no network reads them here.
 */
public class NetworkConfig {
    protected final Map<String, Object> mSettings = new HashMap<>();

    public static class Builder<T extends NetworkConfig> {
        private final T mConfig;

        public Builder(T config) {
            mConfig = config;
        }

        private Builder<T> set(String name, Object value) {
            mConfig.mSettings.put(name, value);
            return this;
        }

        public Builder<T> setAppDownloadListener(Object listener) {
            return set("appDownloadListener", listener);
        }

        public Builder<T> setMinVideoDuration(int seconds) {
            return set("minVideoDuration", seconds);
        }

        public Builder<T> setMaxVideoDuration(int seconds) {
            return set("maxVideoDuration", seconds);
        }

        public Builder<T> setVideoOption(VideoOption videoOption) {
            return set("videoOption", videoOption);
        }

        public Builder<T> setVideoOption2(VideoOption2 videoOption2) {
            return set("videoOption2", videoOption2);
        }

        public Builder<T> setPauseIconSize(int size) {
            return set("pauseIconSize", size);
        }

        public T build() {
            return mConfig;
        }
    }
}
