/*
 * Formats a date with a formatter the caller supplies.
 */
package com.melrevan.foton.admin.domain.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

    private DateUtil() {
    }

    /**
     * SimpleDateFormat keeps mutable state, so share one instance across threads only with
     * synchronization.
     */
    public static String getTimeStrByFormat(Date date, SimpleDateFormat format) {
        return format.format(date);
    }
}
