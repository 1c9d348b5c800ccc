/*
 * Wires the game's ad interface to the TaurusX mediation SDK, running banner, interstitial,
 * fullscreen, rewarded video and native feed ads from one Activity. preInit must run first: it
 * stores the Activity that every ad object is built with, and it adds the two overlay containers
 * that the banner and native methods later fill and toggle. init then starts loading the rewarded,
 * fullscreen, interstitial and native ads. Their listeners reload after a close or a failed load,
 * so a fresh ad is normally pending when the game asks for one. Impressions are reported to
 * AppsFlyer, and rewarded-video results go back to the game's JavaScript through the Cocos and
 * Laya bridges.
 */
package fun.brariza.sdk.ad.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.appsflyer.AppsFlyerLib;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.taurusx.ads.core.api.ad.BannerAdView;
import com.taurusx.ads.core.api.ad.InterstitialAd;
import com.taurusx.ads.core.api.ad.RewardedVideoAd;
import com.taurusx.ads.core.api.ad.feedlist.Feed;
import com.taurusx.ads.core.api.ad.feedlist.FeedList;
import com.taurusx.ads.core.api.ad.nativead.layout.InteractiveArea;
import com.taurusx.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.taurusx.ads.core.api.ad.networkconfig.NetworkConfigs;
import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.listener.newapi.FeedAdListener;
import com.taurusx.ads.core.api.listener.newapi.RewardedVideoAdListener;
import com.taurusx.ads.core.api.model.ILineItem;
import com.taurusx.ads.core.api.model.Network;
import com.taurusx.ads.core.api.utils.ViewUtil;
import com.taurusx.ads.mediation.helper.MobrainHelper;
import com.taurusx.ads.mediation.networkconfig.GDTAppDownloadListener;
import com.taurusx.ads.mediation.networkconfig.GDTCustom2_0FeedListConfig;
import com.taurusx.ads.mediation.networkconfig.GDTExpress2_0FeedListConfig;
import com.taurusx.ads.mediation.networkconfig.GDTExpressFeedListConfig;
import com.taurusx.ads.mediation.networkconfig.KuaiShouAppDownloadListener;
import com.taurusx.ads.mediation.networkconfig.KuaiShouCustomFeedListConfig;
import com.taurusx.ads.mediation.networkconfig.TikTokAppDownloadListener;
import com.taurusx.ads.mediation.networkconfig.TikTokCustomFeedListConfig;
import com.taurusx.ads.mediation.networkconfig.TikTokDrawFeedListConfig;
import com.taurusx.ads.mediation.networkconfig.TikTokExpressDrawFeedListConfig;
import com.taurusx.ads.mediation.networkconfig.TikTokExpressFeedListConfig;
import com.umeng.analytics.MobclickAgent;

import fun.brariza.sdk.Config;
import fun.brariza.sdk.NativeAdManager;
import fun.brariza.sdk.NativeUtils;
import fun.brariza.sdk.ZJSDK;
import fun.brariza.sdk.ZLog;
import fun.brariza.sdk.ad.AdConstants;
import fun.brariza.sdk.ad.AdUtils;
import fun.brariza.sdk.ad.DelayedAction;
import fun.brariza.sdk.ad.UIUtils;
import fun.brariza.sdk.ad.ZAdInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The interstitial, fullscreen, rewarded and feed ad objects are each created the first time their
 * load method runs and then reused, so later loads only call loadAd again; only the banner view is
 * rebuilt, in initBannerAdView.
 */
public class ZAdImpl implements ZAdInterface {
    /**
     * Assigned only in preInit and null before it; every ad constructor and show call reads it
     * through getActivity.
     */
    public Activity mActivity = null;
    /**
     * Full-screen overlay that holds the banner pinned to its bottom edge; the whole container is
     * made visible or invisible to show or hide the banner.
     */
    private RelativeLayout mAdContainer = null;

    /**
     * Replaced on each initBannerAdView call, which removes and destroys the previous view first.
     */
    private BannerAdView mBannerAdView;
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    private FeedList mFeedList;
    /**
     * The pending 25-minute rewarded reload, kept so that a later onAdLoaded can cancel it and
     * only one stays pending.
     */
    private DelayedAction rewardedVideoCheckAction = null;
    /**
     * True from an interstitial impression until the next loadInterstitial; while it is true,
     * showInterstitialNoDelay returns at once.
     */
    private boolean mInterstitialAdShown = false;

    /**
     * Overlay that receives the native feed view in showNative and is emptied by closeNative.
     */
    private RelativeLayout mNativeContainer;
    /**
     * Set by showRewardedVideo before the show, then sent as item_id in the impression event, in
     * the watch report and in the close toast.
     */
    private String mCurrentVideoName = ""; // 当前正在播放的激励视频名称
    /**
     * Cleared at each video start and on a failed load, set in onRewarded, and passed as the first
     * argument of the game callback on close.
     */
    private boolean mRewarded = false; // 激励视频是否已观看完毕
    /**
     * Records that the game asked for a banner; closeBanner clears it, and showBannerIfNeeded
     * reads it.
     */
    private boolean mBannerShown = false; // 是否已显示Banner
    /**
     * Set by hideBanner and cleared by showBannerIfNeeded; while it is true, a banner request is
     * recorded but not made visible.
     */
    private boolean mBannerHidden = false; // 是否需要强制隐藏banner
    /**
     * Set when showNative places a feed view and cleared by closeNative.
     */
    private boolean nativeAdShown = false; // 原生广告是否已经显示过

