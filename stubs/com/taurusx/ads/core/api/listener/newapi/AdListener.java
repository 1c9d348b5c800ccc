package com.taurusx.ads.core.api.listener.newapi;

import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.model.ILineItem;

/**
 * Stand-in for the TaurusX ad SDK (mediation): an ad's callbacks.
 */
public interface AdListener {
    void onAdLoaded(ILineItem iLineItem);

    void onAdShown(ILineItem iLineItem);

    void onAdClicked(ILineItem iLineItem);

    void onAdClosed(ILineItem iLineItem);

    void onAdFailedToLoad(AdError adError);
}
