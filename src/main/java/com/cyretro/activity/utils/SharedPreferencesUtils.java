/*
 * Wraps one preferences file holding the saved login data. That covers the user name or phone
 * number, the password, the push account, the login and auto-login flags, the last session cookie
 * and privacy consent. Each instance opens the file on construction. Every setter writes its one
 * key at once through the private put helpers. Every getter reads the current value with "" or
 * false as the default, so callers cannot tell an unsaved key from a saved empty or false value.
 */
package com.cyretro.activity.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saved login data. String getters give "" and boolean getters false when nothing is saved.
 */
public class SharedPreferencesUtils {

    /**
     * Renaming the file or any key makes values saved under the old name unreadable.
     */
    private static final String FILE_NAME = "cyretro_user";
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_PWD = "pwd";
    private static final String KEY_USER_PHONE_NAME = "userPhoneName";
    private static final String KEY_USER_ALI_NAME = "userAliName";
    private static final String KEY_LOGIN_STATUS = "loginStatus";
    private static final String KEY_USER_COOKIE_STR = "userCookieStr";
    private static final String KEY_IS_OR_NO_GO_LOGIN_STATE = "isOrNoGoLoginState";
    private static final String KEY_FIRST_LOGIN = "firstLogin";

    private final SharedPreferences sp;

    /**
     * Instances are cheap and unshared; the push receiver builds a fresh one on each broadcast.
     */
    public SharedPreferencesUtils(Context context) {
        // MODE_MULTI_PROCESS so a fresh instance sees writes made by the push service's process.
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_MULTI_PROCESS);
    }

    // commit() rather than apply(): the push service may call System.exit right after a write.
    private void putString(String key, String value) {
        // Each setter writes one key in its own edit, so two setters in a row are two separate
        // disk writes.
        sp.edit().putString(key, value).commit();
    }

    private void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }

    /**
     * 账号登录的用户名
     */
    public String getUserName() {
        // Filled only after a username login; a phone login saves getUserPhoneName instead.
        return sp.getString(KEY_USER_NAME, "");
    }

    public void setUserName(String userName) {
        putString(KEY_USER_NAME, userName);
    }

    /**
     * 密码（手机号/一键登录时为服务端下发的密文）
     */
    public String getPwd() {
        return sp.getString(KEY_PWD, "");
    }

    public void setPwd(String pwd) {
        putString(KEY_PWD, pwd);
    }

    /**
     * 手机号登录的手机号
     */
    public String getUserPhoneName() {
        return sp.getString(KEY_USER_PHONE_NAME, "");
    }

    public void setUserPhoneName(String userPhoneName) {
        putString(KEY_USER_PHONE_NAME, userPhoneName);
    }

    /**
     * 推送绑定的账号
     */
    public String getUserAliName() {
        return sp.getString(KEY_USER_ALI_NAME, "");
    }

    public void setUserAliName(String userAliName) {
        putString(KEY_USER_ALI_NAME, userAliName);
    }

    /**
     * 是否已登录
     */
    public boolean getLoginStatus() {
        // TrackDaemonReceiver restarts the notification service only when this reads true.
        return sp.getBoolean(KEY_LOGIN_STATUS, false);
    }

    public void setLoginStatus(boolean loginStatus) {
        putBoolean(KEY_LOGIN_STATUS, loginStatus);
    }

    /**
     * 最近的会话cookie，格式 name=value;domain=host
     */
    public String getUserCookieStr() {
        // Stored as one string in the form shown above; this class does not parse it.
        return sp.getString(KEY_USER_COOKIE_STR, "");
    }

    public void setUserCookieStr(String userCookieStr) {
        putString(KEY_USER_COOKIE_STR, userCookieStr);
    }

    /**
     * 下次启动是否自动登录
     */
    public boolean getIsOrNoGoLoginState() {
        return sp.getBoolean(KEY_IS_OR_NO_GO_LOGIN_STATE, false);
    }

    public void setIsOrNoGoLoginState(boolean isOrNoGoLoginState) {
        putBoolean(KEY_IS_OR_NO_GO_LOGIN_STATE, isOrNoGoLoginState);
    }

    /**
     * 已同意隐私协议时为"1"
     */
    public String getFirstLogin() {
        // Any value other than "1", including the "" default, means consent has not been recorded.
        return sp.getString(KEY_FIRST_LOGIN, "");
    }

    public void setFirstLogin(String firstLogin) {
        putString(KEY_FIRST_LOGIN, firstLogin);
    }
}
