/*
 * A view model for the mine fragment binding whose initUI and initNet both do nothing.
 */
package com.velmelio.shixunzhongguo.modle.modelview;

import com.velmelio.shixunzhongguo.base.BaseViewModle;
import com.velmelio.shixunzhongguo.databinding.MineFragmentBinding;

public class MineModelView extends BaseViewModle<MineFragmentBinding> {
    @Override
    public void initUI() {

    }

    @Override
    public void initNet() {

    }
}
