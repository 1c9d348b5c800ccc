package com.taurusx.ads.core.api.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.listener.newapi.LoadListener;
import com.taurusx.ads.core.api.model.LineItem;

/**
 * Stand-in for the TaurusX ad SDK (mediation), no real ad network: what its ad objects share.
 * loadAd() answers later on the main looper (after the setting taurusx.load.delay, in ms), failed
 * for an empty ad unit id, else loaded and ready. show() of a ready ad answers later with a fresh
 * line item, and the ad is then no longer ready.
 */
public abstract class BaseAd<L extends LoadListener> {
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected final Context mContext;
    protected String mAdUnitId = "";
    protected L mListener;
    private boolean mReady = false;

    protected BaseAd(Context context) {
        mContext = context;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setADListener(L listener) {
        mListener = listener;
    }

    public boolean isReady() {
        return mReady;
    }

    public void loadAd() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mReady = !TextUtils.isEmpty(mAdUnitId);
                if (mReady) {
                    onLoaded(new LineItem(mAdUnitId));
                } else {
                    mListener.onAdFailedToLoad(new AdError(1, "empty ad unit id"));
                }
            }
        }, Long.getLong("taurusx.load.delay", 0));
    }

    public void show(Activity activity) {
        if (!mReady) {
            return;
        }
        mReady = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onShown(new LineItem(mAdUnitId));
            }
        });
    }

    protected void onLoaded(LineItem lineItem) {
        mListener.onAdLoaded(lineItem);
    }

    protected void onShown(LineItem lineItem) {
    }
}
