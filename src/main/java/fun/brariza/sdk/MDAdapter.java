/*
 * Connects a reward-strategy service to game JavaScript running in Laya or Cocos. fetchStrategy
 * asks ROXNormalStrategy for the configuration of AdConfig.STRATEGY_ID. It flattens the mission,
 * asset, exchange and withdraw lists into the static jsonObject, which getStrategy serializes for
 * the game; getStrategy returns null until one fetch succeeds. The mission and withdraw methods
 * call the same strategy instance and turn each asynchronous result into a small JSON object.
 * doCallback wraps that object in a deferred call to a named window function. Device id, user id
 * and the stored nickname and head image URL are read from PriraTo and PrefUtils.
 */
package fun.brariza.sdk;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSONObject;
import com.prirato.base.CommonCallback;
import com.prirato.base.PriraTo;
import com.prirato.strategy.base.bean.StrategyAsset;
import com.prirato.strategy.base.bean.StrategyExchangeTask;
import com.prirato.strategy.base.bean.StrategyMissionTask;
import com.prirato.strategy.normal.ROXNormalStrategy;
import com.prirato.strategy.normal.bean.NormalAssetStock;
import com.prirato.strategy.normal.bean.NormalMissionResult;
import com.prirato.strategy.normal.bean.NormalStrategyConfig;
import com.prirato.strategy.normal.bean.NormalStrategyWithdrawTask;

import fun.brariza.sdk.ad.AdUtils;

import java.util.List;

import org.cocos2dx.javascript.AdConfig;
import org.cocos2dx.javascript.AppActivity;

@Keep
public class MDAdapter {


    /**
     * Reads the device id straight from PriraTo with no fallback.
     */
    public static String getMDeviceId() {
        return PriraTo.getDeviceId();
    }

    /**
     * Falls back to the stored "prirato_user_id" when PriraTo returns null or an empty id. May still
     * return null if neither is set.
     */
    public static String getMUserId() {
        String uid = PriraTo.getUserId();
        if (uid != null && !uid.isEmpty()){
            return uid;
        }
        return PrefUtils.getString("prirato_user_id", null);
    }

    /**
     * Both preference keys must be present. If either is missing, both are cleared, so a
     * half-stored profile keeps returning null until both are saved again. Otherwise the result is
     * a JSON string with keys headimgurl and nickname.
     */
    public static String getUserInfo() {
        String nickname = PrefUtils.getString("prirato_wx_user_nickname", null);
        String headImageUrl = PrefUtils.getString("prirato_wx_user_headimageurl", null);
        if (nickname == null || headImageUrl == null) {
            PrefUtils.saveString("prirato_wx_user_nickname", null);
            PrefUtils.saveString("prirato_wx_user_headimageurl", null);
            return null;
        }

        JSONObject json = new JSONObject();
        json.put("headimgurl", headImageUrl);
        json.put("nickname", nickname);
        return json.toJSONString();
    }

    /**
     * Last configuration built by a successful fetchStrategy, and null before that. A failed fetch
     * leaves it untouched, so getStrategy keeps serving the previous result.
     */
    private static JSONObject jsonObject;

    /**
     * Returns the serialized configuration, or null when no fetch has succeeded yet. Callers that
     * need fresh data should read it from fetchStrategy's callback.
     */
    public static String getStrategy() {
        if (jsonObject == null) {
            return null;
        }
        return jsonObject.toString();
    }

