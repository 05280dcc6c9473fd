// Stand-in for the carrier one-click login SDK behind DorsarixAuthHelper: only the members the helper calls;
// the SIM's phone number.
package com.dorsarix.phonenumberauthsdk.gatewayauth.d;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class f {

    // The number without the +86 prefix; "-2" without READ_PHONE_STATE, "-1" when the SIM holds none
    public static String a(Context context) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "-2";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String number;
        try {
            number = tm == null ? null : tm.getLine1Number();
        } catch (SecurityException ex) {
            return "-2";
        }
        if (number == null || number.trim().length() == 0) {
            return "-1";
        }
        number = number.trim();
        if (number.startsWith("+86")) {
            number = number.substring(3);
        }
        return number;
    }
}
