package com.taurusx.ads.core.api.listener.newapi;

import com.taurusx.ads.core.api.model.ILineItem;

/**
 * Stand-in for the TaurusX ad SDK (mediation): an ad's callbacks.
 */
public interface AdListener extends LoadListener {
    void onAdShown(ILineItem iLineItem);

    void onAdClicked(ILineItem iLineItem);

    void onAdClosed(ILineItem iLineItem);
}
