/*
 * Holds an order response with status as a String and a Data payload of string fields: order and
 * amount values, app and merchant identifiers, callback and page URLs and a signature.
 */
package com.cyretro.activity.bean;

/**
 * 支付宝的统一下单
 */
public class PayAliInfoDataBean {

    public String message;
    public Data data;
    public boolean success;
    public String status;
    public String token;

    /**
     * Data is an inner, non-static class, so Java code can only create it through an enclosing
     * PayAliInfoDataBean instance.
     */
    public class Data {
        public String subject;
        public String body;
        public String price;
        public String appId;
        public String partner;
        public String seller;
        public String mchID;
        public String notifyUrl;
        public String status;
        public String alSign;
        public String userId;
        public String totAmount;
        public String odrNo;
        public String payAmount;
        public String id;
        public String returnUrl;
        public String pageUrl;
    }
}
