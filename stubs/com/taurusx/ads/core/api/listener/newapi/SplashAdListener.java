package com.taurusx.ads.core.api.listener.newapi;

import com.taurusx.ads.core.api.model.ILineItem;

/**
 * Stand-in for the TaurusX ad SDK (mediation): a splash ad's callbacks.
 */
public interface SplashAdListener extends AdListener {
    void onAdSkipped(ILineItem iLineItem);
}
