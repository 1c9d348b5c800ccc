package com.prirato.strategy.normal.bean;

import java.util.List;

/**
 * Stand-in for the PriraTo SDK: what a mission credited, and the stock after it.
 */
public class NormalMissionResult {
    private final String mAssetName;
    private final float mDeltaAmount;
    private final float mTotalAmount;
    private final List<NormalAssetStock> mAssetList;

    public NormalMissionResult(String assetName, float deltaAmount, float totalAmount, List<NormalAssetStock> assetList) {
        mAssetName = assetName;
        mDeltaAmount = deltaAmount;
        mTotalAmount = totalAmount;
        mAssetList = assetList;
    }

    public String getAssetName() {
        return mAssetName;
    }

    public float getDeltaAmount() {
        return mDeltaAmount;
    }

    public float getTotalAmount() {
        return mTotalAmount;
    }

    public List<NormalAssetStock> getAssetList() {
        return mAssetList;
    }

    @Override
    public String toString() {
        return mAssetName + " +" + mDeltaAmount + " = " + mTotalAmount;
    }
}
