/*
 * Holds a response shaped like PlayerInfoBean. It replaces room number, client token and clock-in
 * time with courseware number and lecturer details.
 */
package com.cyretro.activity.bean;

/**
 * 回放接口
 */
public class RePlayVideoInfoBean {

    public String status;
    public Data data;
    public boolean success;
    public String token;
    public String message;

    public class Data {
        public String nickname;
        public String k;
        public String domain;
        public String uid;
        public String shareUrl;
        public String shareContent;
        public String lectDetails;
        public String coursewareNumber;
        public String serviceType;
        public String courseName;
    }
}
