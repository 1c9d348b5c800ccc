package com.taurusx.ads.core.api.model;

import java.util.Map;

/**
 * Stand-in for the TaurusX ad SDK (mediation): the line item an ad was filled from.
 */
public interface ILineItem {
    String getName();

    float getEcpm();

    Network getNetwork();

    String getNetworkAdUnitId();

    String getTId();

    Map<String, String> getServerExtras();
}
