package com.taurusx.ads.core.api.ad.feedlist;

import android.view.View;

/**
 * Stand-in for the TaurusX ad SDK (mediation): one loaded feed ad, its view and its data.
 */
public class Feed {
    private final View mView;
    private final FeedData mFeedData;

    public Feed(View view, FeedData feedData) {
        mView = view;
        mFeedData = feedData;
    }

    public View getView() {
        return mView;
    }

    public FeedData getFeedData() {
        return mFeedData;
    }

    public static class FeedData {
        private final String mTitle;
        private final String mBody;

        public FeedData(String title, String body) {
            mTitle = title;
            mBody = body;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getBody() {
            return mBody;
        }
    }
}
