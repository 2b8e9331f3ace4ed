/*
 * Shows a splash ad at launch and then hands control to UnityPlayerActivity. onCreate calls
 * doInit, which first builds the ad parameters from SettingSp values (fetchSplashAd) and then
 * creates and loads the ad with mSplashAdListener (loadAd). The listener sends the dismissal,
 * no-ad and click cases to toNextActivity, which starts the game activity and finishes this one.
 * The clicked and paused flags, written by the listener and by onPause/onResume, decide whether
 * that handoff happens shortly after a click or waits until the user comes back.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.unity3d.player.util.SettingSp;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

public class BaseSplashActivity extends Activity {
    private static final String TAG = "SplashActivity";
    /**
     * Filled by fetchSplashAd and read by loadAd, so it is null until fetchSplashAd has run, and
     * loadAd called first would throw a NullPointerException.
     */
    protected SplashAdParams.Builder builder;
    protected VivoSplashAd vivoSplashAd;
    /**
     * Set once an ad is clicked; after that, dismissal no longer navigates and onResume does
     * instead.
     */
    public boolean clicked = false;
    /**
     * True between onPause and onResume, so the click runnable can tell whether the ad opened
     * something that covered this activity.
     */
    public boolean paused = false;
    private int mStartedCount = 0;
    /**
     * The no-argument Handler binds to the Looper of the thread constructing the activity, so the
     * delayed click runnable runs on the main thread.
     */
    private Handler handler  =new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doInit();
    }

    /**
     * Order matters: loadAd builds from the builder that fetchSplashAd creates.
     */
    protected void doInit() {
        fetchSplashAd();
        loadAd(this, mSplashAdListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mStartedCount++;
    }
    /**********************************
     * 以下是开屏广告接广流程 **********
     **********************************/
   
    protected void fetchSplashAd() {
        // Every ad setting comes from SettingSp, with the second argument used when the key is
        // absent; the fetch timeout defaults to 3.
        String splash_position_id = SettingSp.getInstance().getStringValue("splash_position_id","YOUR_SPLASH_POSITION_ID");
        builder = new SplashAdParams.Builder(splash_position_id);
        builder.setFetchTimeout(SettingSp.getInstance().getInt("splash_ad_time",3));
        builder.setAppTitle(SettingSp.getInstance().getStringValue("app_title","全民解压"));
        builder.setAppDesc(SettingSp.getInstance().getStringValue("app_desc","太空人终极淘汰赛"));
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com?i=12","test"));
        builder.setSplashOrientation(1);
    }
    protected void loadAd(Activity activity, SplashAdListener splashAdListener) {
        vivoSplashAd = new VivoSplashAd(activity, splashAdListener, builder.build());
        vivoSplashAd.loadAd();
    }
    /**
     * Each path here either ends in toNextActivity or defers to the click/resume logic, so the
     * splash never stays open after the ad finishes.
     */
    private SplashAdListener mSplashAdListener = new SplashAdListener() {
        @Override
        public void onADDismissed() {
            Log.e("zzz", "广告消失");
            // A click already arranges its own handoff, so dismissal only navigates when no click
            // happened.
            next();
        }

        @Override
        public void onNoAD(AdError adError) {
            Log.d(TAG, "onNoAD:" + adError.getErrorMsg());
            Log.e("zzz","没有广告："+adError.toString());
            // The ad is closed before leaving so it is not left attached to a finishing activity.
            if (vivoSplashAd != null) {
                vivoSplashAd.close();
            }
            toNextActivity();
        }

        @Override
        public void onADPresent() {
            Log.d(TAG, "onADPresent");
            Log.e("zzz", "广告展示成功");
        }

        @Override
        public void onADClicked() {
            Log.d(TAG, "onADClicked");
            Log.e("zzz", "广告被点击");
            clicked = true;
            // Waits 200 ms and moves on only if the activity was not paused meanwhile; if the
            // click opened another screen, paused is true and onResume performs the handoff when
            // the user returns.
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (!paused) {
                        toNextActivity();
                    }
                 }
             },200);
        }
    };
    private void next() {
        if (!clicked) {
            toNextActivity();
        }
    }

    private void toNextActivity() {
        Intent intent = new Intent(this, UnityPlayerActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // Completes the handoff deferred by a click once the user is back from whatever the ad
        // opened.
        if (clicked)
            toNextActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back and home key events during the splash; any other key
        // goes to the default handling.
        switch(keyCode)
        {
            case KeyEvent.KEYCODE_HOME:
                return true;
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
