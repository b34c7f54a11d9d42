/*
 * Robolectric tests of the app's push polling: PushNotificationService, which posts the user's
 * unread notifications and reacts to broadcasts, and GuardPushService, which starts polling again
 * when it is missing. Most tests log in through LoginProActivity, start the polling service by
 * hand, and then check what the shadows recorded: posted notifications, wake locks, started
 * services and sent broadcasts. They also check the session state kept by SharedPreferencesUtils.
 * notificationsOnServer asks the backend directly with the app's own cookies, so a test can see
 * whether the service marked messages as read. setUp and tearDown reset static state shared
 * between tests: the device phone number used by one-key login, and the static timers of both
 * services.
 */
package com.cyretro.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import com.cyretro.activity.AppDriver;
import com.cyretro.activity.activity.LoginProActivity;
import com.cyretro.activity.activity.WebViewActivity;
import com.cyretro.activity.push.PushTest;
import com.cyretro.activity.storage.BaseConstant;
import com.cyretro.activity.utils.BaseHttpUtils;
import com.cyretro.activity.utils.SharedPreferencesUtils;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.apache.http.cookie.Cookie;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.time.Duration;
import java.util.Collections;
import java.util.Timer;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    /**
     * The broadcast action the tests send. Its PUSH_BROADCAST_FALG extra picks what the service is
     * expected to do: poll at once after a payment, or log out.
     */
    private static final String ACTION = "com.cyretro.activity.service.PushNotificationService.broadcast";
    private Application app;
    private SharedPreferencesUtils sp;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        AppDriver.backend();
        app = RuntimeEnvironment.getApplication();
        sp = new SharedPreferencesUtils(app);
        sp.setFirstLogin("1");
        // The device phone number is static, so it is cleared for each test and restored in
        // tearDown. Otherwise a number set by one test, as
        // expiredSessionOfAOneKeyLoginLogsInAgainByPhone does, would carry into the next.
        PhoneNumberAuthHelper.setDevicePhoneNumber("");
        // Posted notifications are read by id through this shadow, which is why the tests can look
        // up 311, 312 and 3002 directly.
        notifications = shadowOf(app.getSystemService(NotificationManager.class));
    }

    @After
    public void tearDown() throws Exception {
        PhoneNumberAuthHelper.setDevicePhoneNumber(PhoneNumberAuthHelper.DEFAULT_DEVICE_PHONE_NUMBER);
        // The services' static 300 ms timers would outlive the test.
        for (Class<?> c : new Class<?>[] {PushNotificationService.class, GuardPushService.class}) {
            // The field is read with get(null), so it must be static. If it is renamed,
            // getDeclaredField throws NoSuchFieldException and tearDown fails. A null value only
            // means that service never made a timer in this test.
            Field f = c.getDeclaredField("timer");
            f.setAccessible(true);
            Timer t = (Timer) f.get(null);
            if (t != null) {
                t.cancel();
            }
        }
    }

    private void logIn() {
        // Every test that needs a live session calls this first. It drives the real login screen,
        // so the session cookie and login flags are written the way the app writes them.
        PushTest.logIn(AppDriver.launch(LoginProActivity.class, new Intent()));
    }

    private static ServiceController<PushNotificationService> startPolling() {
        // create() runs onCreate before startCommand delivers onStartCommand, with flags 0 and
        // start id 1, as a plain startService would. The controller is returned so tests can
        // destroy the same instance later.
        return Robolectric.buildService(PushNotificationService.class).create().startCommand(0, 1);
    }

    /** The backend's notification answer for the app's session. */
    private String notificationsOnServer() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(BaseConstant.urlGetNotification).openConnection();
            // One Cookie header is added per cookie in the app's jar, so the backend sees the same
            // session as the service. After the jar is cleared, the request carries no session.
            for (Cookie k : BaseHttpUtils.getCookie(app).getCookies()) {
                c.addRequestProperty("Cookie", k.getName() + "=" + k.getValue());
            }
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // The IOException is wrapped as unchecked so the method can be called inside the
            // waitFor lambdas without a try block.
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void pollPostsEachUnreadNotificationAndMarksThemRead() {
        logIn();
        startPolling();

        // The test waits for 312 and then reads 311 without waiting. This relies on 311 already
        // being posted by the time 312 appears.
        AppDriver.waitFor(() -> notifications.getNotification(312) != null);
        Notification first = notifications.getNotification(311);
        assertEquals("Java 入门直播课今晚 8 点开播", first.tickerText.toString());
        assertEquals("您的订单 CY2024030001 尚未支付", notifications.getNotification(312).tickerText.toString());
        Intent tap = shadowOf(first.contentIntent).getSavedIntent();
        assertEquals(WebViewActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(BaseConstant.H5UrlUserMsg, tap.getStringExtra("urlUserMsg"));
        // The tap target must be an immutable PendingIntent that opens WebViewActivity with the
        // user-message page URL as its extra.
        assertTrue(shadowOf(first.contentIntent).isImmutable());
        for (int id : new int[] {3002, 311}) { // the foreground one and a course notification, on App's channel
            assertEquals("1", notifications.getNotification(id).getChannelId());
        }
        // The backend answers "暂无新消息" only when the user has no unread notifications left.
        // Reaching it shows that the service reported every posted notification as read.
        AppDriver.waitFor(() -> notificationsOnServer().contains("暂无新消息"));
    }

    @Test
    public void paySuccessPollsAtOnceAndAnExpiredSessionLogsInAgain() throws Exception {
        logIn();
        startPolling();
        AppDriver.waitFor(() -> notificationsOnServer().contains("暂无新消息"));
        // The sleep and the main-looper idle let whatever the first poll left running finish
        // first. Only then is the session taken away, so the broadcast below is what triggers the
        // next request.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        String session = sp.getUserCookieStr();
        // Only the cookie jar is cleared. sp still holds the old cookie string, so a change in
        // that string is the sign that a new login took place.
        BaseHttpUtils.getCookie(app).clear(); // the session is lost

        app.sendBroadcast(new Intent(ACTION).putExtra(BaseConstant.PUSH_BROADCAST_FALG, BaseConstant.PAY_SUCCEED_FALG));

        AppDriver.waitFor(() -> !sp.getUserCookieStr().equals(session));
        assertTrue(sp.getLoginStatus());
        assertTrue(sp.getUserCookieStr().startsWith("SESSIONID="));
    }

    @Test
    public void destroyedWhileLoggedInReleasesItsWakeLock() {
        logIn();
        ServiceController<PushNotificationService> service = startPolling();
        // The lock is captured before destroy. The comment below says a restarted instance takes
        // its own lock, after which getLatestWakeLock would return that newer lock instead.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();

        service.destroy(); // it starts itself again, and that instance takes its own

        assertFalse(lock.isHeld());
    }

    @Test
    public void logoutBroadcastMakesTheServiceEndTheProcess() {
        logIn();
        ServiceController<PushNotificationService> service = startPolling();

        app.sendBroadcast(new Intent(ACTION).putExtra(BaseConstant.PUSH_BROADCAST_FALG, BaseConstant.PUSH_BROADCAST_LOGOUT_FALG));
        // The receiver runs on the main looper, so idling it here lets the logout take effect
        // before the service is destroyed.
        shadowOf(Looper.getMainLooper()).idle();

        // Stopped after the logout, it ends the process (System.exit(0)), caught here instead.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            service.destroy();
            fail("the process was not ended");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // The manager must always be removed, or every later System.exit in the test JVM would
            // throw.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void guardBroadcastRestartsPollingWhileLoggedInAndNotRunning() {
        logIn();
        Intent guard = null;
        // Drains the whole started-service queue and keeps the last GuardPushService intent.
        // Emptying the queue also means the assertNull below sees only services started after this
        // point.
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
            if (s.getComponent().getClassName().equals(GuardPushService.class.getName())) {
                guard = s;
            }
        }
        ActivityManager.RunningServiceInfo polling = new ActivityManager.RunningServiceInfo();
        polling.service = new ComponentName(app, PushNotificationService.class);
        ShadowActivityManager running = shadowOf(app.getSystemService(ActivityManager.class));
        // Only the running-services list is faked. With PushNotificationService listed, the guard
        // is expected to treat polling as already running and start nothing.
        running.setServices(Collections.singletonList(polling));
        Robolectric.buildService(GuardPushService.class, guard).create().startCommand(0, 1);

        int sent = shadowOf(app).getBroadcastIntents().size();
        // The count is taken before waiting, and the test waits for more than three further
        // broadcasts. This lets the guard run for a while, not just its first moment, before the
        // test asserts that nothing was started.
        AppDriver.waitFor(() -> shadowOf(app).getBroadcastIntents().size() > sent + 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());

        // Emptying the list makes polling look stopped, so the guard's next check is expected to
        // start PushNotificationService.
        running.setServices(Collections.emptyList()); // stopped
        // A one-element array lets the lambda keep the intent it took, because a captured local
        // variable must be effectively final.
        Intent[] started = new Intent[1];
        AppDriver.waitFor(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals(PushNotificationService.class.getName(), started[0].getComponent().getClassName());
    }

    @Test
    public void guardBroadcastStartsNothingWhenLoggedOut() {
        Robolectric.buildService(GuardPushService.class).create().startCommand(0, 1);

        // With nobody logged in, the guard is still expected to broadcast, starting with
        // TrackDaemonReceiver, but to start no service.
        AppDriver.waitFor(() -> shadowOf(app).getBroadcastIntents().size() > 2);
        assertEquals("android.intent.action.TrackDaemonReceiver", shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void expiredSessionOfAOneKeyLoginLogsInAgainByPhone() {
        PhoneNumberAuthHelper.setDevicePhoneNumber("13800001111");
        // One-key login saves the phone and its ciphertext, no account name.
        PushTest.next(AppDriver.launch(LoginProActivity.class, new Intent()));
        BaseHttpUtils.getCookie(app).clear(); // the session is lost

        startPolling();

        // Notification 312 can only arrive if the service logged in again after the cookies were
        // cleared. With no account name saved, that login has to go by phone.
        AppDriver.waitFor(() -> notifications.getNotification(312) != null);
    }

    @Test
    public void aLoggedOutUserIsNotPolled() throws Exception {
        logIn();
        sp.setLoginStatus(false); // as the web page's login link leaves it: the session cookie stays

        startPolling();
        // idleFor moves the paused main looper's clock six minutes ahead and runs any delayed work
        // due in that time. The real-time sleep and the second idle then give timer threads a
        // chance to post before the test asserts that nothing arrived.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(notifications.getNotification(311));
    }
}
