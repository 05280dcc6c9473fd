package com.velmelio.shixunzhongguo.utils;

import android.util.Log;

/**
 * Debug log.
 */
public class L {
    private static final String TAG = "sxzg";
    public static boolean isDebug = true;

    public static void d(Object msg) {
        if (isDebug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
