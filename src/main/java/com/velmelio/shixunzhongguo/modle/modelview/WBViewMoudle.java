/*
 * View model for the web-view layout binding; initUI and initNet are both empty, adding no
 * behaviour.
 */
package com.velmelio.shixunzhongguo.modle.modelview;

import com.velmelio.shixunzhongguo.base.BaseViewModle;
import com.velmelio.shixunzhongguo.databinding.WebviewLayoutBinding;

public class WBViewMoudle extends BaseViewModle<WebviewLayoutBinding> {

    @Override
    public void initUI() {
    }

    @Override
    public void initNet() {

    }

}
