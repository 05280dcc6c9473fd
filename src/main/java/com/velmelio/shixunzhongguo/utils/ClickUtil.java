/*
 * A global throttle: canClick returns true at most once per 800 ms, shared by every caller in the
 * process.
 */
package com.velmelio.shixunzhongguo.utils;

import android.os.SystemClock;

/**
 * Rejects repeated clicks.
 */
public class ClickUtil {
    private static final long MIN_DELAY = 800;
    /**
     * Starting at -800 makes the first call pass, since elapsedRealtime is never negative and so
     * now + 800 ≥ 800.
     */
    private static long lastClickTime = -MIN_DELAY;

    public static boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        // E.g. a last click at 1000: a call at 1500 is rejected, and one at 1800 passes and
        // becomes the new last click.
        if (now - lastClickTime >= MIN_DELAY) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
