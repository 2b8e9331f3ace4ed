/*
 * Delegates load and show to UnifiedVideoAd, fixing its colour.
 */
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.graphics.Color;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.UnifiedVideoAd;

/** Stand-in for the vivo ad SDK's reward video ad; see UnifiedVideoAd. */
public class UnifiedVivoRewardVideoAd extends UnifiedVideoAd {
    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        super(params, listener, Color.rgb(170, 30, 50), "Reward video ad");
    }

    public void loadAd() { load(); }

    public void showAd(Activity activity) { show(activity); }
}
