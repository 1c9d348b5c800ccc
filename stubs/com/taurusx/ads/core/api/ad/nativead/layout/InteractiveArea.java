package com.taurusx.ads.core.api.ad.nativead.layout;

/**
 * Stand-in for the TaurusX ad SDK (mediation): which part of a native ad is clickable.
 */
public class InteractiveArea {

    public static InteractiveArea All() {
        return new InteractiveArea();
    }
}
