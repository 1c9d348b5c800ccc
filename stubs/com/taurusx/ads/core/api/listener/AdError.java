package com.taurusx.ads.core.api.listener;

/**
 * Stand-in for the TaurusX ad SDK (mediation): why a load failed.
 */
public class AdError {
    private final int mCode;
    private final String mMessage;

    public AdError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + mCode + ", message=" + mMessage + "}";
    }
}
