// Stand-in for com.alibaba.sdk.android.push.huawei.HuaWeiRegister (Alibaba Cloud push SDK Huawei vendor channel; no registry serves the SDK).
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

/** The Huawei vendor channel: nothing to register with here, so a no-op. */
public final class HuaWeiRegister {
    private HuaWeiRegister() {
    }

    public static void register(Application application) {
    }
}
