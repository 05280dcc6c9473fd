package com.velmelio.shixunzhongguo.utils;

/**
 * Number checks.
 */
public class ConstUtils {

    /**
     * A dialable number: a mobile number or a landline with optional area code and extension.
     */
    public static boolean checkMobile(String number) {
        if (number == null) {
            return false;
        }
        String n = number.trim();
        return n.matches("^(\\+?86)?1\\d{10}$") || n.matches("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$")
                || n.matches("^[48]00-?\\d{3}-?\\d{4}$");
    }
}
