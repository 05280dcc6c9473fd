// Stand-in for the carrier one-click login SDK behind DorsarixAuthHelper: only the members the helper calls;
// result of init: the SIM's number (ret code 0, -1 no number, -2 no permission) and whether gateway auth can run.
package com.dorsarix.phonenumberauthsdk.gatewayauth.model;

public class InitResult {
    private int simPhoneNumberRetCode;
    private String simPhoneNumber;
    private boolean can4GAuth;

    public int getSimPhoneNumberRetCode() {
        return simPhoneNumberRetCode;
    }

    public void setSimPhoneNumberRetCode(int simPhoneNumberRetCode) {
        this.simPhoneNumberRetCode = simPhoneNumberRetCode;
    }

    public String getSimPhoneNumber() {
        return simPhoneNumber;
    }

    public void setSimPhoneNumber(String simPhoneNumber) {
        this.simPhoneNumber = simPhoneNumber;
    }

    public boolean isCan4GAuth() {
        return can4GAuth;
    }

    public void setCan4GAuth(boolean can4GAuth) {
        this.can4GAuth = can4GAuth;
    }
}
