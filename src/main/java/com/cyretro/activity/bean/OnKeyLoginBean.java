/*
 * Holds a login response with the same envelope as MyInfoBean and a user-profile DataDTO. Unlike
 * MyInfoBean, it types imgId as Object and has no isAbnormal, abnormals, mobileDeviceId or
 * isAbnormalApp fields.
 */
package com.cyretro.activity.bean;

public class OnKeyLoginBean {

 public String message;
 public DataDTO data;
 public boolean success;
 public int status;
 public String token;

 public static class DataDTO {
  public int inviteSource;
  public int isNew;
  public int history;
  public Object filterStartDate;
  public Object filterEndDate;
  public Object filterMinAmount;
  public Object filterMaxAmount;
  public long loginTime;
  public String mgrId;
  public Object mgrName;
  public String id;
  public String uid;
  public String username;
  public String passwd;
  public String name;
  public Object prefix;
  public Object sex;
  public Object age;
  public int sourceType;
  public String mobile;
  public Object email;
  public Object idcardType;
  public Object idcardNo;
  public int mobBind;
  public int emailBind;
  public Object idcardBind;
  public Object openId;
  public long created;
  public String creater;
  public long modified;
  public String modifier;
  public Object memo;
  public int deletion;
  public int firstLog;
  /**
   * Typed Object, so it accepts non-string values that the parser produces.
   */
  public Object imgId;
  public int isFirstodr;
  public Object organId;
  public String agency;
  public Object inviteId;
  public Object inviteName;
  public Object invitemgrName;
  public Object inviteCount;
  public Object filterStopDate;
  public Object productId;
  public Object crseNum;
  public Object wxNumber;
  public Object vipExpDate;
  public Object lectName;
  public int vipStatus;
  public String loginType;
  public int regChannel;
  public Object appUserName;
  public int loginPort;
  public String ip;
  public Object lecturerId;
  public long endDate;
  public int artifical;
 }
}
