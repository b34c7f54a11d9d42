/*
 * Lets a user whose login was flagged as abnormal either unfreeze that login directly or bind a
 * phone number with an SMS code. On start it requests a token and loads a slider page into a
 * WebView, whose script hands the slider result back through a JavaScript bridge into the afs_
 * fields. The send-code and confirm buttons refuse to act until those fields are filled. Sending a
 * code first asks the server whether the number may be used, then requests the code with the
 * slider data and starts a 60-second countdown. A successful bind or unfreeze sets the global
 * login flags and opens WebViewActivity with the url passed in by the caller.
 */
package com.cyretro.activity.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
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

/**
 * 异常登录绑定手机
 */
public class BindingPhoneActivity extends BaseActivity {
    private RelativeLayout mRlTitletop;
    private EditText mInputPhone;
    private Button mSenSmsCode, mBtOk;
    private ImageView mIvBack;
    private WebView mWebHk;
    /**
     * webUrl comes from the launching intent and is the page opened after success. _token is
     * filled only by getToken's success callback and is sent with the bind request.
     */
    private String webUrl, phone, _token;
    private EditText mInputSmsCode;
    /**
     * Shared by the unfreeze, bind and phone-check callbacks, so it holds whichever server answer
     * arrived last.
     */
    private boolean success;
    private Button mBtnVerify;
    /**
     * The afs_ fields start empty and are filled only by getSlideData; an empty afs_appkey is what
     * the buttons treat as "slider not done yet".
     */
    private String afs_appkey = "";
    private String afs_csessionid = "";
    private String afs_sig = "";
    private String afs_token = "";
    private String afs_scene = "";


