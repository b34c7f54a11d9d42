/*
 * Runs the login screen, which offers three ways in: account and password, SMS code after a web
 * slider check, and one-tap login through the phone-number auth helper. initView binds the views,
 * and initData sends a first launch to the private agreement screen. Otherwise initLoginData
 * restores saved credentials and may log in at once or start one-tap login. Each path ends with a
 * POST to URLLOGINUSERNAME, either directly or after a dovalidate or oneKeyLogin step that returns
 * a ciphertext password; getMyinfo then opens the web view or a risk, phone-binding or
 * verification screen. State is shared through SharedPreferencesUtils, the static BaseConstant
 * fields (LOGIN_WAY, ISORNO_GO_LOGINSTATUS, LOGINSTATUS, myCookieStore) and the afs_* fields
 * filled by the slider page.
 */
package com.cyretro.activity.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.cyretro.activity.App;
import com.cyretro.activity.R;
import com.cyretro.activity.bean.LoginBean;
import com.cyretro.activity.bean.MyInfoBean;
import com.cyretro.activity.bean.OnKeyLoginBean;
import com.cyretro.activity.onkeylogin.BaseUIConfig;
import com.cyretro.activity.storage.BaseConstant;
import com.cyretro.activity.utils.BaseHttpUtils;
import com.cyretro.activity.utils.NetWorkUtils;
import com.cyretro.activity.utils.SharedPreferencesUtils;
import com.cyretro.activity.utils.onKeyDownUtil;
import com.gensee.taskret.OnTaskRet;
import com.gensee.vod.VodSite;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.Iterator;

import org.apache.http.Header;
import org.apache.http.cookie.Cookie;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 切换账号登录方式：changeLoginType()
 * 忘记密码：清除登录状态和信息，传递push到跳转的webView跳转参数
 */
public class LoginProActivity extends BaseActivity implements View.OnClickListener {
    private EditText useridEt, passwordEt,mEtLoginTel,mEtLoginCode;
    private TextView loginBtn, bt_login_onkey, registerTv;
    private TextView versionTv;
    private TextView mTvAgree;

    /**
     * checkBox is the agreement box: onClick rejects every click while it is unchecked, and the
     * register link checks it as well. cb_hint_password switches the password field between masked
     * and plain text.
     */
    CheckBox checkBox, cb_hint_password;
    private SharedPreferencesUtils sp;
    private TextView forgetTv;
    private ProgressDialog mProgressDialog;// 进度的弹窗
    /**
     * Static so that showContainerView can reveal the container without an instance; it holds the
     * view of the most recently created screen.
     */
    private static LinearLayout llContainer;
    /**
     * Overwritten by each network success handler with the raw response body; the one-tap failure
     * handler logs whatever the last response was.
     */
    private String responseStr = null;
    /**
     * Created in sdkInit and fetched again in oneKeyLogin with the application context, using the
     * same listener both times.
     */
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    private BaseUIConfig mUIConfig;
    private TokenResultListener mTokenResultListener;
    /**
     * Read in initView and again in loginOnKey; its device id is sent as mobileDeviceId with every
     * login request.
     */
    private CloudPushService pushService;
    /**
     * Set to true by the slider page callback and cleared when the SMS tab reloads the slider
     * page.
     */
    private boolean isSlideSucceed = false;
    private WebView wb_slide;
    /**
     * Counts down after an SMS code is sent, locking the get-code button and phone field until it
     * finishes.
     */
    private TimeCount timeCount;
    /**
     * The five afs_* values start empty and are filled only by SlideJsInterface.getSlideData. The
     * get-code click uses an empty afs_appkey to detect that the slider has not been passed yet.
     */
    private String afs_appkey="";
    private String afs_csessionid="";
    private String afs_sig="";
    private String afs_token="";
    private String afs_scene="";
    private EditText mEtLoginVerity;
    private ImageView ivVerity;
    private String loginVerity;
    private TextView tvAccountLogin, tvSmsLogin, mTvGetCode;
    /**
     * Set to true only by initLoginData's saved-phone auto-login branch; it makes
     * loginByTelGetDate reset the cookie store before posting.
     */
    private boolean isAuto=false;//false 账号密码登录  true 手机号登录
    /**
     * Read by getMyinfo: the value 1 skips the account-abnormality checks. sdkInit sets it to 1,
     * and the tab clicks set it to 2 or 3.
     */
    private int isType=2;//登录类型：1、一键登录；2、账号登录；3、手机登录


    /**
     * Binds every view before initOnclick and initData use them. It also creates the 60-second
     * timer and the preferences helper and fetches the push service that the login requests later
     * read the device id from.
     */
    @Override
    protected void initView() {
        versionTv = findViewById(R.id.tv_login_version);
        llContainer = findViewById(R.id.container);
        useridEt = findViewById(R.id.et_login_userid);
        passwordEt = findViewById(R.id.et_login_password);
        loginBtn = findViewById(R.id.bt_login_login);
        bt_login_onkey = findViewById(R.id.bt_login_onkey);
        forgetTv = findViewById(R.id.tv_login_forget);
        checkBox = findViewById(R.id.cb_agree);
        ivVerity = findViewById(R.id.iv_verify);
        mEtLoginVerity = findViewById(R.id.et_login_verify);
        tvAccountLogin = findViewById(R.id.tv_account_login);
        tvSmsLogin = findViewById(R.id.tv_sms_login);
        cb_hint_password = findViewById(R.id.cb_hint_password);
        tvAccountLogin = findViewById(R.id.tv_account_login);
        mEtLoginTel = findViewById(R.id.et_login_tel);
        mEtLoginCode = findViewById(R.id.et_login_code);
        mTvAgree = findViewById(R.id.tv_agree);
        mTvGetCode = findViewById(R.id.tv_get_code);
        wb_slide = findViewById(R.id.webview);
        // 60000 ms in total with a tick every 1000 ms, so the label shows about sixty whole
        // seconds counting down.
        timeCount = new TimeCount(60 * 1000, 1000);
        sp = new SharedPreferencesUtils(getApplicationContext());
        // Must run after mTvAgree is bound, because it sets that view's text.
        initAgree();// 用户协议和隐私协议
        pushService = PushServiceFactory.getCloudPushService();
    }

