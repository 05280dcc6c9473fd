/*
 * Formats epoch milliseconds in the default locale and time zone, creating a new SimpleDateFormat
 * on every call so that no instance of that non-thread-safe class is shared.
 */
package com.velmelio.shixunzhongguo.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting.
 */
public class TimeUtils {

    public static long getCurTimeMills() {
        return System.currentTimeMillis();
    }

    private static String format(long ms, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(ms));
    }

    // 列表时间
    public static String milliseconds4String(long ms) {
        return format(ms, "yyyy-MM-dd HH:mm");
    }

    // 直播开始时间
    public static String milliseconds6String(Long ms) {
        return format(ms, "MM月dd日 HH:mm");
    }

    /**
     * Non-numeric, empty or null text gives "", since parseLong throws NumberFormatException for
     * all three.
     */
    public static String milliseconds8String(String ms) {
        try {
            return format(Long.parseLong(ms), "yyyy-MM-dd");
        } catch (NumberFormatException e) {
            return "";
        }
    }

    // 文件名用
    public static String getAdCurTimeString() {
        // Digits only, 14 characters long, so the result can go straight into a file name.
        return format(getCurTimeMills(), "yyyyMMddHHmmss");
    }
}
