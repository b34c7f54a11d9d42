package com.cyretro.activity.utils;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class onKeyDownUtil {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static boolean clicked = false;
    private static long lastClickTime;

    /**
     * True when the click may go ahead: the first call, or at least 1 s since the last call.
     */
    public static synchronized boolean isFastClick() {
        // elapsedRealtime is not affected by changes to the wall clock.
        long now = SystemClock.elapsedRealtime();
        // True means the click may go ahead. Every call restarts the 1 s window, so calls at 0,
        // 600 and 1200 ms give true, false, false.
        boolean allowed = !clicked || now - lastClickTime >= MIN_CLICK_DELAY_TIME;
        clicked = true;
        lastClickTime = now;
        return allowed;
    }
}
