// Stand-in for com.alibaba.sdk.android.push.noonesdk.PushServiceFactory (Alibaba Cloud push SDK entry point; no registry serves the SDK).
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

/**
 * Gives the one CloudPushService of the process. It is usable before {@link #init(Context)}: the app reads
 * the device id on its login screen before init has run.
 */
public final class PushServiceFactory {
    private PushServiceFactory() {
    }

    public static void init(Context context) {
        StandInCloudPushService.get().attach(context);
    }

    public static CloudPushService getCloudPushService() {
        return StandInCloudPushService.get();
    }
}
