/*
 * Holds an order response whose Data carries order id and amounts, plus app id, nonce, package,
 * partner id, prepay id, timestamp and signature.
 */
package com.cyretro.activity.bean;

/**
 * 微信支付统一下单
 */
public class PayInfoWeiXinDataBean {

    public String status;
    public Data data;
    public String message;
    public boolean success;
    public String token;

    public class Data {
        public String id;
        public String odrNo;
        public String payAmount;
        /**
         * wxAmount is the only numeric field; the other amounts arrive as strings.
         */
        public int wxAmount;
        public String totAmount;
        public String userId;
        public String appid;
        public String noncestr;
        public String wxPackage;
        public String partnerid;
        public String prepayid;
        public String status;
        public String timestamp;
        public String wxSign;
    }
}
