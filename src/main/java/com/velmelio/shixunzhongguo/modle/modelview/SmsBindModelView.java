/*
 * Drives a phone-binding screen that reads appID, template, a WxPojo profile and an otherLogin
 * flag from the launching intent and then validates the phone number before requesting an SMS
 * code. The request starts a 60-second countdown on the send button. Login checks the entered code
 * and, on success, posts a register request that combines the phone number with the WxPojo fields.
 * After registration the user is stored in preferences and either posted over EventBus or sent on
 * to HomeActivity, and the screen finishes. The timer is created in init and cancelled in
 * onDestory, and every failure path resets it.
 */
package com.velmelio.shixunzhongguo.modle.modelview;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import com.velmelio.shixunzhongguo.HomeActivity;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseViewModle;
import com.velmelio.shixunzhongguo.bean.BaseResult;
import com.velmelio.shixunzhongguo.bean.UserInfoPojo;
import com.velmelio.shixunzhongguo.bean.WxPojo;
import com.velmelio.shixunzhongguo.databinding.ActivitySmsBindBinding;
import com.velmelio.shixunzhongguo.modle.activity.BindActivity;
import com.velmelio.shixunzhongguo.utils.ContentApiUtils;
import com.velmelio.shixunzhongguo.utils.JsonUtils;
import com.velmelio.shixunzhongguo.utils.RegularUtils;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.velmelio.shixunzhongguo.utils.ToastUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.greenrobot.eventbus.EventBus;

public class SmsBindModelView extends BaseViewModle<ActivitySmsBindBinding> implements View.OnClickListener {
    /**
     * Created once in init and shared by the send-code handling, its callbacks and onDestory.
     */
    private TimeCount mTimeCount;

    private WxPojo mWxInfo;
    private boolean otherLogin;
    private int appID;
    private int template;

    @Override
    public void initUI() {
        // Both values default to 1 when the intent lacks them and are passed on unchanged to
        // BindActivity and HomeActivity.
        appID = act.getIntent().getIntExtra("appID", 1);
        template = act.getIntent().getIntExtra("template", 1);
        // Supplies the profile fields sent with the register request.
        mWxInfo = (WxPojo) act.getIntent().getSerializableExtra("WxPojo");
        // After registration, true posts the user on EventBus and false starts HomeActivity
        // instead.
        otherLogin = act.getIntent().getBooleanExtra("otherLogin", false);
        init();
    }

