// Stand-in for the WeChat open SDK: only the members this app calls; WeChat is not installed here, so a request is never sent and nothing gets paid.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            // Unpaid: the request goes nowhere and no payment result ever comes back.
            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
