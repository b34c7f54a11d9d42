/*
 * Shows the app's web pages in one WebView and turns certain in-page links into native screens.
 * Target URLs arrive as intent extras ("url", "urlUserMsg", "buyurl", "openUrl") or as a payment
 * result. onResume and onActivityResult move them into urlWebView and hand it to initDate, which
 * may load the base page first and leave the target for onPageFinished. Before a load, the last
 * cookie in the HTTP client's persistent store is copied into the WebView cookie manager, but only
 * for hosts inside that cookie's domain. The flags getNewLoginStatus and isOrNoJumpWebView carry
 * pending work from one lifecycle or page callback to the next.
 */
package com.cyretro.activity.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.cyretro.activity.R;
import com.cyretro.activity.base.ActivityCollector;
import com.cyretro.activity.bean.LoginBean;
import com.cyretro.activity.bean.PayAliInfoDataBean;
import com.cyretro.activity.bean.RePlayVideoInfoBean;
import com.cyretro.activity.storage.BaseConstant;
import com.cyretro.activity.utils.BaseHttpUtils;
import com.cyretro.activity.utils.NetWorkUtils;
import com.cyretro.activity.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.util.List;
import java.util.Locale;

import org.apache.http.Header;
import org.apache.http.cookie.Cookie;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * setLayout, initView and initData are the base activity's setup hooks, and pushService and log
 * are not declared here, so they come from the superclass. Links of the app's own scheme and
 * authority are classified in overloadUrl for login, logout, live, replay, audition, payment and
 * invite, and the matching activity is started.
 */
public class WebViewActivity extends BaseActivity {

    //该activity主布局控件
    private WebView wv;
    //webview加载页面时进度条
    private ProgressBar wvloadingPg;

    /**
     * Besides the first-login flag, loginGetDate reads the stored username and password from this
     * instance when it posts a login.
     */
    private SharedPreferencesUtils sp;//自定义sp（此处只做了登录成功时候，代表第一次进入home页面）
    //sp，记录播放记录缓存
    private SharedPreferences playBackSp;
    /**
     * Assigned only during logout, where the "playBack" preferences are opened and cleared through
     * this editor.
     */
    private SharedPreferences.Editor playBackeditor;


    //登录后跳转到（）中的页面
    private String urlLoginAfterTo = "";

    //自定义继承的WebViewClient
    private MyWebViewClient myWebViewClient;
    //跳转到已选页面
    private String urlWebView;
    //重新登陆后加载到的页面；
    private boolean getNewLoginStatus = false;
    //根据首页点击跳转到我的页面；个人资料页面登录成功后；获取新的cookie，并且加载到我的首页面
    private String urlUserMsg;
    //点击（试听，我要报名，查看直播）跳转到支付页面；根据是否支付成功；判断是否跳转到订单支付成功页面
    private String urlBuy;
    //是否需要重新加载urlWebView
    private boolean isOrNoJumpWebView = false;
    //忘记密码和注册路径带 pwd
    private String paths;

    /**
     * Window features must be requested before any content is added, so the base class has to call
     * setLayout before it sets its content view.
     */
    @Override
    protected int setLayout() {
        //显示进度条
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        // The WebView and progress bar found here are used by every later method and both client
        // callbacks, so initView must run before initData.
        wv = findViewById(R.id.wv_webview);
        wvloadingPg = findViewById(R.id.pb_webview);
    }

    @Override
    protected void initData() {
        sp = new SharedPreferencesUtils(getApplicationContext());
        // The first-login flag is written as "1" on every run of initData, not only after the
        // first login.
        sp.setFirstLogin("1");
        /**
         * WebView设置支持JS等
         */
        //设置是否允许在WebView中支持javascript的执行。默认为false,不会执行任何javascript;
        //设置支持缩放
        wv.getSettings().setJavaScriptEnabled(true);
        // Zoom uses the built-in controls. JavaScript and DOM storage are enabled below so the
        // pages' scripts and local storage work inside the app.
        wv.getSettings().setSupportZoom(true);
        wv.getSettings().setBuiltInZoomControls(true);
        wv.setScrollbarFadingEnabled(true);
        WebSettings webSettings = wv.getSettings();
        //开启js
        webSettings.setJavaScriptEnabled(true);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        //设置保存；自动保存密码；
        wv.getSettings().setSavePassword(true);
        //设置自动加载图片
        wv.getSettings().setLoadsImagesAutomatically(true);
        //打开本地缓存提供JS调用
        wv.getSettings().setDomStorageEnabled(true);
        //设置自定义的WebViewClient
        myWebViewClient = new MyWebViewClient();
        // The custom client sends each link click through overloadUrl and chains deferred loads in
        // onPageFinished. The chrome client only drives the progress bar.
        wv.setWebViewClient(myWebViewClient);
        wv.setWebChromeClient(new MyWebChromeClient());
    }

