/*
 * Drives the live-class player screen end to end under Robolectric. Before each test, setUp starts
 * the backend, signs in through the login page and keeps the web view that sign-in opens. Each
 * test then taps the live deep link on that page and builds the player activity from the intent
 * the link starts. enterRoom waits until the room is usable, and the private helpers read fragment
 * visibility, take started intents off the shadow queue and read the form token by reflection. The
 * long test walks joining, the tabs, status tips, follow, buy, coupon, share, report, the
 * study-points timer and leaving; the other two cover an early follow tap with a recreate, and a
 * refused course.
 */
package com.cyretro.activity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cyretro.activity.AppDriver;
import com.cyretro.activity.R;
import com.cyretro.activity.fragment.DocFragment;
import com.cyretro.activity.fragment.QaFragment;
import com.cyretro.activity.fragment.ViedoFragment;
import com.cyretro.activity.fragment.VoteFragment;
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
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    /**
     * The course C101 is one the signed-in account may open, unlike C103 in the last test. The
     * report URL must carry this exact link in URL-encoded form.
     */
    private static final String LINK = "cyretro://course/live?courseId=C101";
    /**
     * The buy, coupon and share URLs are compared to this string exactly, so the trailing slash is
     * part of every one of those checks.
     */
    private static final String ROOT = BaseConstant.SERVER_ROOT + "/";

    private WebViewActivity web;

    @Before
    public void setUp() {
        // The backend comes first because SignedIn.webView() waits for the login to start its next
        // screen.
        AppDriver.backend();
        web = SignedIn.webView();
    }

    /** Opens the live link and waits until the room is joined and the course settings are in. */
    private PlayerActivity enterRoom() {
        // openLink has already run create through visible via setup(), so get() returns a resumed,
        // laid-out activity.
        PlayerActivity live = SignedIn.<PlayerActivity>openLink(web, LINK).get();
        AppDriver.waitFor(() -> live.findViewById(R.id.tv_get_coupon).getVisibility() == View.VISIBLE
                && live.findViewById(R.id.tv_qa).isEnabled());
        return live;
    }

    /**
     * Only the first fragment of the given type is checked. The result is false both when no such
     * fragment is attached and when one is attached but hidden.
     */
    private static boolean shown(Activity a, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.isVisible();
            }
        }
        return false;
    }

    /**
     * getNextStartedActivity removes the intent from the shadow queue and gives null if the click
     * started nothing. A later call therefore sees only starts made after this one.
     */
    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /** The form token getToken fetched; follow works only once it is in, which nothing shows. */
    private static String token(PlayerActivity a) {
        try {
            // If the field is renamed, the lookup fails and the test stops with an AssertionError
            // instead of reading a silent null.
            java.lang.reflect.Field f = PlayerActivity.class.getDeclaredField("token");
            f.setAccessible(true);
            return (String) f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void liveClassFromItsLink() throws Exception {
        PlayerActivity live = enterRoom();
        // joined: title, live video, the document tab; the joining tip is gone
        assertEquals("Java 入门直播课", ((TextView) live.findViewById(R.id.tv_title_play)).getText().toString());
        // The video view's content description is compared as an exact string, including the
        // double space.
        assertEquals("LIVE  12345678", live.findViewById(R.id.imvideoview).getContentDescription());
        assertEquals(View.GONE, live.findViewById(R.id.iv_Video_stop).getVisibility());
        assertEquals(View.GONE, live.findViewById(R.id.rl_tip).getVisibility());
        assertTrue(shown(live, ViedoFragment.class) && shown(live, DocFragment.class));
        assertEquals("Whiteboard - Page 1 / 1", live.findViewById(R.id.imGlDocView).getContentDescription());
        live.findViewById(R.id.tv_qa).performClick();
        // idle() runs the pending main-looper tasks, so the fragment transaction from the tab
        // click has been applied before visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(live, QaFragment.class) && !shown(live, DocFragment.class));
        live.findViewById(R.id.tv_vote).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(live, VoteFragment.class) && !shown(live, QaFragment.class));
        // The vote tab's empty-state text is searched anywhere under the decor view, not in one
        // fixed view.
        assertTrue(AppDriver.texts(live.getWindow().getDecorView()).contains("暂无投票"));

        // status tips as the room reports them
        live.onReconnecting();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, live.findViewById(R.id.rl_tip).getVisibility());
        assertEquals("正在重连...", ((TextView) live.findViewById(R.id.tv_tip)).getText().toString());
        live.onCaching(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, live.findViewById(R.id.rl_tip).getVisibility());

        // follow, then unfollow the lecturer
        TextView follow = live.findViewById(R.id.tv_follow);
        // The label is written vertically, with one character per line.
        assertEquals("关\n注", follow.getText().toString());
        // Without this wait, the first click could land before the token and change nothing, and
        // the wait for the followed label would never end.
        AppDriver.waitFor(() -> token(live) != null);
        follow.performClick();
        AppDriver.waitFor(() -> follow.getText().toString().equals("已\n关\n注"));
        follow.performClick();
        AppDriver.waitFor(() -> follow.getText().toString().equals("关\n注"));

        // buy, coupon, share, report
        Intent buy = click(live, R.id.tv_buy);
        // Buy and coupon both open the same personal web screen, and each passes its target in the
        // "buyurl" extra.
        assertEquals(PersonalWebViewActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(ROOT, buy.getStringExtra("buyurl"));
        Intent coupon = click(live, R.id.tv_get_coupon);
        assertEquals(PersonalWebViewActivity.class.getName(), coupon.getComponent().getClassName());
        assertEquals(ROOT, coupon.getStringExtra("buyurl"));
        live.findViewById(R.id.iv_share).performClick();
        // The share SDK factory keeps the last request sent, which lets the title, the page URL
        // and the timeline scene be checked.
        SendMessageToWX.Req share = (SendMessageToWX.Req) WXAPIFactory.getLastRequest();
        assertEquals("Java 入门直播课", share.message.title);
        assertEquals(ROOT, ((WXWebpageObject) share.message.mediaObject).webpageUrl);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, share.scene);
        Intent report = click(live, R.id.iv_report);
        // Worked example: the link is encoded as cyretro%3A%2F%2Fcourse%2Flive%3FcourseId%3DC101
        // and appended after "?url=".
        assertEquals(BaseConstant.reportUrl + "?url=" + URLEncoder.encode(LINK, "utf-8"), report.getStringExtra("buyurl"));

        // study points once clockInTime (300 s) has passed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300));

        // leaving asks first
        live.findViewById(R.id.iv_back_play).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定离开", shadowOf(ask).getMessage().toString());
        // The back tap only shows the dialog. The activity keeps running until the positive button
        // is pressed.
        assertFalse(live.isFinishing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(live.isFinishing());

        // the points were recorded: a second stay in the room is told so
        PlayerActivity again = enterRoom();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300));
        AppDriver.waitFor(() -> "该课程的学习积分已记录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void followBeforeTheCourseSettingsAndARecreatedRoom() {
        // This builds the activity through resume() only, without setup(), so the follow tap below
        // comes before the course settings arrive.
        ActivityController<PlayerActivity> c = Robolectric.buildActivity(PlayerActivity.class, SignedIn.tapLink(web, LINK))
                .create().start().resume();
        // the course settings are not in yet: the tap does nothing
        c.get().findViewById(R.id.tv_follow).performClick();
        AppDriver.waitFor(() -> c.get().findViewById(R.id.tv_qa).isEnabled() && token(c.get()) != null);
        // recreated while joined, as after the process was ended: the room data load again and it joins
        c.recreate();
        AppDriver.waitFor(() -> c.get().findViewById(R.id.tv_qa).isEnabled());
        assertEquals("Java 入门直播课", ((TextView) c.get().findViewById(R.id.tv_title_play)).getText().toString());
    }

    @Test
    public void courseNotBoughtClosesTheRoomWithAMessage() {
        // zhangsan has not bought C103: the room data are refused
        PlayerActivity live = SignedIn.<PlayerActivity>openLink(web, "cyretro://course/live?courseId=C103").get();
        // The refusal ends the activity by itself. Waiting on isFinishing shows the screen closed,
        // and the next checks show it never got as far as enabling the QA tab.
        AppDriver.waitFor(live::isFinishing);
        assertEquals("请求数据失败，请重试！", ShadowToast.getTextOfLatestToast());
        assertFalse(live.findViewById(R.id.tv_qa).isEnabled());
    }
}
