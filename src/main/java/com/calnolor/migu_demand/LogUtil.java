/*
 * Lazily created singleton that writes info messages under one fixed tag; String.valueOf turns a
 * null message into the text null.
 */
package com.calnolor.migu_demand;

import android.util.Log;

/**
 * Log of the MiguCloud upload and list calls.
 */
public class LogUtil {
    private static final String TAG = "MiguCloud";
    private static LogUtil instance = null;

    public static synchronized LogUtil getInstance() {
        if (instance == null) {
            instance = new LogUtil();
        }
        return instance;
    }

    public void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
