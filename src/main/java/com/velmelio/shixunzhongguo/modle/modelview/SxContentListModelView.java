/*
 * Binds the content list layout through BaseViewModle but adds no behaviour: UI setup and network
 * loading are empty, and teardown only calls the base class.
 */
package com.velmelio.shixunzhongguo.modle.modelview;

import com.velmelio.shixunzhongguo.base.BaseViewModle;
import com.velmelio.shixunzhongguo.databinding.FragSxContentListBinding;

public class SxContentListModelView extends BaseViewModle<FragSxContentListBinding> {
    @Override
    public void onDestory() {
        super.onDestory();
    }

    @Override
    public void initNet() {

    }

    @Override
    public void initUI() {

    }
}