    /**
     * Picks how to load url. The forgot-password and register paths load directly, with no cookie
     * handling. Any other URL whose path is neither empty nor "/" is stored in urlWebView with
     * getNewLoginStatus set, so URLBASE3 + "/" loads first and onPageFinished then loads the
     * target. For example, a URL with path "/user/info" loads the base page and then itself, while
     * one with path "/" loads at once. A null or empty url does nothing.
     */
    private void initDate(String url) {
        if (null != url && !"".equals(url)) {
            // Kept in a field so overloadUrl can later tell that the register or forgot-password
            // flow is on screen and close the activity when that flow ends.
            paths = Uri.parse(url).getPath();
            if (BaseConstant.pathFrogetFindpwd.equals(paths) || BaseConstant.pathRegisterNew.equals(paths)) {
                webViewLoadUrlSpecial(url);
            } else {
                String path = Uri.parse(url).getPath();
                if (null != path && !"".equals(path) && !"/".equals(path)) {
                    //先加载主页，页面加载完成后再加载urlWebView
                    urlWebView = url;
                    getNewLoginStatus = true;
                    webViewLoadUrl(BaseConstant.URLBASE3 + "/");
                } else {
                    webViewLoadUrl(url);
                }
            }
        }
    }

    /**
     * Only records urlUserMsg or urlBuy in fields and raises the jump flag. The actual load
     * happens in onResume, which the platform calls after onNewIntent when the activity comes back
     * to the front.
     */
    @Override
    protected void onNewIntent(Intent intent) {

        if (null != intent.getStringExtra("urlUserMsg") && !"".equals(intent.getStringExtra("urlUserMsg"))) {
            urlUserMsg = intent.getStringExtra("urlUserMsg");
            isOrNoJumpWebView = true;
        }
        //支付页面支付成功返回后跳转；获取。
        if (null != intent.getStringExtra("buyurl") && !"".equals(intent.getStringExtra("buyurl"))) {
            urlBuy = intent.getStringExtra("buyurl");
            isOrNoJumpWebView = true;
        }

        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each extra is removed after it is read, so a later resume with the same intent does not
        // load the page again.
        if (null != getIntent().getStringExtra("url") && !"".equals(getIntent().getStringExtra("url"))) {
            urlWebView = getIntent().getStringExtra("url");
            getIntent().removeExtra("url");
            isOrNoJumpWebView = true;
        }
        //根据首页点击跳转到我的页面；个人资料页面登录成功后；获取新的cookie，并且加载到我的首页面
        if (null != getIntent().getStringExtra("urlUserMsg") && !"".equals(getIntent().getStringExtra("urlUserMsg"))) {
            urlUserMsg = getIntent().getStringExtra("urlUserMsg");
            getIntent().removeExtra("urlUserMsg");
            isOrNoJumpWebView = true;
        }
        // urlUserMsg replaces a "url" target, and urlBuy, checked after it, replaces both.
        // Precedence is therefore buyurl, then urlUserMsg, then url. The source fields are nulled
        // once they are consumed.
        if (null != urlUserMsg && !"".equals(urlUserMsg)) {
            urlWebView = urlUserMsg;
            urlUserMsg = null;
        }
        //点击（试听，我要报名，查看直播）跳转到支付页面；根据是否支付成功；判断是否跳转到订单支付成功页面
        if (null != getIntent().getStringExtra("buyurl") && !"".equals(getIntent().getStringExtra("buyurl"))) {
            urlBuy = getIntent().getStringExtra("buyurl");
            getIntent().removeExtra("buyurl");
            isOrNoJumpWebView = true;
        }
        if (null != urlBuy && !"".equals(urlBuy)) {
            urlWebView = urlBuy;
            urlBuy = null;
        }

        // A page loads here only when a new target was recorded. History is cleared first so the
        // back key does not step back into the earlier flow. With no target, the base URL is
        // loaded instead.
        if (isOrNoJumpWebView) {
            isOrNoJumpWebView = false;
            if (urlWebView != null) {
                wv.clearHistory();
                initDate(urlWebView);
            } else {
                initDate(BaseConstant.URLBASE3);
            }
        }
        log(123456);
    }

    /**
     * pwd forget,pwd regist loadUrl
     *
     * @param url
     */
    private void webViewLoadUrlSpecial(String url) {
        // Clearing urlWebView keeps onPageFinished from chaining a deferred load after the
        // register or forgot-password page.
        urlWebView = null;
        wv.loadUrl(url);
    }

    /**
     * 加载网络URL;
     *
     * @param url
     */
    private void webViewLoadUrl(String url) {

        //获取本地cookie；
        String cookies = getCookieStr(BaseHttpUtils.getCookie(getApplicationContext()));
        // A null cookie string means the store holds no session. In that case no page is loaded.
        // Username login replays the login with urlLoginAfterTo as its target. Phone login clears
        // the stored phone and password and opens the login screen.
        Log.d("myCookieStore:WebView", String.valueOf(cookies != null));
        if (null == cookies) {

            //重新登录用户名；
            if (BaseConstant.LOGIN_WAY == BaseConstant.LOGIN_WAY_USERNAME) {
                loginGetDate(BaseConstant.URLLOGINUSERNAME, urlLoginAfterTo);
            } else {
                //该状态手机号登录不允许加载到我的二级页面；
                //返回到登录
                SharedPreferencesUtils sprLoginStsus = new SharedPreferencesUtils(getApplicationContext());
                sprLoginStsus.setUserPhoneName("");
                sprLoginStsus.setPwd("");
                Intent intent = new Intent(getApplicationContext(), LoginProActivity.class);
                startActivity(intent);
            }
        } else {
            // Session cookies are removed before the stored cookie is written, so the WebView
            // keeps only that cookie plus any persistent ones.
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(getApplicationContext());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            // The stored cookie is attached only when the URL's host falls inside its domain.
            // Other hosts load without it.
            if (isCookieDomainUrl(url)) {
                cookieManager.setCookie(url, cookies);
                cookieManager.setCookie(url, cookies);
                cookieManager.setCookie(url, cookies);
                cookieManager.setCookie(url, cookies);
                cookieManager.setCookie(url, cookies);
                cookieManager.setCookie(url, cookies);
                for (int i = 0; i < 20; i++) {
                    cookieManager.setCookie(url, cookies);
                }
                cookieManager.setCookie(url, cookies);
                cookieManager.setCookie(url, cookies);
                cookieManager.setCookie(url, cookies);
                cookieManager.setCookie(url, cookies);
                cookieManager.setCookie(url, cookies);
            }
            // Sync pushes the cookie changes to the WebView's store before loadUrl sends the
            // request.
            cookieSyncManager.sync();
            cookieManager.getCookie(url);
            //加载URL；
            wv.loadUrl(url);
        }
    }

