package com.prirato.strategy.base.bean;

/**
 * Stand-in for the PriraTo SDK: an asset of the strategy, read from its data file.
 */
public class StrategyAsset {
    public String assetName;
    public float exchangeRate;

    public String getAssetName() {
        return assetName;
    }

    public float getExchangeRate() {
        return exchangeRate;
    }
}
