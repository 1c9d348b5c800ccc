package com.prirato.strategy.base.bean;

/**
 * Stand-in for the PriraTo SDK: an exchange between two assets, read from the data file.
 */
public class StrategyExchangeTask {
    public String exchangeId;
    public String originAssetName;
    public float originAssetAmount;
    public String exchangeAssetName;
    public float exchangeAssetAmount;

    public String getExchangeId() {
        return exchangeId;
    }

    public String getOriginAssetName() {
        return originAssetName;
    }

    public float getOriginAssetAmount() {
        return originAssetAmount;
    }

    public String getExchangeAssetName() {
        return exchangeAssetName;
    }

    public float getExchangeAssetAmount() {
        return exchangeAssetAmount;
    }
}
