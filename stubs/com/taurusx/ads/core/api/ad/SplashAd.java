package com.taurusx.ads.core.api.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.taurusx.ads.core.api.ad.networkconfig.NetworkConfigs;
import com.taurusx.ads.core.api.listener.newapi.SplashAdListener;
import com.taurusx.ads.core.api.model.LineItem;

/**
 * Stand-in for the TaurusX ad SDK (mediation): a splash ad. Once loaded it puts a solid placeholder
 * into its container, answers loaded and shown, then closed 3 seconds later.
 */
public class SplashAd extends BaseAd<SplashAdListener> {
    private ViewGroup mContainer;

    public SplashAd(Context context) {
        super(context);
    }

    public void setContainer(ViewGroup container) {
        mContainer = container;
    }

    public void setNetworkConfigs(NetworkConfigs networkConfigs) {
    }

    public void setBottomText(String title, String desc) {
    }

    @Override
    protected void onLoaded(LineItem lineItem) {
        View placeholder = new View(mContext);
        placeholder.setBackgroundColor(Color.rgb(255, 152, 0));
        mContainer.addView(placeholder, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.onLoaded(lineItem);
        mListener.onAdShown(lineItem);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mListener.onAdClosed(lineItem);
            }
        }, 3000);
    }
}
