package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.AdStandIn;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * Part of the vivo ad SDK stand-in: what its video interstitial and reward video share. Showing
 * opens a placeholder dialog and starts the video, which completes after five seconds unless the
 * dialog is closed first.
 */
public class UnifiedVideoAd {
    public interface Listener {
        void onAdReady();

        void onAdFailed(VivoAdError vivoAdError);

        void onAdClick();

        void onAdShow();

        void onAdClose();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdParams params;
    private final Listener listener;
    private final int color;
    private final String kind;
    private MediaListener mediaListener;

    protected UnifiedVideoAd(AdParams params, Listener listener, int color, String kind) {
        this.params = params;
        this.listener = listener;
        this.color = color;
        this.kind = kind;
    }

    public void setMediaListener(MediaListener mediaListener) { this.mediaListener = mediaListener; }

    protected void load() {
        AdStandIn.load(handler, params.positionId, listener::onAdReady, error -> listener.onAdFailed(new VivoAdError(error)));
    }

    protected void show(Activity activity) {
        Runnable completion = mediaListener::onVideoCompletion;
        AdStandIn.dialog(activity, color, kind + "\n" + params.positionId, listener::onAdClick, () -> {
            handler.removeCallbacks(completion);
            listener.onAdClose();
        });
        listener.onAdShow();
        mediaListener.onVideoStart();
        handler.postDelayed(completion, 5000);
    }
}
