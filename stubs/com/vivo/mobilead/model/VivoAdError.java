package com.vivo.mobilead.model;

/** Stand-in for the vivo ad SDK's error of the banner and interstitial ads. */
public class VivoAdError extends com.vivo.ad.model.AdError {
    public VivoAdError(String errorMsg) { super(errorMsg); }
}
