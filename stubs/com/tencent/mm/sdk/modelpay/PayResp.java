// Stand-in for com.tencent.mm.sdk.modelpay.PayResp (WeChat open SDK payment response; no registry serves this old SDK package).
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

/** The answer to a PayReq: getType() is {@link #COMMAND_PAY_BY_WX}; errCode 0 paid, -2 cancelled. */
public class PayResp extends BaseResp {
    public static final int COMMAND_PAY_BY_WX = 5;

    public String prepayId;

    public PayResp() {
    }

    @Override
    public int getType() {
        return COMMAND_PAY_BY_WX;
    }
}