    private void init() {

        // The welcome text is shown only when stored app list data exists and its manufacturer is
        // non-empty; otherwise it is made INVISIBLE, which keeps its layout space.
        if (SpUtlis.getAppListPojo() == null) {
            b.welcome.setVisibility(View.INVISIBLE);
        } else {
            if (!SpUtlis.getAppListPojo().manufacturer.isEmpty()) {
                b.welcome.setText(SpUtlis.getAppListPojo().manufacturer);
            } else {
                b.welcome.setVisibility(View.INVISIBLE);
            }
        }
        // 60000 ms total with 1000 ms ticks; onTick shows whole seconds by integer division, so
        // 42750 ms left shows 42.
        mTimeCount = new TimeCount(60000, 1000);
        b.fastLogin.setOnClickListener(this);
        b.sendCode.setOnClickListener(this);
        b.close.setOnClickListener(this);
        b.tvLogin.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_code:
            case R.id.fast_login:
                // fast_login also opens BindActivity with the same three extras, then continues
                // through the same send-code path as send_code.
                if (v.getId() == R.id.fast_login) {
                    Intent intent = new Intent(act, BindActivity.class);
                    intent.putExtra("appID", appID);
                    intent.putExtra("WxPojo", mWxInfo);
                    intent.putExtra("template", template);
                    act.startActivity(intent);
                }
                // The button is disabled and the countdown started before validation. Each failure
                // branch re-enables the button, cancels the timer and calls onFinish itself,
                // because cancel alone does not fire onFinish and the label would keep the
                // countdown text.
                b.sendCode.setEnabled(false);
                mTimeCount.start();
                if (!b.etPhone.getText().toString().trim().equals("")) {
                    if (RegularUtils.isMobileSimple(b.etPhone.getText().toString().trim())) {
                        // Validation and the request both use the trimmed number.
                        ContentApiUtils.sendMsg(b.etPhone.getText().toString().trim(), new SimpleCallBack<String>() {
                            @Override
                            public void onError(ApiException e) {
                                b.sendCode.setEnabled(true);
                                mTimeCount.cancel();
                                mTimeCount.onFinish();
                                ToastUtils.showShort(e.getMessage());
                            }

                            @Override
                            public void onSuccess(String s) {
                                // Enabled is restored here, but while the timer runs onTick keeps
                                // setting clickable to false, so taps stay blocked until onFinish.
                                b.sendCode.setEnabled(true);
                                // A JSON code other than 200 is a server rejection: its msg is
                                // shown and the countdown reset. On 200 the countdown keeps
                                // running, so the user must wait before resending.
                                if (JsonUtils.getIntValue(s, "code") != 200) {
                                    ToastUtils.showShort(JsonUtils.getValue(s, "msg"));
                                    mTimeCount.cancel();
                                    mTimeCount.onFinish();
                                }
                            }
                        });

                    } else {
                        b.sendCode.setEnabled(true);
                        mTimeCount.cancel();
                        mTimeCount.onFinish();
                        ToastUtils.showLong("请输入正确的手机号码");
                    }
                } else {
                    b.sendCode.setEnabled(true);
                    mTimeCount.cancel();
                    mTimeCount.onFinish();
                    ToastUtils.showLong("请输入手机号码");
                }
                break;
            case R.id.tv_login:
                // Disabled against repeat taps while validating and waiting for checkCode; every
                // branch, both callbacks included, re-enables it.
                b.tvLogin.setEnabled(false);
                if (!b.code.getText().toString().trim().equals("")) {
                    if (!b.etPhone.getText().toString().trim().equals("")) {
                        if (RegularUtils.isMobileSimple(b.etPhone.getText().toString().trim())) {
                            // Checks the code against the same trimmed phone number; only a JSON
                            // code of 200 in the reply moves on to requestRegister.
                            ContentApiUtils.checkCode(b.etPhone.getText().toString().trim(), b.code.getText().toString().trim(), new SimpleCallBack<String>() {
                                @Override
                                public void onError(ApiException e) {
                                    b.tvLogin.setEnabled(true);
                                    if (e.getCode() != 200) {
                                        ToastUtils.showShort("验证失败");
                                    }
                                }

                                @Override
                                public void onSuccess(String s) {
                                    b.tvLogin.setEnabled(true);
                                    if (JsonUtils.getIntValue(s, "code") == 200) {
                                        requestRegister();
                                    } else {
                                        ToastUtils.showShort("验证失败");
                                    }
                                }
                            });
                        } else {
                            b.tvLogin.setEnabled(true);
                            ToastUtils.showLong("请输入正确的手机号码");

                        }
                    } else {
                        b.tvLogin.setEnabled(true);
                        ToastUtils.showLong("请输入手机号码");
                    }
                } else {
                    b.tvLogin.setEnabled(true);
                    ToastUtils.showLong("请输入验证码");
                }
                break;
            case R.id.close:
                finishActivity();
                break;
            default:

        }

    }

    /**
     * 注册
     */
    public void requestRegister() {
        // Posts the trimmed phone number with the profile fields; CallBackProxy unwraps BaseResult
        // so the callback receives the UserInfoPojo inside it.
        EasyHttp.post("https://api.video-platform.example:8080/api/user/register")
                .params("phoneNo", b.etPhone.getText().toString().trim())
                .params("country", mWxInfo.country)
                .params("province", mWxInfo.province)
                .params("city", mWxInfo.city)
                .params("gender", mWxInfo.gender)
                .params("name", mWxInfo.name)
                .params("openid", mWxInfo.openid)
                .params("profile_image_url", mWxInfo.profile_image_url)
                .execute(new CallBackProxy<BaseResult<UserInfoPojo>, UserInfoPojo>(new SimpleCallBack<UserInfoPojo>() {
                    @Override
                    public void onError(ApiException e) {
                        if (e.getCode() != 200) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(UserInfoPojo s) {
                        // A null user is ignored, so nothing is stored and the screen stays open.
                        if (s != null) {
                            // Login state and user data are saved before either branch, so the
                            // next screen or EventBus subscriber can read them.
                            SpUtlis.putBoolean("login", true);
                            SpUtlis.setUserMsgPojo(s);
                            if (otherLogin) {
                                EventBus.getDefault().post(s);
                            } else {
                                Intent intent = new Intent(act, HomeActivity.class);
                                intent.putExtra("appID", appID);
                                intent.putExtra("template", template);
                                intent.putExtra("top", true);
                                act.startActivity(intent);
                            }
                            // Finished in both branches, so back navigation does not return to
                            // this screen.
                            act.finish();
                        }
                    }
                }) {
                });
    }

    @Override
    public void initNet() {

    }

    @Override
    public void onDestory() {
        super.onDestory();
        // Stops the countdown so its callbacks no longer update the binding after the screen is
        // destroyed.
        mTimeCount.cancel();
    }

    /**
     * Inner class so its callbacks can reach the enclosing view model's binding b.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Runs on expiry and also when called directly after cancel in the failure paths.
            b.sendCode.setClickable(true);
            b.sendCode.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            b.sendCode.setClickable(false);
            b.sendCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }
    }

}
