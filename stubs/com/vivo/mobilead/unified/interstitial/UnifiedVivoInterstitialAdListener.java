package com.vivo.mobilead.unified.interstitial;

import com.vivo.mobilead.unified.base.UnifiedVideoAd;

/** Stand-in for the vivo ad SDK's video interstitial listener. */
public interface UnifiedVivoInterstitialAdListener extends UnifiedVideoAd.Listener {
}
