/*
 * Thin BaseAct subclass that binds activty_bianji to BianJiModelView; init only defers to the base
 * class.
 */
package com.velmelio.shixunzhongguo.modle.activity;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseAct;
import com.velmelio.shixunzhongguo.databinding.ActivtyBianjiBinding;
import com.velmelio.shixunzhongguo.modle.modelview.BianJiModelView;

public class BianJiActivity extends BaseAct<ActivtyBianjiBinding, BianJiModelView> {
    @Override
    public void init() {
        super.init();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activty_bianji;
    }
}
