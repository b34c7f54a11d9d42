/*
 * Holds a server response whose DataDTO payload is a full user profile: identity, contact and
 * binding flags, manager and invite links, audit stamps, VIP and abnormal-status values, login and
 * device details and filter fields. Primitive fields read as 0 when absent, while Object fields
 * stay null and take whatever type the parser assigns.
 */
package com.cyretro.activity.bean;

public class MyInfoBean {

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
  /**
   * loginTime, created, modified and endDate are long, so values beyond the int range fit.
   */
  public long loginTime;
  public String mgrId;
  public Object mgrName;
  public String id;
  public String uid;
  public String username;
  public String passwd;
  public String name;
  public Object prefix;
  /**
   * sex and age are Object here, not int as in DovalidateBean, so values may arrive in any type.
   */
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
  public String imgId;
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
  public int isAbnormal;
  public String loginType;
  public int abnormals;
  public int regChannel;
  public String mobileDeviceId;
  public int isAbnormalApp;
  public Object appUserName;
  public int loginPort;
  public String ip;
  public Object lecturerId;
  public long endDate;
  public int artifical;
 }
}
