package com.taurusx.ads.mediation.networkconfig;

/**
 * Stand-in for the TaurusX ad SDK (mediation): GDT's app download states.
 */
public interface GDTAppDownloadListener {
    void onIdle(String id);

    void onDownloadActive(String id, int progress);

    void onDownloadPaused(String id);

    void onDownloadFailed(String id);

    void onDownloadFinished(String id);

    void onInstalled(String id);
}