    /**
     * A second InterstitialAd on its own unit id, shown by showFullscreenAd and also when the
     * interstitial is clicked.
     */
    private InterstitialAd mFullscreenAd = null;

    /**
     * Only delegates to loadRewardedVideo, which reuses the one ad object, so each call just
     * requests another load.
     */
    public void checkAndLoadRewardedVideoAd() {
        loadRewardedVideo();
    }

    @Override
    public void appInit(Application application) {
    }

    /**
     * Must run before any other ad method, because the banner and native methods dereference both
     * containers. Both are added above the Activity's content with addContentView, and the native
     * container is added second, so it is drawn over the banner container.
     */
    @Override
    public void preInit(Activity activity) {
        mActivity = activity;

        // Create BannerAd
        mAdContainer = new RelativeLayout(mActivity);
        mAdContainer.setContentDescription("mAdContainer");
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mActivity.addContentView(mAdContainer, layoutParams);

        AdUtils.makeToast("添加mAdContainer");

        // Create NativeAd
        mNativeContainer = new RelativeLayout(mActivity);
        mNativeContainer.setContentDescription("mNativeContainer");
        RelativeLayout.LayoutParams nativeLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // CENTER_IN_PARENT has no visible effect on a MATCH_PARENT view; the ad view's own rules
        // inside the container decide its position.
        nativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mActivity.addContentView(mNativeContainer, nativeLayoutParams);

        AdUtils.makeToast("添加mNativeContainer");
        // The banner container starts hidden and only showBannerNoDelay makes it visible; the
        // native container stays visible but empty until showNative fills it.
        mAdContainer.setVisibility(View.INVISIBLE);

    }

    /**
     * Builds a banner as wide as the screen in dp with a 150:480 aspect, starts its load and
     * attaches it to mAdContainer. Whether it can be seen depends only on that container's
     * visibility, so rebuilding it never shows or hides the banner by itself.
     */
    private void initBannerAdView() {
        // A banner left from an earlier splash is removed and destroyed, so banners don't pile up.
        if (mBannerAdView != null) {
            mAdContainer.removeView(mBannerAdView);
            mBannerAdView.destroy();
        }
        // 1. Create BannerAdView
        mBannerAdView = new BannerAdView(getActivity());

        // 2. Set AdUnit ID From TaurusX
        mBannerAdView.setAdUnitId(AdConstants.TAURUS_BANNER_600_90_PLACEMENT_ID);
        float widthDp = UIUtils.getScreenWidthDp(getActivity());
        // For example, a 360 dp wide screen gives 360 * 150 / 480 = 112.5 dp of banner height.
        float heightDp = widthDp * (150f / 480f);
        AdUtils.makeToast("Banner Width: " + widthDp + "   Height: " + heightDp);
        mBannerAdView.setExpressAdSize(new com.taurusx.ads.core.api.ad.config.AdSize(widthDp, heightDp));

        // 3. Set Listener
        mBannerAdView.setADListener(new com.taurusx.ads.core.api.listener.newapi.AdListener() {
            @Override
            public void onAdLoaded(ILineItem iLineItem) {
                AdUtils.makeToast("onBannerAdLoaded: " + iLineItem.getName());
            }

            @Override
            public void onAdShown(ILineItem iLineItem) {
                // Builds the shared w_ad_imp event, where type 0 marks a banner (interstitial and
                // fullscreen use 1, rewarded uses 2). Only Pangle and GDT line items get an
                // sdk_name of 19 or 20; for other networks the key is left out.
                AdUtils.makeToast("onBannerAdShown: " + iLineItem.getName());
                Map<String, Object> values = new HashMap<>();
                values.put("type", 0);
                values.put("ecpm", iLineItem.getEcpm());
                if (iLineItem.getNetwork() == Network.PANGLE) {
                    values.put("sdk_name", 19);
                } else if (iLineItem.getNetwork() == Network.GDT) {
                    values.put("sdk_name", 20);
                }
                values.put("pid", iLineItem.getNetworkAdUnitId());

                // Logged against NativeAdManager.activity rather than mActivity, as are all
                // impression events in this class.
                AppsFlyerLib.getInstance().logEvent(NativeAdManager.activity, "w_ad_imp", values);
            }

            @Override
            public void onAdClicked(ILineItem iLineItem) {
                AdUtils.makeToast("onBannerAdClicked: " + iLineItem.getName());
            }

            @Override
            public void onAdClosed(ILineItem iLineItem) {
                AdUtils.makeToast("onBannerAdClosed: " + iLineItem.getName());
            }

            @Override
            public void onAdFailedToLoad(AdError adError) {
                AdUtils.makeToast("onBannerAdFailedToLoad: " + adError);
            }
        });

        // 4. Load Ad
        mBannerAdView.loadAd();
        AdUtils.makeToast("加载Banner");


        // 5. Add BannerAdView to Activity
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the banner to the bottom of the full-screen container, with its width filling the
        // screen.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mBannerAdView.setLayoutParams(lp);
        mAdContainer.addView(mBannerAdView);
    }

