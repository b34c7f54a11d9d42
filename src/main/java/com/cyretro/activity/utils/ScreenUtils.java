package com.cyretro.activity.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * 虚拟导航栏
 */
public class ScreenUtils {

    /**
     * True when a navigation bar takes part of the screen (usable size smaller than the real size).
     */
    public static boolean isShowNav(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        // Real metrics cover the whole display and usable ones only the app's area; e.g. real
        // height 2340 against usable 2214 gives true.
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        return real.widthPixels > usable.widthPixels || real.heightPixels > usable.heightPixels;
    }

    /**
     * Navigation bar height in px; 0 if the system does not define one.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // This is the framework's resource value, so it is returned whether or not the bar is
        // showing; pair it with isShowNav.
        int resId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }
}
