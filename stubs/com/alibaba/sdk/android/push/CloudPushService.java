// Stand-in for com.alibaba.sdk.android.push.CloudPushService (Alibaba Cloud push SDK service interface; no registry serves the SDK).
package com.alibaba.sdk.android.push;

import android.content.Context;

/**
 * The push channel of this install. Obtained from
 * {@link com.alibaba.sdk.android.push.noonesdk.PushServiceFactory#getCloudPushService()}.
 */
public interface CloudPushService {
    /** Registers this install; answers onSuccess with the device id (on the main thread). */
    void register(Context context, CommonCallback callback);

    /** The device id of this install: never null, the same for the life of the install. */
    String getDeviceId();

    /** Binds an account name to this device; answers onSuccess (on the main thread). */
    void bindAccount(String account, CommonCallback callback);

    /** Removes the bound account; answers onSuccess (on the main thread). */
    void unbindAccount(CommonCallback callback);
}
