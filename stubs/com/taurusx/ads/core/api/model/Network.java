package com.taurusx.ads.core.api.model;

/**
 * Stand-in for the TaurusX ad SDK (mediation): the networks a line item can come from.
 */
public enum Network {
    PANGLE, GDT, MOBRAIN
}
