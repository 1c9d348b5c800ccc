package com.prirato.strategy.normal.bean;

/**
 * Stand-in for the PriraTo SDK: how much of an asset the player holds.
 */
public class NormalAssetStock {
    public final String assetName;
    public final float amount;

    public NormalAssetStock(String assetName, float amount) {
        this.assetName = assetName;
        this.amount = amount;
    }

    @Override
    public String toString() {
        return assetName + ": " + amount;
    }
}
