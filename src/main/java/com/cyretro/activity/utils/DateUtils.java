/*
 * Formats an epoch time in milliseconds as a date and time string in the device's zone.
 */
package com.cyretro.activity.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class DateUtils {

    /**
     * Epoch ms as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getDateToString(long millis) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }
}