    /**
     * 根据push跳转到直播，重播，试听
     *
     * @param view
     * @param url
     */
    private void openPushUrl(final WebView view, final String url) {
        // Handles a URL that came from a push message after a page finishes loading. It matches
        // the live, replay and audition links the same way overloadUrl does, but a live link first
        // asks the server whether the broadcast has begun. Any other URL, including login or
        // payment links, is loaded in the WebView with the stored cookie.
        String scheme = Uri.parse(url).getScheme();
        String authority = Uri.parse(url).getAuthority();
        String path = Uri.parse(url).getPath();
        Uri.parse(url).getPathSegments();
        Uri.parse(url).getQueryParameter("fmodrId");
        String courseId = Uri.parse(url).getQueryParameter("courseId");
        //点击链接被拦截
        if (scheme.equals(BaseConstant.uriSchemeVidoLan) && authority.equals(BaseConstant.uriAuthorityVidoLan3) && path.equals(BaseConstant.uriPathVidoLan)) {
            //阻止wv加载
            view.stopLoading();
            //判断直播是否开始；课程id没有填上时提示；
            if (null == courseId || courseId.equals("")) {
                // A live link without a courseId only shows a message and loads nothing.
                toastMsg("\u8bfe\u7a0bid\u6709\u95ee\u9898\uff0c\u8bf7\u91cd\u65b0\u8bbf\u95ee");
            } else {
                getLiveStatus(url, courseId);
            }
        } else if (scheme.equals(BaseConstant.uriSchemeVidoLan) && authority.equals(BaseConstant.uriAuthorityVidoLan3) && path.equals(BaseConstant.uriPathReplayVidoLan)) {
            String id = Uri.parse(url).getQueryParameter("id");
            String viewType = Uri.parse(url).getQueryParameter("viewType");
            //阻止wv加载
            view.stopLoading();
            // Both id and viewType must be non-empty before the replay details are requested.
            if (null == id || "".equals(id) || null == viewType || "".equals(viewType)) {
                toastMsg("\u91cd\u64ad\u8bfe\u7a0b\u5730\u5740\u6709\u95ee\u9898\uff0c\u8bf7\u91cd\u65b0\u8bbf\u95ee");
            } else {
                //补全重播接口
                String urlRePlayInfo = BaseConstant.urlRePlayVideo + "id=" + id + "&viewType=" + viewType;
                // The query is appended straight to the base constant, so urlRePlayVideo must
                // already end where a parameter can follow. For example, id 7 and viewType 2 give
                // urlRePlayVideo + "id=7&viewType=2".
                GetRePlayInfo(url, urlRePlayInfo, id);
            }
        } else if (scheme.equals(BaseConstant.uriSchemeVidoLan) && authority.equals(BaseConstant.uriAuthorityVidoLan3) && path.equals(BaseConstant.uriPathAuditionVidoLan)) {
            String auditionPath = Uri.parse(url).getQueryParameter("auditionPath");
            String viewType = Uri.parse(url).getQueryParameter("viewType");
            String lectId = Uri.parse(url).getQueryParameter("lectId");
            //阻止wv加载
            view.stopLoading();
            // Only auditionPath and viewType are checked. lectId is appended as it stands.
            if (null == auditionPath || auditionPath.equals("") || null == viewType || viewType.equals("")) {
                toastMsg("\u8bd5\u542c\u8bfe\u7a0b\u5730\u5740\u6709\u95ee\u9898\uff0c\u8bf7\u91cd\u65b0\u8bbf\u95ee");
            } else {
                String urlAuditionPlayInfo = BaseConstant.urlAuditionPlayVideo + "auditionPath=" + auditionPath + "&viewType=" + viewType + "&lectId=" + lectId;
                GetAuditionPlayInfo(url, urlAuditionPlayInfo);
            }
        } else {
            //添加cookie后加载页面
            loadSynCookieUrl(url);
        }
    }

    /**
     * 加载url
     *
     * @param url
     */
    private void loadSynCookieUrl(String url) {
        // Unlike webViewLoadUrl, this still loads the page when no cookie is stored, and it leaves
        // the existing session cookies in place.
        String cookieStr = getCookieStr(BaseHttpUtils.getCookie(getApplicationContext()));

        CookieManager cookieManager = CookieManager.getInstance();
        if (cookieStr != null && isCookieDomainUrl(url)) {
            cookieManager.setCookie(url, cookieStr);
        }
        //同步手机端和webView浏览器的cookie
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(getApplicationContext());
        cookieSyncManager.sync();
        cookieManager.getCookie(url);
        //加载URL；
        wv.loadUrl(url);
    }

