// Stand-in for com.tencent.mm.sdk.modelpay.PayReq (WeChat open SDK payment request; no registry serves this old SDK package).
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** A WeChat Pay request, with the fields the merchant server signed. */
public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;

    public PayReq() {
    }
}
