package com.taurusx.ads.core.api.ad;

import android.content.Context;

import com.taurusx.ads.core.api.listener.newapi.RewardedVideoAdListener;
import com.taurusx.ads.core.api.model.LineItem;

/**
 * Stand-in for the TaurusX ad SDK (mediation): a rewarded video. Showing it plays no video: it
 * answers shown, started, completed, rewarded, then closed.
 */
public class RewardedVideoAd extends BaseAd<RewardedVideoAdListener> {

    public RewardedVideoAd(Context context) {
        super(context);
    }

    @Override
    protected void onShown(LineItem lineItem) {
        mListener.onAdShown(lineItem);
        mListener.onVideoStarted(lineItem);
        mListener.onVideoCompleted(lineItem);
        mListener.onRewarded(lineItem, new RewardItem());
        mListener.onAdClosed(lineItem);
    }

    public static class RewardItem {
        @Override
        public String toString() {
            return "RewardItem";
        }
    }
}
