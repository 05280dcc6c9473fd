/*
 * Runs the login screen. initUI reads launch extras into fields, asks for runtime permissions and
 * wires three buttons: enter the home screen directly, sign in with WeChat, or close. A WeChat
 * sign-in first fetches the profile through UMengTools, then sends its openid to the server in
 * wxLogin. If login succeeds, the login flag and user object are saved in SpUtlis, and then either
 * the user is posted on EventBus or HomeActivity is opened. A 401 error sends the WeChat data on
 * to SmsBindActivity. initNet fills the welcome text from stored app data.
 */
package com.velmelio.shixunzhongguo.modle.modelview;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.velmelio.shixunzhongguo.HomeActivity;
import com.velmelio.shixunzhongguo.base.BaseViewModle;
import com.velmelio.shixunzhongguo.bean.BaseResult;
import com.velmelio.shixunzhongguo.bean.UserInfoPojo;
import com.velmelio.shixunzhongguo.bean.WxPojo;
import com.velmelio.shixunzhongguo.databinding.ActivityLoginBinding;
import com.velmelio.shixunzhongguo.modle.activity.SmsBindActivity;
import com.velmelio.shixunzhongguo.utils.GlideImageLoader;
import com.velmelio.shixunzhongguo.utils.L;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.velmelio.shixunzhongguo.utils.ToastUtils;
import com.velmelio.shixunzhongguo.utils.UMengTools;
import com.velmelio.shixunzhongguo.widget.LoadingDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.greenrobot.eventbus.EventBus;

/**
* 登陆控制类
*/
public class LoginModelView extends BaseViewModle<ActivityLoginBinding> {

    private String logo, big_logo, color;
    private int template, appID;
    private boolean otherLogin;//从我的页面登陆

    @Override
    public void initUI() {
        // appID and template fall back to 1 and otherLogin to false when the extra is absent; all
        // three are passed on to whichever activity is opened next.
        appID = act.getIntent().getIntExtra("appID", 1);
        logo = act.getIntent().getStringExtra("logo");
        big_logo = act.getIntent().getStringExtra("big_logo");
        color = act.getIntent().getStringExtra("color");
        template = act.getIntent().getIntExtra("template", 1);
        otherLogin = act.getIntent().getBooleanExtra("otherLogin", false);
        b.setViewmodle(this);
        // Runtime permissions only exist from API 23 (M); on older versions they are granted at
        // install, so nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String mPermissionList[] = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
            // Request code 123 is the value onRequestPermissionsResult checks for.
            ActivityCompat.requestPermissions(act, mPermissionList, 123);
        }
        // The image is loaded only when a non-empty big_logo was passed, so a missing extra leaves
        // the layout's own image in place.
        if (big_logo != null && !big_logo.isEmpty()) {
            GlideImageLoader.onDisplayIcon2(act, b.ivLogo, big_logo);
        }

        // Enters the home screen without logging in: no login state is stored, and this activity
        // is not finished.
        b.tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(act, HomeActivity.class);
                intent.putExtra("appID", appID);
                intent.putExtra("top", true);
                act.startActivity(intent);
            }
        });

        b.wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success the WeChat profile goes to wxLogin; errors are only logged and a
                // cancel does nothing, so the user stays on this screen.
                UMengTools.getPlatformInfo(act, SHARE_MEDIA.WEIXIN, new UMengTools.OnUserInfoListener() {
                    @Override
                    public void getUserInfo(WxPojo m) {
                        L.d("成功");
                        wxLogin(m);
                    }

                    @Override
                    public void onError() {
                        L.d("失败");
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
        b.tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                act.finish();
            }
        });
    }

    @Override
    public void initNet() {
        // INVISIBLE rather than GONE keeps the welcome view's space in the layout when no
        // manufacturer name is stored.
        if (SpUtlis.getAppListPojo() != null && SpUtlis.getAppListPojo().manufacturer != null && !SpUtlis.getAppListPojo().manufacturer.isEmpty()) {
            b.welcome.setText(SpUtlis.getAppListPojo().manufacturer);
        } else {
            b.welcome.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 微信登陆
     */
    private void wxLogin(WxPojo mWxInfo) {
        // The dialog is cancelled at the start of both callbacks, so it is closed whether the
        // request succeeds or fails.
        LoadingDialog.showDialogForLoading(act);
        // Only the WeChat openid is sent; CallBackProxy unwraps the BaseResult so the callback
        // receives the UserInfoPojo directly.
        EasyHttp.post("http://app.example:8080/api/user/login")
                .params("openid", mWxInfo.openid)
                .execute(new CallBackProxy<BaseResult<UserInfoPojo>, UserInfoPojo>(new SimpleCallBack<UserInfoPojo>() {
                    @Override
                    public void onError(ApiException e) {
                        LoadingDialog.cancelDialogForLoading();
                        // The WxPojo is passed as an intent extra for binding by SMS; finishing
                        // here means Back from the bind screen does not return to login.
                        if (e.getCode() == 401) {//没绑定微信
                            Intent intent = new Intent(act, SmsBindActivity.class);
                            intent.putExtra("appID", appID);
                            intent.putExtra("template", template);
                            intent.putExtra("WxPojo", mWxInfo);
                            intent.putExtra("otherLogin", otherLogin);
                            act.startActivity(intent);
                            act.finish();
                        } else {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(UserInfoPojo userpojo) {
                        LoadingDialog.cancelDialogForLoading();
                        // Login state and user data are saved before leaving, so the screen opened
                        // next can read them from SpUtlis.
                        SpUtlis.putBoolean("login", true);
                        SpUtlis.setUserMsgPojo(userpojo);
                        // When login started from the mine page, subscribers get the user through
                        // EventBus, and finishing returns to that page instead of opening a new
                        // HomeActivity.
                        if (otherLogin) {
                            EventBus.getDefault().post(userpojo);
                        } else {
                            Intent intent = new Intent(act, HomeActivity.class);
                            intent.putExtra("appID", appID);
                            intent.putExtra("template", template);
                            intent.putExtra("top", true);
                            act.startActivity(intent);
                        }
                        act.finish();
                    }
                }) {
                });
    }

    /**
     * For request code 123, whatever the grant results, this sets a WeChat click listener that
     * acts the same as the one installed in initUI.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 123) {
            b.wx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMengTools.getPlatformInfo(act, SHARE_MEDIA.WEIXIN, new UMengTools.OnUserInfoListener() {
                        @Override
                        public void getUserInfo(WxPojo m) {
                            L.d("成功");
                            wxLogin(m);
                        }

                        @Override
                        public void onError() {
                            L.d("失败");
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            });
        }
    }

}
