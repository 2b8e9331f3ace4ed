package com.unity3d.player.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings (ad position ids, ad times, app title and description), kept in the
 * SharedPreferences file "setting". GameApplication calls init before any activity is made.
 */
public class SettingSp {
    public static final String FILE = "setting";
    private static SettingSp instance;
    private final SharedPreferences sp;

    private SettingSp(Context context) {
        sp = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new SettingSp(context);
    }

    public static SettingSp getInstance() {
        return instance;
    }

    public String getStringValue(String key, String def) {
        return sp.getString(key, def);
    }

    public int getInt(String key, int def) {
        return sp.getInt(key, def);
    }
}
