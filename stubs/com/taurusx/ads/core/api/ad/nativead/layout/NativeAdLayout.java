package com.taurusx.ads.core.api.ad.nativead.layout;

/**
 * Stand-in for the TaurusX ad SDK (mediation): a native ad's layout.
 */
public class NativeAdLayout {

    public static NativeAdLayout getMediumLayout() {
        return new NativeAdLayout();
    }

    public NativeAdLayout setInteractiveArea(InteractiveArea interactiveArea) {
        return this;
    }
}
