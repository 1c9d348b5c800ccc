package com.prirato.strategy.base.bean;

/**
 * Stand-in for the PriraTo SDK: a mission of the strategy, read from its data file.
 */
public class StrategyMissionTask {
    public String id;
    public String name;
    public String assetName;
    public int frequency;
    public int frequencyType;
    public float prizeAmount;
    public int prizeType;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAssetName() {
        return assetName;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getFrequencyType() {
        return frequencyType;
    }

    public float getPrizeAmount() {
        return prizeAmount;
    }

    public int getPrizeType() {
        return prizeType;
    }
}
