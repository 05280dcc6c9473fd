/*
 * Receives the WeChat SDK's result intent, lets the SDK dispatch it to onResp, posts the
 * response's error code on EventBus's default bus and closes.
 */
package com.velmelio.shixunzhongguo.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velmelio.shixunzhongguo.base.BaseActivity;
import com.velmelio.shixunzhongguo.bean.PayBackPojo;
import com.velmelio.shixunzhongguo.utils.PayUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调：把支付结果发给钱包
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, PayUtils.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so getIntent returns the latest result intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // A plain post, not a sticky one, so only subscribers registered at this moment get the
        // code.
        EventBus.getDefault().post(new PayBackPojo(resp.errCode));
        finish();
    }
}
