/*
 * Keeps one lazily created helper that checks whether the device can run gateway authentication,
 * then starts the operator object that matches the SIM's operator prefix. init reads the SIM
 * number and SIM state, sends a UStruct record of the outcome through the dispatcher, and requests
 * the vendor configuration when authentication is possible. getAuthToken uses the stored
 * configuration, or requests it first and continues from the task's callback. onDestroy releases
 * the operator objects and clears the singleton.
 */
package com.dorsarix.phonenumberauthsdk.gatewayauth;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.dorsarix.phonenumberauthsdk.gatewayauth.a.a;
import com.dorsarix.phonenumberauthsdk.gatewayauth.d.b;
import com.dorsarix.phonenumberauthsdk.gatewayauth.d.e;
import com.dorsarix.phonenumberauthsdk.gatewayauth.d.f;
import com.dorsarix.phonenumberauthsdk.gatewayauth.d.g;
import com.dorsarix.phonenumberauthsdk.gatewayauth.model.InitResult;
import com.dorsarix.phonenumberauthsdk.gatewayauth.model.UStruct;
import com.dorsarix.phonenumberauthsdk.gatewayauth.model.VendorConfig;

public class DorsarixAuthHelper {
    /**
     * Receives token results. getAuthToken does nothing while it is null, and setAuthListener also
     * hands it to operator objects that already exist.
     */
    private TokenResultListener listener;

    private com.dorsarix.phonenumberauthsdk.gatewayauth.c.a dispatcher;
    /**
     * Volatile so the double-checked locking in getInstance sees a fully constructed helper.
     */
    private static volatile DorsarixAuthHelper instance = null;
    private Context appContext;
    /**
     * Null until a dispatcher task stores a configuration. While it is null, getAuthToken requests
     * one before authenticating.
     */
    private VendorConfig vendorConfig = null;
    private a mobileAuth;
    private com.dorsarix.phonenumberauthsdk.gatewayauth.b.a unicomAuth;
    private com.dorsarix.phonenumberauthsdk.gatewayauth.ctcc.a telecomAuth;

    private DorsarixAuthHelper(Context context, TokenResultListener tokenResultListener) {
        this.appContext = context.getApplicationContext();
        this.listener = tokenResultListener;
        this.dispatcher = com.dorsarix.phonenumberauthsdk.gatewayauth.c.a.a(this.appContext);
    }

    /**
     * Only the first call's context and listener are used. Later calls return the same helper
     * until onDestroy or destroy clears it, so use setAuthListener to replace the listener.
     */
    public static DorsarixAuthHelper getInstance(Context context, TokenResultListener tokenResultListener) {
        if (instance == null) {
            synchronized (DorsarixAuthHelper.class) {
                if (instance == null) {
                    instance = new DorsarixAuthHelper(context, tokenResultListener);
                }
            }
        }

        return instance;
    }

    public void setDebugMode(boolean isDebugMode) {
        g.a(isDebugMode);
    }

    public InitResult init() {
        UStruct uStruct = new UStruct();
        uStruct.setAction("sdk.init");
        uStruct.setStartTime(b.a());

        InitResult tokenResult = new InitResult();

        boolean authByPhoneStatus = true;
        uStruct.setEndTime(b.a());
        uStruct.setWholeMS(String.valueOf(System.currentTimeMillis() - b.a(uStruct.getStartTime())));
        uStruct.setSuccess(authByPhoneStatus);

        String failRet = null;
        String simPhoneNumberRet = f.a(appContext);
        // Code -2 also blocks 4G authentication below, while -1 only blanks the number.
        if ("-2".equals(simPhoneNumberRet)) {
            tokenResult.setSimPhoneNumberRetCode(-2);
            tokenResult.setSimPhoneNumber("");
            failRet = "Read PhoneNuber: NO_READ_PHONE_STATE_PERMISSION";
        } else if ("-1".equals(simPhoneNumberRet)) {
            tokenResult.setSimPhoneNumberRetCode(-1);
            failRet = "Read PhoneNuber: SIM_NO_DATA";
            tokenResult.setSimPhoneNumber("");
        } else {
            tokenResult.setSimPhoneNumberRetCode(0);
            tokenResult.setSimPhoneNumber(f.a(appContext));
        }

        TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        boolean hasSimStatus = tm.getSimState() == TelephonyManager.SIM_STATE_READY;
        // All three must hold: the SIM state is ready, e.b is true, and the ret code is not -2. A
        // missing number (-1) alone therefore does not block it.
        tokenResult.setCan4GAuth(hasSimStatus && e.b(appContext) && -2 != tokenResult.getSimPhoneNumberRetCode());
        if (!tokenResult.isCan4GAuth()) {
            // Reasons are joined with a pipe. With ret code -2, for example, the text is the
            // permission message, then a pipe, then the can4gAuth message.
            failRet = (failRet == null ? "" : failRet + "|") + "can4gAuth:can not 4g";
        }
        uStruct.setFailRet(failRet);
        // Passes the finished record to the object returned by the same factory call that created
        // dispatcher. Its failRet is null when nothing failed.
        com.dorsarix.phonenumberauthsdk.gatewayauth.c.a.a(appContext).a(uStruct);

        // The configuration is requested only while it is missing and 4G authentication is
        // possible. Because isInit is true, no authentication starts afterwards.
        if (tokenResult.isCan4GAuth() && vendorConfig == null) {
            fetchVendorConfig(true, 0);
        }

        return tokenResult;
    }

