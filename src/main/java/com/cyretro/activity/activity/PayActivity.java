/*
 * Shows an order number and amount from the launching intent, lets the user pick Alipay or WeChat,
 * fetches that channel's payment parameters from the server and starts the matching SDK. Picking a
 * channel only fetches data to refresh the displayed order. The confirm button sets clickFlag to
 * okPayFlag, so the next successful response also starts payment. Alipay results come back from a
 * worker thread through mHandler. WeChat success arrives as the WxPaySuccess broadcast registered
 * in initData. Both success paths end in paySuccess, which broadcasts a flag, returns the order id
 * with RESULT_OK and finishes.
 */
package com.cyretro.activity.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alipay.sdk.app.PayTask;
import com.cyretro.activity.R;
import com.cyretro.activity.bean.PayAliInfoDataBean;
import com.cyretro.activity.bean.PayInfoWeiXinDataBean;
import com.cyretro.activity.storage.BaseConstant;
import com.cyretro.activity.utils.BaseHttpUtils;
import com.cyretro.activity.utils.PayResult;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.Header;

public class PayActivity extends BaseActivity implements View.OnClickListener {
    private String userId;
    /**
     * Holds BaseConstant.PAYWEIXIN or BaseConstant.PAYZHIFUBAO once initData has run, so pressing
     * confirm without choosing a channel takes the WeChat path.
     */
    private String payWayFlag = "0";
    private ImageView iv_back_pay;
    private TextView tv_number_dingdan;
    private TextView tv_money;
    private LinearLayout ll_way_zhifubao;
    private TextView tv_zhifubao;
    private LinearLayout ll_way_weixin;
    private TextView tv_weixin;
    private Button bt_pay_ok;
    private String payFindWeiXinInfoFlag = "ll_way_weixin";
    private String okPayFlag = "bt_pay_ok";
    private String payFindAliInfoFlag = "ll_way_zhifubao";
    /**
     * clickFlag records which control sent the latest info request; only okPayFlag makes a
     * response start payment, and "-1" means no payment is pending.
     */
    private String clickFlag = "-1";
    /**
     * Read from the "odrid" extra; it is appended to both info URLs and returned to the caller as
     * "orderId" in paySuccess.
     */
    private String odrId;

    @Override
    protected void initView() {
        iv_back_pay = findViewById(R.id.iv_back_pay);
        tv_number_dingdan = findViewById(R.id.tv_number_dingdan);
        tv_money = findViewById(R.id.tv_money);
        ll_way_zhifubao = findViewById(R.id.ll_way_zhifubao);
        tv_zhifubao = findViewById(R.id.tv_zhifubao);
        ll_way_weixin = findViewById(R.id.ll_way_weixin);
        tv_weixin = findViewById(R.id.tv_weixin);
        bt_pay_ok = findViewById(R.id.bt_pay_ok);
    }

    @Override
    protected void initData() {
        //添加当前页面
        BaseConstant.activityManagerMap.put("PayActivity", this);
        payWayFlag = BaseConstant.PAYWEIXIN;
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        odrId = intent.getStringExtra("odrid");
        String odrNo = intent.getStringExtra("odrNo");
        String payAmount = intent.getStringExtra("payAmount");
        tv_number_dingdan.setText("numbaerdingdan");
        tv_money.setText("tv_money");
        // These intent values stay on screen until a successful info response overwrites them with
        // the server's odrNo and payAmount.
        tv_number_dingdan.setText(odrNo);
        tv_money.setText(payAmount);

        IntentFilter filter = new IntentFilter();
        filter.addAction(BaseConstant.WxPaySuccess);
        // The receiver is registered as not exported, so only this app can deliver WxPaySuccess to
        // it; every initData registration is matched by the unregister in onDestroy.
        ContextCompat.registerReceiver(this, mRefreshBroadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mRefreshBroadcastReceiver);
    }

