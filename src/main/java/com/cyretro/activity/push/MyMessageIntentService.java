/*
 * Handles push callbacks delivered through an intent service. Incoming notifications store their
 * title and summary in shared static fields of BaseConstant, and a tapped notification sends the
 * user to LoginProActivity. When a tap's JSON extras carry an openUrl entry, every tracked
 * activity is closed first. The address is then handed over through BaseConstant.pushUrl rather
 * than as an intent extra, so LoginProActivity has to read that field. The message, removal and
 * in-app callbacks only log their arguments.
 */
package com.cyretro.activity.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.cyretro.activity.activity.LoginProActivity;
import com.cyretro.activity.base.ActivityCollector;
import com.cyretro.activity.storage.BaseConstant;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

 public class MyMessageIntentService extends AliyunMessageIntentService {
     private static final String TAG = "MyMessageIntentService";

     /**
      * 推送通知的回调方法
      *
      * @param title 通知标题
      * @param summary 通知内容
      * @param extraMap 通知的扩展属性Map
      */
     @Override
     protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
         Log.i("AliaAliaAliaAlia", "收到一条推送通知11 ： " + title + ", summary:" + summary);
         // Each notification overwrites these static fields, so only the latest title and summary
         // are kept.
         BaseConstant.NotiTitle=title;
         BaseConstant.NotiSummary=summary;
     }
     @Override
     protected void onMessage(Context context, CPushMessage cPushMessage) {
         Log.i("AliaAliaAliaAlia", "收到一条推送消息 ： " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
     }

     @Override
     protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
         Log.i("AliaAliaAliaAlia", "onNotificationOpened ：  : " + title + " : " + summary + " : " + extraMap);
         // Starting from an empty string means a JSON parse failure leaves openUrl empty, and
         // nothing is opened.
         String openUrl = "";
         if (extraMap==null){  return; }
         try {
             JSONObject json = new JSONObject(extraMap);
             // optString returns an empty string when the key is missing; for example, extras
             // {"a":1} yield "", which the check below treats as no link.
             openUrl = json.optString("openUrl");
         }catch(JSONException e){
             e.printStackTrace();
         }
         if (openUrl!=null&&!openUrl.equals("")) {
             // All collected activities are finished before the login screen starts, so it does
             // not open on top of earlier screens.
             ActivityCollector.finishAll();
             Intent i = new Intent();
             i.setClass(context.getApplicationContext(), LoginProActivity.class);
             BaseConstant.pushUrl=openUrl;
             // The start uses the application context rather than an activity, so the NEW_TASK
             // flag is required.
             i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
             context.getApplicationContext().startActivity(i);

         }

     }

     @Override
     protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
         Log.i("AliaAliaAliaAlia", "onNotificationClickedWithNoAction ：  : " + title + " : " + summary + " : " + extraMap);
         // Unlike onNotificationOpened, a tap with no action opens LoginProActivity without
         // closing other activities or setting pushUrl.
         Intent intent = new Intent();
         intent.setClass(context.getApplicationContext(), LoginProActivity.class);
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         context.getApplicationContext().startActivity(intent);


     }

     @Override
     protected void onNotificationRemoved(Context context, String messageId) {
         Log.i("AliaAliaAliaAlia", "onNotificationRemoved ： " +messageId);
     }

     @Override
     protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
         Log.i("AliaAliaAliaAlia", "onNotificationReceivedInApp ：  : " + title + " : " + summary + "  " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl);
     }
 }
