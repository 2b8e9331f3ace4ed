package com.vivo.mobilead.unified.base;

/** Stand-in for the vivo ad SDK's error of the unified ads. */
public class VivoAdError extends com.vivo.ad.model.AdError {
    public VivoAdError(String errorMsg) { super(errorMsg); }
}
