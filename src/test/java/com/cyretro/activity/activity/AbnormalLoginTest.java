/*
 * Robolectric tests of the abnormal-login paths. Each test gets a freshly seeded backend from
 * AppDriver.backend(), logs in with a seeded account through LoginSteps, checks which screen the
 * login started, and launches that screen from the same intent. The slider check is passed by
 * calling the page's JavaScript bridge with the server's slide data. SMS codes are read back with
 * server.lastSmsCode. The device phone number and the HTTP client's thread pool are shared by the
 * whole process, so tearDown puts both back.
 */
package com.cyretro.activity.activity;

import static com.cyretro.activity.activity.LoginSteps.loginWithAccount;
import static com.cyretro.activity.activity.LoginSteps.started;
import static com.cyretro.activity.activity.LoginSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.cyretro.activity.AppDriver;
import com.cyretro.activity.R;
import com.cyretro.activity.storage.BaseConstant;
import com.cyretro.activity.utils.BaseHttpUtils;
import com.google.common.util.concurrent.MoreExecutors;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.ExecutorService;

import backend.BackendServer;

/** Abnormal login: risk warning, bind a phone or unfreeze, verify by SMS; and AbnormalActivity. */
@RunWith(RobolectricTestRunner.class)
public class AbnormalLoginTest {
    /**
     * The URL the abnormal screens must carry as "webUrl", and the one the web home is later
     * started with as "url".
     */
    private static final String HOME = BaseConstant.URLBASE3 + "/";
    /**
     * Taken when the test object is built, before any test swaps the pool, so tearDown can hand
     * the app's own pool back.
     */
    private final ExecutorService requests = BaseHttpUtils.getClient().getThreadPool();
    private BackendServer server;

    @Before
    public void setUp() {
        // Resets the app's static state and restarts the server; the returned server supplies
        // slide data and the SMS codes it sent.
        server = AppDriver.backend();
    }

    /** The device number and the app's request threads are process-wide: give them back for the tests that follow. */
    @After
    public void tearDown() {
        PhoneNumberAuthHelper.setDevicePhoneNumber(PhoneNumberAuthHelper.DEFAULT_DEVICE_PHONE_NUMBER);
        // codeRequestWithNoServerKeepsTheScreens installs a direct executor; without this line,
        // later tests would run their requests on the calling thread.
        BaseHttpUtils.getClient().setThreadPool(requests);
    }

    /** Logs in with an abnormal account and opens the screen the app sends it to. */
    private static Activity loginAbnormal(String user, String password, Class<? extends Activity> screen) {
        loginWithAccount(user, password);
        // The login must have started the given screen class, with HOME as its "webUrl" extra.
        Intent next = started(screen);
        assertEquals(HOME, next.getStringExtra("webUrl"));
        // The screen is launched from the started intent itself, so it sees every extra the login
        // put on it.
        return AppDriver.launch(screen, next);
    }

    /** Plays the slider page: it hands its values to the registered "testInterface". */
    private void slide(Activity screen) {
        // The slide step only works once the slider WebView has loaded slideUrl.
        WebView slider = screen.findViewById(R.id.web_hk);
        assertEquals(BaseConstant.slideUrl, shadowOf(slider).getLastLoadedUrl());
        Object bridge = shadowOf(slider).getJavascriptInterface("testInterface");
        // Any bridge that is not the verification screen's is cast to the binding screen's, so
        // this helper suits only those two screens.
        if (bridge instanceof VerificationActivity.SlideJsInterface) {
            ((VerificationActivity.SlideJsInterface) bridge).getSlideData(server.slideDataJson());
        } else {
            ((BindingPhoneActivity.SlideJsInterface) bridge).getSlideData(server.slideDataJson());
        }
    }

    @Test
    public void pastThreeAbnormalLoginsShowsRiskWarning() {
        loginWithAccount("zhaoliu", "zl123456");
        Activity warning = AppDriver.launch(RiskWarningActivity.class, started(RiskWarningActivity.class));
        List<String> texts = AppDriver.texts(warning.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("风险提示"));
        // The back arrow finishes the warning screen.
        warning.findViewById(R.id.iv_back).performClick();
        assertTrue(warning.isFinishing());
    }

