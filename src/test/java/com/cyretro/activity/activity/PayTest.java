/*
 * Drives order payment on Robolectric: each test starts the backend through AppDriver, signs in to
 * the web home screen, then clicks a pay link on that page. openPay keeps the intent that started
 * PayActivity in payIntent, because receiveResult later needs that same intent to route the pay
 * screen's result back to home. The Alipay and WeChat tests each fail once, checking that
 * PayActivity stays open, and then succeed after setPaymentDone(true), checking the result and the
 * success broadcast. An already-paid order's link starts nothing.
 */
package com.cyretro.activity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cyretro.activity.AppDriver;
import com.cyretro.activity.R;
import com.cyretro.activity.storage.BaseConstant;
import com.cyretro.activity.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Paying an order: the pay link, PayActivity, the Alipay and WeChat stand-ins, the order-success page. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private WebViewActivity home;
    /**
     * Set only by openPay, so the Alipay test can hand PayActivity's result code and intent back
     * to home.
     */
    private Intent payIntent;

    @Before
    public void setUp() {
        AppDriver.backend();
        home = WebHomeTest.loginToHome(new Intent());
    }

    /** The page's pay link for O301 opens PayActivity for it. */
    private PayActivity openPay() {
        assertTrue(WebHomeTest.click(home, "cyretro://course/pay?fmodrId=O301"));
        // Peeks rather than takes, leaving the started intent queued for AppDriver.follow to
        // launch.
        AppDriver.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        payIntent = shadowOf(home).peekNextStartedActivity();
        return (PayActivity) AppDriver.follow(home);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Chooses a pay method; its data, fetched again, refills the amount. */
    private static void choose(PayActivity pay, int row) {
        TextView money = pay.findViewById(R.id.tv_money);
        // Clearing the amount first lets the wait below see the refilled value; otherwise it would
        // pass at once on the amount already shown.
        money.setText("");
        pay.findViewById(row).performClick();
        AppDriver.waitFor(() -> money.getText().length() > 0);
        assertEquals("0.01", money.getText().toString());
    }

    @Test
    public void alipayPaysOrderAndWebViewOpensOrderSuccessPage() {
        PayActivity pay = openPay();
        assertEquals("CY2024030001", text(pay, R.id.tv_number_dingdan));
        assertEquals("0.01", text(pay, R.id.tv_money));

        choose(pay, R.id.ll_way_zhifubao);
        pay.findViewById(R.id.bt_pay_ok).performClick();
        // No payment is marked done yet, so the first attempt only shows the failure toast and the
        // pay screen stays open.
        AppDriver.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());

        // With the payment marked done, the same button now finishes PayActivity with the success
        // toast and the success broadcast.
        PayTask.setPaymentDone(true);
        pay.findViewById(R.id.bt_pay_ok).performClick();
        AppDriver.waitFor(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(WebHomeTest.told(BaseConstant.PAY_SUCCEED_FALG));

        // Returns PayActivity's result to home through the captured payIntent; once the page
        // reports finished, home loads the order-success URL with O301 appended.
        shadowOf(home).receiveResult(payIntent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        WebHomeTest.pageFinished(home, WebHomeTest.HOME);
        assertEquals(BaseConstant.odrSuccessURL + "O301", WebHomeTest.loaded(home));
    }

    @Test
    public void weChatPaymentReturnsToPayScreenUntilPaid() {
        PayActivity pay = openPay();
        choose(pay, R.id.ll_way_zhifubao);
        choose(pay, R.id.ll_way_weixin);

        pay.findViewById(R.id.bt_pay_ok).performClick();
        // The unpaid WeChat attempt opens WXPayEntryActivity, which finishes by itself; after
        // settling, PayActivity must still be open.
        WXPayEntryActivity cancelled = (WXPayEntryActivity) WebHomeTest.next(pay);
        AppDriver.waitFor(cancelled::isFinishing);
        WebHomeTest.settle();
        assertFalse(pay.isFinishing());

        WXAPIFactory.setPaymentDone(true);
        pay.findViewById(R.id.bt_pay_ok).performClick();
        WebHomeTest.next(pay);
        AppDriver.waitFor(pay::isFinishing);
        // After a paid WeChat attempt PayActivity finishes with RESULT_OK and the order id O301
        // under the extra orderId.
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals("O301", shadowOf(pay).getResultIntent().getStringExtra("orderId"));
        assertTrue(WebHomeTest.told(BaseConstant.PAY_SUCCEED_FALG));
    }

    @Test
    public void paidOrderDoesNotOpenPayScreen() {
        // The click on O302's link is handled, yet once the looper settles no activity has been
        // started.
        assertTrue(WebHomeTest.click(home, "cyretro://course/pay?fmodrId=O302"));
        WebHomeTest.settle();
        assertNull(shadowOf(home).peekNextStartedActivity());
    }
}
