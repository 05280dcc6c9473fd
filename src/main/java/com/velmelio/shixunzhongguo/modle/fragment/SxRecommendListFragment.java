/*
 * Binds the frag_sx_recommend_list layout to an SxRecommendListModelView through BaseFrag, with no
 * setup in initView.
 */
package com.velmelio.shixunzhongguo.modle.fragment;

import android.os.Bundle;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseFrag;
import com.velmelio.shixunzhongguo.databinding.FragSxRecommendListBinding;
import com.velmelio.shixunzhongguo.modle.modelview.SxRecommendListModelView;

import org.jetbrains.annotations.NotNull;

public class SxRecommendListFragment extends BaseFrag<FragSxRecommendListBinding, SxRecommendListModelView>  {

    public static SxRecommendListFragment newInstance() {
        // An empty Bundle is attached, so getArguments returns an empty Bundle rather than null
        // and lookups fall back to their defaults.
        Bundle args = new Bundle();
        SxRecommendListFragment fragment = new SxRecommendListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_sx_recommend_list;
    }

    @Override
    @NotNull
    public String getFragmentTitle() {
        return null;
    }
}
