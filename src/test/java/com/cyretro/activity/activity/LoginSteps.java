package com.cyretro.activity.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyretro.activity.AppDriver;
import com.cyretro.activity.R;
import com.cyretro.activity.utils.SharedPreferencesUtils;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** What the login tests do as the user: the login form, links in text, the next screen. */
final class LoginSteps {
    private LoginSteps() {
    }

    static SharedPreferencesUtils prefs() {
        return new SharedPreferencesUtils(RuntimeEnvironment.getApplication());
    }

    static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** The login screen after the consent, on a device the one-key service can't sign in: the form shows. */
    static LoginProActivity openForm() {
        // Both settings must be in place before the launch below, or the screen starts with
        // whatever state the previous test left behind.
        prefs().setFirstLogin("1");
        // A null number is what makes the one-key sign-in fail, so the screen falls back to the
        // form.
        PhoneNumberAuthHelper.setDevicePhoneNumber(null);
        LoginProActivity login = AppDriver.launch(LoginProActivity.class, new Intent());
        View form = login.findViewById(R.id.container);
        // The form becomes visible only after the one-key attempt gives up, so the wait is needed
        // before any field is touched.
        AppDriver.waitFor(() -> form.getVisibility() == View.VISIBLE);
        return login;
    }

    static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Ticks the agreement and logs in with the account form. */
    static LoginProActivity loginWithAccount(String user, String password) {
        LoginProActivity login = openForm();
        login.findViewById(R.id.cb_agree).performClick();
        type(login, R.id.et_login_userid, user);
        type(login, R.id.et_login_password, password);
        login.findViewById(R.id.bt_login_login).performClick();
        return login;
    }

    /** Waits until the app starts the given screen and takes its intent. */
    static Intent started(Class<?> screen) {
        // Peeking leaves the queue untouched while waiting. The wanted screen must be the next one
        // started; if another start comes first, this wait never ends.
        AppDriver.waitFor(() -> {
            Intent next = app().peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(screen.getName());
        });
        // This consumes the intent, so a second call for the same screen waits for a new start.
        return app().getNextStartedActivity();
    }

    /** Taps the link in the text that covers the given words. */
    static void clickLink(TextView view, String words) {
        Spanned text = (Spanned) view.getText();
        // Only the first occurrence of the words is used. If the words are absent this is -1, and
        // the span checks below fail.
        int at = text.toString().indexOf(words);
        ClickableSpan[] spans = text.getSpans(at, at + words.length(), ClickableSpan.class);
        // The words double as the failure message, so a failed check names the link.
        assertEquals(words, 1, spans.length);
        // The span must begin exactly at the words, not merely overlap them.
        assertEquals(words, text.getSpanStart(spans[0]), at);
        spans[0].onClick(view);
    }
}
