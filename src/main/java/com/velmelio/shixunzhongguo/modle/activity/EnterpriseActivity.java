/*
 * Declares an activity with layout activity_enterprise, typed by BaseAct with its binding class
 * and EnterpriseModelView. Its init only calls the base.
 */
package com.velmelio.shixunzhongguo.modle.activity;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseAct;
import com.velmelio.shixunzhongguo.databinding.ActivityEnterpriseBinding;
import com.velmelio.shixunzhongguo.modle.modelview.EnterpriseModelView;

public class EnterpriseActivity extends BaseAct<ActivityEnterpriseBinding, EnterpriseModelView>  {
    @Override
    public void init() {
        super.init();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_enterprise;
    }
}
