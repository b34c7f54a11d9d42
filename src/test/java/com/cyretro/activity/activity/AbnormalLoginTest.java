package com.cyretro.activity.activity;

import static com.cyretro.activity.activity.LoginSteps.loginWithAccount;
import static com.cyretro.activity.activity.LoginSteps.started;
import static com.cyretro.activity.activity.LoginSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.cyretro.activity.AppDriver;
import com.cyretro.activity.R;
import com.cyretro.activity.storage.BaseConstant;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

/** Job 9 (abnormal login: risk warning, bind a phone or unfreeze, verify by SMS) and job 10 (AbnormalActivity). */
@RunWith(RobolectricTestRunner.class)
public class AbnormalLoginTest {
    private static final String HOME = BaseConstant.URLBASE3 + "/";
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppDriver.backend();
    }

    /** The device number is process-wide: give it back for the tests that follow. */
    @After
    public void tearDown() {
        PhoneNumberAuthHelper.setDevicePhoneNumber(PhoneNumberAuthHelper.DEFAULT_DEVICE_PHONE_NUMBER);
    }

    /** Logs in with an abnormal account and opens the screen the app sends it to. */
    private static Activity loginAbnormal(String user, String password, Class<? extends Activity> screen) {
        loginWithAccount(user, password);
        Intent next = started(screen);
        assertEquals(HOME, next.getStringExtra("webUrl"));
        return AppDriver.launch(screen, next);
    }

    /** Plays the slider page: it hands its values to the registered "testInterface". */
    private void slide(Activity screen) {
        WebView slider = screen.findViewById(R.id.web_hk);
        assertEquals(BaseConstant.slideUrl, shadowOf(slider).getLastLoadedUrl());
        Object bridge = shadowOf(slider).getJavascriptInterface("testInterface");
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
        warning.findViewById(R.id.iv_back).performClick();
        assertTrue(warning.isFinishing());
    }

    @Test
    public void noBoundPhoneBindsOneAndGoesHome() {
        Activity bind = loginAbnormal("wangwu", "ww123456", BindingPhoneActivity.class);
        slide(bind);
        type(bind, R.id.input_phone, "13900009999");
        bind.findViewById(R.id.send_sms_code).performClick();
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
        bind.findViewById(R.id.btn_verify).performClick();
        assertEquals(HOME, started(WebViewActivity.class).getStringExtra("url"));
        assertTrue(bind.isFinishing());
    }

    @Test
    public void boundPhoneVerifiesByCodeAndGoesHome() {
        Activity verify = loginAbnormal("lisi", "ls123456", VerificationActivity.class);
        EditText phone = verify.findViewById(R.id.input_phone);
        assertEquals("请输入尾号为2222的手机号", phone.getHint().toString());
        slide(verify);
        phone.setText("13800001111");
        verify.findViewById(R.id.send_sms_code).performClick();
        assertEquals("您输入手机号与当前登录用户手机号不匹配", ShadowToast.getTextOfLatestToast());

        phone.setText("13800002222");
        verify.findViewById(R.id.send_sms_code).performClick();
        AppDriver.waitFor(() -> !phone.isEnabled());
        type(verify, R.id.input_sms_code, server.lastSmsCode("13800002222"));
        verify.findViewById(R.id.btn_verify).performClick();
        assertEquals(HOME, started(WebViewActivity.class).getStringExtra("url"));
        assertTrue(verify.isFinishing());
    }

    @Test
    public void abnormalActivityShowsItsScreen() {
        Activity screen = AppDriver.launch(AbnormalActivity.class, new Intent());
        List<String> texts = AppDriver.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("异常登录") && texts.contains("下一步"));
    }
}
