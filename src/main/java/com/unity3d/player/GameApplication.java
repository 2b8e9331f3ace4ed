package com.unity3d.player;

import android.app.Application;

import com.unity3d.player.util.SettingSp;

/**
 * Hands SettingSp the context before any activity is made, since UnityPlayerActivity reads the
 * settings in its field initialisers.
 */
public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SettingSp.init(this);
    }
}
