/*
 * SMS-binding screen that relies on BaseAct, typed with its data-binding class and
 * SmsBindModelView, supplying only activity_sms_bind as its layout and keeping the base init.
 */
package com.velmelio.shixunzhongguo.modle.activity;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseAct;
import com.velmelio.shixunzhongguo.databinding.ActivitySmsBindBinding;
import com.velmelio.shixunzhongguo.modle.modelview.SmsBindModelView;

public class SmsBindActivity extends BaseAct<ActivitySmsBindBinding, SmsBindModelView> {
    @Override
    public void init() {
        super.init();

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_sms_bind;
    }
}
