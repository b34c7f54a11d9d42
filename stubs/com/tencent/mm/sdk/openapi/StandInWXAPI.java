// Stand-in helper for the WeChat open SDK: the IWXAPI that WXAPIFactory makes (see WXAPIFactory for the payment intent).
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * Imitates the link to WeChat with no WeChat app: registerApp only stores the id and returns true,
 * whereas the real SDK registers with WeChat. sendReq returns true for any non-null request that
 * is not a PayReq and sends it nowhere. handleIntent recognizes only payment intents and returns
 * false for any other, so a share never gets an onResp.
 */
final class StandInWXAPI implements IWXAPI {
    static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
    static final String EXTRA_ERR_CODE = "_wxapi_payresp_errcode";
    static final String EXTRA_APP_ID = "_wxapi_payreq_appid";
    static final String EXTRA_PARTNER_ID = "_wxapi_payreq_partnerid";
    static final String EXTRA_PREPAY_ID = "_wxapi_payreq_prepayid";
    static final String EXTRA_NONCE_STR = "_wxapi_payreq_noncestr";
    static final String EXTRA_TIME_STAMP = "_wxapi_payreq_timestamp";
    static final String EXTRA_PACKAGE_VALUE = "_wxapi_payreq_packagevalue";
    static final String EXTRA_SIGN = "_wxapi_payreq_sign";
    static final String EXTRA_TRANSACTION = "_wxapi_basereq_transaction";

    private final Context context;
    private volatile String appId;

    StandInWXAPI(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req == null) {
            return false;
        }
        WXAPIFactory.setLastRequest(req);
        if (req instanceof PayReq) {
            return startPayEntry((PayReq) req);
        }
        return true;
    }

    private boolean startPayEntry(PayReq req) {
        if (context == null) {
            return false;
        }
        String pkg = context.getPackageName();
        Intent intent = new Intent();
        intent.setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity");
        intent.putExtra(EXTRA_COMMAND_TYPE, PayResp.COMMAND_PAY_BY_WX);
        intent.putExtra(EXTRA_ERR_CODE, WXAPIFactory.isPaymentDone() ? BaseResp.ERR_OK : BaseResp.ERR_USER_CANCEL);
        intent.putExtra(EXTRA_APP_ID, req.appId);
        intent.putExtra(EXTRA_PARTNER_ID, req.partnerId);
        intent.putExtra(EXTRA_PREPAY_ID, req.prepayId);
        intent.putExtra(EXTRA_NONCE_STR, req.nonceStr);
        intent.putExtra(EXTRA_TIME_STAMP, req.timeStamp);
        intent.putExtra(EXTRA_PACKAGE_VALUE, req.packageValue);
        intent.putExtra(EXTRA_SIGN, req.sign);
        intent.putExtra(EXTRA_TRANSACTION, req.transaction);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public boolean handleIntent(Intent intent, final IWXAPIEventHandler handler) {
        if (intent == null || handler == null
                || intent.getIntExtra(EXTRA_COMMAND_TYPE, 0) != PayResp.COMMAND_PAY_BY_WX) {
            return false;
        }
        final PayResp resp = new PayResp();
        int fallback = WXAPIFactory.isPaymentDone() ? BaseResp.ERR_OK : BaseResp.ERR_USER_CANCEL;
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, fallback);
        resp.errStr = resp.errCode == BaseResp.ERR_OK ? null : "用户取消";
        resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
        resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onResp(resp);
            }
        });
        return true;
    }
}
