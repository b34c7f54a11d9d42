/*
 * Declares an empty class with no fields or methods.
 */
package com.cyretro.activity.bean;

public class TokenBean {
}
