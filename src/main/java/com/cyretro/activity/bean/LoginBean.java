package com.cyretro.activity.bean;

/**
 * 登录接口; status "0" is success, "1" failure with msg.
 */
public class LoginBean {

    public String status;
    public String msg;
    /**
     * Page opened after a successful login.
     */
    public String redirect;
    /**
     * Null when the response has no data object; check it before reading username.
     */
    public Data data;

    public static class Data {
        /**
         * Server user name, bound as the push account.
         */
        public String username;
    }
}
