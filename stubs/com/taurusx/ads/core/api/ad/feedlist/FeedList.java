package com.taurusx.ads.core.api.ad.feedlist;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.taurusx.ads.core.api.ad.BaseAd;
import com.taurusx.ads.core.api.ad.config.AdSize;
import com.taurusx.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.taurusx.ads.core.api.ad.networkconfig.NetworkConfigs;
import com.taurusx.ads.core.api.listener.newapi.FeedAdListener;
import com.taurusx.ads.core.api.model.LineItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the TaurusX ad SDK (mediation): a feed list. A load makes setCount feeds, each a
 * placeholder view showing its title; getFeedList() is empty before the first load.
 */
public class FeedList extends BaseAd<FeedAdListener> {
    private int mCount = 1;
    private List<Feed> mFeeds = new ArrayList<>();

    public FeedList(Context context) {
        super(context);
    }

    public void setCount(int count) {
        mCount = count;
    }

    /**
     * The layout is ignored in this stub, so every feed is the same plain text view, while the SDK
     * renders each native feed with the layout set here.
     */
    public void setNativeAdLayout(NativeAdLayout layout) {
    }

    public void setExpressAdSize(AdSize adSize) {
    }

    public void setNetworkConfigs(NetworkConfigs networkConfigs) {
    }

    public List<Feed> getFeedList() {
        return mFeeds;
    }

    @Override
    protected void onLoaded(LineItem lineItem) {
        List<Feed> feeds = new ArrayList<>();
        for (int i = 0; i < mCount; i++) {
            Feed.FeedData data = new Feed.FeedData("Feed " + (i + 1) + " of " + mAdUnitId, lineItem.getName());
            TextView view = new TextView(mContext);
            view.setText(data.getTitle());
            view.setTextColor(Color.rgb(33, 33, 33));
            feeds.add(new Feed(view, data));
        }
        mFeeds = feeds;
        super.onLoaded(lineItem);
    }
}
