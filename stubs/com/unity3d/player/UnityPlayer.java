package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.InputEvent;
import android.view.View;

/**
 * Stand-in for the Unity engine's player view: a solid view that logs, under the tag "Unity", its
 * command line (the activity's "unity" extra) and each call that reaches it.
 */
public class UnityPlayer extends View {
    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents events) {
        super(context);
        setBackgroundColor(Color.rgb(30, 60, 120));
        setFocusableInTouchMode(true);
        log("command line: " + ((Activity) context).getIntent().getStringExtra("unity"));
    }

    private static void log(String call) {
        Log.i("Unity", call);
    }

    /**
     * This only logs its three arguments, whereas Unity's UnitySendMessage calls the named method
     * on the named GameObject in the running scene.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        log("UnitySendMessage " + gameObject + " " + method + " " + message);
    }

    public void pause() { log("pause"); }

    public void resume() { log("resume"); }

    public void destroy() { log("destroy"); }

    public void lowMemory() { log("lowMemory"); }

    public void configurationChanged(Configuration config) { log("configurationChanged " + config); }

    public void windowFocusChanged(boolean hasFocus) { log("windowFocusChanged " + hasFocus); }

    public void newIntent(Intent intent) { log("newIntent " + intent); }

    public boolean injectEvent(InputEvent event) {
        log("injectEvent " + event);
        return true;
    }
}
