/*
 * Exercises PlayActivity on recordings opened from links in a signed-in web view: playback time,
 * pause, seeking, speeds and full screen. It also covers the summary, Q&A and chapter tabs,
 * sharing, reporting and the position kept per course. Time moves only when the main looper is
 * idled, so each playback check follows an idle of known length; at 1X, idle(5000) from the start
 * reads 00:00:05. open() applies the manifest orientation and waits for the 00:10:00 length before
 * acting, because controls tapped before the recording loads do nothing. Each test keeps its
 * ActivityController, so configuration changes and pause-stop-destroy reach the same activity.
 */
package com.cyretro.activity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyretro.activity.AppDriver;
import com.cyretro.activity.R;
import com.cyretro.activity.storage.BaseConstant;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
    // a replay of course C102, given by recording id (not an 8-digit number)
    private static final String REPLAY = "cyretro://course/replay?id=30871fc6-b471-483d-93ba-689c3c0a4b64&viewType=3";
    /**
     * A trial clip of another course, opened last to check that it replaces the replay screen.
     */
    private static final String TRIAL = "cyretro://course/audition?auditionPath=aud101&viewType=3&lectId=L01";

    /**
     * The signed-in web view the play links are opened from.
     */
    private WebViewActivity web;

    @Before
    public void setUp() {
        AppDriver.backend();
        web = SignedIn.webView();
    }

    private ActivityController<PlayActivity> open(String link) throws Exception {
        ActivityController<PlayActivity> c = SignedIn.openLink(web, link);
        PlayActivity p = c.get();
        // the system applies the manifest's screenOrientation at launch; Robolectric leaves it to us
        p.setRequestedOrientation(p.getPackageManager().getActivityInfo(p.getComponentName(), 0).screenOrientation);
        // The 00:10:00 length shows the recording has loaded; idle(0) then runs the tasks already
        // queued, so later idles count from a settled state.
        AppDriver.waitFor(() -> text(p, R.id.palyalltime).equals("00:10:00"));
        idle(0);
        return c;
    }

    private static String text(PlayActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void idle(long ms) {
        // Moves the main looper clock forward by ms and runs every task due in that span; playback
        // time advances only through this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String video(PlayActivity a) {
        // The video view's content description holds its state in the form "Playing  00:05:00 /
        // 00:10:00", so state is checked without drawing.
        return a.findViewById(R.id.gsvideoview).getContentDescription().toString();
    }

    /** A tap on the seek bar at the given fraction of its track. */
    private static void tapSeekBar(SeekBar bar, float fraction) {
        // x lies on the track inside the padding; fraction 0.5 lands mid-track, which on the
        // 10-minute recording gives 00:05:00.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * fraction;
        long t = SystemClock.uptimeMillis();
        // Down and up at the same x, 50 ms apart at y 5; idle(0) then lets the work queued by the
        // release run.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 5, 0));
        idle(0);
    }

    private static void chooseSpeed(PlayActivity a, int item) {
        a.findViewById(R.id.speed).performClick();
        // Picks the item-th entry of the latest dialog, whose items follow the speeds array, with
        // item 0 being 1X.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle(0);
    }

    private static View row(ListView list, int position) {
        // Builds a fresh row from the adapter, so its texts and background show the adapter's
        // current state.
        return list.getAdapter().getView(position, null, list);
    }

    private static Configuration turned(PlayActivity a, int orientation) {
        // Copies the current configuration and changes only the orientation, so
        // configurationChange delivers it as a rotation.
        Configuration c = new Configuration(a.getResources().getConfiguration());
        c.orientation = orientation;
        return c;
    }

    @Test
    public void replayAndTrialClipFromTheirLinks() throws Exception {
        ActivityController<PlayActivity> c = open(REPLAY);
        PlayActivity p = c.get();
        assertEquals("数据库设计实战", text(p, R.id.tv_title_play));
        SeekBar bar = p.findViewById(R.id.seekbarplayviedo);
        View pause = p.findViewById(R.id.pauseresumeplay);

        // plays: position and time move
        idle(5000);
        assertEquals("00:00:05", text(p, R.id.palynowtime));
        assertEquals(5000, bar.getProgress());
        // pause, then resume
        pause.performClick();
        // Three seconds while paused do not count: after one second of resumed play the time reads
        // 00:00:06, not 00:00:09.
        idle(3000);
        assertTrue(pause.isSelected());
        assertEquals("Paused  00:00:05 / 00:10:00", video(p));
        pause.performClick();
        idle(1000);
        assertFalse(pause.isSelected());
        assertEquals("00:00:06", text(p, R.id.palynowtime));
        // the seek bar seeks
        tapSeekBar(bar, 0.5f);
        assertEquals("00:05:00", text(p, R.id.palynowtime));
        assertEquals("Playing  00:05:00 / 00:10:00", video(p));
        // speeds, in the order of the speeds array; at 2X two seconds pass per second
        String[] labels = {"1X", "1.25X", "1.50X", "2X"};
        // Starts at 1 because item 0 (1X) is already the speed, and ends at 2X.
        for (int i = 1; i < 4; i++) {
            chooseSpeed(p, i);
            assertEquals(labels[i], text(p, R.id.speed));
        }
        // At 2X, 2000 ms of idle adds four seconds, so 00:05:00 becomes 00:05:04.
        idle(2000);
        assertEquals("00:05:04", text(p, R.id.palynowtime));
        chooseSpeed(p, 0);
        assertEquals("1X", text(p, R.id.speed));

        // full screen turns the screen; the panel and title give way to the video
        p.findViewById(R.id.iv_screen_mode).performClick();
        // The button only requests landscape; the layout changes once configurationChange delivers
        // the new orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, p.getRequestedOrientation());
        c.configurationChange(turned(p, Configuration.ORIENTATION_LANDSCAPE));
        assertEquals(View.GONE, p.findViewById(R.id.ll_part2).getVisibility());
        assertEquals(View.GONE, p.findViewById(R.id.rl_title_play).getVisibility());
        assertTrue((p.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        p.findViewById(R.id.iv_screen_mode).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, p.getRequestedOrientation());
        c.configurationChange(turned(p, Configuration.ORIENTATION_PORTRAIT));
        assertEquals(View.VISIBLE, p.findViewById(R.id.ll_part2).getVisibility());

        // summary tab: the lecturer's details
        p.findViewById(R.id.tv_summary).performClick();
        assertEquals(View.VISIBLE, p.findViewById(R.id.tv_summary_content).getVisibility());
        assertEquals("陈老师，十年后端开发经验，主讲 Java 与数据库课程。", text(p, R.id.tv_summary_content));
        // Q&A tab: the recording's questions; the unanswered one shows no answer
        p.findViewById(R.id.tv_qa).performClick();
        ListView qa = p.findViewById(R.id.gsQaListView);
        assertEquals(View.VISIBLE, qa.getVisibility());
        assertEquals(3, qa.getCount());
        assertTrue(AppDriver.texts(row(qa, 0)).containsAll(List.of("课件在哪里可以下载？", "课程页面的资料区可以下载。")));
        assertEquals(View.GONE, row(qa, 2).findViewById(R.id.relAnswer).getVisibility());
        // chapter tab: the document's pages, the current one marked; a tap seeks to its page
        p.findViewById(R.id.tv_doclist).performClick();
        ListView chapters = p.findViewById(R.id.doc_lv);
        assertEquals(View.VISIBLE, chapters.getVisibility());
        assertEquals(List.of("Page 1", "Courseware", "00:00:00"), AppDriver.texts(row(chapters, 0)));
        assertEquals(List.of("Page 3", "Courseware", "00:06:40"), AppDriver.texts(row(chapters, 2)));
        int red = p.getColor(R.color.red);
        // At 00:05:04, row 1 is marked red because the position is still before Page 3's 00:06:40.
        assertEquals(red, ((ColorDrawable) row(chapters, 1).getBackground()).getColor());
        assertTrue(red != ((ColorDrawable) row(chapters, 0).getBackground()).getColor());
        chapters.performItemClick(row(chapters, 2), 2, 2);
        idle(3000);
        // The tap seeks to Page 3 at 00:06:40; three seconds at 1X then give 00:06:43, and the
        // mark moves to row 2.
        assertEquals("00:06:43", text(p, R.id.palynowtime));
        assertEquals(red, ((ColorDrawable) row(chapters, 2).getBackground()).getColor());

        // share to WeChat; report
        p.findViewById(R.id.iv_share).performClick();
        SendMessageToWX.Req share = (SendMessageToWX.Req) WXAPIFactory.getLastRequest();
        assertEquals("数据库设计实战", share.message.title);
        assertEquals("推荐课程《数据库设计实战》", share.message.description);
        assertEquals(BaseConstant.SERVER_ROOT + "/", ((WXWebpageObject) share.message.mediaObject).webpageUrl);
        p.findViewById(R.id.iv_report).performClick();
        Intent report = shadowOf(p).getNextStartedActivity();
        assertEquals(PersonalWebViewActivity.class.getName(), report.getComponent().getClassName());
        // The report URL carries the replay link encoded by URLEncoder in UTF-8.
        assertEquals(BaseConstant.reportUrl + "?url=" + URLEncoder.encode(REPLAY, "utf-8"), report.getStringExtra("buyurl"));

        // the position is kept for the course and restored on the next visit
        p.findViewById(R.id.iv_back_play).performClick();
        assertTrue(p.isFinishing());
        // Finishing alone does not run the lifecycle here; pause, stop and destroy do, before the
        // same link is opened again.
        c.pause().stop().destroy();
        PlayActivity again = open(REPLAY).get();
        // The new visit resumes at 00:06:43, where the last one left off.
        assertEquals("00:06:43", text(again, R.id.palynowtime));
        // at the end it starts again from 0, paused
        idle(600000);
        assertEquals("00:00:00", text(again, R.id.palynowtime));
        assertTrue(again.findViewById(R.id.pauseresumeplay).isSelected());
        assertEquals("Paused  00:00:00 / 00:10:00", video(again));
        // the restart keeps the recording's questions once each
        again.findViewById(R.id.tv_qa).performClick();
        // Still three questions after the restart, each listed once.
        assertEquals(3, ((ListView) again.findViewById(R.id.gsQaListView)).getCount());

        // the trial clip plays from its own link
        PlayActivity trial = open(TRIAL).get();
        // Opening the trial clip finishes the earlier PlayActivity.
        assertTrue(again.isFinishing());
        assertEquals("Java 入门直播课", text(trial, R.id.tv_title_play));
        idle(2000);
        assertEquals("Playing  00:00:02 / 00:10:00", video(trial));
    }

    @Test
    public void replayWatchedToTheEndStartsFromZeroNextTime() throws Exception {
        ActivityController<PlayActivity> c = open(REPLAY);
        // 0.99 of 10 minutes is 00:09:54, so the 10 s idle runs past the end.
        tapSeekBar(c.get().findViewById(R.id.seekbarplayviedo), 0.99f);
        idle(10000);
        // the last position reported lies within the last second; the restart must not keep it
        c.get().findViewById(R.id.iv_back_play).performClick();
        c.pause().stop().destroy();
        PlayActivity again = open(REPLAY).get();
        idle(2000);
        // The next visit starts from 0: two seconds later the time reads 00:00:02 and the screen
        // is playing, not paused.
        assertEquals("00:00:02", text(again, R.id.palynowtime));
        assertFalse(again.findViewById(R.id.pauseresumeplay).isSelected());
    }

    @Test
    public void pauseAndSpeedBeforeTheRecordingLoadsDoNothing() throws Exception {
        // tapped before the recording has loaded
        PlayActivity p = Robolectric.buildActivity(PlayActivity.class, SignedIn.tapLink(web, REPLAY))
                .create().start().resume().get();
        // Before the recording loads, the pause tap does nothing and the speed tap opens no
        // dialog, since the latest dialog is the same object as before; after loading, playback
        // runs normally.
        p.findViewById(R.id.pauseresumeplay).performClick();
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        p.findViewById(R.id.speed).performClick();
        assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
        AppDriver.waitFor(() -> text(p, R.id.palyalltime).equals("00:10:00"));
        idle(2000);
        assertEquals("Playing  00:00:02 / 00:10:00", video(p));
    }
}
