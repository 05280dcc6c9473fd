/*
 * Fragment that only inflates fragment_my; newInstance keeps appID and the title, under the key
 * "type", in its arguments, and this class never reads them back.
 */
package com.velmelio.shixunzhongguo.modle.fragment;

import android.os.Bundle;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseFrag;
import com.velmelio.shixunzhongguo.databinding.FragmentMyBinding;
import com.velmelio.shixunzhongguo.modle.modelview.MyFragmentModelView;

import org.jetbrains.annotations.NotNull;

public class MyFragment extends BaseFrag<FragmentMyBinding, MyFragmentModelView> {

    /**
     * Setting arguments here keeps appID and title across recreation.
     */
    public static MyFragment newInstance(int appID, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("appID", appID);
        bundle.putString("type", title);
        MyFragment fragment = new MyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_my;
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
