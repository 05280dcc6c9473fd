/*
 * Binds the frag_sx_focus_list layout to an SxFocusListModelView through BaseFrag; newInstance
 * takes no arguments and initView is empty, so the fragment adds no setup of its own.
 */
package com.velmelio.shixunzhongguo.modle.fragment;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseFrag;
import com.velmelio.shixunzhongguo.databinding.FragSxFocusListBinding;
import com.velmelio.shixunzhongguo.modle.modelview.SxFocusListModelView;

import org.jetbrains.annotations.NotNull;

public class SxFocusListFragment extends BaseFrag<FragSxFocusListBinding, SxFocusListModelView> {

    public static SxFocusListFragment newInstance() {
        return new SxFocusListFragment();
    }

    @Override
    public void initView() {

    }

    @Override
    @NotNull
    public String getFragmentTitle() {
        return null;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_sx_focus_list;
    }
}
