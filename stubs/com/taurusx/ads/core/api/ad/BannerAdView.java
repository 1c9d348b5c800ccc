package com.taurusx.ads.core.api.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.taurusx.ads.core.api.ad.config.AdSize;
import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.listener.newapi.AdListener;
import com.taurusx.ads.core.api.model.LineItem;

/**
 * Stand-in for the TaurusX ad SDK (mediation): a banner, shown as a solid placeholder of its
 * express size. loadAd() answers later on the main looper: failed for an empty ad unit id, else
 * loaded and shown; nothing once destroyed.
 */
public class BannerAdView extends View {
    private String mAdUnitId = "";
    private AdListener mListener;
    private boolean mDestroyed = false;

    public BannerAdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(33, 150, 243));
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setExpressAdSize(AdSize adSize) {
        setMinimumHeight((int) (adSize.heightDp * getResources().getDisplayMetrics().density));
    }

    public void setADListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mDestroyed) {
                    return;
                }
                if (TextUtils.isEmpty(mAdUnitId)) {
                    mListener.onAdFailedToLoad(new AdError(1, "empty ad unit id"));
                } else {
                    LineItem lineItem = new LineItem(mAdUnitId);
                    mListener.onAdLoaded(lineItem);
                    mListener.onAdShown(lineItem);
                }
            }
        });
    }

    /**
     * A destroyed banner answers no load still pending.
     */
    public void destroy() {
        mDestroyed = true;
    }
}
