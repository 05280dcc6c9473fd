/*
 * Login screen whose layout comes from getLayoutResource; it passes activity results to UMShareAPI
 * for its share callbacks and hands permission results to the view model.
 */
package com.velmelio.shixunzhongguo.modle.activity;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseAct;
import com.velmelio.shixunzhongguo.databinding.ActivityLoginBinding;
import com.velmelio.shixunzhongguo.modle.modelview.LoginModelView;
import com.umeng.socialize.UMShareAPI;

public class LoginActivity extends BaseAct<ActivityLoginBinding,LoginModelView> {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);//获取分享信息回调
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // super is not called; the view model alone handles the results.
        viewModle.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login;
    }
}
