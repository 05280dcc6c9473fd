// Stand-in for the carrier one-click login SDK behind DorsarixAuthHelper: only the members the helper calls;
// the gateway access pair and the request id of one authentication.
package com.dorsarix.phonenumberauthsdk.gatewayauth.model;

public class VendorConfig {
    private final String vendorAccessId;
    private final String vendorAccessSecret;
    private final String requestId;

    public VendorConfig(String vendorAccessId, String vendorAccessSecret, String requestId) {
        this.vendorAccessId = vendorAccessId;
        this.vendorAccessSecret = vendorAccessSecret;
        this.requestId = requestId;
    }

    public String getVendorAccessId() {
        return vendorAccessId;
    }

    public String getVendorAccessSecret() {
        return vendorAccessSecret;
    }

    public String getRequestId() {
        return requestId;
    }
}
