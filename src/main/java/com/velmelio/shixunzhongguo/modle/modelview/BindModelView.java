/*
 * Binds a phone number to a user. After the number is confirmed through DorsarixAuthHelper, it
 * registers or logs in with that number plus the WxPojo profile from the intent, then opens
 * HomeActivity. init creates the token listener and helper, makes sure READ_PHONE_STATE is granted
 * before calling the helper's init, and applies the result to the button and phone field. The
 * login button checks the typed number and asks for a token; a token success calls requestRegister
 * and a failure shows a toast. Permission requests are kept by request code in a SparseArray so
 * that onRequestPermissionsResult can find the callback for each code.
 */
package com.velmelio.shixunzhongguo.modle.modelview;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.dorsarix.phonenumberauthsdk.gatewayauth.DorsarixAuthHelper;
import com.dorsarix.phonenumberauthsdk.gatewayauth.TokenResultListener;
import com.dorsarix.phonenumberauthsdk.gatewayauth.model.InitResult;
import com.velmelio.shixunzhongguo.HomeActivity;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseViewModle;
import com.velmelio.shixunzhongguo.bean.BaseResult;
import com.velmelio.shixunzhongguo.bean.UserInfoPojo;
import com.velmelio.shixunzhongguo.bean.WxPojo;
import com.velmelio.shixunzhongguo.databinding.ActivityBindBinding;
import com.velmelio.shixunzhongguo.utils.L;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.velmelio.shixunzhongguo.utils.ToastUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

public class BindModelView extends BaseViewModle<ActivityBindBinding> implements View.OnClickListener{

    /**
     * Both default to 1 when the intent lacks them and are passed on unchanged to HomeActivity.
     */
    private int appID,template;
    /**
     * Profile from the intent under "WxPojo"; requestRegister reads its fields, so it must be
     * present before a token success.
     */
    private WxPojo mWxInfo;

    // 初始化结果对象
    private InitResult mAutInitResult;
    /**
     * Created once in init with the token listener and released in onDestory.
     */
    private DorsarixAuthHelper mDorsarixAuthHelper;
    private TokenResultListener mTokenListener;

    @Override
    public void initUI() {
        appID = act.getIntent().getIntExtra("appID",1);
        template = act.getIntent().getIntExtra("template",1);
        mWxInfo = (WxPojo) act.getIntent().getSerializableExtra("WxPojo");
        b.close.setOnClickListener(this);
        init();
    }

    private void init() {
        mTokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String result) {
                act.runOnUiThread(new Runnable() { // 回调结果在子线程中，需要切换到主线程
                    @Override
                    public void run() {
                        L.d("获取成功");
                        // requestRegister reads etPhone, a view, which is why it runs inside
                        // runOnUiThread.
                        requestRegister();
                    }
                });
            }

