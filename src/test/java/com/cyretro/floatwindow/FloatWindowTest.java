/*
 * A Robolectric test of the floating mini player that FloatWindowManager.show adds as a system
 * window. setUp grants the overlay permission so the window can be added. The test finds the
 * FloatLayout among the views held by the shadow WindowManager and checks the player's position
 * through its content description. It then drives a drag with raw touch events and checks that
 * closing releases the player and removes the window.
 */
package com.cyretro.floatwindow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.cyretro.activity.AppDriver;
import com.cyretro.activity.R;
import com.cyretro.activity.activity.SignedIn;
import com.cyretro.floatwindow.view.FloatLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {

    @Before
    public void setUp() {
        AppDriver.backend();
        SignedIn.webView();
        ShadowSettings.setCanDrawOverlays(true);
    }

    private static List<View> windows(WindowManager wm) {
        // The shadow lists the views added through this WindowManager that have not been removed
        // yet. The last assertion depends on that.
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are equal, and meta state is 0. Coordinates are relative to the
        // view it is sent to.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void miniWindowPlaysFromThePositionMovesAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // The position is in milliseconds: 200000 ms is 200 s, which is shown as 00:03:20.
        FloatWindowManager.show(app, "3", 200000);
        FloatLayout window = null;
        for (View v : windows(wm)) {
            if (v instanceof FloatLayout) {
                window = (FloatLayout) v;
            }
        }
        // the recording plays from the given position
        View video = window.findViewById(R.id.gsvideoviews);
        AppDriver.waitFor(() -> String.valueOf(video.getContentDescription()).startsWith("Playing  00:03:20"));
        // Advancing the looper clock by 2 s moves playback from 00:03:20 to 00:03:22, out of
        // 00:10:00 in total.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Playing  00:03:22 / 00:10:00", video.getContentDescription());

        // dragged from (20,20) to (60,80): the window moves by (40,60)
        touch(window, MotionEvent.ACTION_DOWN, 20, 20);
        touch(window, MotionEvent.ACTION_MOVE, 60, 80);
        touch(window, MotionEvent.ACTION_UP, 60, 80);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        window.getLocationOnScreen(at);
        // Expecting exactly (40,60) assumes the window sat at (0,0) before the drag, so the new
        // location equals the drag offset.
        assertArrayEquals(new int[] {40, 60}, at);

        // close: the player is released and the window goes
        window.findViewById(R.id.iv_close).performClick();
        // An empty description after the click is taken as the sign that the player was released.
        assertEquals("", video.getContentDescription());
        assertFalse(windows(wm).contains(window));
    }
}
