package com.prirato.strategy.normal.bean;

import com.prirato.strategy.base.bean.StrategyAsset;
import com.prirato.strategy.base.bean.StrategyExchangeTask;
import com.prirato.strategy.base.bean.StrategyMissionTask;

import java.util.List;

/**
 * Stand-in for the PriraTo SDK: a strategy as its data file holds it.
 */
public class NormalStrategyConfig {
    public MissionTaskInfo missionTaskInfo;
    public List<NormalStrategyWithdrawTask> withdrawTaskList;

    public MissionTaskInfo getMissionTaskInfo() {
        return missionTaskInfo;
    }

    public List<NormalStrategyWithdrawTask> getWithdrawTaskList() {
        return withdrawTaskList;
    }

    public static class MissionTaskInfo {
        public List<StrategyMissionTask> missionTaskList;
        public List<StrategyAsset> strategyAssetList;
        public List<StrategyExchangeTask> strategyExchangeTaskList;

        public List<StrategyMissionTask> getMissionTaskList() {
            return missionTaskList;
        }

        public List<StrategyAsset> getStrategyAssetList() {
            return strategyAssetList;
        }

        public List<StrategyExchangeTask> getStrategyExchangeTaskList() {
            return strategyExchangeTaskList;
        }
    }
}
