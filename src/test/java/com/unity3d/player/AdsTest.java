/*
 * Drives the game screen's ads through Robolectric's main looper and checks what each ad shows and
 * what it reports back. The helpers read an ad's text from the first child of its container, and
 * read reward callbacks from the lines UnityPlayer logs under the tag "Unity". Each ad's position
 * id is written with AppRun.setting before game() builds the activity. Timing is checked by moving
 * the looper's clock forward with idle.
 */
package com.unity3d.player;

import static com.unity3d.player.AppRun.*;
import static org.junit.Assert.*;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /** Calls as the Unity game does, from a thread of its own, then runs the main looper. */
    private static void fromUnity(Runnable call) throws InterruptedException {
        Thread thread = new Thread(call);
        thread.start();
        // join waits until the call has returned on its own thread. idle(0) then runs whatever it
        // posted to the main looper, without moving the clock.
        thread.join();
        idle(0);
    }

    private static String text(View view) {
        // Expects a container whose first child is the ad's TextView: the banner's holder, or a
        // dialog's content frame.
        return ((TextView) ((ViewGroup) view).getChildAt(0)).getText().toString();
    }

    private static String shownAd() {
        return text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content));
    }

    private static String sentToUnity() {
        // Keeps only the UnitySendMessage lines, in order, and prints them as a list; "[]" means
        // nothing reached Unity.
        return unity().stream().filter(call -> call.startsWith("UnitySendMessage")).toList().toString();
    }

    @Test
    public void bannerShowsAtTheBottomWhenReadyAndIsRebuiltEvery30Seconds() {
        ActivityController<UnityPlayerActivity> controller = game();
        UnityPlayerActivity game = controller.get();
        ViewGroup content = game.findViewById(android.R.id.content);
        // Child 0 is the Unity view, so child 1 is the banner's holder.
        ViewGroup first = (ViewGroup) content.getChildAt(1);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals("Banner ad YOUR_BANNER_POSITION_ID", text(first));
        assertEquals(120, first.getLayoutParams().height);
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((FrameLayout.LayoutParams) first.getLayoutParams()).gravity);
        // At 29 s nothing has been rebuilt yet: the content still holds just the Unity view and
        // the first holder.
        idle(29000);
        assertEquals(2, content.getChildCount());
        // One more second reaches the 30 s mark. The first holder must now be detached, with a new
        // visible holder at child 1.
        idle(1000);
        assertNull(first.getParent());
        assertEquals(View.VISIBLE, content.getChildAt(1).getVisibility());
        // Calling ShowBanner while a banner shows is expected to hide it (GONE) in place, so child
        // 1 is the same slot.
        game.ShowBanner();
        assertEquals(View.GONE, content.getChildAt(1).getVisibility());
        View last = content.getChildAt(1);
        // After destroy there are no more rebuilds: 30 s later child 1 must still be the same
        // view.
        controller.destroy();
        idle(30000);
        assertSame(last, content.getChildAt(1));
    }

    @Test
    public void interstitialLoadsOnTheUiThreadAndShows() throws InterruptedException {
        setting("interstitial_position_id", "inter-7");
        UnityPlayerActivity game = game().get();
        // The call comes from a plain thread with no looper, and a Dialog needs one, so the show
        // is expected to move to the main thread.
        fromUnity(game::ShowInterstitial);
        assertEquals("Interstitial ad\ninter-7", shownAd());
    }

    @Test
    public void videoInterstitialLoadsOnTheUiThreadAndShows() throws InterruptedException {
        setting("interstitial_video_position_id", "video-inter-8");
        UnityPlayerActivity game = game().get();
        fromUnity(game::ShowInterstitialVideo);
        assertEquals("Video interstitial ad\nvideo-inter-8", shownAd());
    }

    @Test
    public void completedRewardVideoSendsTheLatestMessageToUnity() throws InterruptedException {
        setting("video_position_id", "reward-9");
        UnityPlayerActivity game = game().get();
        fromUnity(() -> game.ShowRewarded("first"));
        assertEquals("Reward video ad\nreward-9", shownAd());
        idle(1000);
        fromUnity(() -> game.ShowRewarded("second"));
        // The clock is at 4.5 s. The first video, shown at 0 s, has not reached its 5 s
        // completion, so nothing has been sent.
        idle(3500);
        assertEquals("[]", sentToUnity());
        // At 5.5 s the first video has completed. The message sent is "second", the argument of
        // the latest call, not of the call that showed that video.
        idle(1000);
        assertEquals("[UnitySendMessage ADS Rewarded_CallBack second]", sentToUnity());
    }

    @Test
    public void rewardNeedsACompletedVideo() throws InterruptedException {
        UnityPlayerActivity game = game().get();
        fromUnity(() -> game.ShowRewarded("closed"));
        // Dismissing before 5 s removes the pending completion, so "closed" is never sent.
        ShadowDialog.getLatestDialog().dismiss();
        // An empty position id makes the next load fail, so "failed" gets no video at all.
        setting("video_position_id", "");
        fromUnity(() -> game.ShowRewarded("failed"));
        // Ten seconds covers both 5 s completions, had either video run to its end.
        idle(10000);
        assertEquals("[]", sentToUnity());
    }
}
