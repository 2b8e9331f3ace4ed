/*
 * Unlike the SDK, this fetches nothing: any non-empty position id is ready, and showAd opens a
 * local dialog.
 */
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.AdStandIn;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

/** Stand-in for the vivo ad SDK's interstitial ad: it shows as a placeholder dialog. */
public class VivoInterstitialAd {
    private final Activity activity;
    private final InterstitialAdParams params;
    private final IAdListener listener;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void load() {
        AdStandIn.load(new Handler(Looper.getMainLooper()), params.positionId, listener::onAdReady,
                error -> listener.onAdFailed(new VivoAdError(error)));
    }

    public void showAd() {
        AdStandIn.dialog(activity, Color.rgb(110, 40, 150), "Interstitial ad\n" + params.positionId, listener::onAdClick, listener::onAdClosed);
        listener.onAdShow();
    }
}
