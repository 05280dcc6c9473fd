/*
 * Activity with layout activity_government and GovernmentModelView. After the base init, it paints
 * the status bar and content area in the app's main color, sets up a white-navigation toolbar and
 * marks the title selected.
 */
package com.velmelio.shixunzhongguo.modle.activity;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseAct;
import com.velmelio.shixunzhongguo.databinding.ActivityGovernmentBinding;
import com.velmelio.shixunzhongguo.modle.modelview.GovernmentModelView;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;
import com.velmelio.shixunzhongguo.utils.ToolbarUtils;
import com.velmelio.shixunzhongguo.widget.StatusBarCompat;

public class GovernmentActivity extends BaseAct<ActivityGovernmentBinding, GovernmentModelView>  {
    @Override
    public void init() {
        super.init();
        StatusBarCompat.setStatusBarColor(this, DisplayUtil.MainColor(this));
        ToolbarUtils.initToolBarWhiteNav(b.toolbar, this);
        b.llContent.setBackgroundColor(DisplayUtil.MainColor(this));
        // Selection is what a TextView needs for marquee scrolling, if the layout sets that
        // ellipsize mode.
        b.tvTitle.setSelected(true);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_government;
    }
}
