/*
 * Robolectric tests of the login screen's jobs: first-run consent, agreement pages, account login,
 * SMS login, one-key login, automatic login from saved values, the register and forgot-password
 * pages, and the image captcha. Each test starts from AppDriver.backend() and the default device
 * phone number. That number decides what the one-key sign-in through PhoneNumberAuthHelper
 * returns, and some tests replace it. Saved login values are read and written through prefs(), and
 * each screen the app starts is checked with LoginSteps.started before it is launched.
 */
package com.cyretro.activity.activity;

import static com.cyretro.activity.activity.LoginSteps.clickLink;
import static com.cyretro.activity.activity.LoginSteps.openForm;
import static com.cyretro.activity.activity.LoginSteps.prefs;
import static com.cyretro.activity.activity.LoginSteps.started;
import static com.cyretro.activity.activity.LoginSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyretro.activity.AppDriver;
import com.cyretro.activity.R;
import com.cyretro.activity.storage.BaseConstant;
import com.cyretro.activity.utils.SharedPreferencesUtils;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private static final String HOME = BaseConstant.URLBASE3 + "/";
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppDriver.backend();
        // Set before each test as well as after, so that the one-key result never depends on which
        // test ran earlier.
        PhoneNumberAuthHelper.setDevicePhoneNumber(PhoneNumberAuthHelper.DEFAULT_DEVICE_PHONE_NUMBER);
    }

    /** The device number is process-wide: give it back for the tests that follow. */
    @After
    public void tearDown() {
        PhoneNumberAuthHelper.setDevicePhoneNumber(PhoneNumberAuthHelper.DEFAULT_DEVICE_PHONE_NUMBER);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void assertOpensAgreement(String page) {
        // The agreement screen must have been started; it is launched from that intent, and its
        // WebView must have loaded URLBASE plus the page path.
        Intent shown = started(AgreeMentActivity.class);
        Activity agreement = AppDriver.launch(AgreeMentActivity.class, shown);
        assertEquals(BaseConstant.URLBASE + page,
                shadowOf((WebView) agreement.findViewById(R.id.wv_webview)).getLastLoadedUrl());
    }

    /** A fresh install asks for consent; "不同意并退出App" closes, "同意" saves the mark and opens the login. */
    @Test
    public void firstRunConsent() {
        Activity login = AppDriver.launch(LoginProActivity.class, new Intent());
        // On a fresh install, FirstLogin is not yet "1", so the login finishes at once and hands
        // over to the consent screen.
        assertTrue(login.isFinishing());
        Activity consent = AppDriver.launch(PrivateAgreementActivity.class, started(PrivateAgreementActivity.class));
        View dialog = consent.findViewById(R.id.view);
        TextView refuse = dialog.findViewById(R.id.cancel);
        assertEquals("不同意并退出App", refuse.getText().toString());
        refuse.performClick();
        assertTrue(consent.isFinishing());
        assertNull(LoginSteps.app().peekNextStartedActivity());
        // Refusing starts nothing and saves no mark.
        assertEquals("", prefs().getFirstLogin());

        consent = AppDriver.launch(PrivateAgreementActivity.class, new Intent());
        // tv_vip is the dialog's agree control: it saves FirstLogin as "1", finishes the consent
        // screen and opens the login.
        consent.findViewById(R.id.view).findViewById(R.id.tv_vip).performClick();
        assertTrue(consent.isFinishing());
        assertEquals("1", prefs().getFirstLogin());
        assertEquals(LoginProActivity.class, AppDriver.follow(consent).getClass());
    }

    /** 《用户协议》 and 《隐私协议》 on the consent and login screens open their pages. */
    @Test
    public void agreementPages() {
        Activity consent = AppDriver.launch(PrivateAgreementActivity.class, new Intent());
        TextView content = consent.findViewById(R.id.view).findViewById(R.id.tv_content);
        // clickLink taps the span with this text inside the TextView.
        clickLink(content, "《用户协议》");
        assertOpensAgreement(BaseConstant.protocol);
        clickLink(content, "《隐私协议》");
        assertOpensAgreement(BaseConstant.privacy);

        LoginProActivity login = openForm();
        TextView agree = login.findViewById(R.id.tv_agree);
        clickLink(agree, "《用户协议》");
        assertOpensAgreement(BaseConstant.protocol);
        clickLink(agree, "《隐私协议》");
        assertOpensAgreement(BaseConstant.privacy);
    }

    /** Account login; unticked agreement and wrong password are refused, the right one opens the web home. */
    @Test
    public void accountLogin() {
        LoginProActivity login = openForm();
        login.findViewById(R.id.bt_login_login).performClick();
        // With the agreement box unticked, the login is refused at once, before any request is
        // made.
        assertEquals("请阅读用户协议并勾选同意按钮", toast());

        // performClick toggles the agreement checkbox.
        login.findViewById(R.id.cb_agree).performClick();
        type(login, R.id.et_login_userid, "zhangsan");
        type(login, R.id.et_login_password, "wrong");
        login.findViewById(R.id.bt_login_login).performClick();
        // The server refuses the wrong password, and none of the typed values are saved.
        AppDriver.waitFor(() -> "用户名或密码错误".equals(toast()));
        assertEquals("", prefs().getUserName());
        assertEquals("", prefs().getPwd());

        type(login, R.id.et_login_password, "zs123456");
        login.findViewById(R.id.bt_login_login).performClick();
        // The right password starts the web home at HOME and finishes the login screen.
        assertEquals(HOME, started(WebViewActivity.class).getStringExtra("url"));
        assertTrue(login.isFinishing());
        SharedPreferencesUtils sp = prefs();
        assertEquals("zhangsan", sp.getUserName());
        assertEquals("zs123456", sp.getPwd());
        assertEquals("cy_zhangsan", sp.getUserAliName());
        assertTrue(sp.getIsOrNoGoLoginState());
        // The saved cookie string holds the session the server issued.
        assertTrue(sp.getUserCookieStr().startsWith("SESSIONID="));
    }

    /** SMS tab, slider, "获取验证码" with its 60 s count, a wrong code refused, the sent code logs in. */
    @Test
    public void smsCodeLogin() {
        LoginProActivity login = openForm();
        login.findViewById(R.id.cb_agree).performClick();
        login.findViewById(R.id.tv_sms_login).performClick();
        WebView slider = login.findViewById(R.id.webview);
        // The SMS tab loads the slider page. Calling its bridge with the server's slide data
        // stands for the user dragging the slider.
        assertEquals(BaseConstant.slideUrl, shadowOf(slider).getLastLoadedUrl());
        ((LoginProActivity.SlideJsInterface) shadowOf(slider).getJavascriptInterface("testInterface"))
                .getSlideData(server.slideDataJson());

        type(login, R.id.et_login_tel, "13800001111");
        TextView getCode = login.findViewById(R.id.tv_get_code);
        getCode.performClick();
        // Once the code is sent, the button shows "重新发送" and is disabled.
        AppDriver.waitFor(() -> getCode.getText().toString().startsWith("重新发送"));
        assertFalse(getCode.isEnabled());
        // After 60 s of main-looper time, the countdown has run out, and the button is back to
        // "获取验证码" and enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        String code = server.lastSmsCode("13800001111");
        // The wrong code is chosen to differ from the real one: "111111" if the server sent
        // "000000", otherwise "000000".
        type(login, R.id.et_login_code, code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.bt_login_login).performClick();
        AppDriver.waitFor(() -> "验证码错误或已失效".equals(toast()));

        type(login, R.id.et_login_code, code);
        // The code the server sent logs in, and the phone number is saved as the user's phone
        // name.
        login.findViewById(R.id.bt_login_login).performClick();
        assertEquals(HOME, started(WebViewActivity.class).getStringExtra("url"));
        assertEquals("13800001111", prefs().getUserPhoneName());
        assertEquals("cy_zhangsan", prefs().getUserAliName());
        assertTrue(prefs().getIsOrNoGoLoginState());
    }

    /** With nothing saved the one-key page comes up; its token logs in; "切换到其他方式" shows the form. */
    @Test
    public void oneKeyLogin() {
        // Marks consent as given, so the login screen opens straight away instead of the consent
        // dialog.
        prefs().setFirstLogin("1");
        LoginProActivity login = AppDriver.launch(LoginProActivity.class, new Intent());
        // The helper instance the login screen created, inspected for the auth page it was given.
        PhoneNumberAuthHelper sdk = PhoneNumberAuthHelper.peekInstance();
        assertTrue(sdk.getAuthUIConfig() != null);
        AuthRegisterViewConfig other = sdk.getAuthRegisterView("switch_msg");
        assertEquals("切换到其他方式", ((TextView) other.getView()).getText().toString());
        View form = login.findViewById(R.id.container);
        // The form stays hidden while the one-key page is up; the "switch_msg" view's click brings
        // it back.
        assertEquals(View.GONE, form.getVisibility());
        other.getCustomInterface().onClick(login);
        assertEquals(View.VISIBLE, form.getVisibility());

        // The default device number's token then completes the sign-in. The phone it yields is
        // saved and the login finishes.
        assertEquals(HOME, started(WebViewActivity.class).getStringExtra("url"));
        assertTrue(login.isFinishing());
        assertEquals("13800001111", prefs().getUserPhoneName());
        assertTrue(prefs().getIsOrNoGoLoginState());
    }

    /** A one-key sign-in the server refuses ends on the form with its message; the account login goes on from it. */
    @Test
    public void refusedOneKeyLoginShowsTheForm() {
        prefs().setFirstLogin("1");
        // The server refuses this number as unregistered, so the form is shown with that message.
        PhoneNumberAuthHelper.setDevicePhoneNumber("13755501357");
        LoginProActivity login = AppDriver.launch(LoginProActivity.class, new Intent());
        AppDriver.waitFor(() -> "该手机号尚未注册，请使用其他方式登录".equals(toast()));
        assertEquals(View.VISIBLE, login.findViewById(R.id.container).getVisibility());

        // The refused one-key attempt leaves the form fully usable for an account login.
        login.findViewById(R.id.cb_agree).performClick();
        type(login, R.id.et_login_userid, "zhangsan");
        type(login, R.id.et_login_password, "zs123456");
        login.findViewById(R.id.bt_login_login).performClick();
        assertEquals(HOME, started(WebViewActivity.class).getStringExtra("url"));
    }

    /** One-key sign-in of an account with abnormal logins goes home, and the home page knows the user. */
    @Test
    public void oneKeyLoginOfAnAbnormalAccountGoesHome() throws Exception {
        prefs().setFirstLogin("1");
        // This number belongs to the account that AbnormalLoginTest sends to verification. Signed
        // in by one key, it goes home instead.
        PhoneNumberAuthHelper.setDevicePhoneNumber("13800002222");
        AppDriver.launch(LoginProActivity.class, new Intent());
        assertEquals(HOME, started(WebViewActivity.class).getStringExtra("url"));

        // The home page is fetched outside the app, with WebHomeTest.sessionCookie() as its
        // cookie, to check that the server greets the signed-in user by name.
        HttpURLConnection home = (HttpURLConnection) new URL(HOME).openConnection();
        home.addRequestProperty("Cookie", WebHomeTest.sessionCookie());
        assertTrue(new String(home.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("你好，李四"));
    }

    /** The next start logs in with what was saved: by phone (after a one-key login), by account. */
    @Test
    public void autoLogin() {
        prefs().setFirstLogin("1");
        // The first launch signs in by one key, and so saves the phone for the next start.
        AppDriver.launch(LoginProActivity.class, new Intent());
        started(WebViewActivity.class);

        // With no device number, the next launch can only log in with the saved phone.
        PhoneNumberAuthHelper.setDevicePhoneNumber(null);
        LoginProActivity byPhone = AppDriver.launch(LoginProActivity.class, new Intent());
        assertEquals(HOME, started(WebViewActivity.class).getStringExtra("url"));
        assertTrue(byPhone.isFinishing());

        // Once a name and password are saved, the next launch logs in by account and clears the
        // saved phone.
        prefs().setUserName("zhangsan");
        prefs().setPwd("zs123456");
        LoginProActivity byAccount = AppDriver.launch(LoginProActivity.class, new Intent());
        assertEquals(HOME, started(WebViewActivity.class).getStringExtra("url"));
        assertTrue(byAccount.isFinishing());
        assertEquals("", prefs().getUserPhoneName());
    }

    /** Register and forgot password open in WebViewActivity; the login path or the home page closes it. */
    @Test
    public void registerAndForgotPassword() {
        LoginProActivity login = openForm();
        login.findViewById(R.id.cb_agree).performClick();
        // "免费注册" in the agreement line starts WebViewActivity with the register page.
        clickLink((TextView) login.findViewById(R.id.tv_agree), "免费注册");
        Intent register = started(WebViewActivity.class);
        assertEquals(BaseConstant.urlRegisterNew, register.getStringExtra("url"));
        WebViewActivity page = AppDriver.launch(WebViewActivity.class, register);
        WebView web = page.findViewById(R.id.wv_webview);
        assertEquals(BaseConstant.urlRegisterNew, shadowOf(web).getLastLoadedUrl());
        // Handing the page's WebViewClient the login path, as a navigation from the page would,
        // finishes the page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, BaseConstant.URLBASE3 + BaseConstant.uriLogin);
        assertTrue(page.isFinishing());

        login.findViewById(R.id.tv_login_forget).performClick();
        Intent forgot = started(WebViewActivity.class);
        assertEquals(BaseConstant.urlFrogetPassword, forgot.getStringExtra("url"));
        // The forgot-password page opens on top of the login; the login stays open.
        assertFalse(login.isFinishing());
        page = AppDriver.launch(WebViewActivity.class, forgot);
        web = page.findViewById(R.id.wv_webview);
        // A navigation to the home page closes it as well.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, HOME);
        assertTrue(page.isFinishing());
    }

    /** Tapping the image captcha loads a new image from the server. */
    @Test
    public void imageCaptcha() {
        LoginProActivity login = openForm();
        login.findViewById(R.id.cb_agree).performClick();
        ImageView captcha = login.findViewById(R.id.iv_verify);
        // No captcha image is shown until the user taps it; the tap fetches one from the server.
        assertNull(captcha.getDrawable());
        captcha.performClick();
        AppDriver.waitFor(() -> captcha.getDrawable() != null);
    }

    /** Saved phone logins that can't go ahead leave the form: one without its ciphertext, one the server refuses. */
    @Test
    public void savedPhoneThatCannotLogInShowsForm() {
        // A saved phone without a saved password is not enough: the form stays, and nothing is
        // started.
        prefs().setUserPhoneName("13800001111");
        LoginProActivity login = openForm();
        assertFalse(login.isFinishing());
        assertNull(LoginSteps.app().peekNextStartedActivity());

        prefs().setPwd("stale");
        prefs().setIsOrNoGoLoginState(true);
        login = openForm();
        // With a password saved and the go-login flag set, the saved phone is tried. The server
        // refuses it, both saved values are cleared, and the form stays open.
        AppDriver.waitFor(() -> "用户名或密码错误".equals(toast()));
        assertEquals("", prefs().getUserPhoneName());
        assertEquals("", prefs().getPwd());
        assertFalse(login.isFinishing());
    }
}
