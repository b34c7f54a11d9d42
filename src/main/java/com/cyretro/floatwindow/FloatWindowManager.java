package com.cyretro.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;

import com.cyretro.floatwindow.view.FloatLayout;

/**
 * Holds the one floating replay window. show adds a FloatLayout to the system window manager;
 * hide (called by the window's own close button) removes it again.
 */
public class FloatWindowManager {

    private static WindowManager mWindowManager;
    private static FloatLayout mFloatLayout;

    /**
     * Opens the floating window and starts the replay at positionMs. Without the overlay
     * permission nothing is shown.
     */
    public static void show(Context context, String videoType, int positionMs) {
        // Any earlier window is removed first, so a second show never leaves one attached that
        // hide can no longer reach.
        hide();
        // The window is built on the application context, so it holds no reference to the calling
        // activity.
        Context appContext = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(appContext)) {
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // From Android 8.0, non-system apps may add overlays only as TYPE_APPLICATION_OVERLAY.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // Key input stays with the app underneath; the window still gets its own touches.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // FloatLayout moves the window by writing x/y, which count from the top left corner.
        params.gravity = Gravity.START | Gravity.TOP;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        mWindowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        mFloatLayout = new FloatLayout(appContext);
        // The start position goes in as JSON, for example 1500 gives {"position":1500}.
        mFloatLayout.setParams(params, videoType, "{\"position\":" + positionMs + "}");
        mWindowManager.addView(mFloatLayout, params);
    }

    /**
     * Removes the floating window if one is showing.
     */
    public static void hide() {
        // removeView throws for a view that is not attached, so only an attached layout is
        // removed.
        if (mWindowManager != null && mFloatLayout != null && mFloatLayout.getParent() != null) {
            mWindowManager.removeView(mFloatLayout);
        }
        mFloatLayout = null;
        mWindowManager = null;
    }
}
