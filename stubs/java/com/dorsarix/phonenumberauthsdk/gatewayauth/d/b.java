// Stand-in for the carrier one-click login SDK behind DorsarixAuthHelper: only the members the helper calls;
// time stamps of the monitor.
package com.dorsarix.phonenumberauthsdk.gatewayauth.d;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class b {
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    // Now, e.g. "2024-05-01 10:20:30.456"
    public static String a() {
        return new SimpleDateFormat(FORMAT, Locale.US).format(new Date());
    }

    // Milliseconds of such a time stamp; 0 when it does not parse
    public static long a(String time) {
        if (time == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(FORMAT, Locale.US).parse(time).getTime();
        } catch (ParseException ex) {
            return 0;
        }
    }
}
