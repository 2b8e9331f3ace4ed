/*
 * Hosts the Unity player view and places ads, account login and analytics around it. onCreate
 * makes a UnityPlayer the content view, schedules analytics setup 3 s later, starts login, shows a
 * banner and starts a 30 s banner rebuild cycle on pmHandler. The public Show* methods move onto
 * the UI thread through act.runOnUiThread. Each ad kind then builds its parameters, creates a
 * fresh ad object and loads it, and its listener shows the ad as soon as it is ready. When a
 * rewarded video completes, a message carrying videoIndex goes back to Unity. Lifecycle, input,
 * memory and configuration callbacks are forwarded to mUnityPlayer.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.util.SettingSp;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents {
    private static final String TAG = "InterstitialActivity";
    protected UnityPlayer mUnityPlayer;
    /**
     * Set to this in onCreate and used by runnables and listeners; it is null before onCreate, so
     * a Show* call before then would throw a NullPointerException.
     */
    public UnityPlayerActivity act;
    private VivoInterstitialAd mVivoInterstitialAd;
    /**
     * Read once at construction (default 15) and handed to every banner as its refresh interval in
     * seconds.
     */
    private int refreshInterval = SettingSp.getInstance().getInt("banner_ad_time",15);
    /**
     * In the shown code it carries only the banner rebuild chain, so onDestroy can clear
     * everything on it.
     */
    private Handler pmHandler = new Handler();

    private LinearLayout bannerAdLayout;
    private BannerAdParams adParams;
    private VivoBannerAd vivoBannerAd;
    /**
     * Replaced by a new object on each showVideo call; the listener shows whichever object the
     * field holds when onAdReady fires.
     */
    public UnifiedVivoRewardVideoAd vivoRewardVideoAd;


    /**
     * Written by ShowRewarded and echoed to Unity on completion; a second call before the first
     * video finishes overwrites it, so the first completion reports the later value.
     */
    public String videoIndex ="";

    /**
     * Key and channel passed to the analytics init that onCreate schedules.
     */
    public  static String Umkey = "YOUR_UMENG_APP_KEY";
    public static String QuDao = "Vivo";
    /**
     * Shows the reward ad as soon as it loads; failures are only logged, so Unity receives no
     * message when loading fails.
     */
    private UnifiedVivoRewardVideoAdListener rewardAdListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
            Log.e(TAG, "onAdReady 广告加载成功");
            if(null != vivoRewardVideoAd){
                vivoRewardVideoAd.showAd(act);
            }
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.e(TAG,"onAdFailed:"+"广告加载失败" + vivoAdError.toString());
        }

        @Override
        public void onAdClick() {
            Log.e(TAG, "onAdClick 广告被点击");
        }

        @Override
        public void onAdShow() {
            Log.e(TAG, "onAdShow 广告展示成功");
        }

        @Override
        public void onAdClose() {
            Log.e(TAG, "onAdClose 广告被关闭");
        }
    };

    private MediaListener mediaRewardListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.e(TAG, "onVideoStart");
        }
        @Override
        public void onVideoPause() {
            Log.e(TAG, "onVideoPause....");
        }
        @Override
        public void onVideoPlay() {
            Log.e(TAG, "onVideoPlay....");
        }
        @Override
        public void onVideoError(VivoAdError videoError) {
            Log.e(TAG, "onVideoError:"  + videoError.toString());
        }
        @Override
        public void onVideoCompletion() {
            Log.e(TAG, "onVideoCompletion");
            // Calls Rewarded_CallBack on the Unity object named ADS with videoIndex as its string
            // argument; this is the only path back to the game for a reward.
            UnityPlayer.UnitySendMessage("ADS", "Rewarded_CallBack", videoIndex);
        }
    };

    /**
     * Read once at construction, unlike the other ad ids, which are read from SettingSp on each
     * show.
     */
    private String videoPosId = SettingSp.getInstance().getStringValue("interstitial_video_position_id","YOUR_INTERSTITIAL_VIDEO_POSITION_ID");
    private UnifiedVivoInterstitialAd vivoInterstitialAd;
    private AdParams videoAdParams;

    /**
     * 视频插屏广告回调事件监听
     */
    private UnifiedVivoInterstitialAdListener adListener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady() {
            Log.e(TAG, "onAdReady");
            if(null != vivoInterstitialAd){
                vivoInterstitialAd.showVideoAd(UnityPlayerActivity.this);
            }
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.e(TAG, "onAdFailed:" + vivoAdError.toString());
        }

        @Override
        public void onAdClick() {
            Log.e(TAG, "onAdClick");
        }
        @Override
        public void onAdShow() {
            Log.e(TAG, "onAdShow");
        }

        @Override
        public void onAdClose() {
            Log.e(TAG, "onAdClose");
        }
    };

    /**
     * 视频插屏广告状态等的监听回调
     */
    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.e(TAG, "onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.i(TAG, "onVideoPause....");
        }

        @Override
        public void onVideoPlay() {
            Log.i(TAG, "onVideoPlay....");
        }

        @Override
        public void onVideoError(VivoAdError videoError) {

        }

        @Override
        public void onVideoCompletion() {
            Log.i(TAG, "onVideoCompletion");
        }
    };

    // Setup activity layout
    @Override protected void onCreate (Bundle savedInstanceState)
    {
        // Must come before super.onCreate and setContentView, because Android rejects window
        // features requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // The hook result replaces the "unity" extra before the player is constructed; the base
        // version returns it unchanged.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);

        // The second argument registers this activity for player lifecycle events, which arrive at
        // onUnityPlayerUnloaded and onUnityPlayerQuitted.
        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        Handler handler = new Handler();
        act = this;
        //开启硬件加速
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        //延迟初始化友盟
        handler.postDelayed(new Runnable(){
            public void run() {
                UMConfigure.init(act,Umkey,QuDao,UMConfigure.DEVICE_TYPE_PHONE, null);
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
                UMConfigure.setProcessEvent(true);
            }
        } , 3000);//延迟3秒执行
        vivoLogin();
        // The first banner is shown immediately; scheduleBannerRebuild then replaces it every 30
        // s.
        ShowBanner();
        scheduleBannerRebuild();
    }
    
    /**
     * Each run rebuilds the banner and schedules the next run, so from onCreate on the banner is
     * rebuilt every 30000 ms until onDestroy cancels it.
     */
    public void scheduleBannerRebuild() {
        // Each call posts exactly one runnable that reposts itself, so calling this method again
        // from elsewhere would start a second, parallel rebuild chain.
        pmHandler.postDelayed(new Runnable(){
            public void run() {//定时执行，30秒
                ShowBanner();
                scheduleBannerRebuild();
            }
        } , 30000L);
    }
    
    public void vivoLogin(){
        // The account callback is registered before login so the login result has a receiver; only
        // success is logged.
        VivoUnionSDK.registerAccountCallback(this, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String openId, String authToken, String nickname) {
                 Log.e("zzz","登录成功");
            }

            @Override
            public void onVivoAccountLogout(int i) {

            }

            @Override
            public void onVivoAccountLoginCancel() {

            }
        });
        VivoUnionSDK.login(this);
    }
    public void ShowInterstitial(){//展示插屏
        // Ad objects and views are created on the UI thread, so callers from other threads go
        // through runOnUiThread.
        act.runOnUiThread(new Runnable() {
            public void run() {
                ShowChaPing();
            }
        });
    }
    public void ShowInterstitialVideo(){//展示视频插屏
        act.runOnUiThread(new Runnable() {
            public void run() {
                ShowChapingVideoAd();
            }
        });
    }
    public void ShowRewarded(String msg){
        // videoIndex is stored before posting so it is already set when the completion callback
        // reads it.
        videoIndex =msg;
        act.runOnUiThread(new Runnable() {
            public void run() {
                showVideo();
            }
        });
    }
    public void ShowChaPing(){//普通插屏
        String interstitial_position_id = SettingSp.getInstance().getStringValue("interstitial_position_id","YOUR_INTERSTITIAL_POSITION_ID");
        // Each call builds a new interstitial and overwrites mVivoInterstitialAd, which onAdReady
        // then shows.
        InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder( interstitial_position_id);
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst"));
        mVivoInterstitialAd = new VivoInterstitialAd(this, builder.build(), new IAdListener() {
            @Override
            public void onAdReady() {
                Log.i(TAG, "onAdReady");
                if(null != mVivoInterstitialAd){
                    mVivoInterstitialAd.showAd();
                }
            }

            @Override
            public void onAdClick() {
                Log.e(TAG, "onAdClick");
            }

            @Override
            public void onAdFailed(com.vivo.mobilead.model.VivoAdError reason) {
                Log.e(TAG, "reason: " + reason);
            }

            @Override
            public void onAdClosed() {
                Log.e(TAG, "onAdClosed");
            }

            @Override
            public void onAdShow() {
                Log.e(TAG, "onAdShow" + "广告展示成功");
            }
        });
        mVivoInterstitialAd.load();
    }
    // Banner 广告
    public void ShowBanner(){

        // Before a rebuild the previous banner and its container are removed and its ad destroyed,
        // then a new one is made.
        if(bannerAdLayout != null){
            bannerAdLayout.removeAllViews();
            ((ViewGroup) bannerAdLayout.getParent()).removeView(bannerAdLayout);
        }
        String posID = "YOUR_BANNER_POSITION_ID";
        BannerAdParams.Builder paramsBuilder = new BannerAdParams.Builder(posID);
        // Passes the refresh interval from settings, so the banner may also refresh itself in
        // addition to the 30 s rebuild.
        paramsBuilder.setRefreshIntervalSeconds(refreshInterval);
        paramsBuilder.setBackUrlInfo(new BackUrlInfo("", "我是Banner的 btn_Name"));
        adParams = paramsBuilder.build();

        if (null != vivoBannerAd) {
            vivoBannerAd.destroy();
        }

        // The container is added over the Unity view with FrameLayout parameters: content width,
        // 120 px high, centered at the bottom, and hidden until an ad is ready so no empty strip
        // shows.
        bannerAdLayout = new LinearLayout(act);
        bannerAdLayout.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,  120);
        bannerLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        act.addContentView(bannerAdLayout, bannerLayoutParams);
        bannerAdLayout.setVisibility(View.GONE);

        // Only onAdReady acts, making the container visible; on failure it simply stays hidden.
        vivoBannerAd = new VivoBannerAd(this, adParams, new IAdListener() {
            @Override
            public void onAdReady() {
                bannerAdLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdFailed(com.vivo.mobilead.model.VivoAdError vivoAdError) {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClosed() {
            }
        });
        View bannerView = vivoBannerAd.getAdView();

        // getAdView can return null, and the view is added only when it is not null; the container
        // then stays empty and hidden.
        if (null != bannerView) {
            bannerAdLayout.addView(bannerView);
        }
    }
    public void showVideo() {

        // The position id comes from settings with a default; every call creates and loads a new
        // reward ad, which rewardAdListener shows when ready.
        String rewardVideoPosID = SettingSp.getInstance().getStringValue("video_position_id","YOUR_REWARD_VIDEO_POSITION_ID");
        AdParams.Builder builder = new AdParams.Builder(rewardVideoPosID);
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(this, builder.build(), rewardAdListener);
        vivoRewardVideoAd.setMediaListener(mediaRewardListener);
        vivoRewardVideoAd.loadAd();

    }
    private void ShowChapingVideoAd(){//视频插屏
        AdParams.Builder builder = new AdParams.Builder(videoPosId);
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst"));
        builder.setSplashOrientation(1);
        videoAdParams = builder.build();
        // loadVideoAd reads videoAdParams, so the parameters must be built here first.
        loadVideoAd();
    }
    private void loadVideoAd() {
        // A new ad object replaces the previous one on each call, and adListener shows whatever
        // the field holds when it is ready.
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(this, adListener, videoAdParams);
        vivoInterstitialAd.setMediaListener(mediaListener);
        vivoInterstitialAd.loadVideoAd();
    }
    // Quit Unity
    @Override protected void onDestroy ()
    {
        mUnityPlayer.destroy();
        // Clears pending banner rebuilds so ShowBanner cannot run against the destroyed activity.
        pmHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
        // Analytics pause and resume are paired with the player's own pause and resume in the
        // activity lifecycle.
        MobclickAgent.onPause(this);//友盟pause位置
    }

    @Override protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
        MobclickAgent.onResume(this);//友盟resum位置
    }

    // Low Memory Unity
    public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    // Trim Memory Unity
    public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the critical running level is forwarded; every other trim level is ignored by the
        // player.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override 
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // ACTION_MULTIPLE events go straight to Unity; all others take the normal dispatch path
        // into onKeyDown and onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override 
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Every key release goes to Unity, whatever the key.
        return mUnityPlayer.injectEvent(event);
    }

    @Override 
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the SDK exit dialog and is consumed; confirming finishes the activity and
        // canceling does nothing. Other key presses return false, so they are not passed to Unity
        // here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            VivoUnionSDK.exit(this, new VivoExitCallback() {
                @Override
                public void onExitConfirm() {
                    //  退出游戏
                    finish();
                }
                @Override
                public void onExitCancel() {
                    //  取消退出
                }
            });
            return true;
        }
        return false;
    }

    @Override 
    public boolean onTouchEvent(MotionEvent event)
    {
        // Touch and generic motion events are handed straight to the player, which decides whether
        // they were handled.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * Extension point: a subclass can override it to change the command line passed in the "unity"
     * extra.
     */
    protected String updateUnityCommandLineArguments(String cmdLine)
    {
        return cmdLine;
    }

    @Override
    public void onUnityPlayerUnloaded() {
        // When Unity unloads, the task is moved to the back instead of finishing the activity.
        moveTaskToBack(true);
    }

    public void onUnityPlayerQuitted() {
        // Quitting ends the whole process, not just this activity.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override protected void onNewIntent(Intent intent)
    {
        // setIntent makes later getIntent calls return the new intent before it is forwarded to
        // the player.
        setIntent(intent);
        mUnityPlayer.newIntent(intent);
    }
}
