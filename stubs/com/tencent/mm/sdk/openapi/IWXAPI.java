// Stand-in for com.tencent.mm.sdk.openapi.IWXAPI (WeChat open SDK API; no registry serves this old SDK package).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** The app's link to WeChat, made by WXAPIFactory. */
public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
