/*
 * Holds the helpers the Robolectric tests share. They write settings straight into the preferences
 * file SettingSp reads, start activities from real intents, move the main looper's clock forward,
 * and collect what UnityPlayer logged. game() chains them: it launches the splash, lets 3 s pass,
 * then builds whatever activity the splash started.
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.unity3d.player.util.SettingSp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Runs the app as Android would: the launcher's intent, the main looper, the activity started next. */
final class AppRun {
    static void setting(String key, String value) {
        RuntimeEnvironment.getApplication().getSharedPreferences(SettingSp.FILE, Context.MODE_PRIVATE)
                .edit().putString(key, value).commit();
    }

    static <T extends Activity> ActivityController<T> launch() {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher intent names the manifest's launcher activity, so tests open the same first
        // screen a user would.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> start(Intent intent) {
        try {
            // setup() runs create, start, post-create, resume and visible, so the returned
            // activity is already on screen.
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            // An intent naming a class missing from the classpath fails the test, rather than
            // surfacing as a checked exception.
            throw new AssertionError(e);
        }
    }

    /** The game screen as the splash opens it once its ad is dismissed. */
    static ActivityController<UnityPlayerActivity> game() {
        Activity splash = launch().get();
        // 3000 ms is when the splash ad is expected to be dismissed and the game started;
        // SplashTest checks that nothing has started at 2900 ms.
        idle(3000);
        return start(shadowOf(splash).getNextStartedActivity());
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** What reached the Unity stand-in, in order. */
    static List<String> unity() {
        List<String> calls = new ArrayList<>();
        // ShadowLog keeps every line of the current test, so each call returns the full history;
        // tests call ShadowLog.clear to start from empty.
        ShadowLog.getLogsForTag("Unity").forEach(item -> calls.add(item.msg));
        return calls;
    }
}