    /**
     * 判断学生直播是否开始；
     */
    private void getLiveStatus(final String url, final String courseId) {
        // Without a network connection, this shows a message and makes no request.
        if (!NetWorkUtils.isConnected(this)) {
            Toast.makeText(this, "\u6682\u65e0\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01", Toast.LENGTH_SHORT).show();
            return;
        }
        //直播详情GET方式；
        String urlStr = BaseConstant.getStudentViewUrl + "?courseId=" + courseId + "&userType=1&sourceType=3";
        // Requests the live details as a student (userType=1, sourceType=3). If "success" is
        // false, nothing happens. If liveStatus is "1", open player screens are closed and
        // PlayerActivity starts with the player-info URL, the courseId and the original link. Any
        // other status loads the link as a normal page.
        BaseHttpUtils.get(urlStr, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Decodes the response bytes with the platform's default charset.
                String data = new String(responseBody);
                log(data);
                JSONObject jsonObject = null;

                try {
                    jsonObject = new JSONObject(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not JSON ends the callback silently.
                    return;
                }

                boolean success = jsonObject.optBoolean("success");
                if (success) {
                    JSONObject liveInfo = jsonObject.optJSONObject("data");
                    String liveStatus = liveInfo.optString("liveStatus");
                    if ("1".equals(liveStatus)) {
                        //客户端播放器
                        String urlPlayerInfo = BaseConstant.urlPlayVideo + "courseId=" + courseId;
                        removePlayView();
                        Intent intent = new Intent(getApplicationContext(), PlayerActivity.class);
                        intent.putExtra("urlPlayerInfo", urlPlayerInfo);
                        intent.putExtra("courseId", courseId);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } else {
                        //加载url；
                        loadSynCookieUrl(url);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });

    }


    /**
     * 拦截url；根据uri拦截点击链接
     */
    private boolean overloadUrl(final WebView view, final String url) {
        // Returns true when the link is handled here and the WebView must not load it, and false
        // to let it load. The order matters. The end of the register and forgot-password flows is
        // checked first. The login link is checked before urlLoginAfterTo is recorded, so the
        // login URL itself never becomes the page to return to.
        String scheme = Uri.parse(url).getScheme();
        String authority = Uri.parse(url).getAuthority();
        String path = Uri.parse(url).getPath();
        Uri.parse(url).getPathSegments();
        Log.d("------------WebView-", "shouldOverrideUrlLoading: " + url);

        //注册或忘记密码页面返回到主页或登录时关闭当前页面
        if (BaseConstant.pathRegisterNew.equals(paths) && BaseConstant.H5UrlHome.equals(url)) {
            // While the register flow is showing (paths set by initDate), reaching the home URL or
            // the login path closes this activity instead of loading the page.
            finish();
            return true;
        }
        if (BaseConstant.pathRegisterNew.equals(paths) && BaseConstant.uriLogin.equals(path)) {
            finish();
            return true;
        }

        // In the forgot-password flow, reaching home or the tips page shown after a reset closes
        // the activity the same way.
        if (BaseConstant.pathFrogetFindpwd.equals(paths) && BaseConstant.H5UrlHome.equals(url)) {
            finish();
            return true;
        }
        //忘记密码：重置密码后的提示页面
        if (BaseConstant.pathFrogetFindpwd.equals(paths) && BaseConstant.pathUserTips.equals(path)) {
            finish();
            return true;
        }
        //登录跳转到登陆页面
        if (scheme.equals(BaseConstant.uriSchemeVidoLan) && authority.equals(BaseConstant.uriAuthorityVidoLan3) && path.equals(BaseConstant.uriLogin)) {
            //阻止浏览器加载
            view.stopLoading();
            // The login link marks the app logged out, in the static flag and in preferences. Then
            // it re-logs in with a stored username and password. Stored phone credentials are
            // cleared and the login screen is opened. With neither, the login screen opens
            // directly.
            BaseConstant.LOGINSTATUS = false;
            //拦截登录时；修改sp；登录前
            SharedPreferencesUtils sprLoginStsus = new SharedPreferencesUtils(getApplicationContext());
            sprLoginStsus.setLoginStatus(false);
            if (null != sprLoginStsus.getUserName() && !sprLoginStsus.getUserName().equals("") && null != sprLoginStsus.getPwd() && !sprLoginStsus.getPwd().equals("")) {
                //用户名和密码都在，则加载登陆接口
                String urlString = BaseConstant.URLLOGINUSERNAME;
                // The phone name is cleared so the username stays the only stored identity for
                // this login.
                sprLoginStsus.setUserPhoneName("");
                loginGetDate(urlString, urlLoginAfterTo);
            } else if (null != sprLoginStsus.getUserPhoneName() && !sprLoginStsus.getUserPhoneName().equals("") && null != sprLoginStsus.getPwd() && !sprLoginStsus.getPwd().equals("")) {
                //手机号登陆成功后；
                sprLoginStsus.setUserPhoneName("");
                sprLoginStsus.setPwd("");
                sprLoginStsus.setUserAliName("");
                Intent intent = new Intent(getApplicationContext(), LoginProActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getApplicationContext(), LoginProActivity.class);
                startActivity(intent);
            }
            return true;
        } else {
            // Every link that is not the login link becomes the page to reopen after a later
            // re-login, including the native links handled below.
            urlLoginAfterTo = url;
        }

        String fmodrId = Uri.parse(url).getQueryParameter("fmodrId");
        String courseId = Uri.parse(url).getQueryParameter("courseId");
        //点击链接被拦截
        if (scheme.equals(BaseConstant.uriSchemeVidoLan) && authority.equals(BaseConstant.uriAuthorityVidoLan3) && path.equals(BaseConstant.uriPathVidoLan)) {
            //阻止wv加载
            view.stopLoading();
            //课程id没有填上时提示；
            if (null == courseId || courseId.equals("")) {
                toastMsg("\u8bfe\u7a0bid\u6709\u95ee\u9898\uff0c\u8bf7\u91cd\u65b0\u8bbf\u95ee");
            } else {
                //客户端播放器
                String urlPlayerInfo = BaseConstant.urlPlayVideo + "courseId=" + courseId;
                // Unlike openPushUrl, a clicked live link opens the player directly, without
                // asking whether the broadcast has started.
                removePlayView();
                Intent intent = new Intent(getApplicationContext(), PlayerActivity.class);
                intent.putExtra("urlPlayerInfo", urlPlayerInfo);
                intent.putExtra("courseId", courseId);
                intent.putExtra("url", url);
                startActivity(intent);
            }
            return true;
        } else if (scheme.equals(BaseConstant.uriSchemeVidoLan) && authority.equals(BaseConstant.uriAuthorityVidoLan3) && path.equals(BaseConstant.uriPathReplayVidoLan)) {
            String id = Uri.parse(url).getQueryParameter("id");
            String viewType = Uri.parse(url).getQueryParameter("viewType");
            //阻止wv加载
            view.stopLoading();
            if (null == id || "".equals(id) || null == viewType || "".equals(viewType)) {
                toastMsg("\u91cd\u64ad\u8bfe\u7a0b\u5730\u5740\u6709\u95ee\u9898\uff0c\u8bf7\u91cd\u65b0\u8bbf\u95ee");
            } else {
                //补全重播接口
                String urlRePlayInfo = BaseConstant.urlRePlayVideo + "id=" + id + "&viewType=" + viewType;
                GetRePlayInfo(url, urlRePlayInfo, id);
            }
            return true;
        } else if (scheme.equals(BaseConstant.uriSchemeVidoLan) && authority.equals(BaseConstant.uriAuthorityVidoLan3) && path.equals(BaseConstant.uriPathAuditionVidoLan)) {
            String auditionPath = Uri.parse(url).getQueryParameter("auditionPath");
            String viewType = Uri.parse(url).getQueryParameter("viewType");
            String lectId = Uri.parse(url).getQueryParameter("lectId");
            //阻止wv加载
            view.stopLoading();
            if (null == auditionPath || auditionPath.equals("") || null == viewType || viewType.equals("")) {
                toastMsg("\u8bd5\u542c\u8bfe\u7a0b\u5730\u5740\u6709\u95ee\u9898\uff0c\u8bf7\u91cd\u65b0\u8bbf\u95ee");
            } else {
                String urlAuditionPlayInfo = BaseConstant.urlAuditionPlayVideo + "auditionPath=" + auditionPath + "&viewType=" + viewType + "&lectId=" + lectId;
                GetAuditionPlayInfo(url, urlAuditionPlayInfo);
            }
            return true;
        } else if (scheme.equals(BaseConstant.uriSchemeVidoLan) && authority.equals(BaseConstant.uriAuthorityVidoLan3) && path.equals(BaseConstant.uriPathPayLan)) {
            //阻止wv加载
            view.stopLoading();
            //根据订单id获取支付信息；
            if (null == fmodrId) {
                // Only a missing fmodrId is rejected. An empty value still goes to findPayInfo.
                toastMsg("\u6ca1\u6709\u83b7\u53d6\u8ba2\u5355\u53f7\uff01");
            } else {
                String payFindAliInfoUrl = BaseConstant.urlFindAliPayInfo + "odrId=" + fmodrId;
                findPayInfo(payFindAliInfoUrl);
            }
            return true;
        } else if (scheme.equals(BaseConstant.uriSchemeVidoLan) && authority.equals(BaseConstant.uriAuthorityVidoLan3) && path.equals(BaseConstant.uriLogOut)) {
            //阻止wv加载
            view.stopLoading();
            // Logout clears state in this order. First the HTTP cookie store and the login flags,
            // then the saved cookie string and alias, then the WebView session cookies, the stored
            // credentials, the playback preferences and the go-to-login flag. After that it
            // unbinds the push account, resets the login way to username, opens the login screen
            // and finishes this activity.
            SharedPreferencesUtils spLogout = new SharedPreferencesUtils(getApplicationContext());
            //清除本地播放记录；
            playBackSp = getSharedPreferences("playBack", Context.MODE_MULTI_PROCESS);
            playBackeditor = playBackSp.edit();
            PersistentCookieStore myCookieStore = BaseHttpUtils.getCookie(getApplicationContext());
            myCookieStore.clear();
            BaseConstant.LOGINSTATUS = false;
            spLogout.setLoginStatus(false);
            //修改sp
            spLogout.setUserCookieStr("");
            spLogout.setUserAliName("");
            //从应用中同步cookie值（清除cookie值）
            CookieSyncManager.createInstance(getApplicationContext());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            CookieSyncManager.getInstance().sync();
            //清空用户名和密码；手机号和密码
            spLogout.setUserName("");
            spLogout.setUserPhoneName("");
            spLogout.setPwd("");
            //清空播放记录缓存
            playBackeditor.clear().apply();
            //清空跳转登录界面标志
            BaseConstant.ISORNO_GO_LOGINSTATUS = false;
            // The unbind call is asynchronous. Logout continues without waiting for its result.
            logoutStopPushService();
            //重置登录方式为用户名登录
            BaseConstant.LOGIN_WAY = BaseConstant.LOGIN_WAY_USERNAME;
            Intent intent = new Intent(getApplicationContext(), LoginProActivity.class);
            startActivity(intent);
            finish();
            return true;
            //点击分享好友按钮
        } else if (BaseConstant.uriSchemeVidoLan.equals(scheme) && BaseConstant.uriAuthorityVidoLan3.equals(authority) && BaseConstant.uriInviteFriendLan.equals(path)) {
            //跳转分享好友页面
            Intent intent = new Intent(getApplicationContext(), InviteFriendsActivity.class);
            // The invite link opens the native invite screen. The WebView stays on its current
            // page.
            startActivity(intent);
            return true;
        } else {
            // Links that match no rule load normally in the WebView.
            return false;
        }
    }

    /**
     * GET方式获取重播地址；
     */
    private void GetRePlayInfo(final String url, String urlRePlayInfo, final String id) {
        // The response is parsed twice. JSONObject reads the "success" flag so a failure message
        // from "data" can be shown, and Gson then fills the bean whose fields are passed to
        // PlayActivity along with the replay id and the original link.
        BaseHttpUtils.get(urlRePlayInfo, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String data = new String(responseBody);
                log(data);
                Gson gson = new Gson();

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    boolean success = jsonObject.optBoolean("success");
                    if (!success) {
                        Toast.makeText(WebViewActivity.this, jsonObject.optString("data"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                // Reached only when "success" is true, but the bean's data must also be present
                // before the player starts.
                RePlayVideoInfoBean rePlayVideoInfoBean = gson.fromJson(data, RePlayVideoInfoBean.class);
                if (rePlayVideoInfoBean.success && rePlayVideoInfoBean.data != null) {
                    //加载回播页面
                    removePlayView();
                    Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
                    intent.putExtra("serviceType", rePlayVideoInfoBean.data.serviceType);
                    intent.putExtra("domain", rePlayVideoInfoBean.data.domain);
                    intent.putExtra("uid", rePlayVideoInfoBean.data.uid);
                    intent.putExtra("nickname", rePlayVideoInfoBean.data.nickname);
                    intent.putExtra("k", rePlayVideoInfoBean.data.k);
                    intent.putExtra("coursewareNumber", rePlayVideoInfoBean.data.coursewareNumber);
                    intent.putExtra("courseName", rePlayVideoInfoBean.data.courseName);
                    intent.putExtra("lectDetails", rePlayVideoInfoBean.data.lectDetails);
                    //分享内容
                    intent.putExtra("shareContent", rePlayVideoInfoBean.data.shareContent);
                    //分享地址;分享网址
                    intent.putExtra("shareUrl", rePlayVideoInfoBean.data.shareUrl);
                    intent.putExtra("id", id);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    //关闭播放页面
    private void removePlayView() {
        // Delegates to the activity collector, which keeps track of the open player screens.
        ActivityCollector.removePlayView();
    }

    /**
     * 登录请求接口；登录成功后加载登录前的页面；
     *
     * @param urlString
     * @param urlLoginAfterTo
     */

    private void loginGetDate(final String urlString, final String urlLoginAfterTo) {
        // The parameter urlLoginAfterTo hides the field of the same name. Without a network
        // connection, this shows a message and sends no request.
        if (!NetWorkUtils.isConnected(this)) {
            Toast.makeText(this, "\u6682\u65e0\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01", Toast.LENGTH_SHORT).show();
            return;
        }
        //重新设置cookie
        BaseHttpUtils.getCookie(getApplicationContext()).clear();
        // The store is emptied first, so only cookies set by this login response form the new
        // session. It is then installed on the shared HTTP client.
        BaseConstant.myCookieStore = BaseHttpUtils.getCookie(getApplicationContext());
        BaseHttpUtils.getClient().setCookieStore(BaseConstant.myCookieStore);
        RequestParams params = new RequestParams();
        params.put("username", sp.getUserName());
        params.put("password", sp.getPwd());
        params.put("source", "android");
        // The device id from the push service goes with the login, so the server can tie the
        // session to this device.
        params.put("mobileDeviceId", pushService.getDeviceId());
        BaseHttpUtils.post(urlString, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                SharedPreferencesUtils spGetCookie = new SharedPreferencesUtils(getApplicationContext());
                String responseText = new String(responseBody);
                Gson gson = new Gson();
                LoginBean loginBadeanLoadHomePage = gson.fromJson(responseText, LoginBean.class);
                // Status "0" means the login succeeded. Status "1" means the stored credentials
                // were rejected. Any other status does nothing.
                if (loginBadeanLoadHomePage.status.equals("0")) {
                    spGetCookie.setIsOrNoGoLoginState(true);
                    BaseConstant.ISORNO_GO_LOGINSTATUS = true;
                    BaseConstant.LOGINSTATUS = true;
                    spGetCookie.setLoginStatus(true);
                    BaseConstant.myCookieStore = BaseHttpUtils.getCookie(WebViewActivity.this);
                    // The returned string is discarded. The call runs for its side effect of
                    // saving the new cookie string in preferences.
                    getCookieStr(BaseHttpUtils.getCookie(getApplicationContext()));
                    //登录成功跳转界面链接为null或""时加载接口返回的redirect页面；否则加载登录前的页面；
                    if (urlLoginAfterTo == null || "".equals(urlLoginAfterTo)) {
                        if (loginBadeanLoadHomePage.redirect != null && !"".equals(loginBadeanLoadHomePage.redirect)) {
                            initDate(loginBadeanLoadHomePage.redirect);
                        }
                    } else {
                        if ("getLoginStatus".equals(urlLoginAfterTo)) {
                            return;
                        }
                        initDate(urlLoginAfterTo);
                    }
                }
                //重新登录时；用户修改了账户密码
                else if (loginBadeanLoadHomePage.status.equals("1")) {
                    // The identity not used for this login way is cleared before the login screen
                    // opens, so the user signs in again.
                    if (BaseConstant.LOGIN_WAY == BaseConstant.LOGIN_WAY_USERNAME) {
                        spGetCookie.setUserPhoneName("");
                        Intent intent = new Intent(getApplicationContext(), LoginProActivity.class);
                        startActivity(intent);
                    } else if (BaseConstant.LOGIN_WAY == BaseConstant.LOGIN_WAY_PHONE) {
                        spGetCookie.setUserName("");
                        Intent intent = new Intent(getApplicationContext(), LoginProActivity.class);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failed request, whatever its status code, sends the user to the login screen.
                Intent intent = new Intent(getApplicationContext(), LoginProActivity.class);
                startActivity(intent);
                error.printStackTrace();
            }

        });
    }

    /**
     * GET方式获取试听地址；
     */
    private void GetAuditionPlayInfo(final String url, String urlAuditionPlayInfo) {
        // Uses the same bean type as replay, but it has no JSON pre-check and no failure message.
        // Unlike replay, no id extra is passed to PlayActivity.
        BaseHttpUtils.get(urlAuditionPlayInfo, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String data = new String(responseBody);
                log(data);
                Gson gson = new Gson();
                RePlayVideoInfoBean rePlayVideoInfoBean = gson.fromJson(data, RePlayVideoInfoBean.class);
                if (rePlayVideoInfoBean.success && rePlayVideoInfoBean.data != null) {
                    //加载播放页面
                    removePlayView();
                    Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
                    intent.putExtra("serviceType", rePlayVideoInfoBean.data.serviceType);
                    intent.putExtra("domain", rePlayVideoInfoBean.data.domain);
                    intent.putExtra("uid", rePlayVideoInfoBean.data.uid);
                    intent.putExtra("nickname", rePlayVideoInfoBean.data.nickname);
                    intent.putExtra("k", rePlayVideoInfoBean.data.k);
                    intent.putExtra("coursewareNumber", rePlayVideoInfoBean.data.coursewareNumber);
                    intent.putExtra("courseName", rePlayVideoInfoBean.data.courseName);
                    intent.putExtra("lectDetails", rePlayVideoInfoBean.data.lectDetails);
                    //分享内容
                    intent.putExtra("shareContent", rePlayVideoInfoBean.data.shareContent);
                    //分享地址;分享网址
                    intent.putExtra("shareUrl", rePlayVideoInfoBean.data.shareUrl);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    /**
     * GET方式获取阿里支付信息
     */
    private void findPayInfo(String paramsUrlFindAliPayInfo) {
        // Opens the payment screen only when "success" is true, status is "0" and data is present.
        // Request code 1 is what onActivityResult matches on return. Status "44" and every other
        // status are ignored.
        BaseHttpUtils.get(paramsUrlFindAliPayInfo, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String data = new String(responseBody);
                Gson gson = new Gson();
                PayAliInfoDataBean payAliInfoDataBean = gson.fromJson(data, PayAliInfoDataBean.class);
                if (payAliInfoDataBean.success) {
                    if (payAliInfoDataBean.status.equals("0")) {
                        //返回正常，跳转支付页面
                        if (payAliInfoDataBean.data != null) {
                            Intent intent = new Intent(getApplicationContext(), PayActivity.class);
                            //请求传递参数
                            intent.putExtra("userId", payAliInfoDataBean.data.userId);
                            intent.putExtra("odrid", payAliInfoDataBean.data.id);
                            intent.putExtra("odrNo", payAliInfoDataBean.data.odrNo);
                            intent.putExtra("payAmount", payAliInfoDataBean.data.payAmount);
                            startActivityForResult(intent, 1);
                        }

                    } else if (payAliInfoDataBean.status.equals("44")) {
                        //该状态不做处理
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    /**
     * 获取cookie
     *
     * @param myCookieStore
     * @return
     */
    private String getCookieStr(PersistentCookieStore myCookieStore) {

        // Builds the cookie from the last entry in the store's list, in the form
        // "name=value;domain=d". For example, a cookie SID with value abc and domain ".b.c" gives
        // "SID=abc;domain=.b.c". The string is also saved in preferences. A null or empty store
        // returns null and saves nothing.
        String cookieStr = null;

        //取最后一个cookie；没有cookie时返回null
        Cookie lastCookie = null;
        if (myCookieStore != null) {
            List<Cookie> cookies = myCookieStore.getCookies();
            //遍历所有cookie
            for (Cookie cookie : cookies) {
                lastCookie = cookie;
            }
        }
        if (lastCookie != null) {
            cookieStr = lastCookie.getName() + "=" + lastCookie.getValue() + ";domain=" + lastCookie.getDomain();
            new SharedPreferencesUtils(getApplicationContext()).setUserCookieStr(cookieStr);
        }
        return cookieStr;
    }

    /**
     * 判断url的host是否属于cookie所在的域
     */
    private boolean isCookieDomainUrl(String url) {
        // A URL that is null or has no host never gets the cookie.
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        String domain = null;
        PersistentCookieStore store = BaseHttpUtils.getCookie(getApplicationContext());
        if (store != null) {
            List<Cookie> cookies = store.getCookies();
            if (cookies != null && !cookies.isEmpty()) {
                // The domain comes from the same last cookie that getCookieStr sends. If that
                // cookie has no domain, the host of URLBASE3 is used instead.
                domain = cookies.get(cookies.size() - 1).getDomain();
            }
        }
        if (domain == null || "".equals(domain)) {
            domain = Uri.parse(BaseConstant.URLBASE3).getHost();
        }
        if (domain == null) {
            return false;
        }
        // The comparison ignores case, and one leading dot on the domain is dropped. With domain
        // ".b.c", host "b.c" and "a.b.c" match. "xb.c" does not, because a dot must come before
        // the domain suffix.
        host = host.toLowerCase(Locale.ROOT);
        domain = domain.toLowerCase(Locale.ROOT);
        if (domain.startsWith(".")) {
            domain = domain.substring(1);
        }
        return host.equals(domain) || host.endsWith("." + domain);
    }

    /**
     * 在主线程显示提示；
     */
    private void toastMsg(final String msg) {
        // A null message is ignored. The toast is posted to the UI thread so the HTTP callbacks
        // and other threads can call this.
        if (null != msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
    /**
     * 解绑推送账号
     */
    private void logoutStopPushService() {
        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String result) {
                // The unbind result is only logged. Nothing else depends on it.
                Log.e("===unbindSuccess", result);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.e("===unonFailed", errorCode);
            }
        });
    }

    /**
     * 返回键监听添加webview后退
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history. With no history left, the activity
        // finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && wv.canGoBack()) {
            wv.goBack(); //goBack()表示返回WebView的上一页面
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && !wv.canGoBack()) {
            finish();
            return (super.onKeyDown(keyCode, event));
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * onActivityResult 加载支付页面成功返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A request-code 1 result with RESULT_OK and a non-empty "orderId" loads the order-success
        // page. For example, orderId "42" loads odrSuccessURL + "42" after the history is cleared.
        // Any other result reloads the current page.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String url = "";
            if (null != data.getStringExtra("orderId") && !"".equals(data.getStringExtra("orderId"))) {
                url = BaseConstant.odrSuccessURL + data.getStringExtra("orderId");
                // This removes the extra from the activity's own intent, not from the returned
                // data.
                getIntent().removeExtra("orderId");
                isOrNoJumpWebView = true;
            }
            //支付页面支付成功返回后跳转；获取。
            if (!"".equals(url)) {
                urlWebView = url;
            }
            if (isOrNoJumpWebView) {
                isOrNoJumpWebView = false;
                if (urlWebView != null) {
                    //清空历史记录；
                    wv.clearHistory();
                    initDate(urlWebView);
                } else {
                    // With the jump flag raised by an earlier intent but no stored target, the
                    // base URL is loaded.
                    initDate(BaseConstant.URLBASE3);
                }
            }
        } else {
            wv.reload();
        }
    }

    /**
     * 退出时候，释放资源；
     */
    @Override
    protected void onDestroy() {
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        // The decor's views are removed first so the WebView is detached. Its form data and
        // history are then cleared and it is destroyed before the base class tears down.
        wv.clearFormData();
        wv.clearHistory();
        wv.destroy();
        super.onDestroy();
    }

    @Override
    protected void initOnclick() {

    }

    /**
     * Connects the WebView to this activity: link clicks go to overloadUrl, and page completion
     * drives the deferred loads and the progress bar.
     */
    private class MyWebViewClient extends WebViewClient {
        //对网页中超链接按钮的响应。当按下某个链接时会执行这个方法

        /**
         * 在WebView中而不是默认浏览器中显示页面
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //true 拦截url；false 由WebView加载；
            return overloadUrl(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The progress bar becomes visible at each page start. The chrome client then updates
            // its value.
            log("started");
            wvloadingPg.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        //当一个页面加载完成时
        @Override
        public void onPageFinished(WebView view, String url) {
            log("finished");
            // The flag is cleared before loadUrl so the target's own page-finished event does not
            // load it again. This is the second step of initDate's base-page-first load.
            if (getNewLoginStatus && urlWebView != null && !"".equals(urlWebView)) {
                getNewLoginStatus = false;
                view.loadUrl(urlWebView);
            }
            CookieManager.getInstance().getCookie(url);
            wvloadingPg.setVisibility(View.GONE);

            // An "openUrl" extra from a push is handled on the first page finish after it arrives.
            // The extra and the static pushUrl are then cleared so later page loads do not repeat
            // it.
            if (getIntent() != null) {
                String openUrl = getIntent().getStringExtra("openUrl");
                if (openUrl != null && !openUrl.equals("")) {
                    urlWebView = openUrl;
                    isOrNoJumpWebView = true;
                    if (isOrNoJumpWebView) {
                        openPushUrl(view, urlWebView);
                        getIntent().removeExtra("openUrl");
                        BaseConstant.pushUrl = "";
                        isOrNoJumpWebView = false;
                    }
                }
            }
            super.onPageFinished(view, url);
        }
    }

    /**
     * Progress below 100 sets the bar's value, and 100 hides it. Showing the bar is left to
     * onPageStarted.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                wvloadingPg.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                //开始加载网页时显示进度条
                wvloadingPg.setProgress(newProgress);
            }
        }
    }
}
