// Stand-in for the carrier one-click login SDK behind DorsarixAuthHelper: only the members the helper calls;
// answers arrive on a worker thread.
package com.dorsarix.phonenumberauthsdk.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