            @Override
            public void onTokenFailed(String result) {
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        L.d("获取失败"+result);
                        ToastUtils.showLong("验证失败");
                    }
                });
            }
        };

        mDorsarixAuthHelper = DorsarixAuthHelper.getInstance(act,mTokenListener);
        // Debug mode on the helper follows the app's debuggable flag.
        if (isApkInDebug(act)) {
            mDorsarixAuthHelper.setDebugMode(true);
        }
        // Only READ_PHONE_STATE is checked, but the request also asks for WRITE_EXTERNAL_STORAGE.
        // The granted callback runs init and applies its result itself, because the
        // applyInitResult call at the end of this method runs before the answer arrives and finds
        // mAutInitResult still null.
        if (ActivityCompat.checkSelfPermission(act, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            //请先动态申请权限之后，再调用AlicomAuthHelper.init()方法
            requestPermission(new String[]{Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
                @Override
                public void onPermissionGranted(boolean showTip) {
                    mAutInitResult = mDorsarixAuthHelper.init();
                    applyInitResult();
                }
                @Override
                public void onPermissionDenied(boolean showTip) {
                    ToastUtils.showLong("请允许相关权限");
                }

            });
        } else {
            // The permission is already held, so init runs at once and the applyInitResult call
            // below handles its result.
            mAutInitResult = mDorsarixAuthHelper.init();
        }
        b.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = b.etPhone.getText().toString(); // 手机号
                // A number is accepted only with exactly 11 characters and a leading "1"; a
                // 10-character entry, or one starting with "0", is rejected before any token
                // request.
                if (TextUtils.isEmpty(phone)||phone.length()!=11||!phone.startsWith("1")) {
                    ToastUtils.showShort("请输入正确的手机号码");
                } else {
                    // The token result arrives later through mTokenListener.
                    mDorsarixAuthHelper.getAuthToken(3000);
                }
            }
        });
        applyInitResult();
    }

    private void applyInitResult() {
        if (mAutInitResult != null) {
            // Without 4G auth ability the button stops taking clicks, but the phone field is still
            // filled below.
            if (!mAutInitResult.isCan4GAuth()) {
                b.tvLogin.setClickable(false); // 设置一键登录按钮不可以
                ToastUtils.showShort("请开启移动网络后重试！");
            }
            // A non-empty SIM number from the helper fills the field, replacing whatever was
            // typed.
            if (!TextUtils.isEmpty(mAutInitResult.getSimPhoneNumber())) {
                b.etPhone.setText(mAutInitResult.getSimPhoneNumber());
            }
        }
    }

    /**
     * Next request code to hand out; it starts at 0 and rises by one per system request, so the
     * first request uses 0 and the second uses 1.
     */
    private int mCurrentPermissionRequestCode = 0;
    private SparseArray<PermissionCallback> mPerMissionCallbackCache;
    protected void requestPermission(String[] permissions, PermissionCallback callback) {
        // flag stays true only when every listed permission is already granted.
        boolean flag = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(act, permission) != PackageManager.PERMISSION_GRANTED) {
                flag = false;
            }
        }
        if (flag && callback != null) {
            callback.onPermissionGranted(false);
        } else {
            // On API 23 and above, the callback is cached under the current code before asking;
            // below 23, the callback is told denied without asking.
            if (Build.VERSION.SDK_INT >= 23) {
                if (mPerMissionCallbackCache == null) {
                    mPerMissionCallbackCache = new SparseArray<>();
                }
                mPerMissionCallbackCache.put(mCurrentPermissionRequestCode, callback);
                act.requestPermissions(permissions, mCurrentPermissionRequestCode);
                mCurrentPermissionRequestCode++;
            } else {
                if (callback != null) {
                    callback.onPermissionDenied(false);
                }
            }
        }
    }

    // Hands a permission result to the callback cached for its request; the phone state
    // permission, asked first, decides.
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An unknown code, or no cache at all, leaves the result unhandled; an empty grantResults
        // counts as denied.
        PermissionCallback callback = mPerMissionCallbackCache == null ? null : mPerMissionCallbackCache.get(requestCode);
        if (callback != null) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callback.onPermissionGranted(true);
            } else {
                callback.onPermissionDenied(true);
            }
        }
    }

    public boolean isApkInDebug(Context context) {
        try {
            // Reads the FLAG_DEBUGGABLE bit of the app's ApplicationInfo; any exception yields
            // false.
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * showTip is false when the answer comes without a system request and true when it comes from
     * onRequestPermissionsResult.
     */
    public interface PermissionCallback {
        void onPermissionGranted(boolean showTip);
        void onPermissionDenied(boolean showTip);
    }

    public void requestRegister() { // 注册或者登录
        // Sends the typed phone number and the WxPojo location, gender, name, openid and avatar as
        // form params; the reply is parsed as a BaseResult wrapping UserInfoPojo, and the inner
        // UserInfoPojo reaches the callback.
        EasyHttp.post("http://app-server.example:8080/api/user/register")
                .params("phoneNo", b.etPhone.getText().toString()) // 手机号
                .params("country", mWxInfo.country) // 国家
                .params("province", mWxInfo.province) // 省份
                .params("city", mWxInfo.city) // 城市
                .params("gender", mWxInfo.gender) // 性别
                .params("name", mWxInfo.name) // 昵称
                .params("openid", mWxInfo.openid) // 微信openid
                .params("profile_image_url",mWxInfo.profile_image_url) // 头像
                .execute(new CallBackProxy<BaseResult<UserInfoPojo>, UserInfoPojo>(new SimpleCallBack<UserInfoPojo>() {
                    @Override
                    public void onError(ApiException e) {
                        // An ApiException with code 200 shows no toast; any other code shows its
                        // message.
                        if (e.getCode()!=200) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(UserInfoPojo response) {
                        // A null payload leaves the user on this screen without a message.
                        // Otherwise the login flag and profile are stored, HomeActivity starts
                        // with appID, template and top set to true, and this activity closes.
                        if (response != null) { // 登录成功跳入主页
                            SpUtlis.putBoolean("login", true);
                            SpUtlis.setUserMsgPojo(response);
                            Intent intent = new Intent(act, HomeActivity.class);
                            intent.putExtra("appID", appID);
                            intent.putExtra("template", template);
                            intent.putExtra("top", true);
                            act.startActivity(intent);
                            act.finish();
                        }
                    }
                }) {
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close) {
            finishActivity();
        }
    }

    @Override
    public void onDestory() {
        // The helper is released before the base class teardown runs.
        mDorsarixAuthHelper.onDestroy();
        super.onDestory();
    }

}
