/*
 * Ties ActivityMyBinding to the base view model, with empty UI and network setup hooks.
 */
package com.velmelio.shixunzhongguo.modle.modelview;

import com.velmelio.shixunzhongguo.base.BaseViewModle;
import com.velmelio.shixunzhongguo.databinding.ActivityMyBinding;

public class MyViewMoudle extends BaseViewModle<ActivityMyBinding> {


    @Override
    public void initUI() {

    }

    @Override
    public void initNet() {

    }
}
