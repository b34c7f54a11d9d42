/*
 * Holds the app's shared constants in one place: mutable process-wide login and push state,
 * broadcast keys, SDK app ids, and every server URL. Each URL is built by string concatenation
 * from SERVER_ROOT, so changing that one value moves all of them. Some constants are only path
 * fragments that callers join to a base. A trailing "?" or "=" marks a URL that expects its query
 * text to be appended.
 */
package com.cyretro.activity.storage;

import android.app.Activity;

import com.loopj.android.http.PersistentCookieStore;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide constants and login state. Every server URL derives from SERVER_ROOT, which points at the
 * course platform's backend (here the stand-in in stubs/backend, on this machine).
 */
public class BaseConstant {

    public static final String SERVER_ROOT = "http://localhost:18931";

    // login state
    public static boolean LOGINSTATUS = false;
    /**
     * These static fields live only in memory and reset when the process restarts;
     * SharedPreferencesUtils holds the persisted login state.
     */
    public static boolean ISORNO_GO_LOGINSTATUS = false;
    /**
     * 0 means neither of the two login ways below has been chosen.
     */
    public static int LOGIN_WAY = 0;
    public static final int LOGIN_WAY_USERNAME = 1;
    public static final int LOGIN_WAY_PHONE = 2;
    /**
     * Static and unset here; it stays null until some caller assigns it.
     */
    public static PersistentCookieStore myCookieStore;
    /**
     * Empty until set at runtime.
     */
    public static String pushUrl = "";
    public static String NotiTitle = "";
    public static String NotiSummary = "";
    /**
     * Keeps Activity references keyed by name until they are removed from the map.
     */
    public static Map<String, Activity> activityManagerMap = new HashMap<>();

    // broadcast keys and values
    public static final String PUSH_BROADCAST_FALG = "push_broadcast_flag";
    /**
     * These are keys and values used in broadcasts and payment selection; "1" and "2" pick the
     * payment kind.
     */
    public static final String PAY_SUCCEED_FALG = "pay_succeed_flag";
    public static final String PUSH_BROADCAST_LOGOUT_FALG = "logout_flag";
    public static final String WxPaySuccess = "com.cyretro.activity.WxPaySuccess";
    public static final String PAYWEIXIN = "1";
    public static final String PAYZHIFUBAO = "2";

    // app ids of the SDKs
    public static final String WX_APP_ID = "wx0cyretro0course";
    /**
     * App id and key for the push channel of the named vendor, passed to that vendor's SDK.
     */
    public static final String XiaoMIAppID = "2882303761500000000";
    public static final String XiaoMIAppKey = "5000000000000";
    public static final String oppoAppKey = "cyretroOppoKey";
    public static final String oppoAppSecret = "cyretroOppoSecret";

    // pages
    public static final String URLBASE = SERVER_ROOT + "/";
    /**
     * Relative paths with no leading slash, meant to follow URLBASE, which ends in "/".
     */
    public static final String protocol = "page/protocol";
    public static final String privacy = "page/privacy";
    /**
     * Unlike URLBASE, this one has no trailing slash.
     */
    public static final String URLBASE3 = SERVER_ROOT;
    public static final String H5UrlHome = SERVER_ROOT + "/";
    public static final String H5UrlUserMsg = SERVER_ROOT + "/user/msg";
    public static final String slideUrl = SERVER_ROOT + "/page/slide";
    /**
     * Paths with a leading slash, joined to SERVER_ROOT in the two URLs below.
     */
    public static final String pathRegisterNew = "/register/new";
    public static final String pathFrogetFindpwd = "/forget/findpwd";
    public static final String pathUserTips = "/forget/userTips";
    public static final String urlRegisterNew = SERVER_ROOT + pathRegisterNew;
    public static final String urlFrogetPassword = SERVER_ROOT + pathFrogetFindpwd;
    public static final String reportUrl = SERVER_ROOT + "/page/report";
    public static final String urlPaySuccess = SERVER_ROOT + "/odr/paySuccess";
    /**
     * The order id is appended directly after "odrId=".
     */
    public static final String odrSuccessURL = SERVER_ROOT + "/odr/success?odrId=";

    // in-app links that the pages open and the web views route
    public static final String uriSchemeVidoLan = "cyretro";
    public static final String uriAuthorityVidoLan3 = "course";
    public static final String uriPathVidoLan = "/live";
    public static final String uriPathReplayVidoLan = "/replay";
    public static final String uriPathAuditionVidoLan = "/audition";
    public static final String uriPathPayLan = "/pay";
    public static final String uriLogin = "/login";
    public static final String uriLogOut = "/logout";
    public static final String uriInviteFriendLan = "/invite";

    // login and account
    public static final String URLLOGINUSERNAME = SERVER_ROOT + "/apis/doLogin";
    public static final String URLLOGINPHONE = SERVER_ROOT + "/apis/doLoginMobile";
    public static final String myinfo = SERVER_ROOT + "/apis/myinfo";
    public static final String dovalidate = SERVER_ROOT + "/login/dovalidate";
    public static final String oneKeyLogin = SERVER_ROOT + "/apis/loginOnKey";
    public static final String getCode = SERVER_ROOT + "/apis/getCode";
    /**
     * Ends in "?", so the query string is appended directly.
     */
    public static final String validate = SERVER_ROOT + "/apis/validate?";
    public static final String abnormaldovalidate = SERVER_ROOT + "/apis/abnormaldovalidate";
    public static final String getVerityImage = SERVER_ROOT + "/apis/getVerityImage";
    public static final String getToken = SERVER_ROOT + "/apis/getToken";
    public static final String unfreezeAbnormalLogin = SERVER_ROOT + "/apis/unfreezeAbnormalLogin";
    public static final String mobileBind = SERVER_ROOT + "/apis/mobileBind";
    public static final String exist = SERVER_ROOT + "/apis/exist";

    // courses
    public static final String getStudentViewUrl = SERVER_ROOT + "/apis/crse/getStudentViewUrl";
    /**
     * The play, replay and audition URLs all end in "?" and take their parameters appended.
     */
    public static final String urlPlayVideo = SERVER_ROOT + "/apis/usr/crseinfo/playVideo?";
    public static final String urlRePlayVideo = SERVER_ROOT + "/apis/usr/crseinfo/replayVideo?";
    public static final String urlAuditionPlayVideo = SERVER_ROOT + "/apis/usr/crseinfo/auditionVideo?";
    public static final String appGetCrseConf = SERVER_ROOT + "/apis/crse/appGetCrseConf";
    public static final String FollowLect = SERVER_ROOT + "/apis/lect/follow";
    public static final String accPointsRecord = SERVER_ROOT + "/apis/points/accPointsRecord";

    // orders
    public static final String urlFindAliPayInfo = SERVER_ROOT + "/apis/odr/findAliPayInfo?";
    public static final String urlFindWeiXinPayInfo = SERVER_ROOT + "/apis/odr/findWeiXinPayInfo?";

    // invitations
    public static final String url_invite_page_data = SERVER_ROOT + "/apis/invite/pageData";
    /**
     * The page number is appended after "pageNum=".
     */
    public static final String url_invite_list = SERVER_ROOT + "/apis/invite/list?pageNum=";

    // notifications and push
    public static final String urlGetNotification = SERVER_ROOT + "/apis/msg/getNotification";
    public static final String urlHadGetNotificationPost = SERVER_ROOT + "/apis/msg/hadGetNotification";
    public static final String appBindAccount = SERVER_ROOT + "/apis/push/appBindAccount";
}
