package com.calnolor.video;

import android.util.DisplayMetrics;

/**
 * The Venus client's bridge to its native renderer. This app has no native side: events are
 * only logged, and the render size is the display size.
 */
public class VenusActivity {
    private static VenusActivity instance = null;
    public static boolean bActivityPaused = false;
    public int mDispalyMode = 0;

    public static synchronized VenusActivity getInstance() {
        if (instance == null) {
            instance = new VenusActivity();
        }
        return instance;
    }

    public void nativesendeventstring(int event, String param) {
        Util.Trace("nativesendeventstring event: " + event + " param: " + param);
    }

    public int javaGetRenderWidth() {
        return displayMetrics().widthPixels;
    }

    public int javaGetRenderHeight() {
        return displayMetrics().heightPixels;
    }

    private DisplayMetrics displayMetrics() {
        return MyApplication.getInstance().getResources().getDisplayMetrics();
    }
}
