/*
 * Shows a splash ad in a full-screen layout and then leaves through one exit: finish() followed by
 * NativeAdManager.instance.entryFromSplash(). onCreate starts the load and arms a 5-second
 * timeout. A loaded ad cancels that timeout, so the exit then comes from onAdClosed. A failed load
 * cancels it and exits at once, and if neither happens within 5 seconds the timeout exits instead.
 * Back presses are ignored, so the user cannot leave by any other path.
 */
package fun.brariza.sdk.ad.impl;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.libra.qmmsj.R;
import com.taurusx.ads.core.api.ad.SplashAd;
import com.taurusx.ads.core.api.ad.networkconfig.NetworkConfigs;
import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.listener.newapi.SplashAdListener;
import com.taurusx.ads.core.api.model.ILineItem;
import com.taurusx.ads.core.api.utils.LogUtil;
import com.taurusx.ads.mediation.networkconfig.TikTokAppDownloadListener;
import com.taurusx.ads.mediation.networkconfig.TikTokSplashConfig;

import fun.brariza.sdk.NativeAdManager;
import fun.brariza.sdk.ad.AdConstants;
import fun.brariza.sdk.ad.AdUtils;

/**
 * SplashActivity
 */
public class CSJSplashActivity extends Activity {

    private final String TAG = "SplashActivity";

    private FrameLayout mContainer;
    private SplashAd mSplashAd;
    private Handler mExitHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide layout_container to hold the ad and splash_bottom_text to show
        // the app name.
        setContentView(R.layout.activity_splash);

        mContainer = findViewById(R.id.layout_container);
        TextView textView = findViewById(R.id.splash_bottom_text);
        textView.setText(AdConstants.APP_NAME);
        initSplash();

        // 强制5秒之内必须结束
        mExitHandler = new Handler();
        // This Handler is bound to the looper of the thread running onCreate, the main thread, and
        // removeCallbacksAndMessages(null) in the listener clears this runnable from it.
        mExitHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                NativeAdManager.instance.entryFromSplash();
            }
        }, 5000);
    }

    /**
     * The empty override swallows the back key, so the splash ends only through the ad callbacks
     * or the timeout.
     */
    @Override
    public void onBackPressed() {
    }

    private void initSplash() {
        // The ad is built against this activity and renders into mContainer; its unit id is read
        // from AdConstants, so it reflects AdConfig.init() only if that ran first.
        mSplashAd = new SplashAd(this);
        mSplashAd.setAdUnitId(AdConstants.TAURUS_SPLASH_PLACEMENT_ID);
        mSplashAd.setContainer(mContainer);
        // Only one network-specific config is attached: the one whose download listener is built
        // by createTikTokSplashConfig.
        mSplashAd.setNetworkConfigs(NetworkConfigs.Builder()
                .addConfig(createTikTokSplashConfig())
                .build());
        mSplashAd.setBottomText("TaurusX Ads", "Demo for TaurusX Ads Sdk");
        mSplashAd.setADListener(new SplashAdListener() {
            @Override
            public void onAdLoaded(ILineItem adapter) {
                AdUtils.makeToast("onAdLoaded: " + adapter.getName());
                // Cancels the 5-second timeout, so once an ad is loaded the activity stays until
                // onAdClosed, however long the ad is shown.
                mExitHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onAdShown(ILineItem adapter) {
                AdUtils.makeToast("onAdShown: " + adapter.getName());
            }

            @Override
            public void onAdClicked(ILineItem adapter) {
                AdUtils.makeToast("onAdClicked: " + adapter.getName());
            }

            @Override
            public void onAdSkipped(ILineItem adapter) {
                // Skipping does not exit by itself; only onAdClosed, a load failure or the timeout
                // finishes the activity.
                AdUtils.makeToast("onAdSkipped: " + adapter.getName());
            }

            @Override
            public void onAdClosed(ILineItem adapter) {
                AdUtils.makeToast("onAdClosed: " + adapter.getName());
                // Same exit as the timeout: close this activity, then hand control to
                // entryFromSplash(). An ad that closes after the timeout has already left enters
                // nothing a second time.
                if (isFinishing()) return;
                finish();
                NativeAdManager.instance.entryFromSplash();
            }

            @Override
            public void onAdFailedToLoad(AdError adError) {
                LogUtil.e(TAG, "onAdFailedToLoad: " + adError);
                AdUtils.makeToast(adError.toString());
                // Clear the pending timeout before exiting, so the exit path does not run a second
                // time when it fires. A failure after the timeout has already left enters nothing.
                mExitHandler.removeCallbacksAndMessages(null);
                if (isFinishing()) return;
                finish();
                NativeAdManager.instance.entryFromSplash();
            }
        });
        // The load starts last, after the container, network configs and listener are set, so
        // every callback finds them in place.
        mSplashAd.loadAd();
    }



    /**
     * Builds the network config whose listener only reports app-download events through makeToast;
     * none of its callbacks affects the splash flow or uses the byte counts.
     */
    private TikTokSplashConfig createTikTokSplashConfig() {
        return TikTokSplashConfig.Builder().setAppDownloadListener(
                new TikTokAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        AdUtils.makeToast("TikTokAppDownloadListener: onIdle");
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        AdUtils.makeToast("TikTokAppDownloadListener: onDownloadActive: " + appName);
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        AdUtils.makeToast("TikTokAppDownloadListener: onDownloadPaused: " + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        AdUtils.makeToast("TikTokAppDownloadListener: onDownloadFailed: " + appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        AdUtils.makeToast("TikTokAppDownloadListener: onDownloadFinished: " + appName);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        AdUtils.makeToast("TikTokAppDownloadListener: onInstalled");
                    }
                }).build();
    }


}
