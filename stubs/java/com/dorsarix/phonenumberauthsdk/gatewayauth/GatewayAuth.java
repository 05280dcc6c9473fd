// Stand-in for the carrier one-click login SDK behind DorsarixAuthHelper: only the members the helper calls;
// the part shared by the three carriers' classes. The gateway is not reached: it answers locally with a
// token made from the SIM's number (TelephonyManager) and the time, when mobile data is on.
package com.dorsarix.phonenumberauthsdk.gatewayauth;

import android.content.Context;

import com.dorsarix.phonenumberauthsdk.gatewayauth.d.e;
import com.dorsarix.phonenumberauthsdk.gatewayauth.d.f;
import com.dorsarix.phonenumberauthsdk.gatewayauth.d.g;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class GatewayAuth {
    private final Context context;
    private final String vendor;
    private final String accessId;
    private final String accessSecret;
    private volatile TokenResultListener listener;
    private volatile boolean released = false;

    protected GatewayAuth(Context context, TokenResultListener listener, String vendor, String accessId, String accessSecret) {
        this.context = context;
        this.listener = listener;
        this.vendor = vendor;
        this.accessId = accessId;
        this.accessSecret = accessSecret;
    }

    // Asks for the token on a worker thread; the answer goes to the listener there
    public void a(final String requestId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String number = f.a(context);
                String failRet = null;
                if ("-2".equals(number)) {
                    failRet = "NO_READ_PHONE_STATE_PERMISSION";
                } else if ("-1".equals(number)) {
                    failRet = "SIM_NO_DATA";
                } else if (!e.b(context)) {
                    failRet = "MOBILE_DATA_OFF";
                }
                TokenResultListener l = listener;
                if (released || l == null) {
                    return;
                }
                if (failRet != null) {
                    g.a(vendor + " token failed: " + failRet);
                    l.onTokenFailed("TokenFailedRet: " + failRet);
                    return;
                }
                String time = String.valueOf(System.currentTimeMillis());
                JSONObject result = new JSONObject();
                try {
                    result.put("vendor", vendor);
                    result.put("requestId", requestId);
                    result.put("token", sha256(accessId + "|" + accessSecret + "|" + number + "|" + time + "|" + requestId));
                } catch (JSONException ex) {
                    l.onTokenFailed("TokenFailedRet: " + ex.getMessage());
                    return;
                }
                g.a(vendor + " token ok");
                l.onTokenSuccess(result.toString());
            }
        }, "gateway-auth").start();
    }

    public void a(TokenResultListener tokenResultListener) {
        this.listener = tokenResultListener;
    }

    // Releases: an answer still pending is dropped
    public void a() {
        released = true;
        listener = null;
    }

    static String sha256(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte x : hash) {
                hex.append(String.format("%02x", x & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