    @Override
    protected void initOnclick() {
        iv_back_pay.setOnClickListener(this);
        ll_way_zhifubao.setOnClickListener(this);
        ll_way_weixin.setOnClickListener(this);
        bt_pay_ok.setOnClickListener(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_pay;
    }

    @Override
    public void onClick(View v) {
        // Both markers are rebuilt on every click. setBounds is required because
        // setCompoundDrawables, unlike the intrinsic-bounds variant, draws nothing for a drawable
        // without bounds.
        Drawable selected = getResources().getDrawable(
                R.mipmap.bg_selected_round);
        selected.setBounds(0, 0, selected.getMinimumWidth(),
                selected.getMinimumHeight());
        Drawable unselected = getResources().getDrawable(R.mipmap.bg_select_round);
        unselected.setBounds(0, 0, unselected.getMinimumWidth(),
                unselected.getMinimumHeight());
        switch (v.getId()) {
            case R.id.iv_back_pay:// 关闭
                finish();
                break;
            case R.id.ll_way_zhifubao:// 入口
                payWayFlag = BaseConstant.PAYZHIFUBAO;
                clickFlag = payFindAliInfoFlag;

                tv_zhifubao.setCompoundDrawables(null, null, selected, null);
                tv_weixin.setCompoundDrawables(null, null, unselected, null);
                // clickFlag is not okPayFlag here, so the response only updates the order number
                // and amount and starts no payment.
                payFindAliInfoGet(BaseConstant.urlFindAliPayInfo + "&odrId=" + odrId);
                break;
            case R.id.ll_way_weixin:/// 入口
                payWayFlag = BaseConstant.PAYWEIXIN;
                clickFlag = payFindWeiXinInfoFlag;

                tv_weixin.setCompoundDrawables(null, null, selected, null);
                tv_zhifubao.setCompoundDrawables(null, null, unselected, null);
                payFindWeiXinInfoGet(BaseConstant.urlFindWeiXinPayInfo + "&odrId=" + odrId);
                break;
            case R.id.bt_pay_ok:// 入口
                // Set before the request so the async handler sees it. If an earlier selection
                // request is still in flight, whichever response arrives first launches payment
                // and resets the flag, so only one payment starts.
                clickFlag = okPayFlag;
                // 按所选方式获取支付信息
                if (payWayFlag == BaseConstant.PAYZHIFUBAO) {
                    payFindAliInfoGet(BaseConstant.urlFindAliPayInfo + "&odrId=" + odrId);
                } else if (payWayFlag == BaseConstant.PAYWEIXIN) {
                    payFindWeiXinInfoGet(BaseConstant.urlFindWeiXinPayInfo + "&odrId=" + odrId);
                }
                break;
        }
    }

    private void payFindAliInfoGet(String urlString) {
        BaseHttpUtils.get(urlString, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String responseText = new String(responseBody);
                Gson gson = new Gson();
                PayAliInfoDataBean beanData = gson.fromJson(responseText,
                        PayAliInfoDataBean.class);
                // Only success == true, status "0" and non-null data update the screen. Status
                // "44", any other status and onFailure all leave the screen as it is, with no
                // message.
                if (beanData.success) {
                    if (beanData.status.equals("0")) {
                        // data
                        if (beanData.data != null) {
                            tv_number_dingdan.setText(beanData.data.odrNo);
                            tv_money.setText(beanData.data.payAmount);
                            if (clickFlag.equals(okPayFlag)) {
                                // Reset before launching so a later response for the same click
                                // cannot open a second payment.
                                clickFlag = "-1";
                                payZhiFuBao(beanData.data);
                            }
                        }
                    } else if (beanData.status.equals("44")) {
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {

            }
        });
    }

    private void payFindWeiXinInfoGet(String urlString) {
        BaseHttpUtils.get(urlString, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String responseText = new String(responseBody);
                Gson gson = new Gson();
                PayInfoWeiXinDataBean beanData = gson.fromJson(responseText,
                        PayInfoWeiXinDataBean.class);
                if (beanData.success) {
                    if (beanData.status.equals("0")) {
                        // data
                        if (beanData.data != null) {
                            tv_number_dingdan.setText(beanData.data.odrNo);
                            tv_money.setText(beanData.data.payAmount);
                            if (clickFlag.equals(okPayFlag)) {
                                clickFlag = "-1";
                                payWeiXin(beanData.data);
                            }
                        }
                    } else if (beanData.status.equals("44")) {
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {

            }
        });
    }

    /**
     * 接收发起支付后的广播消息
     */
    private final BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // WxPaySuccess is the only action in the filter, so this branch handles every delivery
            // the receiver gets.
            if (action.equals(BaseConstant.WxPaySuccess)) {
                paySuccess();
            }
        }
    };

    /**
     * The what value that tags messages carrying an Alipay result string from payThread.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * handleMessage runs on the UI thread, where toasts and finish are allowed.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT)
                                .show();
                        // Only "9000" reaches paySuccess. "8000" and every other status just show
                        // a toast, and the activity stays open so the user can try again.
                        paySuccess();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(PayActivity.this, "支付结果确认中",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT)
                                .show();

                    }
                    break;
                }
            }
        }
    };

    private void paySuccess() {
        Intent intent = new Intent();
        // The first broadcast carries PAY_SUCCEED_FALG under PUSH_BROADCAST_FALG for whatever
        // listens on this action string.
        intent.putExtra(BaseConstant.PUSH_BROADCAST_FALG, BaseConstant.PAY_SUCCEED_FALG);
        intent.setAction("com.cyretro.activity.service.PushNotificationService.broadcast");
        sendBroadcast(intent);

        Intent resultIntent = new Intent(getApplicationContext(), WebViewActivity.class);
        resultIntent.putExtra("url", BaseConstant.urlPaySuccess);
        resultIntent.putExtra("orderId", odrId);
        // setResult must come before finish so the caller receives RESULT_OK with url and orderId;
        // the WebViewActivity component is only data for the caller and is not started here.
        setResult(RESULT_OK, resultIntent);
        finish();
    }


    /**
     * call alipay sdk pay. 调用SDK支付
     */
    private void payZhiFuBao(PayAliInfoDataBean.Data dataBean) {
        String orderInfo = getOrderInfo(dataBean);

        // 签名由服务端返回
        String sign = dataBean.alSign;
        try {
            /**
             * 仅需对sign 做URL编码
             */
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        /**
         * 完整的符合支付宝参数规范的订单信息
         */
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
                + getSignType();

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);

                // The raw result string goes back to the UI thread through mHandler, where
                // PayResult parses it.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * create the order info. 创建订单信息
     */
    private String getOrderInfo(PayAliInfoDataBean.Data dataBean) {

        String odnNo = dataBean.odrNo;
        String partner = dataBean.partner;
        String seller = dataBean.seller;
        String payAmount = dataBean.payAmount;
        String subject = dataBean.subject;
        String body = dataBean.body;
        String notifyUrl = dataBean.notifyUrl;
        String returnUrl = dataBean.returnUrl;

        // 超时时间 设置未付款交易的超时时间 一旦超时，该笔交易就会自动被关闭。
        String itBPay = "30m";

        // Each value is wrapped in double quotes and joined with &, starting at partner with no
        // leading &. Server values are inserted as they are, so a null field appears as the text
        // null.
        StringBuilder sb = new StringBuilder();

        // 签约合作者身份ID
        sb.append("partner=" + "\"" + partner + "\"");

        // 签约卖家支付宝账号
        sb.append("&seller_id=" + "\"" + seller + "\"");

        // 商户网站唯一订单号
        sb.append("&out_trade_no=" + "\"" + odnNo + "\"");

        // 商品名称
        sb.append("&subject=" + "\"" + subject + "\"");

        // 商品详情
        sb.append("&body=" + "\"" + body + "\"");

        // 商品金额
        sb.append("&total_fee=" + "\"" + payAmount + "\"");

        // 服务器异步通知页面路径
        sb.append("&notify_url=" + "\"" + notifyUrl + "\"");

        // 服务接口名称， 固定值
        sb.append("&service=\"mobile.securitypay.pay\"");

        // 支付类型， 固定值
        sb.append("&payment_type=\"1\"");

        // 参数编码， 固定值
        sb.append("&_input_charset=\"utf-8\"");

        // 设置未付款交易的超时时间，30分钟
        sb.append("&it_b_pay=\"" + itBPay + "\"");

        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
        sb.append("&return_url=\"" + returnUrl + "\"");

        return sb.toString();
    }

    /**
     * weixin pay. 微信支付
     */
    private void payWeiXin(PayInfoWeiXinDataBean.Data dataBean) {
        // The WeChat API object is created and registered with the appid from this response, so
        // each payment uses the server's current appid.
        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(),
                dataBean.appid);
        // 注册appid
        api.registerApp(dataBean.appid);
        Toast.makeText(PayActivity.this, "获取订单中...", Toast.LENGTH_SHORT).show();
        if (dataBean != null) {
            // Fields are copied one to one from the server response; sendReq hands off to WeChat,
            // and this activity learns of success only through the WxPaySuccess broadcast.
            PayReq request = new PayReq();
            request.appId = dataBean.appid;
            request.partnerId = dataBean.partnerid;
            request.prepayId = dataBean.prepayid;
            request.nonceStr = dataBean.noncestr;
            request.timeStamp = dataBean.timestamp;
            request.sign = dataBean.wxSign;
            request.packageValue = dataBean.wxPackage;
            api.sendReq(request);
        }
    }

    /**
     * get the sign type we use. 获取签名方式
     */
    private String getSignType() {
        // Appended last in payInfo, after the sign field.
        return "sign_type=\"RSA\"";
    }

}
