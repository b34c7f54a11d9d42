/*
 * Holds a player response whose Data gives nickname, domain, room, client token, sharing and
 * course details; AccPointsBean reuses this Data type as its payload.
 */
package com.cyretro.activity.bean;

/**
 * 播放器点播和直播接口
 */
public class PlayerInfoBean {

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
        public String roomNumber;
        public String clientToken;
        public String courseName;
        /**
         * clockInTime is the only long field in Data.
         */
        public long clockInTime;
        public String serviceType;
    }
}
