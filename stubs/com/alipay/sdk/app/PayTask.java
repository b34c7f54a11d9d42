// Stand-in for com.alipay.sdk.app.PayTask (Alipay payment SDK; no registry serves it).
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Alipay without Alipay. {@link #pay(String, boolean)} returns at once (it is safe on any thread) with a
 * result string of the form {@code resultStatus={...};memo={...};result={...}}:
 * <ul>
 * <li>by default, not paid: {@code resultStatus={6001};memo={用户取消};result={}};</li>
 * <li>after a test's {@link #setPaymentDone(boolean) setPaymentDone(true)}: {@code resultStatus={9000};memo={};
 * result={<order info>&success="true"}} (any ';' of the order info written as %3B).</li>
 * </ul>
 * The switch stays as set until a test sets it again.
 */
public class PayTask {
    private static volatile boolean paymentDone;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: whether a payment is answered as paid (true) or cancelled (false, the default). */
    public static void setPaymentDone(boolean done) {
        paymentDone = done;
    }

    /**
     * Returns at once without contacting Alipay, whose real pay blocks its thread until the user
     * finishes.
     */
    public String pay(String orderInfo, boolean showLoading) {
        if (!paymentDone) {
            return "resultStatus={6001};memo={用户取消};result={}";
        }
        String order = orderInfo == null ? "" : orderInfo.replace(";", "%3B");
        return "resultStatus={9000};memo={};result={" + order + "&success=\"true\"}";
    }
}
