/*
 * Tests the web home screen: the session cookie handed to its WebView, how its WebViewClient
 * routes in-app links, and push deep links. Each test starts the backend, then reaches the home
 * screen by saving the test account's credentials and letting the login screen's auto-login start
 * the web view. The helpers either launch or only capture the next started activity, feed URLs
 * into the activity's own WebViewClient, fire onPageFinished by hand, and read the last loaded URL
 * and the session cookie. Push links given as "openUrl" are expected to stay pending until the
 * home page has finished loading, then open once. Cookie scoping is checked per host.
 */
package com.cyretro.activity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.cyretro.activity.AppDriver;
import com.cyretro.activity.R;
import com.cyretro.activity.storage.BaseConstant;
import com.cyretro.activity.utils.BaseHttpUtils;
import com.cyretro.activity.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Web home (WebViewActivity): the session handed to the WebView, link routing, push deep links. */
@RunWith(RobolectricTestRunner.class)
public class WebHomeTest {
    /**
     * Cookie checks and pageFinished calls use this URL, because it stands for the loaded home
     * page.
     */
    static final String HOME = BaseConstant.H5UrlHome;
    /** What a server under maintenance answers in place of JSON. */
    static final String NOT_JSON = "服务器维护中，请稍后再试";

    @Before
    public void setUp() {
        AppDriver.backend();
    }

    /** Saves zhangsan's login as the app does and lets LoginProActivity's auto-login open the web home. */
    static WebViewActivity loginToHome(Intent loginIntent) {
        SharedPreferencesUtils sp = new SharedPreferencesUtils(RuntimeEnvironment.getApplication());
        sp.setFirstLogin("1");
        sp.setUserName("zhangsan");
        sp.setPwd("zs123456");
        sp.setIsOrNoGoLoginState(true);
        Activity login = AppDriver.launch(LoginProActivity.class, loginIntent);
        // The cast fails if the login screen started anything other than the web view.
        return (WebViewActivity) next(login);
    }

    /** Waits for the activity's next start and launches it. */
    static Activity next(Activity from) {
        // peekNextStartedActivity leaves the intent queued, so AppDriver.follow can still find the
        // intent it launches.
        AppDriver.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return AppDriver.follow(from);
    }

