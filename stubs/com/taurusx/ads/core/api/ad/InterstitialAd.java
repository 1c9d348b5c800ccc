package com.taurusx.ads.core.api.ad;

import android.content.Context;

import com.taurusx.ads.core.api.listener.newapi.AdListener;
import com.taurusx.ads.core.api.model.LineItem;

/**
 * Stand-in for the TaurusX ad SDK (mediation): an interstitial (or fullscreen) ad. Showing it
 * answers shown, then closed.
 */
public class InterstitialAd extends BaseAd<AdListener> {

    public InterstitialAd(Context context) {
        super(context);
    }

    @Override
    protected void onShown(LineItem lineItem) {
        mListener.onAdShown(lineItem);
        mListener.onAdClosed(lineItem);
    }
}
