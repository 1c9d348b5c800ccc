package com.taurusx.ads.core.api.listener.newapi;

import com.taurusx.ads.core.api.ad.feedlist.Feed;
import com.taurusx.ads.core.api.model.ILineItem;

/**
 * Stand-in for the TaurusX ad SDK (mediation): a feed list's callbacks.
 */
public interface FeedAdListener extends LoadListener {
    void onAdShown(ILineItem iLineItem, Feed feed);

    void onAdClicked(ILineItem iLineItem, Feed feed);

    void onAdClosed(ILineItem iLineItem, Feed feed);
}
