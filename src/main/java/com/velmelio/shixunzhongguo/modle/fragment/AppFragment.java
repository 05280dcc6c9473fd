/*
 * A fragment that inflates the activity_main layout through ActivityMainBinding with a
 * MainModelView, supplies no title and sets up no views; newInstance only constructs it, with no
 * arguments.
 */
package com.velmelio.shixunzhongguo.modle.fragment;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseFrag;
import com.velmelio.shixunzhongguo.databinding.ActivityMainBinding;
import com.velmelio.shixunzhongguo.modle.modelview.MainModelView;

import org.jetbrains.annotations.NotNull;

public class AppFragment  extends BaseFrag<ActivityMainBinding,MainModelView> {

    public static AppFragment newInstance(){
        AppFragment appFragment = new AppFragment();

        return appFragment;
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }

    @NotNull
    @Override
    public String getFragmentTitle() {
        return null;
    }

    @Override
    public void initView() {


    }
}
