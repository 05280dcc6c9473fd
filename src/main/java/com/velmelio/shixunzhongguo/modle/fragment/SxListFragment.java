/*
 * Reuses the frag_sx_focus_list layout and its FragSxFocusListBinding, paired with an
 * SxListModelView through BaseFrag, with no setup in initView.
 */
package com.velmelio.shixunzhongguo.modle.fragment;

import android.os.Bundle;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseFrag;
import com.velmelio.shixunzhongguo.databinding.FragSxFocusListBinding;
import com.velmelio.shixunzhongguo.modle.modelview.SxListModelView;

import org.jetbrains.annotations.NotNull;

public class SxListFragment extends BaseFrag<FragSxFocusListBinding, SxListModelView> {

    /**
     * No arguments Bundle is attached here, so getArguments returns null for fragments made by
     * this factory.
     */
    public static SxListFragment newInstance() {
        return new SxListFragment();
    }

    /**
     * Stores the first value under type and the second under userId, so code reading them must use
     * those keys.
     */
    public static SxListFragment newInstance(int i, int i2) {
        Bundle args = new Bundle();
        SxListFragment fragment = new SxListFragment();
        args.putInt("type", i);
        args.putInt("userId", i2);
        fragment.setArguments(args);
        return fragment;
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
