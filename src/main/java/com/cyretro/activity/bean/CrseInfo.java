/*
 * Holds a server response with a success flag and a DataDTO payload of string fields; status,
 * token and message are private with no accessors.
 */
package com.cyretro.activity.bean;

public class CrseInfo {

 public DataDTO data;
 public boolean success;
 private int status;
 private String token;
 private String message;

 public static class DataDTO {
  public String lectId;
  public String coupindexId;
  public String isFollow;
  public String goShopUrl;
  public String goticketUrl;
 }
}
