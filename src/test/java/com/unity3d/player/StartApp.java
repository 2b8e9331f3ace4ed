package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Not a test but the README's start: launches the app, lets the splash hand over, prints the log and
 * the activity in front; -Dcalls=ShowRewarded:level-1,ShowInterstitial makes the game's calls.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        Activity splash = AppRun.launch().get();
        AppRun.idle(5000);
        Activity front = AppRun.start(shadowOf(splash).getNextStartedActivity()).get();
        for (String call : System.getProperty("calls", "").split(",")) {
            String[] nameAndArg = call.split(":");
            if (!call.isEmpty()) {
                Class<?>[] types = new Class<?>[nameAndArg.length - 1];
                Arrays.fill(types, String.class);
                front.getClass().getMethod(nameAndArg[0], types).invoke(front, (Object[]) Arrays.copyOfRange(nameAndArg, 1, nameAndArg.length));
                AppRun.idle(6000);
            }
        }
        System.out.println("In front: " + front.getClass().getName());
    }
}
