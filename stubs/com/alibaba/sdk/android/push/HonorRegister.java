// Stand-in for com.alibaba.sdk.android.push.HonorRegister (Alibaba Cloud push SDK Honor vendor channel; no registry serves the SDK).
package com.alibaba.sdk.android.push;

import android.app.Application;

/** The Honor vendor channel: nothing to register with here, so a no-op. */
public final class HonorRegister {
    private HonorRegister() {
    }

    public static void register(Application application) {
    }
}
