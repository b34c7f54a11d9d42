package com.cyretro.activity.onkeylogin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyretro.activity.utils.DensityUtils;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * Shared base for one-key login page styles. Subclasses supply configAuthPage and can read the dp
 * screen size that updateScreenSize fills in.
 */
public abstract class BaseUIConfig {
    public Activity mActivity;
    public PhoneNumberAuthHelper mAuthHelper;
    public Context mContext;
    public int mScreenHeightDp;
    public int mScreenWidthDp;

    /**
     * Only viewtype 0 is mapped. Any other value returns null, so callers must check before
     * calling configAuthPage.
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
        this.mContext = activity.getApplicationContext();
        this.mAuthHelper = phoneNumberAuthHelper;
    }

    public abstract void configAuthPage();

    protected View initSwitchView(int i) {
        TextView textView = new TextView(this.mActivity);
        // Width wraps content and height is fixed at 50 dp. Rule 14 with -1 centers the view
        // horizontally, and i is the top margin in dp.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, DensityUtils.dp2px(this.mActivity, 50.0f));
        layoutParams.setMargins(0, DensityUtils.dp2px(this.mContext, (float) i), 0, 0);
        layoutParams.addRule(14, -1);
        textView.setText("切换到其他方式");
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(2, 13.0f);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    protected void updateScreenSize(int i) {
        int px2dp = px2dp(this.mContext, (float) getPhoneHeightPixels(this.mContext));
        int px2dp2 = px2dp(this.mContext, (float) DensityUtils.getPhoneWidthPixels(this.mContext));
        int rotation = this.mActivity.getWindowManager().getDefaultDisplay().getRotation();
        // 3 means the orientation is taken from what the activity itself requested.
        if (i == 3) {
            i = this.mActivity.getRequestedOrientation();
        }
        // Landscape codes force rotation 1 and portrait codes force rotation 2, overriding the
        // display's real rotation. Any other code keeps the display rotation.
        if (i == 0 || i == 6 || i == 11) {
            rotation = 1;
        } else if (i == 1 || i == 7 || i == 12) {
            rotation = 2;
        }
        // Rotations 1 and 3 put the height-pixel value into the width field, while 0 and 2 keep
        // the values as measured. Any other value leaves both fields unchanged.
        if (rotation != 0) {
            if (rotation == 1) {
                this.mScreenWidthDp = px2dp;
                this.mScreenHeightDp = px2dp2;
                return;
            }
            if (rotation != 2) {
                if (rotation == 3) {
                    this.mScreenWidthDp = px2dp;
                    this.mScreenHeightDp = px2dp2;
                    return;
                }
                return;
            }
        }
        this.mScreenWidthDp = px2dp2;
        this.mScreenHeightDp = px2dp;
    }

    public static int getPhoneHeightPixels(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Without a window manager the metrics stay unset and 0 is returned.
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }
        return displayMetrics.heightPixels;
    }

    public static int px2dp(Context context, float f) {
        try {
            // This rounds to the nearest dp: 1080 px at density 3.0 gives 360.5, stored as 360. If
            // resources can't be read, the pixel value is returned unconverted.
            return (int) ((f / context.getResources().getDisplayMetrics().density) + 0.5f);
        } catch (Exception unused) {
            return (int) f;
        }
    }
}
