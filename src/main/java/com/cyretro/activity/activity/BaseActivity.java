/*
 * Gives every screen the same start-up: on create it registers in ActivityCollector, fetches the
 * cloud push service and then calls the subclass hooks in a fixed order, namely setLayout's id as
 * the content view, then initView, initData and initOnclick. On destroy it leaves the collector
 * again. Subclasses also get helpers for a short toast, a debug log tagged with their own class
 * name, and hiding the soft keyboard.
 */
package com.cyretro.activity.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.cyretro.activity.base.ActivityCollector;

/**
 * Base of the app's screens: layout, then views, data and click listeners, in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected CloudPushService pushService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets ActivityCollector.finishAll and removePlayView close this screen
        // later.
        ActivityCollector.addActivity(this);
        // Fetched before the hooks run, so a subclass's initView or initData can already use
        // pushService.
        pushService = PushServiceFactory.getCloudPushService();
        // setLayout() may request window features, so it runs before any content is set.
        setContentView(setLayout());
        // Runs after setContentView, so findViewById finds the layout's views; listeners come
        // last, once views and data are set up.
        initView();
        initData();
        initOnclick();
    }

    @Override
    protected void onDestroy() {
        // Removed before the framework teardown, so finishAll no longer reaches a destroyed
        // screen.
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }

    /**
     * Layout id of the screen.
     */
    protected abstract int setLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initOnclick();

    protected void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void log(String msg) {
        // The tag is the subclass name, such as "RiskWarningActivity"; String.valueOf turns a null
        // msg into the text "null".
        Log.d(getClass().getSimpleName(), String.valueOf(msg));
    }

    protected void log(int value) {
        Log.d(getClass().getSimpleName(), String.valueOf(value));
    }

    /**
     * 收起软键盘
     */
    protected void hideInputWindow(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // With no focused view, the decor view's window token is used instead.
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a window token, for example when the window is not attached, nothing is hidden.
        if (imm != null && focus.getWindowToken() != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
