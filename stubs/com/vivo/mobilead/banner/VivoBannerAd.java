/*
 * Unlike the SDK, this fetches nothing: any non-empty position id makes its local strip ready.
 */
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.vivo.ad.AdStandIn;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

/** Stand-in for the vivo ad SDK's banner ad: its view is a placeholder strip. */
public class VivoBannerAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View view;

    public VivoBannerAd(Activity activity, BannerAdParams params, IAdListener listener) {
        view = AdStandIn.view(activity, Color.rgb(20, 120, 60), "Banner ad " + params.positionId, listener::onAdClick);
        AdStandIn.load(handler, params.positionId, () -> {
            listener.onAdReady();
            listener.onAdShow();
        }, error -> listener.onAdFailed(new VivoAdError(error)));
    }

    public View getAdView() { return view; }

    public void destroy() { handler.removeCallbacksAndMessages(null); }
}
