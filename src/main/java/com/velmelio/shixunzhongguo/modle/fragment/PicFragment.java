/*
 * Picture page fragment that only inflates fragment_pic; newInstance puts a TestPojo, two ids and
 * a numeric type into its arguments, none of which this class reads. Unlike the sibling fragments,
 * "type" holds an int here, not a title string.
 */
package com.velmelio.shixunzhongguo.modle.fragment;

import android.os.Bundle;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseFrag;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.databinding.FragmentPicBinding;
import com.velmelio.shixunzhongguo.modle.modelview.PicFragmentModelView;

import org.jetbrains.annotations.NotNull;

public class PicFragment extends BaseFrag<FragmentPicBinding, PicFragmentModelView> {

    public static PicFragment newInstance(TestPojo testPojo,
                                          int uniqueID, int appID, int type) {
        Bundle bundle = new Bundle();
        // TestPojo goes in through putSerializable, so it must implement Serializable.
        bundle.putSerializable("testPojo", testPojo);
        bundle.putInt("uniqueID", uniqueID);
        bundle.putInt("appID", appID);
        bundle.putInt("type", type);
        PicFragment fragment = new PicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_pic;
    }

    @Override
    public void initView() {

    }



    @NotNull
    @Override
    public String getFragmentTitle() {
        return null;
    }
}