    /** The intent of the next start, once made, without launching it. */
    static Intent started(Activity from) {
        AppDriver.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        // Unlike next, this removes the intent from the queue and does not launch it, so its
        // extras can be checked without running the target screen.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Lets the looper run and any answer arrive for about a second. */
    static void settle() {
        // A one-element array is used so the lambda can change the count. The condition ignores
        // app state and only becomes true on the 41st check.
        int[] steps = {0};
        AppDriver.waitFor(() -> ++steps[0] > 40);
    }

    static WebView web(Activity a) {
        return a.findViewById(R.id.wv_webview);
    }

    /** The page opens a link: the activity's own WebViewClient decides. */
    static boolean click(Activity a, String url) {
        // A true result means the activity handled the URL itself. A false result leaves the
        // WebView to load it.
        return shadowOf(web(a)).getWebViewClient().shouldOverrideUrlLoading(web(a), url);
    }

    static void pageFinished(Activity a, String url) {
        // The tests call onPageFinished by hand to mark a page as loaded. That call is what
        // releases a pending push link.
        shadowOf(web(a)).getWebViewClient().onPageFinished(web(a), url);
    }

    static String loaded(Activity a) {
        // This is the argument of the last loadUrl call on the WebView, not a page that was
        // actually fetched.
        return shadowOf(web(a)).getLastLoadedUrl();
    }

    /** Whether the notification service was told the flag (its broadcast). */
    static boolean told(String flag) {
        // Every broadcast the application has sent is scanned. Both the action and the flag extra
        // must match, and the first match ends the loop.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.cyretro.activity.service.PushNotificationService.broadcast".equals(i.getAction())
                    && flag.equals(i.getStringExtra(BaseConstant.PUSH_BROADCAST_FALG))) {
                return true;
            }
        }
        return false;
    }

    static String sessionCookie() {
        // The header form is built from the HTTP client's first stored cookie. get(0) throws on an
        // empty store, so this is only called after a login.
        return "SESSIONID=" + BaseHttpUtils.getCookie(RuntimeEnvironment.getApplication()).getCookies().get(0).getValue();
    }

    @Test
    public void homeLoadsWithSessionCookie() {
        WebViewActivity home = loginToHome(new Intent());

        assertEquals(HOME, loaded(home));
        // The WebView's cookie for the home URL must equal the HTTP client's session, so both
        // share one login.
        assertEquals(sessionCookie(), CookieManager.getInstance().getCookie(HOME));
    }

    @Test
    public void liveLinkOpensPlayer() {
        WebViewActivity home = loginToHome(new Intent());

        // With an empty courseId, the link is still handled (the result is true), but only a toast
        // follows and nothing is started.
        assertTrue(click(home, "cyretro://course/live?courseId="));
        assertEquals("课程id有问题，请重新访问", ShadowToast.getTextOfLatestToast());
        assertTrue(click(home, "cyretro://course/live?courseId=C101"));
        Intent player = started(home);
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        // Worked example: urlPlayVideo followed by "courseId=C101" is the URL the player fetches
        // its info from. The original link also travels in "url".
        assertEquals(BaseConstant.urlPlayVideo + "courseId=C101", player.getStringExtra("urlPlayerInfo"));
        assertEquals("C101", player.getStringExtra("courseId"));
        assertEquals("cyretro://course/live?courseId=C101", player.getStringExtra("url"));
    }

    @Test
    public void replayAndTrialLinksOpenPlayActivity() {
        WebViewActivity home = loginToHome(new Intent());
        String replay = "cyretro://course/replay?id=30871fc6-b471-483d-93ba-689c3c0a4b64&viewType=1";

        click(home, replay);
        Intent play = started(home);
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        // The courseware number, key and course name are not in the link. They come from the
        // server's replay answer for this id.
        assertEquals("vod-r202-cyretro", play.getStringExtra("coursewareNumber"));
        assertEquals("k-rec-r202", play.getStringExtra("k"));
        assertEquals("数据库设计实战", play.getStringExtra("courseName"));
        assertEquals("30871fc6-b471-483d-93ba-689c3c0a4b64", play.getStringExtra("id"));
        assertEquals(replay, play.getStringExtra("url"));

        click(home, "cyretro://course/replay?id=R999&viewType=1");
        // The lookup answers later, so the test waits for the toast instead of checking it at
        // once.
        AppDriver.waitFor(() -> "回放不存在".equals(ShadowToast.getTextOfLatestToast()));

        click(home, "cyretro://course/audition?auditionPath=aud103&viewType=1&lectId=L02");
        Intent trial = started(home);
        assertEquals(PlayActivity.class.getName(), trial.getComponent().getClassName());
        assertEquals("55667788", trial.getStringExtra("coursewareNumber"));
        assertEquals("交互设计基础", trial.getStringExtra("courseName"));
    }

    @Test
    public void logoutLinkClearsLoginAndReturnsToLogin() {
        WebViewActivity home = loginToHome(new Intent());
        SharedPreferencesUtils sp = new SharedPreferencesUtils(home);
        // The test waits for the push account to be bound first, so the later wait for it to
        // become null really proves that logout unbound it.
        AppDriver.waitFor(() -> pushAccount() != null);

        assertTrue(click(home, "cyretro://course/logout"));

        assertEquals("", sp.getUserName());
        assertEquals("", sp.getPwd());
        assertTrue(BaseHttpUtils.getCookie(home).getCookies().isEmpty());
        // Logout clears the saved name and password, the HTTP cookie store and the WebView cookie,
        // then finishes and starts the login screen.
        assertNull(CookieManager.getInstance().getCookie(HOME));
        AppDriver.waitFor(() -> pushAccount() == null);
        assertTrue(home.isFinishing());
        assertEquals(LoginProActivity.class.getName(), started(home).getComponent().getClassName());
    }

    /** The account the push stand-in has bound to this device. */
    private static String pushAccount() {
        // Mode 0 is MODE_PRIVATE. A missing key reads as null, which means no account is bound.
        return RuntimeEnvironment.getApplication().getSharedPreferences("alibaba_push_standin", 0).getString("account", null);
    }

    @Test
    public void loginLinkLogsInAgainAndGoesOnToPage() {
        WebViewActivity home = loginToHome(new Intent());
        String before = CookieManager.getInstance().getCookie(HOME);
        String page = BaseConstant.H5UrlUserMsg;
        // An ordinary page is not intercepted: it returns false, and the URL is kept as the page
        // to reopen after a login.
        assertFalse(click(home, page));

        assertTrue(click(home, "cyretro://course/login"));
        // The new login replaces the session, so the test waits until the WebView cookie for home
        // has changed.
        AppDriver.waitFor(() -> !before.equals(CookieManager.getInstance().getCookie(HOME)));
        assertEquals(sessionCookie(), CookieManager.getInstance().getCookie(HOME));
        assertTrue(BaseConstant.LOGINSTATUS);
        // After the home page finishes, the page tapped before the login is loaded.
        pageFinished(home, HOME);
        assertEquals(page, loaded(home));
    }

    @Test
    public void lostSessionLogsInAgainWithSavedAccount() {
        loginToHome(new Intent());
        // Emptying the HTTP cookie store drops the session. The next web view must log in again
        // with the saved account before it loads home.
        BaseHttpUtils.getCookie(RuntimeEnvironment.getApplication()).clear();

        WebViewActivity web = AppDriver.launch(WebViewActivity.class, new Intent().putExtra("url", HOME));
        AppDriver.waitFor(() -> HOME.equals(loaded(web)));
        assertEquals(sessionCookie(), CookieManager.getInstance().getCookie(HOME));
    }

    @Test
    public void liveStatusAndReplayAnswersThatAreNotJsonOpenNoPlayer() {
        // answerText makes these two paths answer with plain text. Both the live-status check from
        // the push link and the replay lookup then get a body that is not JSON.
        AppDriver.answerText("/getStudentViewUrl", NOT_JSON);
        AppDriver.answerText("/replayVideo", NOT_JSON);
        WebViewActivity home = loginToHome(new Intent().putExtra("openUrl", "cyretro://course/live?courseId=C101"));

        pageFinished(home, HOME);
        assertTrue(click(home, "cyretro://course/replay?id=R201&viewType=1"));
        // Both text answers must have been served. settle then gives any late start time to appear
        // before the test checks that none did.
        AppDriver.waitFor(() -> AppDriver.textAnswers() == 2);
        settle();
        assertNull(shadowOf(home).peekNextStartedActivity());
    }

    @Test
    public void pushLinkOpensLiveCourseOnceHomeHasLoaded() {
        Intent push = new Intent().putExtra("openUrl", "cyretro://course/live?courseId=C101");
        WebViewActivity home = loginToHome(push);
        settle();
        // Before the home page has finished, the pushed live link has started nothing.
        assertNull(shadowOf(home).peekNextStartedActivity());

        pageFinished(home, HOME);
        Intent player = started(home);
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("C101", player.getStringExtra("courseId"));
        // A second finish of the home page does not reopen the link, so the pending push link is
        // used only once.
        pageFinished(home, HOME);
        settle();
        assertNull(shadowOf(home).peekNextStartedActivity());
    }

    @Test
    public void pushLinkOfCourseNotLiveLoadsAsPageAndReplayOpensPlayActivity() {
        loginToHome(new Intent());
        String notLive = "cyretro://course/live?courseId=C102";
        WebViewActivity web = AppDriver.launch(WebViewActivity.class,
                new Intent().putExtra("url", HOME).putExtra("openUrl", notLive));
        pageFinished(web, HOME);
        // C102 is not live, so the link is loaded into the WebView as a page instead of opening
        // the player.
        AppDriver.waitFor(() -> notLive.equals(loaded(web)));
        assertNull(shadowOf(web).peekNextStartedActivity());

        WebViewActivity web2 = AppDriver.launch(WebViewActivity.class, new Intent().putExtra("url", HOME)
                .putExtra("openUrl", "cyretro://course/replay?id=R201&viewType=1"));
        pageFinished(web2, HOME);
        Intent play = started(web2);
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("R201", play.getStringExtra("id"));
    }

    @Test
    public void sessionCookieGoesOnlyToHostsInItsDomain() {
        loginToHome(new Intent());
        // Each row holds a page URL and the cookie it should get. m.localhost gets the session,
        // but notlocalhost does not: matching follows the domain's dot boundary, not a plain
        // string suffix.
        String[][] pageAndCookie = {{"http://127.0.0.1:18931/", null}, {"http://notlocalhost/", null},
                {"http://m.localhost/", sessionCookie()}};
        for (String[] expected : pageAndCookie) {
            WebViewActivity web = AppDriver.launch(WebViewActivity.class, new Intent().putExtra("url", expected[0]));
            assertEquals(expected[0], loaded(web));
            assertEquals(expected[1], CookieManager.getInstance().getCookie(expected[0]));
        }
    }
}
