/*
 * Checks the game screen after the splash hands over: its layout and window, the command line
 * given to Unity, analytics start-up, the login log line, and how lifecycle calls, input and the
 * back key reach the UnityPlayer view. Effects on Unity are read from the lines UnityPlayer logs
 * under "Unity". Analytics calls are recorded into the shared umeng list by two Robolectric
 * shadows, installed only in the test whose @Config names them.
 */
package com.unity3d.player;

import static com.unity3d.player.AppRun.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.AnalyticsConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * Static, so it outlives each test; the one test that reads it clears it itself before
     * asserting.
     */
    static final List<String> umeng = new ArrayList<>();

    /**
     * Replaces the analytics agent's onResume and onPause, so the test sees their order and the
     * SDK itself never runs.
     */
    @Implements(MobclickAgent.class)
    public static class RecordingMobclickAgent {
        @Implementation
        protected static void onResume(Context context) { umeng.add("resume"); }

        @Implementation
        protected static void onPause(Context context) { umeng.add("pause"); }
    }

    @Implements(UMConfigure.class)
    public static class RecordingUMConfigure {
        @Implementation
        protected static void init(Context context, String key, String channel, int deviceType, String secret) {
            // Records the key, channel and device type; the secret is left out of the record.
            umeng.add(key + " " + channel + " " + deviceType);
        }
    }

    /** Adds an argument, as a game's subclass may. */
    public static class ArgumentsActivity extends UnityPlayerActivity {
        /**
         * Appends to whatever line the base class built, so the test can see that the override
         * runs and that its result is used.
         */
        @Override
        protected String updateUnityCommandLineArguments(String cmdLine) { return cmdLine + " -extra"; }
    }

    @Test
    public void launchReachesTheGameScreen() {
        UnityPlayerActivity game = game().get();
        assertSame(game.mUnityPlayer, ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, game.mUnityPlayer.getLayoutParams().height);
        assertTrue(game.mUnityPlayer.isFocused());
        assertTrue(game.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) != 0);
    }

    @Test
    public void unityCommandLinePassesThroughTheIntent() {
        Intent intent = new Intent().putExtra("unity", "-batch");
        // Built directly, skipping the splash, so this intent with its "unity" extra is the one
        // the activity receives.
        UnityPlayerActivity game = Robolectric.buildActivity(ArgumentsActivity.class, intent).setup().get();
        // The extra is expected to hold the override's result, written back into the intent.
        // UnityPlayer reads that extra in its constructor, so its first log line carries the same
        // text.
        assertEquals("-batch -extra", game.getIntent().getStringExtra("unity"));
        assertEquals("command line: -batch -extra", unity().get(0));
    }

    @Test
    @Config(shadows = {RecordingMobclickAgent.class, RecordingUMConfigure.class})
    public void umengStartsAfterThreeSecondsAndHearsPausesAndResumes() {
        // Both flags are set to values the app is expected to change, so the asserts at the end
        // prove it changed them.
        UMConfigure.AUTO_ACTIVITY_PAGE_COLLECTION = MobclickAgent.PageMode.AUTO;
        AnalyticsConstants.SUB_PROCESS_EVENT = false;
        ActivityController<UnityPlayerActivity> game = game();
        // Clearing at 2.9 s drops everything recorded earlier. The init record must then arrive
        // within the next 100 ms, at the 3 s mark, ahead of the pause and resume.
        idle(2900);
        umeng.clear();
        idle(100);
        game.pause().resume();
        assertEquals(Arrays.asList("YOUR_UMENG_APP_KEY Vivo " + UMConfigure.DEVICE_TYPE_PHONE, "pause", "resume"), umeng);
        assertEquals(MobclickAgent.PageMode.LEGACY_MANUAL, UMConfigure.AUTO_ACTIVITY_PAGE_COLLECTION);
        assertTrue(AnalyticsConstants.SUB_PROCESS_EVENT);
    }

    @Test
    public void vivoLoginStartsAtStart() {
        game();
        // Looks for one exact message under the tag "zzz"; the test sees only that log line, not
        // the login itself.
        assertTrue(ShadowLog.getLogsForTag("zzz").stream().anyMatch(item -> item.msg.equals("登录成功")));
    }

    @Test
    public void lifecycleReachesUnity() {
        ActivityController<UnityPlayerActivity> game = game();
        Intent intent = new Intent();
        // Drops the start-up lines so the list below begins with this test's calls.
        ShadowLog.clear();
        game.pause().resume();
        game.get().onLowMemory();
        game.get().onTrimMemory(UnityPlayerActivity.TRIM_MEMORY_RUNNING_LOW);
        game.get().onTrimMemory(UnityPlayerActivity.TRIM_MEMORY_RUNNING_CRITICAL);
        game.configurationChange(new Configuration());
        game.windowFocusChanged(false);
        game.newIntent(intent);
        assertSame(intent, game.get().getIntent());
        game.pause().stop().destroy();
        // Three memory calls give two lowMemory lines, so one of the trim levels is expected not
        // to reach Unity. Likewise pause, stop, destroy gives only pause and destroy.
        assertEquals(Arrays.asList("pause", "resume", "lowMemory", "lowMemory"), unity().subList(0, 4));
        assertTrue(unity().get(4).startsWith("configurationChanged"));
        assertEquals(Arrays.asList("windowFocusChanged false", "newIntent " + intent, "pause", "destroy"), unity().subList(5, 9));
    }

    @Test
    public void inputReachesUnityButOtherKeyDownsDoNot() {
        UnityPlayerActivity game = game().get();
        ShadowLog.clear();
        // A key-down other than back returns false and logs nothing. The key-up, the two-character
        // ACTION_MULTIPLE event, the touch and the hover each return true and log one injectEvent
        // line, checked below by action name and order.
        assertFalse(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        assertTrue(game.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), "ab", 0, 0)));
        assertTrue(game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertTrue(game.dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0)));
        String[] actions = {"ACTION_UP", "ACTION_MULTIPLE", "ACTION_DOWN", "ACTION_HOVER_MOVE"};
        assertEquals(actions.length, unity().size());
        for (int i = 0; i < actions.length; i++) {
            assertTrue(unity().get(i).contains(actions[i]));
        }
    }

    @Test
    public void backAsksToExitCancelKeepsConfirmFinishes() {
        UnityPlayerActivity game = game().get();
        // Negative comes first, because the activity must still be running when the loop presses
        // back a second time for the positive button.
        for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            assertFalse(game.isFinishing());
            assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
            // AlertDialog hands a button click to its listener through a posted message, so the
            // looper must run before the next check.
            idle(0);
        }
        assertTrue(game.isFinishing());
    }

    @Test
    public void unityUnloadedMovesTheTaskBackAndQuitKillsTheProcess() {
        UnityPlayerActivity game = game().get();
        // Unloading must leave the activity running. Quitting is expected to kill the process,
        // which ShadowProcess only records, so the test run continues.
        game.onUnityPlayerUnloaded();
        assertFalse(game.isFinishing());
        game.onUnityPlayerQuitted();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
