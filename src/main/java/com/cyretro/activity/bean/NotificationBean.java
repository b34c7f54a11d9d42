/*
 * Models the notification response: a success flag, status and message, plus a list of entries.
 * Each entry carries its ids, the user, the content and a message type. The fields are read only
 * through getters, apart from the entry's notification counter, which the app sets itself.
 */
package com.cyretro.activity.bean;

import java.util.List;

/**
 * 获取通知接口
 */
public class NotificationBean {

    /**
     * Primitive, so a missing key reads as false instead of failing on unboxing.
     */
    private boolean success;

    private String status;

    private String message;

    /**
     * Stays null when the response has no data key; callers must check before iterating.
     */
    private List<NotificationBeanData> data;

    public boolean getSuccess() {
        return this.success;
    }

    public String getStatus() {
        return this.status;
    }

    public String getMessage() {
        return this.message;
    }

    public List<NotificationBeanData> getData() {
        return this.data;
    }

    public static class NotificationBeanData {

        private String id;

        private String appmsgId;

        private String userid;

        private String content;

        private String msgType;

        /**
         * Set by the app (notification id), not part of the JSON.
         */
        private transient int notificationCounter;

        public String getId() {
            return this.id;
        }

        public String getAppmsgId() {
            return this.appmsgId;
        }

        public String getUserid() {
            return this.userid;
        }

        public String getContent() {
            return this.content;
        }

        public String getMsgType() {
            return this.msgType;
        }

        /**
         * Only the app sets this value; a freshly parsed entry reads 0.
         */
        public void setNotificationCounter(int notificationCounter) {
            this.notificationCounter = notificationCounter;
        }

        public int getNotificationCounter() {
            return this.notificationCounter;
        }
    }
}
