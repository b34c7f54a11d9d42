// Stand-in for com.tencent.mm.sdk.modelbase.BaseReq (WeChat open SDK request base; no registry serves this old SDK package).
package com.tencent.mm.sdk.modelbase;

/** A request sent to WeChat through IWXAPI.sendReq. */
public abstract class BaseReq {
    /** The caller's tag for this request; a response carries it back. */
    public String transaction;
}
