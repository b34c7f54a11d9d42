// Stand-in for com.tencent.mm.sdk.openapi.WXAPIFactory (WeChat open SDK entry point; no registry serves this old SDK package).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Makes the app's IWXAPI. There is no WeChat here: registerApp answers true, a share is accepted and kept,
 * and a payment is answered "cancelled" (errCode -2) unless a test has called {@link #setPaymentDone(boolean)}
 * with true, in which case it is answered "paid" (errCode 0). How a payment travels:
 * <ol>
 * <li>sendReq(PayReq) starts the explicit activity {@code <app package>.wxapi.WXPayEntryActivity}
 * (FLAG_ACTIVITY_NEW_TASK when the context is not an Activity) with the extras
 * "_wxapi_command_type" (int 5), "_wxapi_payresp_errcode" (int: 0 if the payment is set as done at that
 * moment, else -2), and the request's String fields "_wxapi_payreq_appid", "_wxapi_payreq_partnerid",
 * "_wxapi_payreq_prepayid", "_wxapi_payreq_noncestr", "_wxapi_payreq_timestamp",
 * "_wxapi_payreq_packagevalue", "_wxapi_payreq_sign", "_wxapi_basereq_transaction";</li>
 * <li>that activity's handleIntent(intent, handler) posts handler.onResp(PayResp) to the main thread: getType()
 * 5, errCode from the intent (without that extra, from the switch at that moment), prepayId and transaction
 * from the intent.</li>
 * </ol>
 * The switch stays as set until a test sets it again.
 */
public final class WXAPIFactory {
    private static volatile boolean paymentDone;
    private static volatile BaseReq lastRequest;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInWXAPI(context, appId);
    }

    /**
     * checkSignature is ignored here, while the SDK uses it to check WeChat's signature.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInWXAPI(context, appId);
    }

    /** For tests only: whether a WeChat payment is answered as paid (true) or cancelled (false, the default). */
    public static void setPaymentDone(boolean done) {
        paymentDone = done;
    }

    /** For tests only: the last request given to any IWXAPI.sendReq (a share or a PayReq), or null. */
    public static BaseReq getLastRequest() {
        return lastRequest;
    }

    static boolean isPaymentDone() {
        return paymentDone;
    }

    static void setLastRequest(BaseReq req) {
        lastRequest = req;
    }
}
