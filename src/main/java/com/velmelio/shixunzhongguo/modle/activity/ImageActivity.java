/*
 * Activity declared through BaseAct with ActivityImageBinding and ImageModelView as type
 * arguments; its only override returns the activity_image layout.
 */
package com.velmelio.shixunzhongguo.modle.activity;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseAct;
import com.velmelio.shixunzhongguo.databinding.ActivityImageBinding;
import com.velmelio.shixunzhongguo.modle.modelview.ImageModelView;

public class ImageActivity extends BaseAct<ActivityImageBinding, ImageModelView> {
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_image;
    }

}
