/*
 * Fragment view model bound to FragmentTestFirstBinding with empty initUI and initNet hooks,
 * adding no UI or network behavior.
 */
package com.velmelio.shixunzhongguo.modle.modelview;

import com.velmelio.shixunzhongguo.base.BaseViewModle;
import com.velmelio.shixunzhongguo.databinding.FragmentTestFirstBinding;

public class HomeFirstFragmentModelView extends BaseViewModle<FragmentTestFirstBinding>{

    @Override
    public void initUI() {

    }

    @Override
    public void initNet() {


    }
}
