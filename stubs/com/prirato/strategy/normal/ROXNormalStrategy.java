package com.prirato.strategy.normal;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prirato.base.CommonCallback;
import com.prirato.strategy.base.bean.StrategyAsset;
import com.prirato.strategy.base.bean.StrategyMissionTask;
import com.prirato.strategy.normal.bean.NormalAssetStock;
import com.prirato.strategy.normal.bean.NormalMissionResult;
import com.prirato.strategy.normal.bean.NormalStrategyConfig;
import com.prirato.strategy.normal.bean.NormalStrategyWithdrawTask;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the PriraTo SDK's strategy client, with its server's part kept here: the strategy
 * is read from a JSON data file (the setting "prirato.strategy.file", default
 * stubs/prirato-strategy.json), and the player's stock and mission counts live in memory, one set
 * per strategy id. Answers come later on the main looper, as a server's would.
 */
public class ROXNormalStrategy {
    public static final int ERROR_CONFIG = 1000;
    public static final int ERROR_UNKNOWN_MISSION = 1001;
    public static final int ERROR_FREQUENCY = 1002;
    public static final int ERROR_RULES = 1003;
    public static final int ERROR_UNKNOWN_TASK = 2001;
    public static final int ERROR_SHORT_STOCK = 2002;

    private static final Map<Integer, ROXNormalStrategy> INSTANCES = new HashMap<>();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Float> mStock = new LinkedHashMap<>();
    private final Map<String, Integer> mMissionCounts = new HashMap<>();
    private NormalStrategyConfig mConfig;

    public static synchronized ROXNormalStrategy getInstance(int strategyId) {
        ROXNormalStrategy instance = INSTANCES.get(strategyId);
        if (instance == null) {
            instance = new ROXNormalStrategy();
            INSTANCES.put(strategyId, instance);
        }
        return instance;
    }

    public void getStrategyConfig(CommonCallback<NormalStrategyConfig> callback) {
        answer(callback, this::config);
    }

    /**
     * A maximum mission: credits perStep of the mission's asset.
     */
    public void doMission(String missionId, float perStep, CommonCallback<NormalMissionResult> callback) {
        answer(callback, () -> credit(mission(missionId).assetName, perStep));
    }

    /**
     * A fixed mission: credits the mission's prize amount.
     */
    public void doMission(String missionId, CommonCallback<NormalMissionResult> callback) {
        answer(callback, () -> {
            StrategyMissionTask task = mission(missionId);
            return credit(task.assetName, task.prizeAmount);
        });
    }

    /**
     * A custom mission: credits the asset and amount its rules name, as {"assetName":..,"amount":..}.
     */
    public void doCustomRulesMission(String rules, CommonCallback<NormalMissionResult> callback) {
        answer(callback, () -> custom(rules));
    }

    /**
     * The same, counted against the mission's frequency.
     */
    public void doCustomRulesMission(String rules, String missionId, CommonCallback<NormalMissionResult> callback) {
        answer(callback, () -> {
            mission(missionId);
            return custom(rules);
        });
    }

    public void extremeWithdraw(String taskId, CommonCallback<Boolean> callback) {
        answer(callback, () -> {
            withdraw(taskId);
            return true;
        });
    }

    public void extremeWithdrawNew(String taskId, CommonCallback<List<NormalAssetStock>> callback) {
        answer(callback, () -> {
            withdraw(taskId);
            return stockList();
        });
    }

    private NormalStrategyConfig config() throws StrategyException {
        if (mConfig == null) {
            String file = System.getProperty("prirato.strategy.file", "stubs/prirato-strategy.json");
            try {
                mConfig = JSON.parseObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8),
                        NormalStrategyConfig.class);
            } catch (Exception e) {
                throw new StrategyException(ERROR_CONFIG, "strategy unreadable: " + e.getMessage());
            }
            for (StrategyAsset asset : mConfig.missionTaskInfo.strategyAssetList) {
                mStock.put(asset.assetName, 0f);
            }
        }
        return mConfig;
    }

    /**
     * Finds the mission and counts one more completion of it, past its frequency refused.
     */
    private StrategyMissionTask mission(String missionId) throws StrategyException {
        for (StrategyMissionTask task : config().missionTaskInfo.missionTaskList) {
            if (task.id.equals(missionId)) {
                int count = mMissionCounts.getOrDefault(missionId, 0);
                if (count >= task.frequency) {
                    throw new StrategyException(ERROR_FREQUENCY, "mission " + missionId + " done " + count + " times");
                }
                mMissionCounts.put(missionId, count + 1);
                return task;
            }
        }
        throw new StrategyException(ERROR_UNKNOWN_MISSION, "unknown mission " + missionId);
    }

    private NormalMissionResult custom(String rules) throws StrategyException {
        JSONObject json;
        try {
            json = JSON.parseObject(rules);
        } catch (RuntimeException e) {
            json = null;
        }
        if (json == null || json.getString("assetName") == null || json.getFloat("amount") == null) {
            throw new StrategyException(ERROR_RULES, "rules name no asset and amount: " + rules);
        }
        return credit(json.getString("assetName"), json.getFloatValue("amount"));
    }

    private NormalMissionResult credit(String assetName, float amount) throws StrategyException {
        config();
        float total = mStock.getOrDefault(assetName, 0f) + amount;
        mStock.put(assetName, total);
        return new NormalMissionResult(assetName, amount, total, stockList());
    }

    private void withdraw(String taskId) throws StrategyException {
        for (NormalStrategyWithdrawTask task : config().withdrawTaskList) {
            if (task.id.equals(taskId)) {
                float held = mStock.getOrDefault(task.costAssetName, 0f);
                if (held < task.costAssets) {
                    throw new StrategyException(ERROR_SHORT_STOCK, "needs " + task.costAssets + " " + task.costAssetName + ", holds " + held);
                }
                mStock.put(task.costAssetName, held - task.costAssets);
                return;
            }
        }
        throw new StrategyException(ERROR_UNKNOWN_TASK, "unknown withdraw task " + taskId);
    }

    private List<NormalAssetStock> stockList() {
        List<NormalAssetStock> stocks = new ArrayList<>();
        for (Map.Entry<String, Float> entry : mStock.entrySet()) {
            stocks.add(new NormalAssetStock(entry.getKey(), entry.getValue()));
        }
        return stocks;
    }

    private <T> void answer(CommonCallback<T> callback, Call<T> call) {
        try {
            T result = call.run();
            mHandler.post(() -> callback.onSuccess(result));
        } catch (StrategyException e) {
            mHandler.post(() -> callback.onFailed(e.code, e.getMessage()));
        }
    }

    private interface Call<T> {
        T run() throws StrategyException;
    }

    private static class StrategyException extends Exception {
        final int code;

        StrategyException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
