// Stand-in helper for the Alibaba Cloud push SDK: the CloudPushService that PushServiceFactory hands out.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

/**
 * A push channel with no server behind it. The device id is a random UUID made once per install and kept in
 * the app's SharedPreferences file "alibaba_push_standin" (key "device_id"), so it stays the same across
 * restarts; the bound account is kept there too (key "account"). Every callback is posted to the main looper.
 */
final class StandInCloudPushService implements CloudPushService {
    private static final String PREFS = "alibaba_push_standin";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_ACCOUNT = "account";

    private static final StandInCloudPushService INSTANCE = new StandInCloudPushService();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context appContext;
    private String deviceId;
    private String account;

    static StandInCloudPushService get() {
        return INSTANCE;
    }

    private StandInCloudPushService() {
    }

    /** Keeps the latest application (a test host makes a new one for each test in the same process). */
    synchronized void attach(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
        }
    }

    @Override
    public void register(Context context, final CommonCallback callback) {
        attach(context);
        final String id = getDeviceId();
        // Always answers onSuccess; the SDK's register goes to the push server and can answer
        // onFailed.
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(id);
                }
            }
        });
    }

    @Override
    public synchronized String getDeviceId() {
        if (deviceId != null) {
            return deviceId;
        }
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            // No context to be had yet: a process-wide id, saved as soon as a context is known.
            deviceId = newId();
            return deviceId;
        }
        String saved = prefs.getString(KEY_DEVICE_ID, null);
        if (saved == null || saved.isEmpty()) {
            saved = newId();
            prefs.edit().putString(KEY_DEVICE_ID, saved).apply();
        }
        deviceId = saved;
        account = prefs.getString(KEY_ACCOUNT, null);
        return deviceId;
    }

    @Override
    public void bindAccount(final String account, final CommonCallback callback) {
        synchronized (this) {
            getDeviceId();
            this.account = account;
            SharedPreferences prefs = prefs();
            if (prefs != null) {
                prefs.edit().putString(KEY_ACCOUNT, account).apply();
            }
        }
        // Never fails here, unlike the SDK, whose bind goes to the push server and can answer
        // onFailed.
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(account);
                }
            }
        });
    }

    @Override
    public void unbindAccount(final CommonCallback callback) {
        synchronized (this) {
            getDeviceId();
            this.account = null;
            SharedPreferences prefs = prefs();
            if (prefs != null) {
                prefs.edit().remove(KEY_ACCOUNT).apply();
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess("unbind");
                }
            }
        });
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The app's preferences, or null while no context is known (init not yet run and none found). */
    private SharedPreferences prefs() {
        Context context = appContext;
        if (context == null) {
            context = currentApplication();
            if (context != null) {
                appContext = context;
            }
        }
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (deviceId != null && !prefs.contains(KEY_DEVICE_ID)) {
            // An id handed out before any context was known becomes the saved id of this install.
            prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return prefs;
    }

    /** The running Application, found the way the framework itself keeps it, or null. */
    private static Context currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app instanceof Context ? (Context) app : null;
        } catch (Throwable t) {
            return null;
        }
    }
}
