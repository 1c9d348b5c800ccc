package com.taurusx.ads.core.api.ad.config;

/**
 * Stand-in for the TaurusX ad SDK (mediation): an express ad's size in dp.
 */
public class AdSize {
    public final float widthDp;
    public final float heightDp;

    public AdSize(float widthDp, float heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
