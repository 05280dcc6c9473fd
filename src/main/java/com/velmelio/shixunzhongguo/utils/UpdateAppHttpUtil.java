/*
 * Implements the update library's HttpManager with three transports. asyncGet and download each
 * run on a new background thread using HttpURLConnection and post their callbacks to the main
 * looper through the shared handler, while asyncPost relies on EasyHttp's own callbacks. download
 * calls onBefore at once on the caller's thread. It then reports progress for each chunk when the
 * length is known, and finally delivers either the file or an error message.
 */
package com.velmelio.shixunzhongguo.utils;

import android.os.Handler;
import android.os.Looper;

import com.vector.update_app.HttpManager;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Network access of the update check: posts through EasyHttp, gets and downloads with
 * HttpURLConnection.
 */
public class UpdateAppHttpUtil implements HttpManager {
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread, whatever
     * thread posts it.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void asyncGet(final String url, final Map<String, String> params, final Callback callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder sb = new StringBuilder(url);
                    // Starts with & when the URL already has a query, so existing parameters are
                    // kept, and every later pair also uses &; e.g. url a?x=1 with {k: "v w"}
                    // becomes a?x=1&k=v+w.
                    String sep = url.contains("?") ? "&" : "?";
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        sb.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8")).append("=")
                                .append(URLEncoder.encode(e.getValue(), "UTF-8"));
                        sep = "&";
                    }
                    HttpURLConnection conn = (HttpURLConnection) new URL(sb.toString()).openConnection();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // Only the success stream is read; an error status makes getInputStream throw,
                    // which ends in onError with the exception text.
                    try (InputStream in = conn.getInputStream()) {
                        byte[] buf = new byte[4096];
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                        }
                    } finally {
                        conn.disconnect();
                    }
                    // The body is decoded only after the whole read, so a multi-byte character
                    // split across two buffers still decodes correctly.
                    final String result = out.toString("UTF-8");
                    // Both outcomes are posted, so onResponse and onError never run on the worker
                    // thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResponse(result);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onError(e.toString());
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, final Callback callBack) {
        PostRequest request = EasyHttp.post(url);
        // Each map entry becomes a form parameter of the EasyHttp request.
        for (Map.Entry<String, String> e : params.entrySet()) {
            request.params(e.getKey(), e.getValue());
        }
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // Only the message of the ApiException is passed on.
                callBack.onError(e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                callBack.onResponse(s);
            }
        });
    }

    @Override
    public void download(final String url, final String path, final String fileName, final FileCallback callback) {
        // onBefore runs on the caller's thread before the worker starts.
        callback.onBefore();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // getContentLength is -1 when the server sends no length, which switches
                    // progress reporting off below.
                    final long total = conn.getContentLength();
                    File dir = new File(path);
                    if (!dir.exists()) {
                        // If the folder still cannot be created, opening the output file throws
                        // and the error path reports it.
                        dir.mkdirs();
                    }
                    final File file = new File(dir, fileName);
                    try (InputStream in = conn.getInputStream();
                         OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        long done = 0;
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            done += len;
                            if (total > 0) {
                                // Progress is a fraction from 0 to 1, e.g. 4096 of 16384 bytes
                                // gives 0.25, and one post is made for every chunk read.
                                final float progress = done / (float) total;
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onProgress(progress, total);
                                    }
                                });
                            }
                        }
                    } finally {
                        conn.disconnect();
                    }
                    // onResponse is posted only after the streams are closed and the connection is
                    // released, so the file is complete when the callback gets it.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(file);
                        }
                    });
                } catch (final Exception e) {
                    // Any exception, such as a malformed URL, a failed connection or a failed
                    // write, becomes onError with the exception's text.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e.toString());
                        }
                    });
                }
            }
        }).start();
    }
}