    /**
     * The callback may be null and runs only after a successful fetch has filled all four
     * sections. On failure only a toast is shown and the callback is never run, so a caller
     * waiting on it gets no signal.
     */
    public static void fetchStrategy(Runnable callback) {
        int strategyId = AdConfig.STRATEGY_ID;
        AdUtils.makeToast("ROXNormalStrategy init StrategyId: " + strategyId);

        // Every mission and withdraw call below uses the same AdConfig.STRATEGY_ID, so config and
        // actions come from one strategy.
        ROXNormalStrategy instance = ROXNormalStrategy.getInstance(strategyId);


        instance.getStrategyConfig(new CommonCallback<NormalStrategyConfig>() {
            @Override
            public void onSuccess(NormalStrategyConfig normalStrategyConfig) {
                //配置信息 json化
                AdUtils.makeToast("the common info is " + normalStrategyConfig.toString());
                // A fresh object replaces the previous one before it is filled, so entries from an
                // older configuration never survive into a new one.
                jsonObject = new JSONObject();

                // config 数据
                JSONObject configJson = new JSONObject();
                jsonObject.put("StrategyConfig",configJson);

                JSONObject missionTaskJson = new JSONObject();
                // Each section is a JSON object keyed by an id or name rather than an array, so
                // the game can look entries up directly. Entries that share a key overwrite one
                // another, and the last one in list order wins.
                List<StrategyMissionTask> missionTaskList = normalStrategyConfig.getMissionTaskInfo().getMissionTaskList();
                //任务列表
                AdUtils.makeToast("the mission task is: ");
                for (StrategyMissionTask t : missionTaskList) {
                    AdUtils.makeToast(t.toString());
                    JSONObject taskObj = new JSONObject();
                    taskObj.put("mId", t.getId());
                    taskObj.put("mName", t.getName());
                    taskObj.put("mAssetName", t.getAssetName());
                    taskObj.put("mFrequency", t.getFrequency());
                    taskObj.put("mFrequencyType", t.getFrequencyType());
                    taskObj.put("mPrizeAmount", t.getPrizeAmount());
                    taskObj.put("mPrizeType", t.getPrizeType());
                    // Example: tasks with ids "a" and "b" give MissionTask =
                    // {"a":{"mId":"a",...},"b":{"mId":"b",...}}.
                    missionTaskJson.put(t.getId(),taskObj);
                }
                jsonObject.put("MissionTask",missionTaskJson);
                //资产
                List<StrategyAsset> strategyAssetList = normalStrategyConfig.getMissionTaskInfo().getStrategyAssetList();

                JSONObject strategyAssetJson = new JSONObject();

                AdUtils.makeToast("the strategy asset task is: ");
                for (StrategyAsset assets:strategyAssetList){
                    AdUtils.makeToast(assets.toString());
                    JSONObject taskObj = new JSONObject();
                    taskObj.put("mAssetName", assets.getAssetName());
                    taskObj.put("mExchangeRate", assets.getExchangeRate());
                    // Assets are keyed by asset name, the same value that mission tasks carry in
                    // mAssetName, so a mission entry can be matched to its exchange rate.
                    strategyAssetJson.put(assets.getAssetName(), taskObj);
                }

                jsonObject.put("StrategyAsset", strategyAssetJson);
                //兑换任务
                JSONObject strategyExchangeTaskJson = new JSONObject();
                List<StrategyExchangeTask> strategyExchangeTaskList = normalStrategyConfig.getMissionTaskInfo().getStrategyExchangeTaskList();
                AdUtils.makeToast("the exchange task is: ");
                for (StrategyExchangeTask task : strategyExchangeTaskList){
                    AdUtils.makeToast(task.toString());
                    JSONObject taskObj = new JSONObject();
                    taskObj.put("mExchangeId", task.getExchangeId());
                    taskObj.put("mOriginAssetName", task.getOriginAssetName());
                    taskObj.put("mOriginAssetAmount", task.getOriginAssetAmount());
                    taskObj.put("mExchangeAssetName", task.getExchangeAssetName());
                    taskObj.put("mExchangeAssetAmount", task.getExchangeAssetAmount());
                    // Keyed by exchange id, with the same rule that the last duplicate wins.
                    strategyExchangeTaskJson.put(task.getExchangeId(), taskObj);
                }
                jsonObject.put("StrategyExchangeTask", strategyExchangeTaskJson);
                //提现任务
                JSONObject normalWithDrawJson = new JSONObject();
                // Withdraw tasks come from the configuration itself, not from getMissionTaskInfo
                // like the three sections above.
                List<NormalStrategyWithdrawTask> normalStrategyWithdrawTaskList = normalStrategyConfig.getWithdrawTaskList();
                AdUtils.makeToast("the withdraw task is: ");
                for (NormalStrategyWithdrawTask task : normalStrategyWithdrawTaskList){
                    AdUtils.makeToast(task.toString());
                    JSONObject taskObj = new JSONObject();
                    taskObj.put("mId", task.getId());
                    taskObj.put("mRewardAmount", task.getRewardAmount());
                    taskObj.put("mCostAssetsAmount", task.getCostAssets());
                    taskObj.put("mFrequency", task.getFrequency());
                    taskObj.put("mFrequencyType", task.getFrequencyType());
                    // isExtreme is stored without the m prefix that the other fields use, so game
                    // code must read it under this exact key.
                    taskObj.put("isExtreme", task.isExtreme());
                    normalWithDrawJson.put(task.getId(), taskObj);
                }
                jsonObject.put("NormalWithdrawTask", normalWithDrawJson);

                AdUtils.makeToast(jsonObject.toJSONString());

                // Runs only after every section is in place, so a getStrategy call made from the
                // callback sees the complete object.
                if (callback != null) {
                    callback.run();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Failure neither clears jsonObject nor runs the callback; only the code and
                // message are toasted.
                AdUtils.makeToast("the code is " + code + " the msg is : " + msg);
            }
        });
    }


    /**
     * Passes perStep to the doMission overload that takes a step amount. On success it reports
     * asset name, change and new total to MDAdapterMissionSucc; on failure it sends code and msg
     * to MDAdapterMissionFail. The other three mission methods share this reporting and differ
     * only in which strategy call they make.
     */
    public static void doMaxiumMission(String missionId, float perStep) {

        ROXNormalStrategy.getInstance(AdConfig.STRATEGY_ID).doMission(missionId, perStep, new CommonCallback<NormalMissionResult>() {
            @Override
            public void onSuccess(NormalMissionResult normalMissionResult) {
                AdUtils.makeToast("the result is  " + normalMissionResult.toString());
                List<NormalAssetStock> stocks = normalMissionResult.getAssetList();
                AdUtils.makeToast("the stocks is  " + normalMissionResult.toString());
                for (NormalAssetStock stock :stocks){
                    AdUtils.makeToast(stock.toString());
                }

                // The game receives only these three fields; the result's asset list is toasted
                // and not forwarded.
                JSONObject obj = new JSONObject();
                obj.put("mAssetName", normalMissionResult.getAssetName());
                obj.put("mPrizeDelta", normalMissionResult.getDeltaAmount());
                obj.put("mPrizeTotal", normalMissionResult.getTotalAmount());
                doMissionSuccCallback(obj);
            }

            @Override
            public void onFailed(int code, String msg) {
                AdUtils.makeToast("the code is " + code + " the msg is : " + msg);
                JSONObject obj = new JSONObject();
                // Example: code 500 and msg "busy" become {"code":500,"msg":"busy"}, passed to
                // window["MDAdapterMissionFail"].
                obj.put("code", code);
                obj.put("msg", msg);
                doMissionFailCallback(obj);
            }
        });
    }

    /**
     * Same as doMaxiumMission, but uses the doMission overload without a step amount.
     */
    public static void doFixedMission(String missionId) {

        ROXNormalStrategy.getInstance(AdConfig.STRATEGY_ID).doMission(missionId, new CommonCallback<NormalMissionResult>() {
            @Override
            public void onSuccess(NormalMissionResult normalMissionResult) {
                AdUtils.makeToast("the result is  " + normalMissionResult.toString());
                List<NormalAssetStock> stocks = normalMissionResult.getAssetList();
                AdUtils.makeToast("the stocks is  " + normalMissionResult.toString());
                for (NormalAssetStock stock :stocks){
                    AdUtils.makeToast(stock.toString());
                }

                JSONObject obj = new JSONObject();
                obj.put("mAssetName", normalMissionResult.getAssetName());
                obj.put("mPrizeDelta", normalMissionResult.getDeltaAmount());
                obj.put("mPrizeTotal", normalMissionResult.getTotalAmount());
                doMissionSuccCallback(obj);
            }

            @Override
            public void onFailed(int code, String msg) {
                AdUtils.makeToast("the code is " + code + " the msg is : " + msg);
                JSONObject obj = new JSONObject();
                obj.put("code", code);
                obj.put("msg", msg);
                doMissionFailCallback(obj);
            }
        });

    }


    /**
     * Hands the rules string unchanged to doCustomRulesMission; it is neither parsed nor checked
     * here.
     */
    public static void doCustomMission(String rules){
        ROXNormalStrategy.getInstance(AdConfig.STRATEGY_ID).doCustomRulesMission(rules, new CommonCallback<NormalMissionResult>() {
            @Override
            public void onSuccess(NormalMissionResult normalMissionResult) {
                AdUtils.makeToast("the result is  " + normalMissionResult.toString());
                List<NormalAssetStock> stocks = normalMissionResult.getAssetList();
                AdUtils.makeToast("the stocks is  " + normalMissionResult.toString());
                for (NormalAssetStock stock :stocks){
                    AdUtils.makeToast(stock.toString());
                }

                JSONObject obj = new JSONObject();
                obj.put("mAssetName", normalMissionResult.getAssetName());
                obj.put("mPrizeDelta", normalMissionResult.getDeltaAmount());
                obj.put("mPrizeTotal", normalMissionResult.getTotalAmount());
                doMissionSuccCallback(obj);
            }

            @Override
            public void onFailed(int code, String msg) {
                AdUtils.makeToast("the code is " + code + " the msg is : " + msg);
                JSONObject obj = new JSONObject();
                obj.put("code", code);
                obj.put("msg", msg);
                doMissionFailCallback(obj);
            }
        });
    }


    /**
     * Like doCustomMission, but also passes missionId to the two-argument doCustomRulesMission
     * overload.
     */
    public static void doCustomMissionT(String rules, String missionId) {
        ROXNormalStrategy.getInstance(AdConfig.STRATEGY_ID).doCustomRulesMission(rules, missionId, new CommonCallback<NormalMissionResult>() {
            @Override
            public void onSuccess(NormalMissionResult normalMissionResult) {
                AdUtils.makeToast("the result is  " + normalMissionResult.toString());
                List<NormalAssetStock> stocks = normalMissionResult.getAssetList();
                AdUtils.makeToast("the stocks is  " + normalMissionResult.toString());
                for (NormalAssetStock stock :stocks){
                    AdUtils.makeToast(stock.toString());
                }

                JSONObject obj = new JSONObject();
                obj.put("mAssetName", normalMissionResult.getAssetName());
                obj.put("mPrizeDelta", normalMissionResult.getDeltaAmount());
                obj.put("mPrizeTotal", normalMissionResult.getTotalAmount());
                doMissionSuccCallback(obj);

            }

            @Override
            public void onFailed(int code, String msg) {
                AdUtils.makeToast("the code is " + code + " the msg is : " + msg);
                JSONObject obj = new JSONObject();
                obj.put("code", code);
                obj.put("msg", msg);
                doMissionFailCallback(obj);
            }
        });

    }


    /**
     * The Boolean from the service is toasted but not forwarded. The game's MDAdapterWithdrawSucc
     * handler receives an empty object {}, and failures send code and msg to
     * MDAdapterWithdrawFail.
     */
    public static void extremeWithdraw(String taskId) {
        AdUtils.makeToast("Native extremeWithdraw() " + taskId);

        ROXNormalStrategy.getInstance(AdConfig.STRATEGY_ID).extremeWithdraw(taskId, new CommonCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                AdUtils.makeToast("the result is  " + aBoolean.toString());
                JSONObject obj = new JSONObject();
                withdrawSuccCallback(obj);
            }

            @Override
            public void onFailed(int code, String msg) {
                //提现失败
                AdUtils.makeToast("the code is " + code + " the msg is : " + msg);
                JSONObject obj = new JSONObject();
                obj.put("code", code);
                obj.put("msg", msg);
                withdrawFailCallback(obj);
            }
        });
    }

    /**
     * Calls extremeWithdrawNew, whose success carries the updated asset stocks. These stocks are
     * only toasted, and the game again receives {} on success.
     */
    public static void extremeWithdrawNew(String taskId) {
        AdUtils.makeToast("Native extremeWithdraw() " + taskId);

        ROXNormalStrategy.getInstance(AdConfig.STRATEGY_ID).extremeWithdrawNew(taskId, new CommonCallback<List<NormalAssetStock>>() {
            @Override
            public void onSuccess(List<NormalAssetStock> stocks) {
                AdUtils.makeToast("the result is  " + stocks.toString());
                AdUtils.makeToast("the stocks is  " + stocks.toString());
                for (NormalAssetStock stock :stocks){
                    AdUtils.makeToast(stock.toString());
                }

                JSONObject obj = new JSONObject();
                withdrawSuccCallback(obj);
            }

            @Override
            public void onFailed(int code, String msg) {
                //提现失败
                AdUtils.makeToast("the code is " + code + " the msg is : " + msg);
                JSONObject obj = new JSONObject();
                obj.put("code", code);
                obj.put("msg", msg);
                withdrawFailCallback(obj);
            }
        });
    }


    /**
     * The four helpers below fix the window function names the game registers; renaming one breaks
     * the link to its JS handler.
     */
    public static void doMissionSuccCallback(JSONObject json) {
        doCallback("MDAdapterMissionSucc", json);
    }

    public static void doMissionFailCallback(JSONObject json) {
        doCallback("MDAdapterMissionFail", json);
    }


    public static void withdrawSuccCallback(JSONObject json) {
        doCallback("MDAdapterWithdrawSucc", json);
    }


    public static void withdrawFailCallback(JSONObject json) {
        doCallback("MDAdapterWithdrawFail", json);
    }

    /**
     * Builds a JavaScript snippet and hands it to both engine bridges. The JSON text is pasted in
     * as an object literal, and funName is inserted between double quotes as-is, so it must not
     * contain a quote. setTimeout with 0 defers the call out of the current evaluation, and the
     * window check skips it silently when no handler is registered. Example:
     * doCallback("MDAdapterWithdrawSucc", null) yields setTimeout(()=>{ if
     * (window["MDAdapterWithdrawSucc"] != null) { window["MDAdapterWithdrawSucc"]({}); }},0);
     */
    public static void doCallback(String funName, JSONObject json) {
        // A null payload becomes {}, so the JS handler always receives an object.
        if (json == null) {
            json = new JSONObject();
        }
        String data = json.toString();
        StringBuilder sb = new StringBuilder();
        sb.append("setTimeout(()=>{\n");
        sb.append("    if (window[\"" + funName + "\"] != null) {\n");
        sb.append("        window[\"" + funName + "\"](" + data + ");\n");
        sb.append("    }},0);");
        NativeUtils.invokeLayaJS(AppActivity.that, sb.toString());
        NativeUtils.invokeCocosJS(AppActivity.that, sb.toString());
    }

    /**
     * Passes the event name and parameter string straight to PriraTo without any checks.
     */
    public static void reportAppEvent(String eventName, String params) {
        PriraTo.reportAppEvent(eventName,params);
    }


}
