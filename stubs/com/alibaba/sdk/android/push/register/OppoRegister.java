// Stand-in for com.alibaba.sdk.android.push.register.OppoRegister (Alibaba Cloud push SDK OPPO vendor channel; no registry serves the SDK).
package com.alibaba.sdk.android.push.register;

import android.content.Context;

/** The OPPO vendor channel: nothing to register with here, so a no-op. */
public final class OppoRegister {
    private OppoRegister() {
    }

    public static void register(Context context, String appKey, String appSecret) {
    }
}
