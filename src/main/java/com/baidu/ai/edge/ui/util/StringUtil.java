/*
 * Formats a float with two decimals, and Locale.US keeps a point as the separator on every device.
 */
package com.baidu.ai.edge.ui.util;

import java.util.Locale;

public class StringUtil {

    /**
     * e.g. 0.9263 gives "0.93".
     */
    public static String formatFloatString(float value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
