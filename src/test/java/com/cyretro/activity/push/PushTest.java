/*
 * Checks push wiring across login and notification taps, against a backend whose recorded push
 * bindings the tests read. A login should create the notification channel, bind the device under
 * the account's alias and start the two push services. Opened notifications should close the open
 * screens, store the URL and send it on through the login screen's auto-login to the web view as
 * "openUrl". The vendor popup and the IntentLogin screen both pass their URL to the login screen,
 * and notifications without a usable URL change nothing. The device phone number is cleared in
 * setUp and restored in tearDown, so one-key sign-in stays off during these tests.
 */
package com.cyretro.activity.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.sdk.android.push.PushIntents;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.cyretro.activity.AppDriver;
import com.cyretro.activity.R;
import com.cyretro.activity.activity.LoginProActivity;
import com.cyretro.activity.activity.WebViewActivity;
import com.cyretro.activity.service.GuardPushService;
import com.cyretro.activity.storage.BaseConstant;
import com.cyretro.activity.service.PushNotificationService;
import com.cyretro.activity.utils.SharedPreferencesUtils;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        // The server is kept so that tests can read the push bindings it received.
        server = AppDriver.backend();
        app = RuntimeEnvironment.getApplication();
        new SharedPreferencesUtils(app).setFirstLogin("1");
        PhoneNumberAuthHelper.setDevicePhoneNumber("");
    }

    @After
    public void tearDown() {
        // The phone number is set through a static call, so it is restored here for any test that
        // runs after this one.
        PhoneNumberAuthHelper.setDevicePhoneNumber(PhoneNumberAuthHelper.DEFAULT_DEVICE_PHONE_NUMBER);
    }

    /** Logs in as zhangsan on the login screen's account form; returns the WebViewActivity intent it started. */
    public static Intent logIn(Activity login) {
        ((EditText) login.findViewById(R.id.et_login_userid)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("zs123456");
        // performClick toggles the box, unlike setChecked(true) in SignedIn, so this relies on the
        // agreement box starting unchecked.
        login.findViewById(R.id.cb_agree).performClick();
        login.findViewById(R.id.bt_login_login).performClick();
        return next(login);
    }

    /** Waits for the activity the given one starts next. */
    public static Intent next(Activity from) {
        Intent[] started = new Intent[1];
        // Each poll removes the next queued start. The array takes the first non-null intent out
        // of the lambda, and any earlier queued start is what gets returned.
        AppDriver.waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void loginRegistersPushBindsTheAliasAndStartsTheServices() {
        Intent web = logIn(AppDriver.launch(LoginProActivity.class, new Intent()));
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());

        // The channel with id "1" only exists once login has set up push.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("1"));
        AppDriver.waitFor(() -> !server.bindings().isEmpty());
        BackendServer.PushBinding binding = server.bindings().get(0);
        // The alias is the user name with a "cy_" prefix. The device id must be the one the push
        // service reports.
        assertEquals("cy_zhangsan", binding.username());
        assertEquals("0", binding.aliStatus());
        assertEquals(PushServiceFactory.getCloudPushService().getDeviceId(), binding.deviceId());
        List<String> services = new ArrayList<>();
        // The loop drains the whole started-service queue, so the checks pass whatever order the
        // two services start in.
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
            services.add(s.getComponent().getClassName());
        }
        assertTrue(services.toString(), services.contains(PushNotificationService.class.getName()));
        assertTrue(services.toString(), services.contains(GuardPushService.class.getName()));
    }

    @Test
    public void openedNotificationClosesScreensAndLoginHandsItsUrlToTheWebView() {
        Activity web = AppDriver.launch(WebViewActivity.class, logIn(AppDriver.launch(LoginProActivity.class, new Intent())));
        String url = BaseConstant.SERVER_ROOT + "/crse/imgtext/enterCrseImgtext?courseId=C103";

        // The extras map is a JSON object whose "openUrl" holds the page to open.
        app.sendBroadcast(new Intent(PushIntents.ACTION_NOTIFICATION_OPENED)
                .putExtra(PushIntents.EXTRA_EXTRA_MAP, "{\"openUrl\":\"" + url + "\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(web.isFinishing());
        // The URL is kept in a static field as well, not only in an intent.
        assertEquals(url, BaseConstant.pushUrl);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginProActivity.class.getName(), login.getComponent().getClassName());
        // The saved account logs in again by itself.
        Intent opened = next(AppDriver.launch(LoginProActivity.class, login));
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(url, opened.getStringExtra("openUrl"));

        // A click with no action also brings up the login screen.
        app.sendBroadcast(new Intent(PushIntents.ACTION_NOTIFICATION_CLICKED_WITH_NO_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginProActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The intent-service twin is declared for the same push intents.
        ResolveInfo twin = app.getPackageManager().resolveService(
                new Intent(PushIntents.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName()), 0);
        // The lookup is limited to this package, so it must resolve to the app's own intent
        // service for the opened-notification action.
        assertEquals(MyMessageIntentService.class.getName(), twin.serviceInfo.name);
    }

    @Test
    public void vendorChannelTapRestartsTheLauncherWithTheUrl() {
        String url = BaseConstant.SERVER_ROOT + "/user/msg";
        Activity popup = AppDriver.launch(ThirdPushPopupActivity.class,
                new Intent().putExtra(PushIntents.EXTRA_EXTRA_MAP, "{\"openUrl\":\"" + url + "\"}"));

        // The popup closes at once, and the screen it started is the login screen.
        assertTrue(popup.isFinishing());
        Activity login = AppDriver.follow(popup);
        assertEquals(LoginProActivity.class, login.getClass());
        assertEquals(url, logIn(login).getStringExtra("openUrl"));
    }

    @Test
    public void intentLoginOpensTheLoginScreenWithItsUrl() {
        Activity trampoline = AppDriver.launch(IntentLogin.class, new Intent());

        assertTrue(trampoline.isFinishing());
        Activity login = AppDriver.follow(trampoline);
        assertEquals(LoginProActivity.class, login.getClass());
        // The URL this screen hands on does not come from the launching intent, which is empty
        // here.
        assertEquals("https://m.course-app.example/crse/imgtext/enterCrseImgtext?courseId=4bf45ba4-dd71-4946-8e0e-603877150395",
                logIn(login).getStringExtra("openUrl"));
    }

    @Test
    public void openedNotificationWithoutAUrlLeavesTheScreens() {
        Activity login = AppDriver.launch(LoginProActivity.class, new Intent());
        // One extras value is JSON without "openUrl" and the other is not JSON at all. Neither may
        // finish the screen, start anything or set pushUrl.
        for (String extras : new String[] {"{\"courseId\":\"C101\"}", "not json"}) {
            app.sendBroadcast(new Intent(PushIntents.ACTION_NOTIFICATION_OPENED).putExtra(PushIntents.EXTRA_EXTRA_MAP, extras));
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse(login.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("", BaseConstant.pushUrl);
    }
}
