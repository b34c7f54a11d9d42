/*
 * Provides the shared base for one-key login page styles built on a PhoneNumberAuthHelper. A
 * static factory picks the concrete style, the constructor stores the host activity, its
 * application context and the helper, and subclasses implement configAuthPage to set up the page.
 * The screen-size fields stay 0 until updateScreenSize runs, so it must run before they are read.
 * initSwitchView builds a custom text view, and the static helpers read the display height in
 * pixels and convert pixels to dp.
 */
package com.cyretro.activity.onkeylogin;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyretro.activity.utils.DensityUtils;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public abstract class BaseUIConfig {
    public Activity mActivity;
    public PhoneNumberAuthHelper mAuthHelper;
    public Context mContext;
    /**
     * Screen size in dp as written by updateScreenSize, swapped for the 90 and 270 degree
     * rotations.
     */
    public int mScreenHeightDp;
    public int mScreenWidthDp;

    /**
     * Only viewtype 0 yields a style (FullPortConfig); any other value returns null, so callers
     * must check before calling configAuthPage.
     */
    public static BaseUIConfig init(int viewtype, Activity activity,
                                    PhoneNumberAuthHelper phoneNumberAuthHelper) {
        BaseUIConfig baseUIConfig = null;
        if (viewtype == 0) {
            baseUIConfig = new FullPortConfig(activity, phoneNumberAuthHelper);
        }
        return baseUIConfig;
    }

    public void onResume() {
    }

    public BaseUIConfig(Activity activity,
                        PhoneNumberAuthHelper phoneNumberAuthHelper) {
        this.mActivity = activity;
        // The application context is kept for resource lookups and dp conversions, while views are
        // still built with mActivity.
        this.mContext = activity.getApplicationContext();
        this.mAuthHelper = phoneNumberAuthHelper;
    }

    public abstract void configAuthPage();

    /**
     * marginTop is given in dp and converted to pixels here; 400 dp at density 3 gives a 1200 px
     * top margin.
     */
    protected View initSwitchView(int marginTop) {
        TextView textView = new TextView(this.mActivity);
        // Width wraps content and height is fixed at 50 dp. CENTER_HORIZONTAL centers the view
        // horizontally, and marginTop is the top margin in dp.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(this.mActivity, 50.0f));
        layoutParams.setMargins(0, DensityUtils.dp2px(this.mContext, marginTop), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        textView.setText("切换到其他方式");
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * Both sizes are converted to dp with rounding before any swap; for example, 1080 x 2340 px at
     * density 3 gives widthDp 360 and heightDp 780, and a landscape code then stores width 780 and
     * height 360.
     */
    protected void updateScreenSize(int orientation) {
        int heightDp = px2dp(this.mContext, getPhoneHeightPixels(this.mContext));
        int widthDp = px2dp(this.mContext, DensityUtils.getPhoneWidthPixels(this.mContext));
        int rotation = this.mActivity.getWindowManager().getDefaultDisplay().getRotation();
        // BEHIND means the orientation is taken from what the activity itself requested.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            orientation = this.mActivity.getRequestedOrientation();
        }
        // Landscape codes force ROTATION_90 and portrait codes force ROTATION_180, overriding the
        // display's real rotation. Any other code keeps the display rotation.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE) {
            rotation = Surface.ROTATION_90;
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT || orientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT) {
            rotation = Surface.ROTATION_180;
        }
        // ROTATION_90 and ROTATION_270 put the height value into the width field, while ROTATION_0
        // and ROTATION_180 keep the values as measured. Any other value leaves both fields unchanged.
        if (rotation != Surface.ROTATION_0) {
            if (rotation == Surface.ROTATION_90) {
                this.mScreenWidthDp = heightDp;
                this.mScreenHeightDp = widthDp;
                return;
            }
            if (rotation != Surface.ROTATION_180) {
                if (rotation == Surface.ROTATION_270) {
                    this.mScreenWidthDp = heightDp;
                    this.mScreenHeightDp = widthDp;
                    return;
                }
                return;
            }
        }
        this.mScreenWidthDp = widthDp;
        this.mScreenHeightDp = heightDp;
    }

    /**
     * Reads the default display's height in pixels; without a WindowManager the fresh
     * DisplayMetrics is never filled, so the result is 0.
     */
    public static int getPhoneHeightPixels(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }
        return displayMetrics.heightPixels;
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest dp: 1000 px at density 3 gives 333.33 +
     * 0.5, so 333, and 1001 px gives 333.67 + 0.5, so 334.
     */
    public static int px2dp(Context context, float px) {
        try {
            return (int) ((px / context.getResources().getDisplayMetrics().density) + 0.5f);
        } catch (Exception unused) {
            // If reading the display metrics throws, the pixel value is returned unconverted,
            // truncated to an int.
            return (int) px;
        }
    }
}
