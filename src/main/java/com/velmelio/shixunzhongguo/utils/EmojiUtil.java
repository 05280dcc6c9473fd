/*
 * Round-trips emoji through a text-only form: emojiConvert replaces each run of characters in the
 * emoji, symbol, variation-selector and zero-width-joiner ranges with its UTF-8 percent-encoding
 * in square brackets, and emojiRecovery decodes any bracketed run of uppercase %XX pairs back.
 * Null passes through both unchanged, and text with no match comes back as it was.
 */
package com.velmelio.shixunzhongguo.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji are sent to the server as "[%XX%XX..]" (UTF-8 bytes, url-encoded) and restored on display.
 */
public class EmojiUtil {
    /**
     * A whole run, such as a joined sequence, becomes one bracket, because the class ends in + and
     * Java regex matches by code point.
     */
    private static final Pattern EMOJI = Pattern.compile("[\\x{1F000}-\\x{1FAFF}\\x{2600}-\\x{27BF}\\x{FE0F}\\x{200D}]+");
    private static final Pattern ENCODED = Pattern.compile("\\[((?:%[0-9A-F]{2})+)\\]");

    public static String emojiConvert(String str) {
        if (str == null) {
            return null;
        }
        Matcher m = EMOJI.matcher(str);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            try {
                // Example: U+1F600 becomes "[%F0%9F%98%80]".
                m.appendReplacement(sb, Matcher.quoteReplacement("[" + URLEncoder.encode(m.group(), "UTF-8") + "]"));
            } catch (UnsupportedEncodingException e) {
                m.appendReplacement(sb, Matcher.quoteReplacement(m.group()));
            }
        }
        m.appendTail(sb);
        return sb.toString();
    }

    public static String emojiRecovery(String str) {
        if (str == null) {
            return null;
        }
        Matcher m = ENCODED.matcher(str);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            try {
                // A decode failure leaves the bracketed text as it was. Ordinary text like "[%41]"
                // also matches and becomes "A", since the pattern does not check that the bytes
                // are emoji.
                m.appendReplacement(sb, Matcher.quoteReplacement(URLDecoder.decode(m.group(1), "UTF-8")));
            } catch (Exception e) {
                m.appendReplacement(sb, Matcher.quoteReplacement(m.group()));
            }
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
