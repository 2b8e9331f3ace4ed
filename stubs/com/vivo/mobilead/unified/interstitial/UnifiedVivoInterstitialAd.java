/*
 * Delegates load and show to UnifiedVideoAd with a fixed colour.
 */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.graphics.Color;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.UnifiedVideoAd;

/** Stand-in for the vivo ad SDK's video interstitial ad; see UnifiedVideoAd. */
public class UnifiedVivoInterstitialAd extends UnifiedVideoAd {
    public UnifiedVivoInterstitialAd(Activity activity, UnifiedVivoInterstitialAdListener listener, AdParams params) {
        super(params, listener, Color.rgb(20, 90, 170), "Video interstitial ad");
    }

    public void loadVideoAd() { load(); }

    public void showVideoAd(Activity activity) { show(activity); }
}
