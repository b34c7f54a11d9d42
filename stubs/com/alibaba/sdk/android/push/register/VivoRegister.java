// Stand-in for com.alibaba.sdk.android.push.register.VivoRegister (Alibaba Cloud push SDK vivo vendor channel; no registry serves the SDK).
package com.alibaba.sdk.android.push.register;

import android.content.Context;

/** The vivo vendor channel: nothing to register with here, so a no-op. */
public final class VivoRegister {
    private VivoRegister() {
    }

    public static void register(Context context) {
    }
}
