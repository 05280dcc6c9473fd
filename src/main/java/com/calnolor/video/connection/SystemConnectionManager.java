/*
 * Singleton that classes the active network as WLAN or none, through the system
 * ConnectivityManager reached via the application instance.
 */
package com.calnolor.video.connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calnolor.video.MyApplication;

/**
 * Reports the kind of the active connection.
 */
public class SystemConnectionManager {
    public static final int APN_TYPE_NONE = 0;
    public static final int APN_TYPE_WLAN = 1;

    private static SystemConnectionManager instance = null;

    public static synchronized SystemConnectionManager getInstance() {
        if (instance == null) {
            instance = new SystemConnectionManager();
        }
        return instance;
    }

    /**
     * WLAN for Wi-Fi or Ethernet, else NONE (callers only test for WLAN).
     */
    public int GetCurrentAPNType() {
        // Needs MyApplication to have been created. A missing manager or no active network counts
        // as NONE.
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A connected mobile network also gives NONE, since only Wi-Fi and Ethernet map to WLAN.
        if (info != null && info.isConnected() && (info.getType() == ConnectivityManager.TYPE_WIFI
                || info.getType() == ConnectivityManager.TYPE_ETHERNET)) {
            return APN_TYPE_WLAN;
        }
        return APN_TYPE_NONE;
    }
}
