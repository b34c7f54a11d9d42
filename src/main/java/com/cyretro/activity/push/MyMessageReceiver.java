/*
 * Receives the same push callbacks through a broadcast receiver and mirrors
 * MyMessageIntentService. Notification extras are logged pair by pair, and the title and summary
 * go into shared static fields of BaseConstant. A tapped notification opens LoginProActivity. When
 * the tap's JSON extras hold a non-empty openUrl, all tracked activities are finished first, and
 * the address is passed through BaseConstant.pushUrl rather than on the intent. The remaining
 * callbacks only log their arguments.
 */
package com.cyretro.activity.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.cyretro.activity.activity.LoginProActivity;
import com.cyretro.activity.base.ActivityCollector;
import com.cyretro.activity.storage.BaseConstant;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMessageReceiver extends MessageReceiver {


    // 消息接收部分的LOG_TAG
    public static final String REC_TAG = "AliaAliaAliaAlia";


    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // A null extras map is logged as an empty custom message, and the title and summary are
        // still stored below in either case.
        if (extraMap!=null) {
            Set entrySet = extraMap.entrySet();  // 遍历扩展参数
            Iterator it   = entrySet.iterator();
            while (it.hasNext()) {
                // The raw iterator yields plain Objects, so each entry, key and value is cast back
                // to the String types the map declares.
                Map.Entry entry = (Map.Entry) it.next();
                String key = (String)entry.getKey();
                String val = (String)entry.getValue();
                Log.i(REC_TAG, "@Get diy param : "
                         +"Key="+key+" , "+"Value="+val);
            }
        } else {
            Log.i(REC_TAG, "@收到通知"
                    + " && "
                    + "自定义消息为空");
        }
        Log.i("AliaAliaAliaAlia", "收到一条推送通知 ： " + title + ", summary:" + summary);
        // Each call overwrites the previous title and summary, so readers only see the latest
        // notification.
        BaseConstant.NotiTitle=title;
        BaseConstant.NotiSummary=summary;
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        Log.i("AliaAliaAliaAlia", "onNotificationReceivedInApp ：  : " + title + " : " + summary + "  " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl);
    }

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        Log.i("AliaAliaAliaAlia", "收到一条推送消息 ： " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Log.i("AliaAliaAliaAlia", "AliaAliaAliaAliaonNotificationOpened22 ：  : " + title + " : " + summary + " : " + extraMap);
        String openUrl = "";
        // Without extras there is no link to follow, so nothing is opened.
        if (extraMap==null){  return; }
        try {
            JSONObject json = new JSONObject(extraMap);
             // A missing key yields an empty string, and malformed JSON leaves the initial empty
             // value; in both cases the block below is skipped.
             openUrl = json.optString("openUrl");
        }catch(JSONException e){
                e.printStackTrace();
        }
        if (openUrl!=null&&!openUrl.equals("")) {
            // Every collected activity is closed before LoginProActivity starts, and pushUrl is
            // assigned before startActivity so the address is already set when the new screen
            // reads it.
            ActivityCollector.finishAll();
            Intent i = new Intent();
            i.setClass(context.getApplicationContext(), LoginProActivity.class);
            BaseConstant.pushUrl=openUrl;
            // The start uses the application context, not an activity, so NEW_TASK is required.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(i);

            }
    }

    @Override
    public void onNotificationRemoved(Context context, String messageId) {

        Log.i("AliaAliaAliaAlia", "onNotificationRemoved ： " +messageId);
    }
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Log.i("AliaAliaAliaAlia", "onNotificationClickedWithNoAction ：  : " + title + " : " + summary + " : " + extraMap);
        // A tap without an action opens LoginProActivity on top of whatever is already open,
        // without setting pushUrl.
        Intent intent = new Intent();
        intent.setClass(context.getApplicationContext(), LoginProActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(intent);


    }
}
