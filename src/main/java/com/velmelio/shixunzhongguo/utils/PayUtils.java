/*
 * Builds a WeChat PayReq from the server's prepay entity and hands it to the WeChat app; the
 * payment outcome does not come back from this call. APP_ID keeps the app id of the last payment
 * started, for other code to read.
 */
package com.velmelio.shixunzhongguo.utils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velmelio.shixunzhongguo.App;
import com.velmelio.shixunzhongguo.bean.PrePayWeChatEntity;

/**
 * WeChat pay; the result comes back to the WeChat pay callback activity.
 */
public class PayUtils {
    public static String APP_ID;

    public static void WeChatPay(PrePayWeChatEntity entity) {
        IWXAPI api = WXAPIFactory.createWXAPI(App.getInstance(), entity.getAppid());
        APP_ID = entity.getAppid();
        // The app is registered with the id before sendReq is called.
        api.registerApp(APP_ID);
        PayReq req = new PayReq();
        req.appId = entity.getAppid();
        req.partnerId = entity.getPartnerid();
        req.prepayId = entity.getPrepayid();
        req.packageValue = entity.getPkgstr();
        req.nonceStr = entity.getNoncestr();
        req.timeStamp = entity.getTimestamp();
        // All fields are copied exactly as received, since the server's signature covers them.
        req.sign = entity.getSign();
        api.sendReq(req);
    }
}
