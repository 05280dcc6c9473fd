/*
 * Model view for the comments fragment binding; its UI and network hooks do nothing.
 */
package com.velmelio.shixunzhongguo.modle.modelview;

import com.velmelio.shixunzhongguo.base.BaseViewModle;
import com.velmelio.shixunzhongguo.databinding.FragCommentsBinding;

public class CommentsModelView extends BaseViewModle<FragCommentsBinding> {
    @Override
    public void initUI() {
    }

    @Override
    public void initNet() {

    }
}
