package com.vivo.mobilead.listener;

import com.vivo.mobilead.model.VivoAdError;

/** Stand-in for the vivo ad SDK's banner and interstitial listener. */
public interface IAdListener {
    void onAdReady();

    void onAdClick();

    void onAdFailed(VivoAdError vivoAdError);

    void onAdClosed();

    void onAdShow();
}
