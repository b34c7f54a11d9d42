/*
 * Holds a process-wide reference to the application and sets up cloud push messaging when asked.
 * onCreate stores the instance and builds the preferences helper, and initPush must run after it
 * because the account binding reads that helper. initPush creates the notification channel on
 * Android 8.0 and later, registers the cloud push channel and the vendor-specific auxiliary
 * registrars, and starts two background services. When cloud registration finishes, whether it
 * succeeds or fails, the alias stored in preferences is bound as the push account. The outcome of
 * that binding is then posted to a backend endpoint, with status "0" on success and "1" with the
 * SDK error on failure.
 */
package com.cyretro.activity;

import android.annotation.TargetApi;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.HonorRegister;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.cyretro.activity.service.GuardPushService;
import com.cyretro.activity.service.PushNotificationService;
import com.cyretro.activity.storage.BaseConstant;
import com.cyretro.activity.utils.BaseHttpUtils;
import com.cyretro.activity.utils.SharedPreferencesUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class App extends Application {
    private String TAG = "AliaAliaAliaAlia";
    private SharedPreferencesUtils sp;
    private String username = "";
    /**
     * Assigned only in initCloudChannel; bindAliAccount and both registration callbacks
     * dereference it, so initCloudChannel must run before any binding.
     */
    private CloudPushService pushService;
    /**
     * Null until onCreate has run, so getInstance returns null before then.
     */
    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;//单例模式
        // Created here rather than in initPush because bindAliAccount reads the stored alias
        // through it.
        sp = new SharedPreferencesUtils(getApplicationContext());
    }

    /**
     * The factory is initialized before initCloudChannel asks it for the push service, so these
     * calls must keep this order.
     */
    public void initPush() {
        Log.d(TAG, "onCreate: ------------111-----");
        PushServiceFactory.init(this);
        //创建通知渠道
        createNotificationChannel();
        //初始化推送服务
        initCloudChannel(this);
        // Each call starts both services again; on an already running service this only delivers
        // another start request.
        startService(new Intent(this, PushNotificationService.class));
        startService(new Intent(this, GuardPushService.class));
    }

    /*
     初始化云推送通道
     @param applicationContext 此处传主进程的Context
    */
    public void initCloudChannel(final Context applicationContext) {
        pushService = PushServiceFactory.getCloudPushService();
        // Registration is asynchronous, and both callbacks call bindAliAccount, so the account
        // binding is attempted even when registration fails.
        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "initCloudChannel:onSuccess " + pushService.getDeviceId());
                bindAliAccount();
            }
            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d(TAG, "initCloudChannel:onFailed " + errorMessage);
                bindAliAccount();
            }
        });
        // The vendor registrars are called right after register returns, without waiting for its
        // callback.
        MiPushRegister.register(applicationContext, BaseConstant.XiaoMIAppID, BaseConstant.XiaoMIAppKey);// 初始化小米辅助推送
        HuaWeiRegister.register(this);        // 接入华为辅助推送
        HonorRegister.register(this);       // 接入荣耀系统推送

        VivoRegister.register(applicationContext);// 接入vivo推送
        OppoRegister.register(applicationContext, BaseConstant.oppoAppKey, BaseConstant.oppoAppSecret);       // 接入OPPO推送
    }

    /**
     * Re-reads the alias from preferences on every call and does nothing when it is null or empty,
     * so no report is sent for a user without a stored alias.
     */
    public void bindAliAccount() {
        username = sp.getUserAliName();
        if (!TextUtils.isEmpty(username)) {
            pushService.bindAccount(username, new CommonCallback() { //绑定账号
                @Override
                public void onSuccess(String response) {
                    // Success is reported as status "0" with empty error code and message.
                    bindAccount("0", username, "", "", pushService.getDeviceId());
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    // Failure is reported as status "1" together with the SDK's error code and
                    // message.
                    bindAccount("1", username, errorCode, errorMessage, pushService.getDeviceId());
                }
            });
        }
    }

    //阿里绑定用户名
    private void bindAccount(String status, String username, String errorCode, String errorMsg, String deviceId) {
        // Builds the form body for the report; sourceType is always sent as "50", whatever the
        // status.
        RequestParams mrequestParams = new RequestParams();
        mrequestParams.add("username", username);
        mrequestParams.add("sourceType", "50");
        mrequestParams.add("aliStatus", status);
        mrequestParams.add("errorCode", errorCode);
        mrequestParams.add("errorMsg", errorMsg);
        mrequestParams.add("deviceId", deviceId);
        // The reply is only logged on success, and the failure handler does nothing, so a failed
        // report is neither retried nor surfaced.
        BaseHttpUtils.post(BaseConstant.appBindAccount, mrequestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                Log.d(TAG, "appBindAccount---onSuccess:" + "aliStatus :" + status + "\nerrorMsg:" + errorCode + "\nerrorMsg:" + errorMsg + "\ndeviceId:" + deviceId + "\n" + "username:" + username);
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            }
        });
    }

    /**
     * 创建推送渠道（仅限Android 8.0以上设备）
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel() {
        // Notification channels exist only from API 26, so older devices skip this and need no
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 通知渠道的id
            String id = "1";
            // 用户可以看到的通知渠道的名字.
            CharSequence name = "融合视讯";
            // 用户可以看到的通知渠道的描述
            String description = "融合视讯通知";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // Notifications meant for this channel must be posted with the same id "1"; creating
            // it again with that id on later calls does not add a second channel.
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            // 配置通知渠道的属性
            mChannel.setDescription(description);
            // 设置通知出现时的闪灯（如果 android 设备支持的话）
            mChannel.enableLights(true);
            // Light and vibration settings are fixed once the channel exists, so changes here
            // reach only installs where the channel has not been created yet.
            mChannel.setLightColor(Color.RED);
            // 设置通知出现时的震动（如果 android 设备支持的话）
            mChannel.enableVibration(true);
            //最后在notificationmanager中创建该通知渠道
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
        }

    }


    public static App getInstance() {
        return instance;
    }


}
