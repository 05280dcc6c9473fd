/*
 * Binds the frag_video_introduction layout to a VideoIntroductionModelView through BaseFrag, with
 * no setup in initView and a fixed fragment title.
 */
package com.velmelio.shixunzhongguo.modle.fragment;

import android.os.Bundle;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseFrag;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.databinding.FragVideoIntroductionBinding;
import com.velmelio.shixunzhongguo.modle.modelview.VideoIntroductionModelView;

import org.jetbrains.annotations.NotNull;

public class VideoIntroductionFragment extends BaseFrag<FragVideoIntroductionBinding,VideoIntroductionModelView>  {

    /**
     * Puts the item in the arguments as a Serializable under mTestPojo and the type under the
     * upper-case key TYPE, so readers must use those exact keys.
     */
    public static VideoIntroductionFragment newInstance(TestPojo mTestPojo, int type) {
        Bundle args = new Bundle();
        args.putSerializable("mTestPojo", mTestPojo);
        args.putInt("TYPE", type);
        VideoIntroductionFragment fragment = new VideoIntroductionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_video_introduction;
    }

    @Override
    @NotNull
    public String getFragmentTitle() {
        // Unlike the other fragments in this package, this returns a fixed, non-null title.
        return "视频介绍";
    }
}
