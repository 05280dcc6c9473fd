/*
 * Activity view model for ActivityHomeBinding with empty initUI and initNet hooks, adding no
 * behavior of its own.
 */
package com.velmelio.shixunzhongguo.modle.modelview;

import com.velmelio.shixunzhongguo.base.BaseViewModle;
import com.velmelio.shixunzhongguo.databinding.ActivityHomeBinding;

public class HomeModelView extends BaseViewModle<ActivityHomeBinding>{

    @Override
    public void initUI() {

    }

    @Override
    public void initNet() {

    }

}
