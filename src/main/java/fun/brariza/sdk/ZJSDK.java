/*
 * Builds a JSON event for a watched rewarded video from the call's arguments and the ids
 * NativeAdManager holds, then reports it through PriraTo.
 */
package fun.brariza.sdk;

import com.alibaba.fastjson.JSONObject;
import com.prirato.base.PriraTo;

public class ZJSDK {

    /**
     * Reports a paid-out rewarded video as an app event, with the ids the page has set.
     */
    public static void reportVideoWatch(String videoName, String adNetwork) {
        JSONObject params = new JSONObject();
        params.put("videoName", videoName);
        params.put("adNetwork", adNetwork);
        params.put("uniqueAdId", NativeAdManager.uniqueAdId);
        params.put("openId", NativeAdManager.openId);
        // The event name is fixed, and tests count reports by it.
        PriraTo.reportAppEvent("video_watch", params.toJSONString());
    }
}
