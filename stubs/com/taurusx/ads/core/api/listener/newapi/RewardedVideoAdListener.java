package com.taurusx.ads.core.api.listener.newapi;

import com.taurusx.ads.core.api.ad.RewardedVideoAd;
import com.taurusx.ads.core.api.model.ILineItem;

/**
 * Stand-in for the TaurusX ad SDK (mediation): a rewarded video's callbacks.
 */
public interface RewardedVideoAdListener extends AdListener {
    void onVideoStarted(ILineItem iLineItem);

    void onVideoCompleted(ILineItem iLineItem);

    void onRewarded(ILineItem iLineItem, RewardedVideoAd.RewardItem rewardItem);

    void onRewardFailed(ILineItem iLineItem);
}
