/*
 * Vote list fragment built on the shared BaseFrag with its data-binding class and
 * VoteListModelView. It supplies only its layout resource and a factory that packs a TestPojo into
 * the arguments.
 */
package com.velmelio.shixunzhongguo.modle.fragment;

import android.os.Bundle;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseFrag;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.databinding.FragVoteListBinding;
import com.velmelio.shixunzhongguo.modle.modelview.VoteListModelView;

import org.jetbrains.annotations.NotNull;

public class VoteListFragment extends BaseFrag<FragVoteListBinding, VoteListModelView> {
    /**
     * Stores the given TestPojo in the arguments under "mTestPojo", so it is kept with the
     * fragment's saved arguments across recreation.
     */
    public static VoteListFragment newInstance(TestPojo testPojo) {
        Bundle args = new Bundle();
        args.putSerializable("mTestPojo", testPojo);
        VoteListFragment fragment = new VoteListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {

    }

    @NotNull
    @Override
    public String getFragmentTitle() {
        return null;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_vote_list;
    }
}
