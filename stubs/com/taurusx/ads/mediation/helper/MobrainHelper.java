package com.taurusx.ads.mediation.helper;

import java.util.Map;

/**
 * Stand-in for the TaurusX ad SDK (mediation): reads a Mobrain line item's eCPM from its server
 * extras; 0 where it is missing or unreadable.
 */
public class MobrainHelper {

    public static float getPreEcpm(Map<String, String> serverExtras) {
        try {
            return Float.parseFloat(serverExtras.get("pre_ecpm"));
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