    /**
     * Prepares the hidden slider WebView: no cache, JavaScript enabled, and a bridge object the
     * page calls with its verification result.
     */
    private void initWebView() {
        wb_slide.getSettings().setUseWideViewPort(true);
        wb_slide.getSettings().setLoadWithOverviewMode(true);
        wb_slide.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wb_slide.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every followed link inside the same WebView instead of handing it to
                // another app.
                view.loadUrl(url);
                return true;
            }
        });
        wb_slide.getSettings().setJavaScriptEnabled(true);
        // The page reaches SlideJsInterface through the global name "testInterface"; renaming
        // either side breaks the slider callback.
        wb_slide.addJavascriptInterface(new SlideJsInterface(), "testInterface");
        // Empties the shared persistent cookie store and installs it on the HTTP client, so later
        // requests start a fresh server session.
        BaseHttpUtils.getCookie(getApplicationContext()).clear();
        BaseConstant.myCookieStore = BaseHttpUtils.getCookie(getApplicationContext());
        BaseHttpUtils.getClient().setCookieStore(BaseConstant.myCookieStore);
        String cookieStr = getCookieStr(BaseHttpUtils.getCookie(getApplicationContext()));
        Log.e(" myCookieStore== login", "" + (cookieStr != null));
        // Copies the cookie string from getCookieStr into the WebView's cookie manager for the
        // slider URL before that URL is loaded.
        syncCookie(this, BaseConstant.slideUrl, cookieStr);
        wb_slide.loadUrl(BaseConstant.slideUrl);
    }

    /**
     * 同步一下cookie
     */
    public static void syncCookie(Context context, String url, String cookie) {
        // Uses the legacy CookieSyncManager together with CookieManager, so the cookie set for the
        // URL is flushed from memory to persistent storage.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 更新协议字段
     */
    private void initAgree() {
        // The offsets below index this literal. Characters 7 to 12 are the first pair of 《》 with
        // its title, so span 7 to 13 covers it. Characters 14 to 19 are the second pair, so span
        // 14 to 20 covers it. The text is 34 characters long, so length minus 4 gives 30 to 34,
        // which is "免费注册". Editing the text requires recomputing all three ranges.
        SpannableString spannableString = new SpannableString("我已阅读并同意《用户协议》和《隐私协议》\n没有融合视讯账号？免费注册");
        ClickableSpan clickable_user = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                agreementWebPage(BaseConstant.protocol);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);//去掉下划线
            }
        };
        // Each link gets both a ClickableSpan and a red ForegroundColorSpan over the same range;
        // updateDrawState also removes the underline.
        spannableString.setSpan(clickable_user, 7, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ff0000"));
        spannableString.setSpan(foregroundColorSpan, 7, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan clickable_yinsi = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                agreementWebPage(BaseConstant.privacy);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);//去掉下划线
            }
        };
        spannableString.setSpan(clickable_yinsi, 14, 20, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan_yinsi = new ForegroundColorSpan(Color.parseColor("#ff0000"));
        spannableString.setSpan(foregroundColorSpan_yinsi, 14, 20, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan clickable_register = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The register link applies the same agreement-box gate as onClick, because
                // ClickableSpans are not routed through onClick.
                if (!checkBox.isChecked()) {
                    Toast.makeText(LoginProActivity.this, "请阅读用户协议并勾选同意按钮", Toast.LENGTH_SHORT).show();
                } else {
                    register();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);//去掉下划线
            }
        };
        spannableString.setSpan(clickable_register, spannableString.length() - 4, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan_register = new ForegroundColorSpan(Color.parseColor("#ff0000"));
        spannableString.setSpan(foregroundColorSpan_register, spannableString.length() - 4, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvAgree.setText(spannableString);
        // LinkMovementMethod is what lets taps on the spans reach their onClick methods.
        mTvAgree.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initData() {
        // Stored for onTouchEvent, which hides the keyboard on touches outside the input fields.
        manager = (InputMethodManager) getSystemService(LoginProActivity.this.INPUT_METHOD_SERVICE);
        try {
            // Shows the installed versionName, such as "V " followed by that name; if the package
            // lookup fails, the label keeps its layout text.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionTv.setText("V " + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // LOGIN_WAY still at 0 means no mode has been chosen yet in this process, so account login
        // becomes the default.
        switch (BaseConstant.LOGIN_WAY) {
            case 0:
                BaseConstant.LOGIN_WAY = BaseConstant.LOGIN_WAY_USERNAME;
                break;
        }
        // An empty first-login flag means the privacy agreement has not been accepted, so this
        // screen hands off to PrivateAgreementActivity and closes. The flag is set to "1" by
        // showPrompt's confirm button.
        if (TextUtils.isEmpty(sp.getFirstLogin())) {
            startActivity(new Intent(this, PrivateAgreementActivity.class));
            finish();
        } else {
            // Runs before the mode switch below, because initLoginData may change LOGIN_WAY based
            // on the saved credentials.
            initLoginData();
            if (BaseConstant.LOGIN_WAY == BaseConstant.LOGIN_WAY_USERNAME) {
                setWayUserNameLogin();
            } else if (BaseConstant.LOGIN_WAY == BaseConstant.LOGIN_WAY_PHONE) {
                setWayPhoneLogin();
            }
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initOnclick() {
        loginBtn.setOnClickListener(this);
        bt_login_onkey.setOnClickListener(this);
        ivVerity.setOnClickListener(this);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed filters out changes made by setChecked in code, such as initLoginData
                // ticking the box, so only real taps reach this logic.
                if (buttonView.isPressed()) {
                    // Before the first-login flag is set, a tap cannot tick the box: it is reset
                    // to unchecked and the agreement prompt opens.
                    if (TextUtils.isEmpty(sp.getFirstLogin())) {
                        checkBox.setChecked(false);
                        showPrompt();
                    } else {
                        checkBox.setChecked(isChecked);
                    }
                }
            }
        });
        // The password starts masked, which matches a checked cb_hint_password.
        passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        tvAccountLogin.setOnClickListener(this);
        tvSmsLogin.setOnClickListener(this);
        cb_hint_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }
                    // Changing the transformation method resets the cursor, so it is moved back to
                    // the end of the text.
                    passwordEt.setSelection(passwordEt.getText().toString().length());
                }
            }
        });
        mEtLoginTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The get-code button is enabled only while the phone field has text; an empty
                // field disables it again.
                mTvGetCode.setEnabled(!TextUtils.isEmpty(s));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mTvGetCode.setOnClickListener(this);
        forgetTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This gate also covers the tab switches and the forgot-password link, so none of them
        // respond until the agreement is ticked.
        if(!checkBox.isChecked()){
            Toast.makeText(this,"请阅读用户协议并勾选同意按钮",Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.bt_login_login:
                hideInputWindow(this);
                String userName = useridEt.getText().toString().trim();
                String password = passwordEt.getText().toString().trim();
                String phone = mEtLoginTel.getText().toString().trim();
                String code = mEtLoginCode.getText().toString().trim();
                if (BaseConstant.LOGIN_WAY == BaseConstant.LOGIN_WAY_USERNAME) {
                    // loginGetDate reads the username and password from preferences rather than
                    // from arguments, so they must be saved first.
                    sp.setUserName(userName);
                    sp.setPwd(password);
                    loginGetDate(BaseConstant.URLLOGINUSERNAME);
                } else if (BaseConstant.LOGIN_WAY == BaseConstant.LOGIN_WAY_PHONE) {
                    sp.setUserPhoneName(phone);
                    // Only the phone number is saved here; the password is saved later from the
                    // dovalidate response.
                    loginByTel(phone, code);
                }
                break;
            case R.id.bt_login_onkey:
                // The throttle check guards against double taps starting the one-tap flow twice.
                if (onKeyDownUtil.isFastClick()) {
                    onKeyLogin();
                }
                break;
            case R.id.iv_verify:
                getVerifyImg();
                break;
            case R.id.tv_account_login:
                isType = 2;//登录类型：1、一键登录；2、账号登录；3、手机登录
                // An early return on the already-selected tab matters, because changeLoginType
                // flips LOGIN_WAY rather than setting it; a second tap would otherwise switch the
                // mode back.
                if (tvAccountLogin.isSelected()) {
                    return;
                }
                tvAccountLogin.setSelected(true);
                tvSmsLogin.setSelected(false);
                findViewById(R.id.ll_account_login).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_sms_login).setVisibility(View.GONE);
                mTvGetCode.setText("获取验证码");
                mEtLoginTel.setEnabled(true);
                // Stops any SMS countdown in progress, since the label and phone field were just
                // reset above.
                timeCount.cancel();
                changeLoginType();//同步选择
                hideInputWindow(this);//收起键盘
                break;
            case R.id.tv_get_code:
                String strPhoneNum = mEtLoginTel.getText().toString();
                if (strPhoneNum.trim().isEmpty()) {
                    Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // afs_appkey stays empty until the slider page reports a result, so the code
                // request is blocked until the slider succeeds.
                if (afs_appkey.equals("")||afs_appkey.equals(null)){
                    toast("请进行滑块验证");
                    return;
                }
                getCode(strPhoneNum);
                break;
            case R.id.tv_login_forget:
                // Clears the session in several places: the HTTP cookie store, the login flags,
                // the stored cookie string and the WebView session cookies.
                BaseHttpUtils.getCookie(getApplicationContext()).clear();
                BaseConstant.LOGINSTATUS = false;
                sp.setLoginStatus(BaseConstant.LOGINSTATUS);
                sp.setUserCookieStr("");
                CookieSyncManager.createInstance(getApplicationContext()); //Create a singleton CookieSyncManager within a context
                CookieManager cookieManager = CookieManager.getInstance(); //the singleton CookieManager instance
                cookieManager.setAcceptCookie(true); // Enable the use of cookies
                cookieManager.removeSessionCookie();// Remove all session cookies
                CookieSyncManager.getInstance().sync(); // Sync all CookieSyncManager instance  这两句是调用系统API同步清除
                //  向推送服务发送退出登录标识
                Intent intent = new Intent();
                // Tells the push notification service, through its broadcast action, that the user
                // has logged out.
                intent.putExtra(BaseConstant.PUSH_BROADCAST_FALG, BaseConstant.PUSH_BROADCAST_LOGOUT_FALG); //logout_flag
                intent.setAction("com.cyretro.activity.service.PushNotificationService.broadcast");
                sendBroadcast(intent);
                // 清空记住用户名和密码，记住是否免密登录到false
                sp.setUserName("");
                sp.setUserPhoneName("");
                sp.setPwd("");
                sp.setUserAliName("");
                BaseConstant.ISORNO_GO_LOGINSTATUS = false;
                // openWebView leaves this screen open for the forgot-password URL, so returning
                // lands back on the login form.
                openWebView(BaseConstant.urlFrogetPassword);
                break;
            case R.id.tv_sms_login:
                isType = 3;//登录类型：1、一键登录；2、账号登录；3、手机登录
                // Resets cookies and reloads the slider page on every tap of the SMS tab, even
                // when that tab is already selected.
                initWebView();
                // After an earlier slider success the page is loaded again so that the user must
                // pass a new check; the afs_* values from the earlier pass are not cleared.
                if (isSlideSucceed) {
                    wb_slide.loadUrl(BaseConstant.slideUrl);
                    isSlideSucceed = false;
                }
                if (tvSmsLogin.isSelected()) {
                    return;
                }
                tvSmsLogin.setSelected(true);
                tvAccountLogin.setSelected(false);
                findViewById(R.id.ll_account_login).setVisibility(View.GONE);
                findViewById(R.id.ll_sms_login).setVisibility(View.VISIBLE);
                mTvGetCode.setEnabled(!TextUtils.isEmpty(mEtLoginTel.getText().toString()));
                changeLoginType();//同步选择
                hideInputWindow(this);//收起键盘
                break;
        }
    }

    /**
     * 手机号验证码登录
     *
     * @param tel
     * @param code
     */
    private void loginByTel(final String tel, String code) {

        if (!NetWorkUtils.isConnected(this)) {
            Toast.makeText(this, "暂无网络，请检查网络！", Toast.LENGTH_SHORT).show();
            return;
        }
        // First step of SMS login: the server checks the phone and code and, on success, returns
        // the password value used by the second step.
        String url = BaseConstant.dovalidate;
        RequestParams params = new RequestParams();
        params.put("username", tel);
        params.put("validate", code);
        params.put("source", "android");
        params.put("mobileDeviceId", pushService.getDeviceId());
        BaseHttpUtils.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // The body is decoded with the platform default charset; a body that is not JSON
                // stops the handler without any message.
                responseStr = new String(bytes);
                Log.d("---------", "onSuccess: login/dovalidate");
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(responseStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                JSONObject dataJson = jsonObject.optJSONObject("data");
                // When success is true, data is assumed to be present. Its passwd and username are
                // stored, and the stored phone and password feed the second login step.
                if (jsonObject.optBoolean("success")) {
                    sp.setPwd(dataJson.optString("passwd"));
                    sp.setUserPhoneName(tel);
                    sp.setUserAliName(dataJson.optString("username"));
                    loginByTelGetDate(sp.getUserPhoneName(), sp.getPwd());
                } else {
                    // A rejected code wipes the stored password, so a later restart does not try
                    // an automatic phone login with it.
                    sp.setPwd("");
                    Toast.makeText(LoginProActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Second login step shared by SMS login, automatic phone login and one-tap login. It posts the
     * phone number with the server-issued value as ciphertext, and on status "0" continues to
     * getMyinfo.
     */
    private void loginByTelGetDate(String userName,String pwd){
        if (!NetWorkUtils.isConnected(this)) {
            Toast.makeText(this, "暂无网络，请检查网络！", Toast.LENGTH_SHORT).show();
            return;
        }
        // isAuto is true only for automatic login at startup; in that case the cookie store is
        // emptied first so the server opens a fresh session.
        if (isAuto)  saveCookie();
        String url = BaseConstant.URLLOGINUSERNAME;
        RequestParams params = new RequestParams();
        params.put("username", userName);
        params.put("ciphertext", pwd);
        params.put("source", "android");
        params.put("mobileDeviceId", pushService.getDeviceId());
        BaseHttpUtils.post(url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                responseStr = new String(bytes);
                Gson gson = new Gson();
                Log.e("onSuccessGson == ", "" + responseStr);
                LoginBean UserNameLoginJson = gson.fromJson(responseStr, LoginBean.class);
                // Only status "0" and "1" are handled; any other value, or a body that does not
                // parse to a LoginBean, produces no visible result.
                if (UserNameLoginJson.status.equals("0")) {
                    getMyinfo(UserNameLoginJson);
                } else if (UserNameLoginJson.status.equals("1")) {
                    // On rejection only the credentials for the current LOGIN_WAY are wiped, and
                    // the server msg is shown.
                    if (BaseConstant.LOGIN_WAY == BaseConstant.LOGIN_WAY_USERNAME) {
                        sp.setUserName("");
                        sp.setPwd("");
                        sp.setUserAliName("");
                    } else if (BaseConstant.LOGIN_WAY == BaseConstant.LOGIN_WAY_PHONE) {
                        sp.setUserPhoneName("");
                        sp.setPwd("");
                        sp.setUserAliName("");
                    }
                    Toast.makeText(LoginProActivity.this, UserNameLoginJson.msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * 获取短信验证码
     *
     * @param tel
     */
    private void getCode(final String tel) {
        // Sends the slider results with the phone number in a GET request; on success the server
        // is expected to text the code.
        if (!NetWorkUtils.isConnected(this)) {
            Toast.makeText(this, "暂无网络，请检查网络！", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("username", tel);
        params.put("afs_appkey", afs_appkey);
        params.put("afs_csessionid", afs_csessionid);
        params.put("afs_sig", afs_sig);
        params.put("afs_token", afs_token);
        params.put("afs_scene", afs_scene);
        BaseHttpUtils.getClient().get(BaseConstant.getCode, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                Log.e("操作错误日志打印信息 ==获取验证按", "" + i);
                String response = new String(bytes);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optBoolean("success")) {
                        // The countdown starts only after the server confirms success, so a failed
                        // send leaves the button available.
                        timeCount.start();
                    } else {
                        Toast.makeText(LoginProActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    /**
     * 获取验证码图片
     */
    private void getVerifyImg() {//登录验证码接口

        // Empties the cookie store, so the image request below starts a new session whose cookie
        // ties the captcha to it.
        saveCookie();

        // Only the cookie store is read from this first response. The image itself is loaded
        // afterwards by Glide with the new session cookie.
        BaseHttpUtils.get(BaseConstant.getVerityImage + "?width=85&height=40", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                BaseConstant.myCookieStore = BaseHttpUtils.getCookie(LoginProActivity.this);

                String cookie = getCookieStr(BaseHttpUtils.getCookie(getApplicationContext()));
                RequestOptions requestOptions = new RequestOptions();
                // Memory and disk caching are turned off, so each tap on the image fetches a new
                // captcha instead of showing a cached one.
                requestOptions.skipMemoryCache(true);
                requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
                // Glide does not share the HTTP client's cookie store, so the session cookie is
                // passed as an explicit Cookie header.
                GlideUrl glideUrl = new GlideUrl(BaseConstant.getVerityImage + "?width=85&height=40", new LazyHeaders.Builder()
                        .addHeader("Cookie", cookie)
                        .build());
                Glide.with(LoginProActivity.this).applyDefaultRequestOptions(requestOptions).load(glideUrl).into(ivVerity);
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            }
        });
    }

    /**
     * 账号登录和手机号登录切换
     */
    private void changeLoginType() {
        // Flips between the two modes. For example, LOGIN_WAY_USERNAME becomes LOGIN_WAY_PHONE and
        // the phone panel is shown; any other value leaves it unchanged.
        if (BaseConstant.LOGIN_WAY == BaseConstant.LOGIN_WAY_USERNAME) {
            BaseConstant.LOGIN_WAY = BaseConstant.LOGIN_WAY_PHONE;
            setWayPhoneLogin();
        } else if (BaseConstant.LOGIN_WAY == BaseConstant.LOGIN_WAY_PHONE) {
            BaseConstant.LOGIN_WAY = BaseConstant.LOGIN_WAY_USERNAME;
            setWayUserNameLogin();
        }
    }

    //底部文字注册按钮点击事件
    private void register() {
        //前去注册之前清空cookie和登录用户信息
        BaseHttpUtils.getCookie(getApplicationContext()).clear();
        // Clears the session and the saved credentials in the same way as the forgot-password
        // branch in onClick before opening the registration page.
        BaseConstant.LOGINSTATUS = false;
        sp.setLoginStatus(BaseConstant.LOGINSTATUS);
        sp.setUserCookieStr("");
        CookieSyncManager.createInstance(getApplicationContext()); //Create a singleton CookieSyncManager within a context
        CookieManager cookieManager = CookieManager.getInstance(); //the singleton CookieManager instance
        cookieManager.setAcceptCookie(true); // Enable the use of cookies
        cookieManager.removeSessionCookie();// Remove all session cookies
        CookieSyncManager.getInstance().sync(); // Sync all CookieSyncManager instance  这两句是调用系统API同步清除
        //  向推送服务发送退出登录标识
        Intent intent = new Intent();
        intent.putExtra(BaseConstant.PUSH_BROADCAST_FALG, BaseConstant.PUSH_BROADCAST_LOGOUT_FALG); //logout_flag
        intent.setAction("com.cyretro.activity.service.PushNotificationService.broadcast");
        sendBroadcast(intent);
        // 清空记住用户名和密码，记住是否免密登录到false
        sp.setUserName("");
        sp.setUserPhoneName("");
        sp.setPwd("");
        sp.setUserAliName("");
        BaseConstant.ISORNO_GO_LOGINSTATUS = false;
        // Because this URL is exempt from finish() in openWebView, the login screen stays on the
        // back stack.
        openWebView(BaseConstant.urlRegisterNew);
    }

    private void showPrompt() {
        // Agreement prompt shown when the box is tapped before the first-login flag exists.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View dialogView = View.inflate(this, R.layout.dialog_prompt, null);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setView(dialogView);
        // show() runs before the findViewById calls, because the dialog's content view is built
        // when it is first shown.
        dialog.show();

        TextView cancelView = dialog.findViewById(R.id.cancel);
        TextView vipView = dialog.findViewById(R.id.tv_vip);
        TextView contentView = dialog.findViewById(R.id.tv_content);

        // The span ranges 12 to 18 and 19 to 25 index the dialog's layout text, so they must
        // change whenever that text changes.
        SpannableString spannable = new SpannableString(contentView.getText().toString());
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                agreementWebPage(BaseConstant.protocol);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);//去掉下划线
            }
        }, 12, 18, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#1677FF"));
        spannable.setSpan(foregroundColorSpan, 12, 18, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                agreementWebPage(BaseConstant.privacy);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);//去掉下划线
            }
        }, 19, 25, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#1677FF")), 19, 25, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        contentView.setText(spannable);
        // The LinkMovementMethod set on the next line replaces this one; it extends
        // ScrollingMovementMethod, so the text still scrolls and the links also respond.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance()); // 设置滑动
        //很关键，不能少这句，否则响应不了
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves the agreement unaccepted and the box unchecked.
                checkBox.setChecked(false);
                dialog.dismiss();
            }
        });
        vipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming records the first-login flag, so later taps on the box check or
                // uncheck it normally; the box itself stays unchecked until tapped again.
                sp.setFirstLogin("1");
                dialog.dismiss();
            }
        });
    }

    /*用户协议和隐私协议，webView的跳转*/
    private void agreementWebPage(String suffix) {
        // The full address is URLBASE followed by the suffix, such as BaseConstant.protocol for
        // the user agreement.
        Bundle bundle = new Bundle();
        bundle.putString("url", BaseConstant.URLBASE + suffix);
        Intent intent = new Intent(this, AgreeMentActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private InputMethodManager manager;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumed reach this method, so tapping empty space hides
        // the keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 初始化本地数据
     */
    private void initLoginData() {
        // Restores the saved login state in priority order: a saved username first, then a saved
        // phone with a password, and otherwise one-tap login.
        tvAccountLogin.setSelected(true);// 初始化设置账号密码
        // Copies the saved auto-login flag into BaseConstant, where this method and loginOnKey
        // read it.
        BaseConstant.ISORNO_GO_LOGINSTATUS = sp.getIsOrNoGoLoginState();
        // A saved username selects account mode and fills the form. The box is ticked because that
        // user has accepted the agreement before.
        if (sp.getUserName() != null && !sp.getUserName().equals("")) {
            BaseConstant.LOGIN_WAY = BaseConstant.LOGIN_WAY_USERNAME;
            checkBox.setChecked(true);
            useridEt.setText(sp.getUserName());
            passwordEt.setText(sp.getPwd());
            llContainer.setVisibility(View.VISIBLE);
            if (BaseConstant.ISORNO_GO_LOGINSTATUS) {
                String urlString = BaseConstant.URLLOGINUSERNAME;
                // Clearing the stored phone keeps a later startup from taking the phone branch as
                // well.
                sp.setUserPhoneName("");
                loginGetDate(urlString);
            }
        } else if (sp.getUserPhoneName() != null && !sp.getUserPhoneName().equals("")&&!sp.getPwd().equals("")) {
            BaseConstant.LOGIN_WAY = BaseConstant.LOGIN_WAY_PHONE;
            checkBox.setChecked(true);
            llContainer.setVisibility(View.VISIBLE);
            mEtLoginTel.setText(sp.getUserPhoneName());
            if (BaseConstant.ISORNO_GO_LOGINSTATUS) {
                sp.setUserName("");
                // Marks this call as an automatic login, so loginByTelGetDate resets the cookie
                // store first.
                isAuto = true;
                loginByTelGetDate(sp.getUserPhoneName(), sp.getPwd());
            }
            setWayPhoneLogin();

        } else {
            //默认进行一键登录
            onKeyLogin();
        }
    }

    /**
     * Order matters: sdkInit creates mPhoneNumberAuthHelper before BaseUIConfig receives it, and
     * oneKeyLogin needs mUIConfig to style the auth page.
     */
    private void onKeyLogin() {
        // 初始化SDK
        sdkInit("YOUR_AUTH_SDK_SECRET");
        // 设置授权页面
        mUIConfig = BaseUIConfig.init(0, this, mPhoneNumberAuthHelper);
        // 获取登录token
        oneKeyLogin();
    }

    /**
     * Builds the token listener that drives the rest of the one-tap flow, then creates the auth
     * helper with that listener and sets the SDK secret.
     */
    public void sdkInit(String secretInfo) {
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String json) {
                // Each token callback closes the loading dialog opened by getLoginToken.
                hideLoadingDialog();
                Log.e("---------NeedLogger", "获取token成功：");
                try {
                    final TokenRet tokenRet = TokenRet.fromJson(json);
                    // A code of "600001" is only logged, as the log text says, when the auth page
                    // is raised; no login happens yet.
                    if ("600001".equals(tokenRet.getCode())) {
                        Log.i("---------", "唤起授权页成功：" + json);
                    }
                    Log.e("---------getCode", "获取token成功：" + tokenRet.getCode());

                    // On code "600000" the auto-login flag is set before calling loginOnKey, whose
                    // body runs only when that flag is true.
                    if ("600000".equals(tokenRet.getCode())) {//获取token成功
                        BaseConstant.ISORNO_GO_LOGINSTATUS = true;
                        String token = tokenRet.getToken();
                        Log.e("---------token", "获取token成功：");
                        isType = 1;//登录类型：1、一键登录；2、账号登录；3、手机登录
                        loginOnKey(token);
                        // Removing the listener stops further SDK callbacks from starting a second
                        // login.
                        mPhoneNumberAuthHelper.setAuthListener(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String json) {
                Log.e("---------", "获取token失败：" + json);
                hideLoadingDialog();
                mPhoneNumberAuthHelper.hideLoginLoading();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(json);
                    // Code "700000" closes this screen. Any other failure reveals the manual login
                    // container and shows the msg field from the SDK JSON.
                    if ("700000".equals(tokenRet.getCode())) {
                        finish();
                    } else {
                        llContainer.setVisibility(View.VISIBLE);
                        JSONObject jsonObject = new JSONObject(json);
                        Toast.makeText(getApplicationContext(), jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The auth page is closed and the listener removed on every failure, including
                // when parsing the JSON throws.
                mPhoneNumberAuthHelper.quitLoginPage();
                mPhoneNumberAuthHelper.setAuthListener(null);

            }
        };
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener);
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);

        mPhoneNumberAuthHelper.setAuthSDKInfo(secretInfo);
    }

    /**
     * 一键登录
     *
     * @param token
     */
    private void loginOnKey(String token) {
        // Runs only when the auto-login flag is set, as sdkInit does just before calling this
        // method.
        if (BaseConstant.ISORNO_GO_LOGINSTATUS) {//免密登录
            String url = BaseConstant.oneKeyLogin;
            sp.setUserPhoneName("");

            if (!NetWorkUtils.isConnected(this)) {
                Toast.makeText(this, "暂无网络，请检查网络！", Toast.LENGTH_SHORT).show();
                return;
            }
            // Fetches the push service again, then empties the cookie store so the login below
            // starts a new session.
            pushService = PushServiceFactory.getCloudPushService();

            saveCookie();

            // Push registration is asynchronous and its callbacks only log. The device id below is
            // read right away, without waiting for them.
            pushService.register(LoginProActivity.this, new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    Log.i("-------------onSuccess", "init CloudPushService success, device id: " + pushService.getDeviceId());
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    Log.d("-------------onFailed", "init CloudPushService failed. errorcode: " + errorCode + ", errorMessage: " + errorMessage + ", deviceId:" + pushService.getDeviceId());
                }
            });

            Log.d("---------loginOnKey", "onSuccess:/apis/loginOnKey " + pushService.getDeviceId());
            RequestParams params = new RequestParams();
            params.put("token", token);
            params.put("source", "android");
            params.put("mobileDeviceId", pushService.getDeviceId());
            BaseHttpUtils.post(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    responseStr = new String(bytes);
                    Log.d("---------", "onSuccess:/apis/asdsadasdas");
                    OnKeyLoginBean onKeyLoginBean = new Gson().fromJson(responseStr, OnKeyLoginBean.class);
                    // On success the server returns the phone number and a password value, and the
                    // flow continues through the phone login second step. isType is still 1, so
                    // getMyinfo skips the abnormality checks.
                    if (onKeyLoginBean.success) {
                        printCookie("一键登录");
                        sp.setPwd(onKeyLoginBean.data.passwd);
                        sp.setUserPhoneName(onKeyLoginBean.data.mobile);
                        loginByTelGetDate(sp.getUserPhoneName(), sp.getPwd());
                        mPhoneNumberAuthHelper.quitLoginPage();
                    } else {
                        // Failure falls back to manual login: the container is shown, the server
                        // message is displayed and the auth page is closed.
                        llContainer.setVisibility(View.VISIBLE);
                        Toast.makeText(LoginProActivity.this, onKeyLoginBean.message, Toast.LENGTH_SHORT).show();
                        mPhoneNumberAuthHelper.quitLoginPage();
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    throwable.printStackTrace();
                    Log.d("-----------", "onFailure: " + responseStr);
                }
            });
        }
    }

    /**
     * 获取登录凭证
     */
    private void oneKeyLogin() {
        // Fetches the helper again with the application context and the same listener before
        // starting the environment check and styling the auth page.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), mTokenResultListener);
        // 检测数据网络环境，建议网络环境检查通过后再执行唤起授权页的任务。
        mPhoneNumberAuthHelper.checkEnvAvailable();
        // 设置授权界面样式
        mUIConfig.configAuthPage();
        mPhoneNumberAuthHelper.userControlAuthPageCancel(); //处理点击标题栏返回按钮事件
        mPhoneNumberAuthHelper.keepAuthPageLandscapeFullSreen(true); //设置授权页保持横屏，保持全屏
        mPhoneNumberAuthHelper.keepAllPageHideNavigationBar();
        mPhoneNumberAuthHelper.expandAuthPageCheckedScope(true);// 设置扩大授权页复选框勾选区域
        // Passes 5000 as the token timeout; the result arrives in the listener built by sdkInit.
        getLoginToken(5000);
    }

    public void getLoginToken(int timeOut) {
        mPhoneNumberAuthHelper.getLoginToken(this, timeOut);
        // The dialog is shown after the request is started, and both token callbacks dismiss it.
        showLoadingDialog("正在唤起授权页");
    }

    public void showLoadingDialog(String strInfo) {
        // The dialog is created once and reused; later calls only change the message and show it
        // again.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(strInfo);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    public void hideLoadingDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 接收网页滑块验证的结果参数
     */
    public class SlideJsInterface {
        /**
         * The slider page calls this with a JSON string. Missing keys become empty strings through
         * optString, which leaves afs_appkey empty and the SMS request blocked.
         */
        @JavascriptInterface
        public void getSlideData(final String callData) {
            // This method runs on the WebView's JavaScript bridge thread, not the UI thread; the
            // fields written here are later read by click handlers and by getMyinfo.
            isSlideSucceed = true;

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
            Log.e("操作错误日志打印信息 == log", "" + afs_csessionid);
            System.out.println(callData);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 手机号登录
     */
    private void setWayPhoneLogin() {
        // Shows the SMS panel. Calling setText on the phone field below fires its TextWatcher,
        // which updates the get-code button again for the filled number.
        tvSmsLogin.setSelected(true);
        tvAccountLogin.setSelected(false);
        findViewById(R.id.ll_account_login).setVisibility(View.GONE);
        findViewById(R.id.ll_sms_login).setVisibility(View.VISIBLE);
        mTvGetCode.setEnabled(!TextUtils.isEmpty(mEtLoginTel.getText().toString()));
        if (sp.getUserPhoneName() != null && !sp.getUserPhoneName().equals("")) {
            BaseConstant.LOGIN_WAY = BaseConstant.LOGIN_WAY_PHONE;
            mEtLoginTel.setText(sp.getUserPhoneName());
        }
    }

    /**
     * Shows the account panel and resets the SMS label and phone field; the countdown timer itself
     * is cancelled by the account-tab click handler, not here.
     */
    private void setWayUserNameLogin() {
        tvAccountLogin.setSelected(true);
        tvSmsLogin.setSelected(false);
        findViewById(R.id.ll_account_login).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_sms_login).setVisibility(View.GONE);
        mTvGetCode.setText("获取验证码");
        mEtLoginTel.setEnabled(true);

        useridEt.setHint("请输入听课账号/邮箱/手机号");
        passwordEt.setHint("请输入您的密码");
        // A saved username is put back into the form together with its password, and account mode
        // is confirmed.
        if (sp.getUserName() != null && !sp.getUserName().equals("")) {
            BaseConstant.LOGIN_WAY = BaseConstant.LOGIN_WAY_USERNAME;
            useridEt.setText(sp.getUserName());
            passwordEt.setText(sp.getPwd());
        }
    }

    /**
     * 账号密码登录
     *
     * @param urlString
     */
    private void loginGetDate(String urlString) {

        // Account login: posts the saved username and password to the URL passed in, then handles
        // the LoginBean status the same way as loginByTelGetDate.
        if (!NetWorkUtils.isConnected(this)) {
            Toast.makeText(this, "暂无网络，请检查网络！", Toast.LENGTH_SHORT).show();
            return;
        }

        // Empties the cookie store before posting, so the session cookies returned by the login
        // are the only ones getMyinfo sends.
        saveCookie();

        RequestParams params = new RequestParams();

        params.put("username", sp.getUserName());
        params.put("password", sp.getPwd());
        params.put("source", "android");
        params.put("mobileDeviceId", pushService.getDeviceId());


        BaseHttpUtils.post(urlString, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                responseStr = new String(bytes);
                Log.d("---------", "onSuccess:/apis/doLogin " + responseStr);
                Gson gson = new Gson();
                LoginBean UserNameLoginJson = gson.fromJson(responseStr, LoginBean.class);
                if (UserNameLoginJson.status.equals("0")) {
                    getMyinfo(UserNameLoginJson);
                } else if (UserNameLoginJson.status.equals("1")) {
                    if (BaseConstant.LOGIN_WAY == BaseConstant.LOGIN_WAY_USERNAME) {
                        sp.setUserName("");
                        sp.setPwd("");
                        sp.setUserAliName("");
                    } else if (BaseConstant.LOGIN_WAY == BaseConstant.LOGIN_WAY_PHONE) {
                        sp.setUserPhoneName("");
                        sp.setPwd("");
                        sp.setUserAliName("");
                    }
                    Toast.makeText(LoginProActivity.this, UserNameLoginJson.msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * 获取联网返回的cookieStore信息并转化成cookieStr（拼接的cookieStr）
     *
     * @param cookieStore
     * @return
     */
    private String getCookieStr(PersistentCookieStore cookieStore) {
        // Turns a cookie store into one header string and also saves it to preferences. A null or
        // empty store returns null and saves nothing.
        Cookie cookie = null;
        String cookieStr = null;
        // cookieStore有值时，取最后一个cookie。
        if (cookieStore != null) {
            Iterator<Cookie> it = cookieStore.getCookies().iterator();
            // Walks the whole collection and keeps only the last cookie. For example, with cookies
            // A and B only B is used.
            while (it.hasNext()) {
                cookie = it.next();
            }
        }
        if (cookie != null) {

            // Produces "name=value;domain=host", for example "SID=abc;domain=example.com".
            cookieStr = cookie.getName() + "=" + cookie.getValue() + ";" + "domain" + "=" + cookie.getDomain();
            sp.setUserCookieStr(cookieStr);
        }
        return cookieStr;
    }

    /**
     * 打开webView
     *
     * @param url
     */
    private void openWebView(String url) {
        // Starts the video site module and push before leaving. The module is released in
        // onDestroy, and the result callback is ignored.
        VodSite.init(this, new OnTaskRet() {
            @Override
            public void onTaskRet(boolean b, int i, String s) {

            }
        });
        App.getInstance().initPush(); //开启推送服务
        String openUrl = "";
        // A deep link given to this screen as the "openUrl" extra is passed on. Without that extra
        // BaseConstant.pushUrl is used, and without a launch intent nothing is passed.
        if (getIntent() != null) {
            openUrl = getIntent().getStringExtra("openUrl");
            if (openUrl==null){
                openUrl=BaseConstant.pushUrl;
            }
        }


        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
        intent.putExtra("url", url);
        if (openUrl != null && !openUrl.equals("")) {
            intent.putExtra("openUrl", openUrl);
        }
        startActivity(intent);
        // Every target except the register and forgot-password pages closes this screen, so back
        // navigation from the web view does not return to login.
        if (!url.equals(BaseConstant.urlRegisterNew) && !url.equals(BaseConstant.urlFrogetPassword)) {
            finish();
        }
    }

    /**
     * Countdown for the get-code button. Each tick relocks the button and phone field and shows
     * the seconds left, for example 45300 ms left gives "重新发送45s" by integer division.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTvGetCode.setEnabled(false);
            mEtLoginTel.setEnabled(false);
            mTvGetCode.setText("重新发送" + millisUntilFinished / 1000 + "s");// 设置倒计时时间
        }

        @Override
        public void onFinish() {
            mTvGetCode.setText("获取验证码");
            mTvGetCode.setEnabled(true);
            mEtLoginTel.setEnabled(true);
            // The timer has already ended when onFinish runs; cancel is called here as well.
            timeCount.cancel(); // 关闭计时器
        }
    }

    /**
     * Despite its name, this empties the shared persistent cookie store, installs it on the HTTP
     * client and only logs its JSON form.
     */
    public void saveCookie() {
        BaseHttpUtils.getCookie(getApplicationContext()).clear();
        BaseConstant.myCookieStore = BaseHttpUtils.getCookie(getApplicationContext());
        BaseHttpUtils.getClient().setCookieStore(BaseConstant.myCookieStore);
        Gson gson = new Gson();
        String cookieStoreJson = gson.toJson(BaseConstant.myCookieStore);
        Log.d("myCookieStore", "保存CookieStore" + cookieStoreJson);
    }

    /**
     * Rebuilds the cookie string, which also stores it in preferences, and logs only whether one
     * exists.
     */
    public void printCookie(String type) {
        String cookieStr = getCookieStr(BaseHttpUtils.getCookie(getApplicationContext()));
        Log.d("myCookieStore:" + type, "" + (cookieStr != null));

    }

    @Override
    protected void onDestroy() {
        // Releases the video site module set up in openWebView.
        VodSite.release();
        super.onDestroy();

    }

    /**
     * Callable from other classes to reveal the manual login container on the most recent instance
     * of this screen.
     */
    public static void showContainerView() {
        llContainer.setVisibility(View.VISIBLE);
    }

    public void getMyinfo(final LoginBean UserNameLoginJson) {
        // Final step of every login: reads the account profile with the new session cookie and
        // decides where the user goes next.
        String url = BaseConstant.myinfo;
        BaseHttpUtils.get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String setCookie = "";
                // Scans every response header and keeps the value of the last Set-Cookie header
                // found.
                for (int j = 0; j < headers.length; j++) {
                    Log.e(" cookieValue", "    " + new Gson().toJson(headers[j].getName()));
                    if (headers[j].getName().equals("Set-Cookie")) {
                        setCookie = headers[j].getValue();
                    }
                }
                String response = new String(bytes);
                Log.e("操作错误日志打印信息 == " + "?????????", "" + response);
                // An empty body ends the flow without any message; otherwise the body is assumed
                // to parse into a MyInfoBean whose data field is present.
                if (!TextUtils.isEmpty(response)) {
                    MyInfoBean myInfoBean = new Gson().fromJson(response, MyInfoBean.class);

                    // One-tap logins skip the abnormality checks: auto-login and login status are
                    // saved and the redirect page opens.
                    if(isType==1){
                        // 一键登录：记录自动登录状态
                        sp.setIsOrNoGoLoginState(true);
                        BaseConstant.ISORNO_GO_LOGINSTATUS = true;
                        BaseConstant.LOGINSTATUS = true;
                        sp.setLoginStatus(BaseConstant.LOGINSTATUS);
                        if (UserNameLoginJson.data != null) {
                            sp.setUserAliName(UserNameLoginJson.data.username);
                        }
                        printCookie("auto");
                        openWebView(UserNameLoginJson.redirect);
                        return;
                    }
                    // isAbnormalApp 0 saves the login state and opens the redirect. A value of 1
                    // sends the user to a follow-up screen, and any other value does nothing.
                    if (myInfoBean.data.isAbnormalApp == 0) {
                        // 账号正常：记录自动登录状态
                        sp.setIsOrNoGoLoginState(true);
                        BaseConstant.ISORNO_GO_LOGINSTATUS = true;
                        BaseConstant.LOGINSTATUS = true;
                        sp.setLoginStatus(BaseConstant.LOGINSTATUS);

                        if (UserNameLoginJson.data != null) {
                            sp.setUserAliName(UserNameLoginJson.data.username);
                        }

                        printCookie("auto");
                        openWebView(UserNameLoginJson.redirect);
                    } else if (myInfoBean.data.isAbnormalApp == 1) {

                        // More than 3 abnormal records leads to the risk warning, so 4 warns while
                        // exactly 3 continues to phone binding or code verification.
                        if (myInfoBean.data.abnormals > 3) {
                            // 风险提示
                            Intent warnIntent = new Intent(LoginProActivity.this, RiskWarningActivity.class);
                            startActivity(warnIntent);
                        } else {
                            if (myInfoBean.data.mobBind == 0) {
                                // 绑定手机
                                Intent bindphoneIntent = new Intent(LoginProActivity.this, BindingPhoneActivity.class);
                                bindphoneIntent.putExtra("webUrl", UserNameLoginJson.redirect);
                                // The slider session id goes along with the redirect; for an
                                // account login without a slider pass it is an empty string.
                                bindphoneIntent.putExtra("sessionid", afs_csessionid);
                                bindphoneIntent.putExtra("phone", myInfoBean.data.mobile);
                                startActivity(bindphoneIntent);
                            } else {
                                // 需要验证码
                                App.getInstance().initPush(); //开启推送服务
                                // The verification screen receives every slider value, the
                                // redirect and the phone number on file.
                                Intent loginIntent = new Intent(LoginProActivity.this, VerificationActivity.class);
                                loginIntent.putExtra("webUrl", UserNameLoginJson.redirect);
                                loginIntent.putExtra("sessionid", afs_csessionid);
                                loginIntent.putExtra("appkey", afs_appkey);
                                loginIntent.putExtra("sig", afs_sig);
                                loginIntent.putExtra("token", afs_token);
                                loginIntent.putExtra("scene", afs_scene);
                                loginIntent.putExtra("phone", myInfoBean.data.mobile);
                                startActivity(loginIntent);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Log.e("操作错误日志打印信息 == ", "" + throwable.getMessage());
            }
        });
    }
}
