// Stand-in for Apache HttpCore (android-all lacks it): only the members this app calls.
package org.apache.http.util;

import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class EntityUtils {

    private EntityUtils() {
    }

    public static String toString(HttpEntity entity) throws IOException {
        return toString(entity, null);
    }

    // The charset named by the entity's Content-Type wins; else defaultCharset; else ISO-8859-1
    public static String toString(HttpEntity entity, String defaultCharset) throws IOException {
        if (entity == null) {
            throw new IllegalArgumentException("HTTP entity may not be null");
        }
        InputStream in = entity.getContent();
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        String charset = charsetOf(entity.getContentType());
        if (charset == null) {
            charset = defaultCharset != null ? defaultCharset : "ISO-8859-1";
        }
        return new String(out.toByteArray(), charset);
    }

    private static String charsetOf(String contentType) {
        if (contentType == null) {
            return null;
        }
        for (String part : contentType.split(";")) {
            String p = part.trim();
            if (p.toLowerCase().startsWith("charset=")) {
                String value = p.substring("charset=".length()).trim();
                if (value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
                    value = value.substring(1, value.length() - 1);
                }
                return value.length() > 0 ? value : null;
            }
        }
        return null;
    }
}
