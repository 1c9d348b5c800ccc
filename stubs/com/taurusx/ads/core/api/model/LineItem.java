package com.taurusx.ads.core.api.model;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the TaurusX ad SDK (mediation): the line item of a fill. Its network and eCPM are
 * settings ("taurusx.network": PANGLE, GDT or MOBRAIN, default MOBRAIN; "taurusx.ecpm", default
 * 10); each line item has a fresh tid. The eCPM also stands in the server extras as "pre_ecpm".
 */
public class LineItem implements ILineItem {
    private final String mAdUnitId;
    private final Network mNetwork = Network.valueOf(System.getProperty("taurusx.network", "MOBRAIN"));
    private final float mEcpm = Float.parseFloat(System.getProperty("taurusx.ecpm", "10"));
    private final String mTId = UUID.randomUUID().toString();

    public LineItem(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    @Override
    public String getName() {
        return mNetwork + " " + mAdUnitId;
    }

    @Override
    public float getEcpm() {
        return mEcpm;
    }

    @Override
    public Network getNetwork() {
        return mNetwork;
    }

    @Override
    public String getNetworkAdUnitId() {
        return mNetwork.name().toLowerCase() + "_" + mAdUnitId;
    }

    @Override
    public String getTId() {
        return mTId;
    }

    @Override
    public Map<String, String> getServerExtras() {
        Map<String, String> extras = new HashMap<>();
        extras.put("pre_ecpm", String.valueOf(mEcpm));
        return extras;
    }
}
