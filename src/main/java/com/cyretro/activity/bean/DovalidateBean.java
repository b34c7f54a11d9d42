/*
 * Holds a server response whose DataDTO payload is a user account record: identity, contact
 * details, binding flags, invite and manager links, audit stamps and filter fields.
 */
package com.cyretro.activity.bean;

public class DovalidateBean {
    public String message;
    public int status;
    public String token;
    public DataDTO data;
    public boolean success;

    public static class DataDTO {
        /**
         * Fields typed Object take whatever value type the parser produces, so callers must check
         * or cast before use.
         */
        public Object memo;
        public String id;
        public String uid;
        public String username;
        public String passwd;
        public String name;
        /**
         * Primitive int fields read as 0 when the response omits them, unlike Object fields, which
         * stay null.
         */
        public int sex;
        public int age;
        public Object sourceType;
        public String mobile;
        public String email;
        public Object idcardType;
        public Object idcardNo;
        public int inviteSource;
        public Object inviteId;
        public Object inviteCount;
        public String openId;
        public String mgrId;
        public Object mgrName;
        public Object organId;
        public String agency;
        public int emailBind;
        public int mobBind;
        public Object idcardBind;
        public int isNew;
        public int artifical;
        public int deletion;
        /**
         * created, modified, loginTime and endDate are long, so values beyond the int range fit.
         */
        public long created;
        public String creater;
        public long modified;
        public String modifier;
        public int firstLog;
        public long loginTime;
        public long endDate;
        public int history;
        public Object inviteName;
        public Object invitemgrName;
        public Object filterMaxAmount;
        public Object filterMinAmount;
        public Object filterStartDate;
        public Object filterEndDate;
        public Object filterStopDate;
        public Object filterBeginDate;
        public Object productId;
        public Object crseNum;
        public int isFirstodr;
        public String imgId;
        public String loginType;
        public int regChannel;
        public String ip;

    }
}
