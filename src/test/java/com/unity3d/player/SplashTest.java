/*
 * Checks the splash screen that opens the app: the ad request it builds from the settings, and
 * each way it hands over to the game. The ways are dismissal after 3 s, no ad, a click, and a
 * click around a pause. A handover means an intent naming UnityPlayerActivity was started and the
 * splash is finishing.
 */
package com.unity3d.player;

import static com.unity3d.player.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.ViewGroup;

import com.vivo.mobilead.splash.SplashAdParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private static void assertGameStarted(BaseSplashActivity splash) {
        assertEquals(UnityPlayerActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private static void clickAd(BaseSplashActivity splash) {
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The ad's placeholder is the last child added to the content, laid over the rest;
        // performClick runs its click listener.
        content.getChildAt(content.getChildCount() - 1).performClick();
    }

    @Test
    public void launchRequestsTheSplashAdWithTheSettings() {
        setting("splash_position_id", "splash-42");
        setting("app_title", "Title");
        // build() returns the params as the splash's builder filled them in, so each value is read
        // straight off a field.
        SplashAdParams params = AppRun.<BaseSplashActivity>launch().get().builder.build();
        assertEquals("splash-42", params.positionId);
        assertEquals("Title", params.appTitle);
        // No description was set, so the expected value is the app's built-in default.
        assertEquals("太空人终极淘汰赛", params.appDesc);
        assertEquals(3, params.fetchTimeout);
        assertEquals("vivobrowser://browser.vivo.com?i=12", params.backUrlInfo.backUrl);
        assertEquals(1, params.splashOrientation);
    }

    @Test
    public void dismissedAdOpensTheGame() {
        BaseSplashActivity splash = AppRun.<BaseSplashActivity>launch().get();
        // Nothing has started at 2.9 s; the ad's 3 s timer fires at 3.0 s and the game starts.
        idle(2900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(100);
        assertGameStarted(splash);
    }

    @Test
    public void noAdOpensTheGame() {
        // An empty position id makes the load fail, and the failure must start the game without
        // any idle call.
        setting("splash_position_id", "");
        assertGameStarted(AppRun.<BaseSplashActivity>launch().get());
    }

    @Test
    public void clickOpensTheGame200msLaterAndTheDismissalNothingMore() {
        BaseSplashActivity splash = AppRun.<BaseSplashActivity>launch().get();
        clickAd(splash);
        // The game must start exactly 200 ms after the click, and the later 3 s dismissal must not
        // start it a second time.
        idle(199);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(1);
        assertGameStarted(splash);
        idle(3000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void clickThenPauseOpensTheGameOnReturn() {
        ActivityController<BaseSplashActivity> controller = launch();
        clickAd(controller.get());
        controller.pause();
        // While paused, the click's handover waits, even past the 3 s dismissal; resuming is what
        // starts the game.
        idle(3000);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.resume();
        assertGameStarted(controller.get());
    }

    @Test
    public void clickAfterAPauseAndReturnOpensTheGame() {
        ActivityController<BaseSplashActivity> controller = launch();
        // A pause and resume before the click must not block the click's handover 200 ms later.
        controller.pause().resume();
        clickAd(controller.get());
        idle(200);
        assertGameStarted(controller.get());
    }

    @Test
    public void homeAndBackAreConsumed() {
        BaseSplashActivity splash = AppRun.<BaseSplashActivity>launch().get();
        // Back and home are both consumed, and neither one finishes the splash.
        assertTrue(splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(splash.isFinishing());
    }
}
