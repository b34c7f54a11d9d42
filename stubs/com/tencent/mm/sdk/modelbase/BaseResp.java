// Stand-in for com.tencent.mm.sdk.modelbase.BaseResp (WeChat open SDK response base; no registry serves this old SDK package).
package com.tencent.mm.sdk.modelbase;

/** A response from WeChat, handed to IWXAPIEventHandler.onResp. errCode: 0 ok, -2 cancelled, -4 denied. */
public abstract class BaseResp {
    public static final int ERR_OK = 0;
    public static final int ERR_USER_CANCEL = -2;
    public static final int ERR_AUTH_DENIED = -4;

    public int errCode;
    public String errStr;
    public String transaction;

    /** The command this answers (5 for a payment). */
    public abstract int getType();
}
