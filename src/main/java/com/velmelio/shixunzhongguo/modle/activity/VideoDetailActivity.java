/*
 * Video detail screen: it gives BaseAct the activity_video layout, and BaseAct binds it with
 * VideoDetailModelView. init adds nothing to the base setup.
 */
package com.velmelio.shixunzhongguo.modle.activity;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseAct;
import com.velmelio.shixunzhongguo.databinding.ActivityVideoBinding;
import com.velmelio.shixunzhongguo.modle.modelview.VideoDetailModelView;

public class VideoDetailActivity extends BaseAct<ActivityVideoBinding, VideoDetailModelView> {

    public static final String OPTION_VIEW = "view";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_video;
    }

    @Override
    public void init() {
        super.init();
    }
}
