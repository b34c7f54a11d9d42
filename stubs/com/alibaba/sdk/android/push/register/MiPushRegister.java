// Stand-in for com.alibaba.sdk.android.push.register.MiPushRegister (Alibaba Cloud push SDK Xiaomi vendor channel; no registry serves the SDK).
package com.alibaba.sdk.android.push.register;

import android.content.Context;

/** The Xiaomi vendor channel: nothing to register with here, so a no-op. */
public final class MiPushRegister {
    private MiPushRegister() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
