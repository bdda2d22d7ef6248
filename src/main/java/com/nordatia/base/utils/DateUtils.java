/*
 * Formats a Date with a pattern, building a new SimpleDateFormat on each call so no formatter is
 * shared.
 */
package com.nordatia.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtils {

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }
}
