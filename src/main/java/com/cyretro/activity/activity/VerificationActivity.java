/*
 * Runs a three-step verification screen: the user passes a slider challenge in an embedded
 * WebView, requests an SMS code for a phone number, then submits that code. The page's script
 * calls SlideJsInterface, which stores the afs_* values and sets isSlideSucceed. Both buttons
 * check that flag before doing anything else. SendSms sends those values with the phone number
 * and, if the server reports success, starts a 60-second resend countdown and locks the phone
 * field. AbnormalDovalidate posts the code; on success it sets the static login flags in
 * BaseConstant, logs the stored cookie and hands off to WebViewActivity.
 */
package com.cyretro.activity.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cyretro.activity.App;
import com.cyretro.activity.R;
import com.cyretro.activity.storage.BaseConstant;
import com.cyretro.activity.utils.BaseHttpUtils;
import com.cyretro.activity.utils.NetWorkUtils;
import com.gensee.taskret.OnTaskRet;
import com.gensee.vod.VodSite;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;
import org.apache.http.cookie.Cookie;
import org.json.JSONException;
import org.json.JSONObject;

public class VerificationActivity extends BaseActivity {
    private ImageView mIvBack;
    private RelativeLayout mRlTitletop;
    private EditText mInputPhone;
    private WebView mWebHk;
    private EditText mInputSmsCode;
    private Button mSendSmsCode;
    private Button mBtnVerify;
    /**
     * The five afs_* fields start empty and are filled only by getSlideData. A send request made
     * before the slider callback would carry empty strings.
     */
    private String afs_appkey = "";
    private String afs_csessionid = "";
    private String afs_sig = "";
    private String afs_token = "";
    private String afs_scene = "";
    /**
     * Extras read in initView: webUrl is the page opened after a successful verification, and
     * phone is the number the typed one must equal.
     */
    private String webUrl;
    CountDownTimer countDownTimer;
    /**
     * Length of the resend lockout in milliseconds (60 000 ms is 60 s), ticking once per second in
     * startCountdown.
     */
    long COUNTDOWN_TIME = 60 * 1000;
    private String phone;
    /**
     * Set only by the JavaScript bridge; both click handlers stop with a prompt while it is false.
     */
    private boolean isSlideSucceed = false;

