package com.prirato.strategy.normal.bean;

/**
 * Stand-in for the PriraTo SDK: a withdraw task, read from the data file. It costs costAssets of
 * the asset costAssetName.
 */
public class NormalStrategyWithdrawTask {
    public String id;
    public float rewardAmount;
    public String costAssetName;
    public float costAssets;
    public int frequency;
    public int frequencyType;
    public boolean extreme;

    public String getId() {
        return id;
    }

    public float getRewardAmount() {
        return rewardAmount;
    }

    public float getCostAssets() {
        return costAssets;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getFrequencyType() {
        return frequencyType;
    }

    public boolean isExtreme() {
        return extreme;
    }
}
