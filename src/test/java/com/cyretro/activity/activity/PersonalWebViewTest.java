package com.cyretro.activity.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import com.cyretro.activity.AppDriver;
import com.cyretro.activity.storage.BaseConstant;
import com.cyretro.activity.utils.BaseHttpUtils;
import com.cyretro.activity.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** PersonalWebViewActivity: the buy, coupon and report pages the players open. */
@RunWith(RobolectricTestRunner.class)
public class PersonalWebViewTest {
    /**
     * Compared as an exact string against the loaded URL and used as the cookie lookup key, so the
     * trailing slash is part of it.
     */
    private static final String BUY = BaseConstant.SERVER_ROOT + "/";
    /**
     * Report page for C101's live link, which travels URL-encoded in the url query parameter.
     */
    private static final String REPORT = BaseConstant.reportUrl + "?url=" + Uri.encode("cyretro://course/live?courseId=C101");

    @Before
    public void setUp() {
        AppDriver.backend();
        WebHomeTest.loginToHome(new Intent());
        // Clears WebView cookies left by the sign-in, so the cookie checks below see only what the
        // page sets.
        CookieManager.getInstance().removeAllCookies(null);
    }

    /** Opens the page with the intent a player's button makes. */
    private static PersonalWebViewActivity open(Intent intent) {
        return AppDriver.launch(PersonalWebViewActivity.class, intent);
    }

    @Test
    public void buyPageLoadsWithSessionAndRoutesLinks() {
        PersonalWebViewActivity page = open(new Intent().putExtra("buyurl", BUY));
        assertEquals(BUY, WebHomeTest.loaded(page));
        assertEquals(WebHomeTest.sessionCookie(), CookieManager.getInstance().getCookie(BUY));

        assertTrue(WebHomeTest.click(page, "cyretro://course/live"));
        // A live link without courseId is still handled, but it only shows the error toast; with
        // C101 the player gets urlPlayVideo followed by courseId=C101.
        assertEquals("课程id有问题，请重新访问", ShadowToast.getTextOfLatestToast());
        WebHomeTest.click(page, "cyretro://course/live?courseId=C101");
        Intent player = WebHomeTest.started(page);
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(BaseConstant.urlPlayVideo + "courseId=C101", player.getStringExtra("urlPlayerInfo"));

        WebHomeTest.click(page, "cyretro://course/replay?id=R201&viewType=1");
        // Replay and audition links each start a screen whose extra k comes from the backend's
        // answer for that id, for example R201 gives k-rec-r201.
        assertEquals("k-rec-r201", WebHomeTest.started(page).getStringExtra("k"));
        WebHomeTest.click(page, "cyretro://course/audition?auditionPath=aud103&viewType=1&lectId=L02");
        assertEquals("k-aud-103", WebHomeTest.started(page).getStringExtra("k"));
        WebHomeTest.click(page, "cyretro://course/pay?fmodrId=O301");
        assertEquals("O301", WebHomeTest.started(page).getStringExtra("odrid"));
        WebHomeTest.click(page, "cyretro://course/invite");
        assertEquals(InviteFriendsActivity.class.getName(), WebHomeTest.started(page).getComponent().getClassName());
    }

    @Test
    public void loginLinkLogsInAgainAndLogoutLinkLeaves() {
        PersonalWebViewActivity page = open(new Intent().putExtra("buyurl", BUY));
        String before = WebHomeTest.sessionCookie();
        String coupon = BaseConstant.H5UrlUserMsg;
        // Moves the page to the coupon URL first, so the wait after the login link can see the
        // page return there.
        WebHomeTest.click(page, coupon);

        WebHomeTest.click(page, "cyretro://course/login");
        AppDriver.waitFor(() -> coupon.equals(WebHomeTest.loaded(page)));
        // The login link replaces the session, and the new cookie is set for the coupon URL.
        assertNotEquals(before, WebHomeTest.sessionCookie());
        assertEquals(WebHomeTest.sessionCookie(), CookieManager.getInstance().getCookie(coupon));

        WebHomeTest.click(page, "cyretro://course/logout");
        // After logout the stored user name is empty, and the HTTP cookie store and the WebView
        // cookie are cleared. The logout flag is broadcast, the page finishes and the login screen
        // starts.
        SharedPreferencesUtils sp = new SharedPreferencesUtils(page);
        assertEquals("", sp.getUserName());
        assertTrue(BaseHttpUtils.getCookie(page).getCookies().isEmpty());
        assertNull(CookieManager.getInstance().getCookie(coupon));
        assertTrue(WebHomeTest.told(BaseConstant.PUSH_BROADCAST_LOGOUT_FALG));
        assertTrue(page.isFinishing());
        assertEquals(LoginProActivity.class.getName(), WebHomeTest.started(page).getComponent().getClassName());
    }

    @Test
    public void fileChooserAsksPermissionsAndHandsBackChosenImage() {
        PersonalWebViewActivity page = open(new Intent().putExtra("buyurl", BUY));
        Uri[][] chosen = new Uri[1][];
        ValueCallback<Uri[]> callback = uris -> chosen[0] = uris;

        // Calls the chrome client's file-chooser callback directly with null params; before
        // opening anything, the page asks for PERMS_WRITE.
        shadowOf(WebHomeTest.web(page)).getWebChromeClient().onShowFileChooser(WebHomeTest.web(page), callback, null);
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        assertArrayEquals(PersonalWebViewActivity.PERMS_WRITE, asked.requestedPermissions);

        // Grants go both to the shadow application and into the callback, so any permission check
        // inside the page also passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // The chooser wraps the real pick intent in EXTRA_INTENT, and that intent asks only for
        // images.
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", pick.getType());

        Uri image = Uri.parse("content://media/external/images/media/7");
        // A RESULT_OK with a content Uri comes back through the chooser intent and reaches the
        // file callback as a one-element array.
        shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertArrayEquals(new Uri[]{image}, chosen[0]);
    }

    @Test
    public void replayAnswerThatIsNotJsonOpensNoPlayer() {
        PersonalWebViewActivity page = open(new Intent().putExtra("buyurl", BUY));
        // Makes /replayVideo answer with text that is not JSON. Waiting for exactly one text
        // answer shows the request was served before the check that nothing started.
        AppDriver.answerText("/replayVideo", WebHomeTest.NOT_JSON);

        assertTrue(WebHomeTest.click(page, "cyretro://course/replay?id=R201&viewType=1"));
        AppDriver.waitFor(() -> AppDriver.textAnswers() == 1);
        WebHomeTest.settle();
        assertNull(shadowOf(page).peekNextStartedActivity());
    }

    @Test
    public void reportPageOfReplayClosesOnReplayLink() {
        // With isFinish "1", a replay link finishes this page and starts no player.
        PersonalWebViewActivity report = open(new Intent().putExtra("buyurl", REPORT).putExtra("isFinish", "1"));
        assertEquals(REPORT, WebHomeTest.loaded(report));

        assertTrue(WebHomeTest.click(report, "cyretro://course/replay?id=R201&viewType=1"));
        assertTrue(report.isFinishing());
        WebHomeTest.settle();
        assertNull(shadowOf(report).peekNextStartedActivity());
    }
}
