/*
 * Binds the frag_sx layout to an SxModelView through BaseFrag; newInstance takes no arguments and
 * initView is empty, so the fragment adds no setup of its own.
 */
package com.velmelio.shixunzhongguo.modle.fragment;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseFrag;
import com.velmelio.shixunzhongguo.databinding.FragSxBinding;
import com.velmelio.shixunzhongguo.modle.modelview.SxModelView;

import org.jetbrains.annotations.NotNull;

public class SxFragment extends BaseFrag<FragSxBinding, SxModelView>  {

    public static SxFragment newInstance() {
        return new SxFragment();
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
        return R.layout.frag_sx;
    }
}
