/*
 * True only for exactly 11 digits starting with 1; null gives false.
 */
package com.velmelio.shixunzhongguo.utils;

/**
 * Regular-expression checks.
 */
public class RegularUtils {

    public static boolean isMobileSimple(String string) {
        return string != null && string.matches("^1\\d{10}$");
    }
}
