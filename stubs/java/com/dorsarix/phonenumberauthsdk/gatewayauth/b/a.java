// Stand-in for the carrier one-click login SDK behind DorsarixAuthHelper: only the members the helper calls;
// the unicom gateway.
package com.dorsarix.phonenumberauthsdk.gatewayauth.b;

import android.content.Context;

import com.dorsarix.phonenumberauthsdk.gatewayauth.GatewayAuth;
import com.dorsarix.phonenumberauthsdk.gatewayauth.TokenResultListener;

public class a extends GatewayAuth {

    private a(Context context, TokenResultListener listener, String accessId, String accessSecret) {
        super(context, listener, "CUCC", accessId, accessSecret);
    }

    // authType is the caller's timeout; the local answer needs none
    public static a a(Context context, TokenResultListener listener, String accessId, String accessSecret, int authType) {
        return new a(context, listener, accessId, accessSecret);
    }
}