    @Override
    protected void initView() {
        webUrl = getIntent().getStringExtra("webUrl");
        phone = getIntent().getStringExtra("phone");
        mRlTitletop = findViewById(R.id.rl_titletop);
        mIvBack = findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(v -> finish());
        mInputPhone = findViewById(R.id.input_phone);
        if (!TextUtils.isEmpty(phone)) {
            // Only the last four digits go into the hint; for a phone extra of "13812345678" the
            // hint ends with "5678".
            mInputPhone.setHint("请输入尾号为" + phone.substring(phone.length() - 4) + "的手机号");
        } else {
            mInputPhone.setHint("请输入手机号");
        }

        mWebHk = findViewById(R.id.web_hk);
        mInputSmsCode = findViewById(R.id.input_sms_code);
        mInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("beforeTextChanged == ", "beforeTextChanged  " + s.length());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("beforeTextChanged == ", "onTextChanged  " + s.length());
                // The send button is enabled only at exactly 11 characters. Ten or twelve
                // characters turn it grey and disabled again.
                if (s != null && s.length() == 11) {
                    mSendSmsCode.setEnabled(true);
                    mSendSmsCode.setBackgroundResource(R.drawable.btn_red);
                    mSendSmsCode.setTextColor(Color.WHITE);
                } else {
                    mSendSmsCode.setEnabled(false);
                    mSendSmsCode.setBackgroundResource(R.drawable.btn_gray);
                    mSendSmsCode.setTextColor(getResources().getColor(R.color._838489));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("beforeTextChanged == ", " afterTextChanged  " + s.length());
            }
        });

        mInputSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("beforeTextChanged == ", "beforeTextChanged  " + s.length());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("beforeTextChanged == ", "onTextChanged  " + s.length());
                // Verification is allowed once the code field holds six or more characters. Five
                // or fewer keeps the button disabled.
                if (s != null && s.length() > 5) {
                    mBtnVerify.setEnabled(true);
                    mBtnVerify.setBackgroundResource(R.drawable.btn_red);
                    mBtnVerify.setTextColor(Color.WHITE);
                } else {
                    mBtnVerify.setEnabled(false);
                    mBtnVerify.setBackgroundResource(R.drawable.btn_gray);
                    mBtnVerify.setTextColor(getResources().getColor(R.color._838489));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("beforeTextChanged == ", " afterTextChanged  " + s.length());
            }
        });
        // The text watchers above reference mSendSmsCode and mBtnVerify before these lookups. They
        // only run on later edits, when both buttons are already assigned.
        mSendSmsCode = findViewById(R.id.send_sms_code);
        mSendSmsCode.setOnClickListener(v -> {
            if (!isSlideSucceed) {
                toast("请进行滑块验证");
                return;
            }

            if (mInputPhone.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            // The trimmed input must equal the phone extra exactly. A null extra therefore never
            // matches and always blocks sending.
            if (!mInputPhone.getText().toString().trim().equals(phone)) {
                Toast.makeText(this, "您输入手机号与当前登录用户手机号不匹配", Toast.LENGTH_SHORT).show();
                return;
            }
            SendSms();
        });

        mBtnVerify = findViewById(R.id.btn_verify);
        mBtnVerify.setOnClickListener(v -> {
            if (!isSlideSucceed) {
                toast("请进行滑块验证");
                return;
            }

            if (mInputPhone.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            if (mInputSmsCode.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            // Unlike sending, verifying does not compare the typed number with the phone extra; it
            // only requires both fields to be non-empty.
            AbnormalDovalidate();
        });
        initWebView();
    }

    private void initWebView() {
        mWebHk.getSettings().setUseWideViewPort(true);
        mWebHk.getSettings().setLoadWithOverviewMode(true);
        mWebHk.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebHk.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading every navigated URL in the same view and returning true keeps the slider
                // page's navigation inside mWebHk.
                view.loadUrl(url);
                return true;
            }

        });
        mWebHk.getSettings().setJavaScriptEnabled(true);
        // The name "testInterface" is what the page script uses to reach getSlideData, so it must
        // stay in step with the page loaded from BaseConstant.slideUrl.
        mWebHk.addJavascriptInterface(new SlideJsInterface(), "testInterface");
        mWebHk.loadUrl(BaseConstant.slideUrl);
    }

    //此处为 js 返回的结果
    public class SlideJsInterface {
        @JavascriptInterface
        public void getSlideData(String callData) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(callData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // optString yields an empty string for any key the JSON lacks, so missing keys become
            // empty request parameters.
            afs_appkey = jsonObject.optString("afs_appkey");
            afs_csessionid = jsonObject.optString("afs_csessionid");
            afs_sig = jsonObject.optString("afs_sig");
            afs_token = jsonObject.optString("afs_token");
            afs_scene = jsonObject.optString("afs_scene");
            // Any call from the page marks the slider as passed, whatever values it delivered.
            isSlideSucceed = true;
            System.out.println(callData);
        }
    }

    // Builds a cookie string from the last cookie in the store
    private String getCookieStr(PersistentCookieStore myCookieStore) {
        // Returns null when the store is null or holds no cookies. Otherwise the result has the
        // form "name=value;domain=host", e.g. "JSESSIONID=abc;domain=example.org".
        String cookieStr = null;
        Cookie storeCookie = null;
        if (myCookieStore != null) {
            List<Cookie> cookies = myCookieStore.getCookies();
            for (Cookie cookie : cookies) {
                storeCookie = cookie;
            }
        }
        if (storeCookie != null) {
            String name = storeCookie.getName();
            String value = storeCookie.getValue();
            String domain = storeCookie.getDomain();
            cookieStr = name + "=" + value + ";domain=" + domain;
        }
        return cookieStr;
    }

    private void startCountdown() {
        // The label uses integer division of the remaining time, so 59 400 ms shows "59s".
        countDownTimer = new CountDownTimer(COUNTDOWN_TIME, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                mSendSmsCode.setText(millisUntilFinished / 1000 + "s");
                // Each tick re-applies the disabled grey style, so the button stays unusable for
                // the whole countdown.
                mSendSmsCode.setEnabled(false);
                mSendSmsCode.setBackgroundResource(R.drawable.btn_gray);
                mSendSmsCode.setTextColor(getResources().getColor(R.color._838489));
            }

            @Override
            public void onFinish() {
                // On finish the button becomes a resend button, and the phone field locked after a
                // successful send is unlocked so the number can be changed.
                mSendSmsCode.setText("重新发送验证码");
                mSendSmsCode.setEnabled(true);
                mInputPhone.setEnabled(true);
                mSendSmsCode.setBackgroundResource(R.drawable.btn_red);
                mSendSmsCode.setTextColor(Color.WHITE);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating views after the activity is gone; the timer
        // is null if no send ever succeeded.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    private void SendSms() {
        if (!NetWorkUtils.isConnected(this)) {

            Toast.makeText(this, "暂无网络，请检查网络！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The values go as request parameters, so the client URL-encodes each of them.
        RequestParams params = new RequestParams();
        params.put("username", mInputPhone.getText().toString().trim());
        params.put("afs_appkey", afs_appkey);
        params.put("afs_csessionid", afs_csessionid);
        params.put("afs_sig", afs_sig);
        params.put("afs_token", afs_token);
        params.put("afs_scene", afs_scene);

        // GET to BaseConstant.validate. A JSON body with "success" true starts the countdown and
        // locks the phone field; false shows the server's "message" as a toast.
        BaseHttpUtils.getClient().get(BaseConstant.validate, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = new String(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    String msg = jsonObject.getString("message");
                    if (!success) {
                        toast(msg);
                    } else {
                        startCountdown();
                        mInputPhone.setEnabled(false);
                    }

                } catch (Exception e) {
                    // A body that is not JSON, or lacks "success" or "message", is rethrown from
                    // the callback as a RuntimeException.
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                error.printStackTrace();
                // Error responses are parsed the same way as successes, so a server message still
                // reaches the user. Any parse problem here, such as an empty body, is only
                // printed.
                try {
                    String response = new String(responseBody);
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    String msg = jsonObject.getString("message");
                    if (!success) {
                        toast(msg);
                    } else {
                        startCountdown();
                        mInputPhone.setEnabled(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Posts the trimmed phone number, the SMS code and the fixed source "android" to
     * BaseConstant.abnormaldovalidate. Only a JSON body with "success" true moves on.
     */
    private void AbnormalDovalidate() {
        String url = BaseConstant.abnormaldovalidate;

        RequestParams params = new RequestParams();
        params.put("username", mInputPhone.getText().toString().trim());
        params.put("validate", mInputSmsCode.getText().toString().trim());
        params.put("source", "android");


        BaseHttpUtils.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = new String(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    String msg = jsonObject.getString("message");
                    if (success) {
                        // These static flags are the only login-state change made here, and both
                        // are set before the next screen opens.
                        BaseConstant.ISORNO_GO_LOGINSTATUS = true;
                        BaseConstant.LOGINSTATUS = true;

                        printCookie("auto");

                        openWebView(webUrl);

                    } else {
                        toast(msg);
                    }

                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A transport or HTTP error is only printed; the user gets no message and stays on
                // this screen.
                error.printStackTrace();
            }
        });

    }

    /**
     * Writes the cookie string from the shared client's store to the debug log, with the given
     * label appended to the tag.
     */
    public void printCookie(String cookieLog) {
        PersistentCookieStore myCookieStore = BaseHttpUtils.getCookie(getApplicationContext());
        String cookieStr = getCookieStr(myCookieStore);
        Log.d("myCookieStore:" + cookieLog, cookieStr);
    }

    private void openWebView(String url) {
        // Initialises the VOD SDK and push through App before leaving; the SDK's result callback
        // is ignored.
        VodSite.init(this, new OnTaskRet() {
            @Override
            public void onTaskRet(boolean arg0, int arg1, String arg2) {

            }
        });
        App.getInstance().initPush();
        String pushUrl = "";
        // The "openUrl" extra, falling back to BaseConstant.pushUrl, is forwarded to
        // WebViewActivity only when it is neither null nor empty.
        if (getIntent() != null) {

            pushUrl = getIntent().getStringExtra("openUrl");

            if (pushUrl == null) {
                pushUrl = BaseConstant.pushUrl;
            }
        }

        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
        intent.putExtra("url", url);
        if (pushUrl != null && !pushUrl.equals("")) {
            intent.putExtra("openUrl", pushUrl);
        }
        startActivity(intent);
        // For the registration and forgot-password URLs this activity stays on the back stack; any
        // other URL finishes it. A null webUrl would fail at this comparison.
        if (!url.equals(BaseConstant.urlRegisterNew) && !url.equals(BaseConstant.urlFrogetPassword)) {
            finish();
        }
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initOnclick() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_verification;
    }
}