    @Test
    public void noBoundPhoneBindsOneAndGoesHome() {
        Activity bind = loginAbnormal("wangwu", "ww123456", BindingPhoneActivity.class);
        slide(bind);
        type(bind, R.id.input_phone, "13900009999");
        bind.findViewById(R.id.send_sms_code).performClick();
        // The code is read from the server only after it has been recorded, and typed only after
        // the phone field is disabled, which shows the app has handled the answer.
        AppDriver.waitFor(() -> server.lastSmsCode("13900009999") != null);
        AppDriver.waitFor(() -> !bind.findViewById(R.id.input_phone).isEnabled());
        type(bind, R.id.input_sms_code, server.lastSmsCode("13900009999"));
        bind.findViewById(R.id.bt_ok).performClick();
        assertEquals(HOME, started(WebViewActivity.class).getStringExtra("url"));
        assertEquals("手机号绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(bind.isFinishing());
    }

    @Test
    public void noBoundPhoneUnfreezesAndGoesHome() {
        Activity bind = loginAbnormal("wangwu", "ww123456", BindingPhoneActivity.class);
        // On the binding screen, btn_verify unfreezes the account and goes home without an SMS
        // code.
        bind.findViewById(R.id.btn_verify).performClick();
        assertEquals(HOME, started(WebViewActivity.class).getStringExtra("url"));
        assertTrue(bind.isFinishing());
    }

    @Test
    public void boundPhoneVerifiesByCodeAndGoesHome() {
        Activity verify = loginAbnormal("lisi", "ls123456", VerificationActivity.class);
        EditText phone = verify.findViewById(R.id.input_phone);
        // The hint names the last digits of the phone bound to lisi, so the app already holds that
        // number when the screen opens.
        assertEquals("请输入尾号为2222的手机号", phone.getHint().toString());
        slide(verify);
        phone.setText("13800001111");
        verify.findViewById(R.id.send_sms_code).performClick();
        // Asserted straight after the click, with no waitFor, so the mismatch is refused before
        // any request is answered.
        assertEquals("您输入手机号与当前登录用户手机号不匹配", ShadowToast.getTextOfLatestToast());

        phone.setText("13800002222");
        verify.findViewById(R.id.send_sms_code).performClick();
        // The disabled phone field marks the code as sent. The test relies on the server having
        // recorded the code by then.
        AppDriver.waitFor(() -> !phone.isEnabled());
        type(verify, R.id.input_sms_code, server.lastSmsCode("13800002222"));
        verify.findViewById(R.id.btn_verify).performClick();
        assertEquals(HOME, started(WebViewActivity.class).getStringExtra("url"));
        assertTrue(verify.isFinishing());
    }

    /** Opened without the account's phone, the screen refuses the number typed, as it does an empty one. */
    @Test
    public void verificationWithoutPhoneRefusesTheNumber() {
        // With no "phone" extra there is nothing to match against, so even a well-formed number is
        // refused.
        Activity verify = AppDriver.launch(VerificationActivity.class, new Intent());
        slide(verify);
        type(verify, R.id.input_phone, "13800002222");
        verify.findViewById(R.id.send_sms_code).performClick();
        assertEquals("您输入手机号与当前登录用户手机号不匹配", ShadowToast.getTextOfLatestToast());
    }

    /** A code request that finds no server leaves both screens as they were, ready for another try. */
    @Test
    public void codeRequestWithNoServerKeepsTheScreens() {
        Activity bind = loginAbnormal("wangwu", "ww123456", BindingPhoneActivity.class);
        slide(bind);
        type(bind, R.id.input_phone, "13900009999");
        // Given the account's number as "phone", this screen accepts the number typed next.
        Activity verify = AppDriver.launch(VerificationActivity.class, new Intent().putExtra("phone", "13800002222"));
        slide(verify);
        type(verify, R.id.input_phone, "13800002222");

        // Requests made on this thread: the number check is answered, then its answer's code request finds no server.
        BaseHttpUtils.getClient().setThreadPool(MoreExecutors.newDirectExecutorService());
        bind.findViewById(R.id.send_sms_code).performClick();
        // The server is stopped after bind's check has been answered but before idle() delivers
        // that answer. The code request the answer triggers therefore fails.
        server.stop();
        shadowOf(Looper.getMainLooper()).idle();
        // This request fails at once, since no server is left.
        verify.findViewById(R.id.send_sms_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both phone fields stay enabled, so neither screen started its countdown.
        assertTrue(bind.findViewById(R.id.input_phone).isEnabled() && verify.findViewById(R.id.input_phone).isEnabled());
    }

    @Test
    public void abnormalActivityShowsItsScreen() {
        Activity screen = AppDriver.launch(AbnormalActivity.class, new Intent());
        List<String> texts = AppDriver.texts(screen.getWindow().getDecorView());
        // Launched with no extras, the screen still shows its heading and its next-step button.
        assertTrue(texts.toString(), texts.contains("异常登录") && texts.contains("下一步"));
    }
}
