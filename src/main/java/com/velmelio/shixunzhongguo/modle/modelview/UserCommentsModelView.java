/*
 * View model for the user comments fragment binding; initUI and initNet are both empty, so it sets
 * up no views and sends no requests.
 */
package com.velmelio.shixunzhongguo.modle.modelview;

import com.velmelio.shixunzhongguo.base.BaseViewModle;
import com.velmelio.shixunzhongguo.databinding.FragUserCommentsBinding;

/**
 * @description 评论的内容
 */

public class UserCommentsModelView extends BaseViewModle<FragUserCommentsBinding> {
    @Override
    public void initUI() {

    }

    @Override
    public void initNet() {

    }
}
