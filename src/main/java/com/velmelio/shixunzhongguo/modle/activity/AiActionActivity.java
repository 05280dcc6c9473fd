/*
 * Full-screen activity with no title bar that shows activity_aiaction through BaseAct's data
 * binding and AiactionModelView. Android accepts requestWindowFeature only before content is set,
 * so the window setup sits in getLayoutResource.
 */
package com.velmelio.shixunzhongguo.modle.activity;

import android.view.Window;
import android.view.WindowManager;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseAct;
import com.velmelio.shixunzhongguo.databinding.ActivityAiactionBinding;
import com.velmelio.shixunzhongguo.modle.modelview.AiactionModelView;

public class AiActionActivity extends BaseAct<ActivityAiactionBinding, AiactionModelView> {

    @Override
    protected int getLayoutResource() {
//去标题栏
        getWindow();
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
//全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return R.layout.activity_aiaction;
    }

    @Override
    public void init() {
        super.init();

    }

}
