// Stand-in for the carrier one-click login SDK behind DorsarixAuthHelper: only the members the helper calls;
// the SIM's operator and whether mobile data is on.
package com.dorsarix.phonenumberauthsdk.gatewayauth.d;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class e {

    // MCC+MNC of the SIM, e.g. "46000"; null without a SIM
    public static String a(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        return operator == null || operator.length() == 0 ? null : operator;
    }

    // True when mobile data is switched on: the gateway answers over the mobile network only
    public static boolean b(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return false;
        }
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                return tm.isDataEnabled();
            }
            return tm.getDataState() == TelephonyManager.DATA_CONNECTED;
        } catch (SecurityException ex) {
            return false;
        }
    }
}