    /**
     * Runs the four first loads on the main thread in this order: rewarded, fullscreen,
     * interstitial, then native at position 0. No banner is built here; only entryFromSplash
     * builds it.
     */
    @Override
    public void init(Activity activity) {
        AdUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                ZAdImpl.this.checkAndLoadRewardedVideoAd();
                ZAdImpl.this.loadFullscreenAd();
                ZAdImpl.this.loadInterstitial();
                ZAdImpl.this.loadNativeAd(0);
            }
        });
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public void jumpToSplash() {
        // Only writes the current call stack to the error log; the splash starts either way.
        new Throwable().printStackTrace();
        // The banner is hidden through the shared manager before the splash Activity is started
        // over this one.
        NativeAdManager.instance.hideBanner();
        Intent intent = new Intent(mActivity, CSJSplashActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * First restores the banner if the game had requested one, then after 1000 ms rebuilds the
     * banner view. The banner visible during that second is the old view, and a freshly loaded
     * view replaces it afterwards.
     */
    @Override
    public void entryFromSplash() {
        this.showBannerIfNeeded();
        AdUtils.runAfterOnMain(new Runnable() {
            @Override
            public void run() {
                // screenDp feeds only the toast below; initBannerAdView measures the width again
                // itself.
                int screenDp = (int) UIUtils.getScreenWidthDp(NativeAdManager.instance.getActivity());
                ZAdImpl.this.initBannerAdView();
                AdUtils.makeToast("屏幕宽度: " + screenDp);
            }
        }, 1000);
    }

    /**
     * The first call builds the ad and its listener; every call then requests a load. The listener
     * calls back into this method 25 minutes after a load, after each close and after each failed
     * load, so a loop keeps the rewarded ad refreshed.
     */
    @Override
    public void loadRewardedVideo() {
        ZLog.log("Reward uniqueAdId: " + NativeAdManager.uniqueAdId);
        if (mRewardedVideoAd == null) {
            mRewardedVideoAd = new RewardedVideoAd(getActivity());
            ZLog.log("Reward setAdUnitId: " + AdConstants.TAURUS_REWARDED_VIDEO_PLACEMENT_ID);
            mRewardedVideoAd.setAdUnitId(AdConstants.TAURUS_REWARDED_VIDEO_PLACEMENT_ID);
            mRewardedVideoAd.setADListener(new RewardedVideoAdListener() {
                @Override
                public void onAdLoaded(ILineItem iLineItem) {
                    AdUtils.makeToast("Rewarded onAdLoaded: " + iLineItem.getName());

                    if (rewardedVideoCheckAction != null) {
                        rewardedVideoCheckAction.cancel();
                        rewardedVideoCheckAction = null;
                    }
                    // 25 * 60 * 1000 = 1,500,000 ms, so an ad left unshown for 25 minutes is
                    // reloaded. The earlier action is cancelled first, so each new load restarts
                    // the timer instead of adding a second one.
                    rewardedVideoCheckAction = new DelayedAction(
                            new Runnable() {
                                public void run() {
                                    AdUtils.makeToast("25分钟刷新开始");
                                    loadRewardedVideo();
                                }
                            },
                            25 * 60 * 1000L);
                }

                @Override
                public void onAdShown(ILineItem iLineItem) {
                    AdUtils.makeToast("Rewarded onAdShown: " + iLineItem.getName());
                    Map<String, Object> values = new HashMap<>();
                    // item_id carries the name the game passed to showRewardedVideo; type 2 marks
                    // rewarded video in the shared event.
                    values.put("item_id", mCurrentVideoName);
                    values.put("description", "");
                    values.put("type", 2);
                    values.put("ecpm", iLineItem.getEcpm());
                    if (iLineItem.getNetwork() == Network.PANGLE) {
                        values.put("sdk_name", 19);
                    } else if (iLineItem.getNetwork() == Network.GDT) {
                        values.put("sdk_name", 20);
                    }
                    values.put("pid", iLineItem.getNetworkAdUnitId());

                    AppsFlyerLib.getInstance().logEvent(NativeAdManager.activity, "w_ad_imp", values);
                }

                @Override
                public void onAdClicked(ILineItem iLineItem) {
                    AdUtils.makeToast("Rewarded onAdClicked: " + iLineItem.getName());
                }

                // Tells the game how the video ended, then starts the next load. The callback's
                // first argument is mRewarded, so it is true only if onRewarded fired during this
                // play.
                @Override
                public void onAdClosed(ILineItem iLineItem) {
                    AdUtils.makeToast("Rewarded onAdClosed: " + iLineItem.getName());
                    AdUtils.makeToast("激励视频_关闭_" + mCurrentVideoName);
                    String tid = null;
                    if (iLineItem != null) {
                        tid = iLineItem.getTId();
                        AdUtils.makeToast("获取到了tid: " + iLineItem.getTId());
                    }
                    // onClose 回调
                    float ecpm = 0;
                    if (iLineItem.getNetwork() == Network.MOBRAIN) { // Mobrain 的 eCPM 从 serverExtras 中读取
                        ecpm = MobrainHelper.getPreEcpm(iLineItem.getServerExtras());
                    } else {
                        ecpm = iLineItem.getEcpm();
                    }
                    // The callback's second argument is this JSON, holding the eCPM chosen above
                    // and the line item's tid.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ecpm", ecpm);
                    jsonObject.put("tid", tid);
                    String jsonObjectString = jsonObject.toJSONString();

                    // Wraps the call in a zero-delay setTimeout and runs it only if
                    // window.NativeAdCallback exists. For example, a completed watch with eCPM
                    // 12.5 and tid "a1" gives a call like NativeAdCallback(true,
                    // '{"ecpm":12.5,"tid":"a1"}'), with the JSON passed as a single-quoted string
                    // for the game to parse.
                    String script = "setTimeout(()=>{\n    if (window[\"NativeAdCallback\"] != null) {\n        window[\"NativeAdCallback\"](" + mRewarded + ", '" + jsonObjectString + "');\n    }}, 0);";
                    AdUtils.makeToast(script);
                    // The same script goes to both the Cocos and the Laya bridge, so a game built
                    // on either engine receives it.
                    NativeUtils.invokeCocosJS(mActivity, script);
                    NativeUtils.invokeLayaJS(mActivity, script);
                    AdUtils.makeToast("rewardVideoAd close");
                    // The Umeng event is sent only when an app key is configured.
                    if (!TextUtils.isEmpty(AdConstants.UMENG_APP_KEY)) {
                        MobclickAgent.onEvent(NativeAdManager.activity, "ZJ", "onCSJRewardedVideoAdClose");
                    }

                    // The reload is posted to the main thread after each close so that the next
                    // showRewardedVideo finds a ready ad.
                    AdUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            ZAdImpl.this.loadRewardedVideo();
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(AdError adError) {
                    AdUtils.makeToast("Rewarded onAdFailedToLoad: " + adError);
                    // onLoadFailed 回调
                    ZAdImpl.this.mRewarded = false;
                    // Retries after Config.REWARDED_VIDEO_AD_FAIL_RETRY_INTERVAL; each failure
                    // posts another retry, so retries continue until a load succeeds.
                    AdUtils.runAfterOnMain(new Runnable() {
                        @Override
                        public void run() {
                            ZAdImpl.this.loadRewardedVideo();
                        }
                    }, Config.REWARDED_VIDEO_AD_FAIL_RETRY_INTERVAL);
                }

                // Clears mRewarded at each video start, so a reward from an earlier play is not
                // carried into this play's close.
                @Override
                public void onVideoStarted(ILineItem iLineItem) {
                    AdUtils.makeToast("Rewarded onVideoStarted: " + iLineItem.getName());
                    // onVideoShow 回调
                    ZAdImpl.this.mRewarded = false;
                }

                @Override
                public void onVideoCompleted(ILineItem iLineItem) {
                    AdUtils.makeToast("Rewarded onVideoCompleted: " + iLineItem.getName());
                }

                @Override
                public void onRewarded(ILineItem iLineItem, RewardedVideoAd.RewardItem rewardItem) {
                    AdUtils.makeToast("Rewarded onRewarded: " + iLineItem.getName() + ", rewardItem: " + rewardItem);
                    // Read in onAdClosed, which reports it to the game.
                    ZAdImpl.this.mRewarded = true;

                    // The server-side watch report goes out only with a real uniqueAdId; an empty
                    // id or the literal "UNDEFINED" skips it. mRewarded stays true either way, so
                    // the game is still told the video was rewarded.
                    if (!TextUtils.isEmpty(NativeAdManager.uniqueAdId) && !"UNDEFINED".equals(NativeAdManager.uniqueAdId)) {
                        ZJSDK.reportVideoWatch(mCurrentVideoName, "TaurusX_Mobrain");
                    } else {
                        AdUtils.makeToast("uniqueAdId is empty or \"UNDEFINED\", skip");
                    }
                }

                @Override
                public void onRewardFailed(ILineItem iLineItem) {
                    AdUtils.makeToast("Rewarded onRewardFailed: " + iLineItem.getName());
                }
            });
        }
        mRewardedVideoAd.loadAd();
    }

    /**
     * Returns false until the first load has created the ad object, and after that defers to
     * isReady.
     */
    @Override
    public boolean rewardVideoReady() {
        if (mRewardedVideoAd != null) {
            return mRewardedVideoAd.isReady();
        }
        return false;
    }

    /**
     * The name is stored before readiness is checked, so the impression and reward reports carry
     * it. If no ad is ready, a load is started and the game is told false with '{}' right away; no
     * show is queued, so the game must ask again later.
     */
    @Override
    public void showRewardedVideo(String videoName) {
        AdUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                mCurrentVideoName = videoName;
                if (rewardVideoReady()) {
                    AdUtils.makeToast("激励视频ready，播放");
                    mRewardedVideoAd.show(getActivity());
                } else {
                    AdUtils.makeToast("激励视频不ready，加载");
                    loadRewardedVideo();

                    String script = "setTimeout(()=>{\n    if (window[\"NativeAdCallback\"] != null) {\n        window[\"NativeAdCallback\"](false, '{}');\n    }}, 0);";
                    AdUtils.makeToast(script);
                    NativeUtils.invokeCocosJS(mActivity, script);
                    NativeUtils.invokeLayaJS(mActivity, script);
                }
            }
        });
    }

    @Override
    public void showBanner() {
        // Shows at once; no delayed variant is implemented.
        this.showBannerNoDelay();
    }

    /**
     * Records the request even while the banner is force-hidden, so showBannerIfNeeded can show it
     * later. The Umeng event is sent on every call when a key is set.
     */
    @Override
    public void showBannerNoDelay() {
        AdUtils.makeToast("显示 Banner");
        if (!TextUtils.isEmpty(AdConstants.UMENG_APP_KEY)) {
            AdUtils.makeToast("友盟banner打点  [" + AdConstants.UMENG_APP_KEY + "]");
            MobclickAgent.onEvent(NativeAdManager.activity, "ZJ", "showBannerNoDelay");
        }

        mBannerShown = true;
        if (!mBannerHidden) {
            AdUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    AdUtils.makeToast("主线程显示 Banner");
                    mAdContainer.setVisibility(View.VISIBLE);
                }
            });
        }

    }

    /**
     * Withdraws the banner request, unlike hideBanner, so a later showBannerIfNeeded will not
     * bring the banner back.
     */
    @Override
    public void closeBanner() {
        AdUtils.makeToast("关闭 Banner");
        mBannerShown = false;
        AdUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                mAdContainer.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Clears the forced hide and re-shows the banner only if it is still requested. For example,
     * showBanner, hideBanner, showBannerIfNeeded ends with the banner visible, while showBanner,
     * closeBanner, showBannerIfNeeded leaves it hidden.
     */
    @Override
    public void showBannerIfNeeded() {
        mBannerHidden = false;
        if (mBannerShown) {
            showBanner();
        }
    }

    /**
     * A temporary hide that keeps mBannerShown, so the banner can be restored later; while this is
     * in force, showBannerNoDelay only records the request.
     */
    @Override
    public void hideBanner() {
        AdUtils.makeToast("隐藏 Banner");
        mBannerHidden = true;
        AdUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                mAdContainer.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void showInterstitial() {
        this.showInterstitialNoDelay();
    }

    @Override
    public void closeInterstitial() {

    }

    /**
     * Clears the shown flag on every call, so a close, which calls this method, re-enables
     * showInterstitialNoDelay for the next ad.
     */
    public void loadInterstitial() {
        AdUtils.makeToast("loadInterstitial");
        mInterstitialAdShown = false;
        if (mInterstitialAd == null) {
            mInterstitialAd = new InterstitialAd(getActivity());
            mInterstitialAd.setAdUnitId(AdConstants.TAURUS_INTERSTITIAL_PLACEMENT_ID);
            mInterstitialAd.setADListener(new com.taurusx.ads.core.api.listener.newapi.AdListener() {
                @Override
                public void onAdLoaded(ILineItem iLineItem) {
                    AdUtils.makeToast("Interstitial onAdLoaded: " + iLineItem.getName());
                }

                @Override
                public void onAdShown(ILineItem iLineItem) {
                    AdUtils.makeToast("Interstitial onAdShown: " + iLineItem.getName());
                    // Once set, this blocks further show calls until the ad is closed and
                    // reloaded.
                    ZAdImpl.this.mInterstitialAdShown = true;
                    Map<String, Object> values = new HashMap<>();
                    values.put("description", "");
                    values.put("type", 1);
                    values.put("ecpm", iLineItem.getEcpm());
                    if (iLineItem.getNetwork() == Network.PANGLE) {
                        values.put("sdk_name", 19);
                    } else if (iLineItem.getNetwork() == Network.GDT) {
                        values.put("sdk_name", 20);
                    }
                    values.put("pid", iLineItem.getNetworkAdUnitId());

                    AppsFlyerLib.getInstance().logEvent(NativeAdManager.activity, "w_ad_imp", values);
                }

                @Override
                public void onAdClicked(ILineItem iLineItem) {
                    AdUtils.makeToast("Interstitial onAdClicked: " + iLineItem.getName());
                    // A click on the interstitial also triggers the fullscreen ad, or starts its
                    // load if it is not ready.
                    ZAdImpl.this.showFullscreenAd();
                }

                @Override
                public void onAdClosed(ILineItem iLineItem) {
                    AdUtils.makeToast("Interstitial onAdClosed: " + iLineItem.getName());
                    ZAdImpl.this.loadInterstitial();
                }

                @Override
                public void onAdFailedToLoad(AdError adError) {
                    AdUtils.makeToast("Interstitial onAdFailedToLoad: " + adError);
                    // Builds a DelayedAction that retries the load after 10000 ms.
                    new DelayedAction(
                            new Runnable() {
                                public void run() {
                                    ZAdImpl.this.loadInterstitial();
                                }
                            },
                            10000L
                    );
                }
            });
        }
        mInterstitialAd.loadAd();
    }

    /**
     * The shown flag is checked on the caller's thread before posting, and readiness is checked on
     * the main thread. If no ad is ready, a load is started and nothing is shown.
     */
    @Override
    public void showInterstitialNoDelay() {
        if (mInterstitialAdShown) {
            AdUtils.makeToast("Interstitial Already Shown");
            return;
        }
        AdUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd == null || !mInterstitialAd.isReady()) {
                    AdUtils.makeToast("插屏不Ready，加载");
                    ZAdImpl.this.loadInterstitial();
                } else {
                    AdUtils.makeToast("插屏Ready，显示");
                    mInterstitialAd.show(getActivity());
                }
            }
        });
    }

    /**
     * The first call builds the FeedList with one ad per load, a 360 x 240 express size, the
     * medium layout with every area clickable, and one config per network format. Every call then
     * requests a load.
     */
    private void loadNativeAd(int adPos) {
        // The layout is built on every call but applied only when the FeedList is created.
        NativeAdLayout layout = NativeAdLayout.getMediumLayout().setInteractiveArea(InteractiveArea.All());
        if (mFeedList == null) {
            mFeedList = new FeedList(getActivity());
            mFeedList.setAdUnitId(AdConstants.TAURUS_NATIVE_PLACEMENT_ID);
            mFeedList.setCount(1);
            mFeedList.setNativeAdLayout(layout);
            com.taurusx.ads.core.api.ad.config.AdSize adSize = new com.taurusx.ads.core.api.ad.config.AdSize(360f, 240f);
            mFeedList.setExpressAdSize(adSize);
            // Sets one config per network format; which of these applies depends on the line item
            // the mediation serves.
            mFeedList.setNetworkConfigs(NetworkConfigs.Builder()
                    .addConfig(createGDTCustom2_0FeedListConfig())
                    .addConfig(createGDTExpressFeedListConfig())
                    .addConfig(createGDTExpress2_0FeedListConfig())
                    .addConfig(createKuaiShouCustomFeedListConfig())
                    .addConfig(createTikTokCustomFeedListConfig())
                    .addConfig(createTikTokExpressFeedListConfig())
                    .addConfig(createTikTokDrawFeedListConfig())
                    .addConfig(createTikTokExpressDrawFeedListConfig())
                    .build());
            mFeedList.setADListener(new FeedAdListener() {
                @Override
                public void onAdLoaded(ILineItem iLineItem) {
                    AdUtils.makeToast("FeedList onAdLoaded: " + iLineItem.getName());
                    if (ZAdImpl.this.nativeAdShown) {
                        return;
                    }
                }

                @Override
                public void onAdShown(ILineItem iLineItem, @Nullable Feed feed) {
                    AdUtils.makeToast("FeedList onAdShown: " + iLineItem.getName() + getFeedDesc(feed));
                }

                @Override
                public void onAdClicked(ILineItem iLineItem, @Nullable Feed feed) {
                    AdUtils.makeToast("FeedList onAdClicked: " + iLineItem.getName() + getFeedDesc(feed));
                }

                @Override
                public void onAdClosed(ILineItem iLineItem, @Nullable Feed feed) {
                    AdUtils.makeToast("FeedList onAdClosed: " + iLineItem.getName() + getFeedDesc(feed));
                    // A closed feed ad empties the native container and triggers a reload through
                    // closeNative.
                    ZAdImpl.this.closeNative();
                }

                @Override
                public void onAdFailedToLoad(AdError adError) {
                    AdUtils.makeToast("FeedList onAdFailedToLoad: " + adError);
                    // Retries after 10000 ms, always at position 0.
                    new DelayedAction(
                            new Runnable() {
                                public void run() {
                                    ZAdImpl.this.loadNativeAd(0);
                                }
                            },
                            10000L
                    );
                }

                // Gives a toast suffix that works with a null feed.
                private String getFeedDesc(@Nullable Feed feed) {
                    return feed != null
                            ? ", Feed Title: " + feed.getFeedData().getTitle() + ", Body: " + feed.getFeedData().getBody()
                            : ", Feed is null";
                }
            });
        }
        mFeedList.loadAd();
    }

    /**
     * Sets video duration limits of 5 and 60 for GDT custom feed ads; its download listener only
     * shows toasts.
     */
    private GDTCustom2_0FeedListConfig createGDTCustom2_0FeedListConfig() {
        return GDTCustom2_0FeedListConfig.Builder()
                .setMinVideoDuration(5)
                .setMaxVideoDuration(60)
                .setAppDownloadListener(new GDTAppDownloadListener() {
                    @Override
                    public void onIdle(String id) {
                        AdUtils.makeToast("GDTAppDownloadListener: onIdle: " + id);
                    }

                    @Override
                    public void onDownloadActive(String id, int progress) {
                        AdUtils.makeToast("GDTAppDownloadListener: onDownloadActive: " + id + ", " + progress + "%");
                    }

                    @Override
                    public void onDownloadPaused(String id) {
                        AdUtils.makeToast("GDTAppDownloadListener: onDownloadPaused: " + id);
                    }

                    @Override
                    public void onDownloadFailed(String id) {
                        AdUtils.makeToast("GDTAppDownloadListener: onDownloadFailed: " + id);
                    }

                    @Override
                    public void onDownloadFinished(String id) {
                        AdUtils.makeToast("GDTAppDownloadListener: onDownloadFinished: " + id);
                    }

                    @Override
                    public void onInstalled(String id) {
                        AdUtils.makeToast("GDTAppDownloadListener: onInstalled: " + id);
                    }
                })
                .build();
    }

    /**
     * GDT express feed ads use a VideoOption with the builder's defaults.
     */
    private GDTExpressFeedListConfig createGDTExpressFeedListConfig() {
        return GDTExpressFeedListConfig.Builder()
                .setVideoOption(new VideoOption.Builder()
                        .build())
                .build();
    }

    /**
     * GDT express 2.0 feed ads use a VideoOption2 with the builder's defaults.
     */
    private GDTExpress2_0FeedListConfig createGDTExpress2_0FeedListConfig() {
        return GDTExpress2_0FeedListConfig.Builder()
                .setVideoOption2(new VideoOption2.Builder()
                        .build())
                .build();
    }

    /**
     * The KuaiShou download listener only shows toasts, including progress updates.
     */
    private KuaiShouCustomFeedListConfig createKuaiShouCustomFeedListConfig() {
        return KuaiShouCustomFeedListConfig.Builder()
                .setAppDownloadListener(new KuaiShouAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        AdUtils.makeToast("KuaiShou onIdle");
                    }

                    @Override
                    public void onProgressUpdate(int progress) {
                        AdUtils.makeToast("KuaiShou onProgressUpdate: " + progress);
                    }

                    @Override
                    public void onDownloadFinished() {
                        AdUtils.makeToast("KuaiShou onDownloadFinished");
                    }

                    @Override
                    public void onInstalled() {
                        AdUtils.makeToast("KuaiShou onInstalled");
                    }
                })
                .build();
    }

    /**
     * Each TikTok download callback only shows a toast with the app name.
     */
    private TikTokCustomFeedListConfig createTikTokCustomFeedListConfig() {
        return TikTokCustomFeedListConfig.Builder()
                .setAppDownloadListener(new TikTokAppDownloadListener() {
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
                })
                .build();
    }

    /**
     * The anonymous listener overrides nothing, so it keeps the base behaviour of
     * TikTokAppDownloadListener.
     */
    private TikTokExpressFeedListConfig createTikTokExpressFeedListConfig() {
        return TikTokExpressFeedListConfig.Builder()
                .setAppDownloadListener(new TikTokAppDownloadListener() {
                })
                .build();
    }

    /**
     * Sets the pause icon size to 50 for TikTok draw feed ads, with a listener that overrides
     * nothing.
     */
    private TikTokDrawFeedListConfig createTikTokDrawFeedListConfig() {
        return TikTokDrawFeedListConfig.Builder()
                .setPauseIconSize(50)
                .setAppDownloadListener(new TikTokAppDownloadListener() {
                }).build();
    }

    /**
     * TikTok express draw feed ads get a listener that overrides nothing.
     */
    private TikTokExpressDrawFeedListConfig createTikTokExpressDrawFeedListConfig() {
        return TikTokExpressDrawFeedListConfig.Builder()
                .setAppDownloadListener(new TikTokAppDownloadListener() {
                }).build();
    }


    @Override
    public void showNative() {
        // Position 0 places the native ad at the bottom of the screen.
        this.showNative(0);
    }

    /**
     * If no feed is loaded yet, this starts a load and returns without showing, so the caller must
     * call again later. Otherwise it puts the first feed's view into the native container on the
     * main thread.
     */
    @Override
    public void showNative(int adPos) {
        if (mFeedList == null) {
            AdUtils.makeToast("mFeedList == null");
            loadNativeAd(adPos);
            return;
        }

        final List<Feed> feedList = mFeedList.getFeedList();
        if (feedList == null || feedList.isEmpty()) {
            AdUtils.makeToast("feedList == null");
            loadNativeAd(adPos);
            return;
        }

        AdUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                nativeAdShown = true;
                // add adView to container
                mNativeContainer.removeAllViews();
                // Only the first feed is used, which matches setCount(1).
                View adView = feedList.get(0).getView();
                if (adView != null) {
                    adView.setBackgroundColor(Color.WHITE);
                    // Detaches the view from any earlier parent, because adding a view that still
                    // has a parent throws.
                    ViewUtil.removeFromParent(adView);

                    DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
                    int width = displayMetrics.widthPixels;
                    // Integer division keeps a 3:2 box; for example, 1080 px wide gives 360 * 2 =
                    // 720 px high, and 1081 px also gives 720.
                    int height = (width / 3) * 2;
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
                    // adPos 0 pins the ad to the bottom and any other value centers it vertically;
                    // it is centered horizontally in both cases.
                    if (adPos == 0) {
                        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    } else {
                        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    }
                    lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    mNativeContainer.addView(adView, lp);
                    // Made visible here; closeNative empties the container but does not hide it.
                    mNativeContainer.setVisibility(View.VISIBLE);
                } else {
                    AdUtils.makeToast("adView == null");
                }
            }
        });
    }

    @Override
    public void showNative(float adxp, float adyp) {
        AdUtils.makeToast("showNative(float vertical, float horizontal)");
    }

    @Override
    public void closeNative() {
        // Runs on the main thread because it changes the container's views.
        AdUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                // Clears the flag and empties the container before reloading, so the next
                // showNative has a fresh feed to place.
                nativeAdShown = false;
                mNativeContainer.removeAllViews();
                ZAdImpl.this.loadNativeAd(0);
            }
        });
    }

    /**
     * Works like loadInterstitial on a separate unit id, but keeps no shown flag, so nothing
     * limits how often showFullscreenAd shows it.
     */
    public void loadFullscreenAd() {
        if (mFullscreenAd == null) {
            mFullscreenAd = new InterstitialAd(getActivity());
            mFullscreenAd.setAdUnitId(AdConstants.TAURUS_FULLSCREEN_PLACEMENT_ID);
            mFullscreenAd.setADListener(new com.taurusx.ads.core.api.listener.newapi.AdListener() {
                @Override
                public void onAdLoaded(ILineItem iLineItem) {
                    AdUtils.makeToast("FullScreen onAdLoaded: " + iLineItem.getName());
                }

                @Override
                public void onAdShown(ILineItem iLineItem) {
                    AdUtils.makeToast("FullScreen onAdShown: " + iLineItem.getName());

                    Map<String, Object> values = new HashMap<>();
                    values.put("description", "");
                    // Uses type 1, the same as the interstitial, so fullscreen and interstitial
                    // impressions are not told apart in the event.
                    values.put("type", 1);
                    values.put("ecpm", iLineItem.getEcpm());
                    if (iLineItem.getNetwork() == Network.PANGLE) {
                        values.put("sdk_name", 19);
                    } else if (iLineItem.getNetwork() == Network.GDT) {
                        values.put("sdk_name", 20);
                    }
                    values.put("pid", iLineItem.getNetworkAdUnitId());

                    AppsFlyerLib.getInstance().logEvent(NativeAdManager.activity, "w_ad_imp", values);
                }

                @Override
                public void onAdClicked(ILineItem iLineItem) {
                    AdUtils.makeToast("FullScreen onAdClicked: " + iLineItem.getName());
                }

                @Override
                public void onAdClosed(ILineItem iLineItem) {
                    AdUtils.makeToast("FullScreen AdClosed: " + iLineItem.getName());
                    // Reloads on close so that the next click or showFullscreenAd call finds a
                    // ready ad.
                    loadFullscreenAd();
                }

                @Override
                public void onAdFailedToLoad(AdError adError) {
                    AdUtils.makeToast("FullScreen onAdFailedToLoad: " + adError);
                    // Builds a DelayedAction that retries the load after 10000 ms.
                    new DelayedAction(
                            new Runnable() {
                                public void run() {
                                    loadFullscreenAd();
                                }
                            },
                            10000L
                    );
                }
            });
        }
        mFullscreenAd.loadAd();
    }

    /**
     * Unlike showInterstitialNoDelay, this has no shown guard; if the ad is not ready, it starts a
     * load and shows nothing.
     */
    @Override
    public void showFullscreenAd() {
        AdUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mFullscreenAd == null || !mFullscreenAd.isReady()) {
                    AdUtils.makeToast("全屏视频不Ready，加载");
                    loadFullscreenAd();
                } else {
                    AdUtils.makeToast("全屏视频Ready，播放");
                    mFullscreenAd.show(getActivity());
                }
            }
        });
    }

    /**
     * Static, so it can be called without an instance; it logs day1_retention with no values
     * against NativeAdManager.activity.
     */
    public static void reportAppsFlyerRetention() {
        AdUtils.makeToast("reportAppsFlyerRetention");
        AppsFlyerLib.getInstance().logEvent(NativeAdManager.activity, "day1_retention", null);
    }
}