    /**
     * Submits a task to the dispatcher whose a() stores this.b(this.f1413a) as the configuration.
     * authType is only carried through to startAuth, and a null result there makes startAuth
     * report getVendorConfig fail.
     */
    private void fetchVendorConfig(final boolean isInit, final int authType) {
        dispatcher.a(new com.dorsarix.phonenumberauthsdk.gatewayauth.c(dispatcher) {
            public void a() {
                DorsarixAuthHelper.this.vendorConfig = this.b(this.f1413a);
                // Only an explicit token request continues straight into authentication
                if (!isInit && DorsarixAuthHelper.this.listener != null) {
                    DorsarixAuthHelper.this.startAuth(authType);
                }
            }
        });
    }

    /**
     * Returns silently without a listener, because results reach the caller only through it. The
     * timeout is passed on unchanged as startAuth's authType.
     */
    public void getAuthToken(int timeout) {
        if (this.listener == null) {
            return;
        }

        if (this.vendorConfig == null) {
            this.fetchVendorConfig(false, timeout);
        } else {
            this.startAuth(timeout);
        }
    }

    /**
     * Matches the operator string by prefix: the first group gives 1, the second 2, the third 3,
     * and anything else or null gives 4, which reports a failure. For example, a string starting
     * with 46001 misses the first group and matches the second, so the unicomAuth branch runs.
     */
    private void startAuth(int authType) {
        if (this.vendorConfig == null) {
            this.listener.onTokenFailed("TokenFailedRet: getVendorConfig fail!");
        } else {
            String operatorType = e.a(this.appContext);
            byte operator;
            if (operatorType != null) {
                if (!operatorType.startsWith("46000") && !operatorType.startsWith("46002") && !operatorType.startsWith("46007") && !operatorType.startsWith("46008")) {
                    if (!operatorType.startsWith("46001") && !operatorType.startsWith("46006") && !operatorType.startsWith("46009")) {
                        if (!operatorType.startsWith("46003") && !operatorType.startsWith("46005") && !operatorType.startsWith("46011")) {
                            operator = 4;
                        } else {
                            operator = 3;
                        }
                    } else {
                        operator = 2;
                    }
                } else {
                    operator = 1;
                }
            } else {
                operator = 4;
            }

            switch (operator) {
                case 1:
                    // Each branch keeps its object in a field so that setAuthListener and
                    // onDestroy can reach it, then calls a() with the configuration's request id.
                    this.mobileAuth = a.a(this.appContext, this.listener, this.vendorConfig.getVendorAccessId(), this.vendorConfig.getVendorAccessSecret(), authType);
                    this.mobileAuth.a(this.vendorConfig.getRequestId());
                    break;
                case 2:
                   this.unicomAuth = com.dorsarix.phonenumberauthsdk.gatewayauth.b.a.a(this.appContext, this.listener, this.vendorConfig.getVendorAccessId(), this.vendorConfig.getVendorAccessSecret(), authType);
                   this.unicomAuth.a(this.vendorConfig.getRequestId());
                    break;
                case 3:
                    this.telecomAuth = com.dorsarix.phonenumberauthsdk.gatewayauth.ctcc.a.a(this.appContext, this.listener, this.vendorConfig.getVendorAccessId(), this.vendorConfig.getVendorAccessSecret(), authType);
                    this.telecomAuth.a(this.vendorConfig.getRequestId());
                    break;
                default:
                    this.listener.onTokenFailed("TokenFailedRet: can't judge operator!");
            }

        }
    }

    /**
     * Also hands the new listener to each operator object created so far.
     */
    public void setAuthListener(TokenResultListener tokenResultListener) {
        this.listener = tokenResultListener;
        if (this.mobileAuth != null) {
            this.mobileAuth.a(tokenResultListener);
        }

        if (this.unicomAuth != null) {
            this.unicomAuth.a(tokenResultListener);
        }

        if (this.telecomAuth != null) {
            this.telecomAuth.a(tokenResultListener);
        }

    }

    /**
     * Releases each operator object through a() and drops it, clears the listener and dispatcher,
     * then clears the singleton so the next getInstance builds a fresh helper.
     */
    public void onDestroy() {
        if (this.mobileAuth != null) {
            this.mobileAuth.a();
            this.mobileAuth = null;
        }

        if (this.unicomAuth != null) {
            this.unicomAuth.a();
            this.unicomAuth = null;
        }

        if (this.telecomAuth != null) {
            this.telecomAuth.a();
            this.telecomAuth = null;
        }

        this.listener = null;
        this.dispatcher = null;
        destroy();
    }

    /**
     * Clears only the static reference and leaves the current helper's fields unchanged.
     */
    public static void destroy() {
        if (instance != null) {
            instance = null;
        }
    }

    public static String getVersion() {
        return "2.0.0";
    }
}
