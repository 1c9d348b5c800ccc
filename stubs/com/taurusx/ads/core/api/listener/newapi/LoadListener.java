package com.taurusx.ads.core.api.listener.newapi;

import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.model.ILineItem;

/**
 * Stand-in for the TaurusX ad SDK (mediation): the load callbacks every ad listener has, so that
 * BaseAd answers a load the same way for each kind of ad.
 */
public interface LoadListener {
    void onAdLoaded(ILineItem iLineItem);

    void onAdFailedToLoad(AdError adError);
}
