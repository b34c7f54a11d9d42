package com.cyretro.activity.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cyretro.activity.AppDriver;
import com.cyretro.activity.R;
import com.cyretro.activity.utils.SharedPreferencesUtils;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The player tests' start: zhangsan signed in through the login page, on the web view it opens. */
public final class SignedIn {
    /**
     * Static helpers only; never instantiated.
     */
    private SignedIn() {
    }

    public static WebViewActivity webView() {
        // no one-key sign-in on this device, so the account login is the only one
        PhoneNumberAuthHelper.setDevicePhoneNumber(null);
        // Set before the login page is launched, so the value is in place when that page reads it.
        new SharedPreferencesUtils(RuntimeEnvironment.getApplication()).setFirstLogin("1");
        Activity login = AppDriver.launch(LoginProActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.et_login_userid)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("zs123456");
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        login.findViewById(R.id.bt_login_login).performClick();
        // The login only starts the next activity once the server has answered.
        AppDriver.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        WebViewActivity web = (WebViewActivity) AppDriver.follow(login);
        // Restores the default number so that the null set above does not carry into later steps.
        PhoneNumberAuthHelper.setDevicePhoneNumber(PhoneNumberAuthHelper.DEFAULT_DEVICE_PHONE_NUMBER);
        return web;
    }

    /** Taps an in-app link on the page and answers the intent it starts once the server has answered. */
    public static Intent tapLink(WebViewActivity web, String link) {
        WebView wv = web.findViewById(R.id.wv_webview);
        // Calls the activity's own WebViewClient, as if the page itself had opened the link.
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, link);
        AppDriver.waitFor(() -> shadowOf(web).peekNextStartedActivity() != null);
        return shadowOf(web).getNextStartedActivity();
    }

    /** Taps an in-app link on the page and opens the screen it starts once the server has answered. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> openLink(WebViewActivity web, String link) {
        Intent next = tapLink(web, link);
        try {
            // Unchecked cast: if T does not match the started class, the ClassCastException
            // surfaces at the caller.
            Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
            // setup() takes the activity through create, start, resume and visible.
            return Robolectric.buildActivity(type, next).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
