// Stand-in for the carrier one-click login SDK behind DorsarixAuthHelper: only the members the helper calls;
// the debug log switch.
package com.dorsarix.phonenumberauthsdk.gatewayauth.d;

import android.util.Log;

public class g {
    private static final String TAG = "GatewayAuth";
    private static volatile boolean debug = false;

    public static void a(boolean isDebug) {
        debug = isDebug;
    }

    // Logs only in debug mode
    public static void a(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }
}
