/*
 * Sends one blocking POST with the access token appended as a query parameter and returns the
 * response body as UTF-8 text, for success and error statuses alike. It waits on the network, so
 * it has to run off the main thread.
 */
package com.velmelio.shixunzhongguo.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Synchronous POST for the image-recognition service.
 */
public class HttpUtil {

    public static String post(String requestUrl, String accessToken, String contentType, String params) throws Exception {
        URL url = new URL(requestUrl + "?access_token=" + accessToken);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", contentType);
        connection.setRequestProperty("Connection", "Keep-Alive");
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        try {
            try (OutputStream out = connection.getOutputStream()) {
                out.write(params.getBytes("UTF-8"));
                out.flush();
            }
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            // Statuses of 400 and above are read from the error stream, so a failing request
            // returns the server's error body instead of throwing; a null error stream gives an
            // empty string.
            try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                byte[] buf = new byte[4096];
                int len;
                while (in != null && (len = in.read(buf)) != -1) {
                    result.write(buf, 0, len);
                }
            }
            return result.toString("UTF-8");
        } finally {
            // disconnect runs even when writing or reading throws, and the exception still reaches
            // the caller.
            connection.disconnect();
        }
    }
}
