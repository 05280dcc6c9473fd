/*
 * BaseAct subclass for the bind screen using activity_bind and BindModelView. It forwards runtime
 * permission results to the view model, so requests made there get their answers.
 */
package com.velmelio.shixunzhongguo.modle.activity;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseAct;
import com.velmelio.shixunzhongguo.databinding.ActivityBindBinding;
import com.velmelio.shixunzhongguo.modle.modelview.BindModelView;

public class BindActivity extends BaseAct<ActivityBindBinding, BindModelView> {
    @Override
    public void init() {
        super.init();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        viewModle.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_bind;
    }

}
