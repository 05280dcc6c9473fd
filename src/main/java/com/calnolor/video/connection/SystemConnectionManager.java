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
    public static final int APN_TYPE_WAP = 2;
    public static final int APN_TYPE_NET = 3;

    private static SystemConnectionManager instance = null;

    public static synchronized SystemConnectionManager getInstance() {
        if (instance == null) {
            instance = new SystemConnectionManager();
        }
        return instance;
    }

    /**
     * WLAN for Wi-Fi or Ethernet; WAP for a mobile connection through a wap APN; NET for any
     * other mobile connection; NONE when offline.
     */
    public int GetCurrentAPNType() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return APN_TYPE_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return APN_TYPE_WLAN;
        }
        String apn = info.getExtraInfo();
        if (apn != null && apn.toLowerCase().contains("wap")) {
            return APN_TYPE_WAP;
        }
        return APN_TYPE_NET;
    }
}
