// Stand-in for the Baidu OCR SDK: only the members this app calls; posts to the same Baidu host the app's own code uses (aip.baidubce.com), which the build maps to the stand-in server.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OCR {

    private static final String HOST = "https://aip.baidubce.com";
    private static final String TOKEN_URL = HOST + "/oauth/2.0/token";
    private static final String ACCURATE_BASIC_URL = HOST + "/rest/2.0/ocr/v1/accurate_basic";

    private static OCR sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ExecutorService mExecutor;
    private AccessToken mAccessToken;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OCR();
        }
        return sInstance;
    }

    private synchronized AccessToken getAccessToken() {
        return mAccessToken;
    }

    // The licence-file sign-in: this build ships no licence file, so it fails.
    public void initAccessToken(final OnResultListener<AccessToken> listener, Context context) {
        deliverError(listener, new OCRError(-3, "licence file not found"));
    }

    public void initAccessTokenWithAkSk(final OnResultListener<AccessToken> listener, Context context,
                                        final String ak, final String sk) {
        executor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> form = new LinkedHashMap<String, String>();
                    form.put("grant_type", "client_credentials");
                    form.put("client_id", ak);
                    form.put("client_secret", sk);
                    JSONObject json = new JSONObject(post(TOKEN_URL, form));
                    String token = json.optString("access_token", "");
                    if (token.isEmpty()) {
                        deliverError(listener, new OCRError(-4, json.optString("error_description", "no access_token")));
                        return;
                    }
                    AccessToken accessToken = new AccessToken(token);
                    synchronized (OCR.this) {
                        mAccessToken = accessToken;
                    }
                    deliverResult(listener, accessToken);
                } catch (IOException e) {
                    deliverError(listener, new OCRError(-1, "network error: " + e.getMessage(), e));
                } catch (JSONException e) {
                    deliverError(listener, new OCRError(-2, "server illegal response", e));
                }
            }
        });
    }

    // Sends the image (base64) and the params as a form; answers with the JSON the server returns.
    public void recognizeAccurateBasic(final GeneralBasicParams param, final OnResultListener<GeneralResult> listener) {
        executor().execute(new Runnable() {
            @Override
            public void run() {
                String json;
                try {
                    Map<String, String> form = new LinkedHashMap<String, String>();
                    form.put("image", Base64.encodeToString(readFile(param), Base64.NO_WRAP));
                    form.putAll(param.getStringParams());
                    AccessToken token = getAccessToken();
                    // When no token has been obtained, the request goes out without access_token,
                    // which the public Baidu endpoint answers with an error_code body, delivered
                    // below through onError.
                    String url = ACCURATE_BASIC_URL;
                    if (token != null) {
                        url += "?access_token=" + URLEncoder.encode(token.getAccessToken(), "UTF-8");
                    }
                    json = post(url, form);
                } catch (IOException e) {
                    deliverError(listener, new OCRError(-1, "network error: " + e.getMessage(), e));
                    return;
                }
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.has("error_code")) {
                        deliverError(listener, new OCRError(object.optInt("error_code"), object.optString("error_msg")));
                        return;
                    }
                    deliverResult(listener, new GeneralResult(json));
                } catch (JSONException e) {
                    deliverError(listener, new OCRError(-2, "server illegal response " + json, e));
                }
            }
        });
    }

    public synchronized void release() {
        mAccessToken = null;
        if (mExecutor != null) {
            mExecutor.shutdown();
            mExecutor = null;
        }
    }

    private synchronized ExecutorService executor() {
        if (mExecutor == null) {
            mExecutor = Executors.newSingleThreadExecutor();
        }
        return mExecutor;
    }

    private <T> void deliverResult(final OnResultListener<T> listener, final T result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result);
            }
        });
    }

    private void deliverError(final OnResultListener<?> listener, final OCRError error) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }

    private static byte[] readFile(GeneralBasicParams param) throws IOException {
        if (param.getImageFile() == null) {
            throw new IOException("no image file");
        }
        InputStream in = new FileInputStream(param.getImageFile());
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    private static String post(String url, Map<String, String> form) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try {
                return new String(readAll(in), "UTF-8");
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }
}
