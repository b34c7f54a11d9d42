/*
 * Holds a server response with status, token, success flag and message; its data payload is typed
 * as PlayerInfoBean.Data, and the inner Data lists point-record fields as strings.
 */
package com.cyretro.activity.bean;

public class AccPointsBean {

    public String status;
    public String token;
    public boolean success;
    public PlayerInfoBean.Data data;
    public String message;


    public class Data{
        public String id;
        public String userId;
        public String prodId;
        public String crseId;
        public String pointsType;
        public String sourceType;
        public String points;
    }
}
