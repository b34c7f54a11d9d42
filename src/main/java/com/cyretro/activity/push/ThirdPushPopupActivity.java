/*
 * Handles notification taps that arrive through vendor push channels. It relaunches this app's own
 * launcher activity in a fresh task, copying the openUrl entry from the notification extras into
 * the intent, and then closes itself.
 */
package com.cyretro.activity.push;

import android.content.Intent;
import android.util.Log;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.cyretro.activity.R;

import java.util.Map;

public class ThirdPushPopupActivity extends AndroidPopupActivity {
        private static final String TAG = "ThirdPushPopupActivity";
        @Override
        public void setContentView(int layoutResID) {
            super.setContentView(layoutResID);
            // Applies the popup enter and exit animations each time content is set.
            overridePendingTransition(R.anim.pop_enter_anim, R.anim.pop_exit_anim);
        }

        @Override
        protected void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
            Log.i(TAG, "onSysNoticeOpened Third ： " + title + ", summary:" + summary + ",url" + extraMap.toString());
            /* 第三方厂商通道中点击通知栏通知后的回调，在此打开主页面 */
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.cyretro.activity");
            // getLaunchIntentForPackage returns null when the package has no launcher entry, so
            // the extra and flags are only added to a real intent.
            if (launchIntent != null) {
                launchIntent.putExtra("openUrl",extraMap.get("openUrl"));
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Combined with NEW_TASK, CLEAR_TASK removes the app's existing task so the
                // launcher activity starts as its root.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            startActivity(launchIntent);
            finish();
        }
    }
