/*
 * Unlike the SDK, this fetches nothing: any non-empty position id shows a local view, which a
 * fixed 3000 ms timer dismisses.
 */
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.AdStandIn;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;

/**
 * Stand-in for the vivo ad SDK's splash ad: a placeholder with the app's title and description
 * covers the activity, reports a click when tapped and is dismissed after three seconds.
 */
public class VivoSplashAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final SplashAdListener listener;
    private final SplashAdParams params;
    private View view;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        AdStandIn.load(handler, params.positionId, () -> {
            view = AdStandIn.view(activity, Color.rgb(190, 80, 20), params.appTitle + "\n" + params.appDesc, listener::onADClicked);
            activity.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
            listener.onADPresent();
            handler.postDelayed(() -> {
                close();
                listener.onADDismissed();
            }, 3000);
        }, error -> listener.onNoAD(new AdError(error)));
    }

    public void close() {
        handler.removeCallbacksAndMessages(null);
        if (view != null) {
            ((ViewGroup) view.getParent()).removeView(view);
            view = null;
        }
    }
}