    @Override
    protected void initView() {

        // Both extras are read once here; webUrl is passed on to openWebView when a request
        // succeeds.
        webUrl = getIntent().getStringExtra("webUrl");
        phone = getIntent().getStringExtra("phone");
        mRlTitletop = findViewById(R.id.rl_titletop);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mInputPhone = findViewById(R.id.input_phone);
        mWebHk = findViewById(R.id.web_hk);
        mInputSmsCode = findViewById(R.id.input_sms_code);
        mSenSmsCode = findViewById(R.id.send_sms_code);
        mBtOk = findViewById(R.id.bt_ok);
        // Checks run in order: slider first, then a non-empty phone number; only when both pass
        // does the server round trip start.
        mSenSmsCode.setOnClickListener(v -> {
            if (afs_appkey.isEmpty() || afs_appkey == null) {

                toast("请进行滑块验证");
            } else {

                if (mInputPhone.getText().toString().trim().isEmpty()) {
                    Toast.makeText(BindingPhoneActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    // The phone check's answer sends the code when the number may be used.
                    getPhone();
                }
            }
        });

        mBtnVerify = findViewById(R.id.btn_verify);
        // Unfreezing needs neither the slider nor an SMS code, only the session the HTTP client
        // already carries.
        mBtnVerify.setOnClickListener(v -> {
            getUnfreezeAbnormalLogin();
        });

        // Requested at start so the token is likely present before the user can finish the SMS
        // flow.
        getToken();


        initWebView();
        mWebHk.loadUrl(BaseConstant.slideUrl);
        mInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("beforeTextChanged == ", "beforeTextChanged  " + s.length());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("beforeTextChanged == ", "onTextChanged  " + s.length());
                // The send button is enabled only at exactly 11 characters, for example 10 or 12
                // characters leave it gray and disabled.
                if (s != null && s.length() == 11) {
                    mSenSmsCode.setEnabled(true);
                    mSenSmsCode.setBackgroundResource(R.drawable.btn_red);
                    mSenSmsCode.setTextColor(Color.WHITE);
                } else {
                    mSenSmsCode.setEnabled(false);
                    mSenSmsCode.setBackgroundResource(R.drawable.btn_gray);
                    mSenSmsCode.setTextColor(getResources().getColor(R.color._838489));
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
                // At 6 or more characters the send button is hidden and the confirm button shown;
                // deleting back to 5 characters swaps them back.
                if (s != null && s.length() > 5) {
                    mSenSmsCode.setVisibility(View.GONE);
                    mBtOk.setVisibility(View.VISIBLE);
                } else {
                    mSenSmsCode.setVisibility(View.VISIBLE);
                    mBtOk.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("beforeTextChanged == ", " afterTextChanged  " + s.length());
            }
        });

        mBtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same slider and phone checks as the send button, plus a non-empty code, before
                // the bind request is sent.
                if (afs_appkey.isEmpty() || afs_appkey == null) {

                    toast("请进行滑块验证");
                } else {
                    if (mInputPhone.getText().toString().trim().isEmpty()) {
                        Toast.makeText(BindingPhoneActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    } else if (mInputSmsCode.getText().toString().trim().isEmpty()) {
                        Toast.makeText(BindingPhoneActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();

                    } else {
                        BindPhone();
                    }
                }


            }
        });
    }





    /**
     * Configures the slider WebView: fits the page to the screen, skips the cache so each load
     * fetches a fresh slider, and keeps every navigation inside this view instead of an external
     * browser.
     */
    private void initWebView() {
        mWebHk.getSettings().setUseWideViewPort(true);
        mWebHk.getSettings().setLoadWithOverviewMode(true);
        mWebHk.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebHk.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebHk.getSettings().setJavaScriptEnabled(true);
        // The page's script reaches getSlideData through the global name "testInterface", so the
        // page and this name must match.
        mWebHk.addJavascriptInterface(new SlideJsInterface(), "testInterface");
        // 加载页面
        mWebHk.loadUrl(BaseConstant.slideUrl);
    }

    /**
     * Receives the slider result as a JSON string and copies its five afs_ keys into the
     * activity's fields. optString returns an empty string for a missing key, so a payload without
     * afs_appkey leaves both buttons blocked.
     */
    public class SlideJsInterface {
        @JavascriptInterface
        public void getSlideData(String callData) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(callData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            afs_appkey = jsonObject.optString("afs_appkey");
            afs_csessionid = jsonObject.optString("afs_csessionid");
            afs_sig = jsonObject.optString("afs_sig");
            afs_token = jsonObject.optString("afs_token");
            afs_scene = jsonObject.optString("afs_scene");

            System.out.println(callData);
        }
    }


    /**
     * Resend wait of 60000 ms, counted down in 1000 ms ticks by startCountdown.
     */
    long COUNTDOWN_TIME = 60000; //60秒
    CountDownTimer countDownTimer;


    private void startCountdown() {

        // Each tick shows the whole seconds left, for example 42000 ms left shows "42s", and
        // re-disables the button every second.
        countDownTimer = new CountDownTimer(COUNTDOWN_TIME, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                mSenSmsCode.setText(millisUntilFinished / 1000 + "s");
                mSenSmsCode.setEnabled(false);
                mSenSmsCode.setBackgroundResource(R.drawable.btn_gray);
                mSenSmsCode.setTextColor(getResources().getColor(R.color._838489));

            }

            @Override
            public void onFinish() {
                // Restores the button and re-enables the phone input that SendSms locked when the
                // code was sent.
                mSenSmsCode.setText("重新发送验证码");
                mSenSmsCode.setEnabled(true);
                mInputPhone.setEnabled(true);
                mSenSmsCode.setBackgroundResource(R.drawable.btn_red);
                mSenSmsCode.setTextColor(Color.WHITE);
            }
        }.start();
    }

    @Override
    protected int setLayout() {
        // Layout inflated by BaseActivity for this screen.
        return R.layout.activity_bindng_phne;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initOnclick() {

    }

    /**
     * Posts with no parameters and keeps the whole raw response body as the token; only its length
     * is logged.
     */
    void getToken() {
        String url = BaseConstant.getToken;
        BaseHttpUtils.post(url, null, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = new String(responseBody);

                // 不在日志中输出 token 内容
                Log.e("getToken == ", "length " + response.length());

                _token = new String(responseBody);

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable e) {
                e.printStackTrace();

                Log.e("getToken == ", e.getMessage() + "");
            }
        });
    }

    /**
     * Asks the server to release the abnormal-login lock with only source=android. On success it
     * marks the user logged in, logs whether a cookie exists and opens webUrl; otherwise it shows
     * the server's message.
     */
    void getUnfreezeAbnormalLogin() {
        String url = BaseConstant.unfreezeAbnormalLogin;

        RequestParams params = new RequestParams();
        params.put("source", "android");

        BaseHttpUtils.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = new String(responseBody);

                Log.e("getToken == ", response + "");

                String res = new String(responseBody);

                try {
                    JSONObject jsonObject = new JSONObject(res);
                    success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");


                    if (success) {

                        //保存是否登陆账户的状态
                        BaseConstant.ISORNO_GO_LOGINSTATUS = true;
                        BaseConstant.LOGINSTATUS = true;
                        printCookie("auto");
                        openWebView(webUrl);


                    } else {
                        toast(message);
                    }
                } catch (Exception e) {
                    // A body that is not JSON, or lacks success or message, is rethrown as a
                    // RuntimeException on the callback.
                    throw new RuntimeException(e);
                }


            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable e) {
                e.printStackTrace();

                Log.e("getToken == ", e.getMessage() + "");
            }
        });
    }


    /**
     * Walks every cookie in the store but keeps only the last one, returning it as
     * "name=value;domain=host", for example a cookie a with value 1 on host d gives
     * "a=1;domain=d". Returns null when the store is null or holds no cookies.
     */
    private String getCookieStr(PersistentCookieStore myCookieStore) {
        String result = null;
        Cookie sessionInfo = null;
        if (myCookieStore != null) {
            List<Cookie> cookies = myCookieStore.getCookies();
            for (Cookie cookie : cookies) {
                sessionInfo = cookie;
            }
        }
        if (sessionInfo != null) {
            result = sessionInfo.getName() + "=" + sessionInfo.getValue() + ";domain=" + sessionInfo.getDomain();
        }
        return result;
    }


    /**
     * Binds the entered number to the account after a connectivity check, sending the token, the
     * number, the SMS code, source=android and bindType=abnormal_login.
     */
    private void BindPhone() {
        //连网判断开始
        if (!NetWorkUtils.isConnected(this)) {
            Toast.makeText(this, "暂无网络，请检查网络！", Toast.LENGTH_SHORT).show();
            return;
        }
        //连网判断结束
        String BindPhoneUrl = BaseConstant.mobileBind;
        RequestParams params = new RequestParams();
        params.put("_token", _token);
        params.put("mobile", mInputPhone.getText().toString().trim());
        params.put("validateCode", mInputSmsCode.getText().toString().trim());
        params.put("source", "android");
        params.put("bindType", "abnormal_login");
        BaseHttpUtils.post(BindPhoneUrl, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                String res = new String(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");

                    // The server message is shown for both outcomes; only success sets the login
                    // flags and leaves for webUrl.
                    toast(message);

                    if (success) {

                        //保存是否登陆账户的状态
                        BaseConstant.ISORNO_GO_LOGINSTATUS = true;
                        BaseConstant.LOGINSTATUS = true;
                        printCookie("auto");
                        openWebView(webUrl);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                error.printStackTrace();

            }
        });
    }

    /**
     * Requests the SMS code by GET with the entered number and the five slider values, after a
     * connectivity check.
     */
    private void SendSms() {
        //连网判断开始
        if (!NetWorkUtils.isConnected(this)) {
            Toast.makeText(this, "暂无网络，请检查网络！", Toast.LENGTH_SHORT).show();
            return;
        }
        //连网判断结束
        RequestParams params = new RequestParams();
        params.put("username", mInputPhone.getText().toString().trim());
        params.put("afs_appkey", afs_appkey);
        params.put("afs_csessionid", afs_csessionid);
        params.put("afs_sig", afs_sig);
        params.put("afs_token", afs_token);
        params.put("afs_scene", afs_scene);
        BaseHttpUtils.getClient().get(BaseConstant.validate, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String res = new String(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");

                    if (!success) {
                        toast(message);
                    } else {
                        startCountdown();
                        // The phone input stays locked while the code is pending, so the number
                        // being bound matches the one that received the code; the countdown's
                        // onFinish unlocks it.
                        mInputPhone.setEnabled(false);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failing response may still carry a JSON body with success and message; if
                // parsing it fails, the error is only printed.
                error.printStackTrace();

                try {
                    String res = new String(responseBody);
                    JSONObject jsonObject = new JSONObject(res);
                    boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");

                    if (!success) {
                        toast(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Logs only whether a cookie exists. The type argument tags the log line, for example
     * "myCookieStore:auto".
     */
    public void printCookie(String type) {
        PersistentCookieStore myCookieStore = BaseHttpUtils.getCookie(getApplicationContext());
        String cookieStr = getCookieStr(myCookieStore);
        // 只记录是否存在 Cookie，不输出其内容
        Log.d("myCookieStore:" + type, "cookie present: " + (cookieStr != null));
    }


    /**
     * Initializes VodSite with a callback that ignores the result and starts push, then opens
     * WebViewActivity with url. It passes openUrl from the intent, falling back to
     * BaseConstant.pushUrl when that extra is absent.
     */
    private void openWebView(String url) {
        VodSite.init(this, new OnTaskRet() {
            @Override
            public void onTaskRet(boolean b, int i, String s) {
            }
        });
        // 初始化推送
        App.getInstance().initPush();
        // Stays empty when there is no intent, in which case the openUrl extra is not attached.
        String openUrl = "";
        if (getIntent() != null) {
            openUrl = getIntent().getStringExtra("openUrl");
            if (openUrl == null)
                openUrl = BaseConstant.pushUrl;
        }
        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
        intent.putExtra("url", url);
        if (openUrl != null && !openUrl.equals("")) {
            intent.putExtra("openUrl", openUrl);
        }
        startActivity(intent);
        // The activity is finished unless url is the register or forgot-password page, in which
        // case it stays on the back stack.
        if (!url.equals(BaseConstant.urlRegisterNew) && !url.equals(BaseConstant.urlFrogetPassword)) {
            finish();
        }
    }


    /**
     * Posts the number to the exist endpoint. Only when the server's answer has success true does
     * the callback call SendSms; otherwise the server's message is shown.
     */
    private boolean getPhone() {

        String IsOrRegisterUrl = BaseConstant.exist;
        RequestParams params = new RequestParams();
        params.put("username", mInputPhone.getText().toString().trim());
        BaseHttpUtils.post(IsOrRegisterUrl, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String res = new String(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");

                    if (!success) {
                        toast(message);
                    } else {
                        SendSms();
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                error.printStackTrace();
            }
        });
        return success;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so ticks do not update views after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
