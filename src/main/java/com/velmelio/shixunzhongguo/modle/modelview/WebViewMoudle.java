/*
 * View model for the web-view activity binding; initUI and initNet are both empty, adding no
 * behaviour.
 */
package com.velmelio.shixunzhongguo.modle.modelview;

import com.velmelio.shixunzhongguo.base.BaseViewModle;
import com.velmelio.shixunzhongguo.databinding.ActivityWebviewBinding;

public class WebViewMoudle extends BaseViewModle<ActivityWebviewBinding> {

    @Override
    public void initUI() {
    }

    @Override
    public void initNet() {

    }

}
