/*
 * Flat response holder; success is a boxed Boolean and stays null when absent.
 */
package com.cyretro.activity.bean;

/**
 * 添加关注接口
 */
public class FollowBean {

    public String status;
    public String data;
    public String message;
    public Boolean success;
    public String token;

}
