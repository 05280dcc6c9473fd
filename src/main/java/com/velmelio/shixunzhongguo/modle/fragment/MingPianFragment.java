/*
 * Business-card page fragment that only supplies its layout; newInstance stores appID and the
 * title under "type" in its arguments, and nothing in this class reads them.
 */
package com.velmelio.shixunzhongguo.modle.fragment;

import android.os.Bundle;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseFrag;
import com.velmelio.shixunzhongguo.databinding.FragmentMingpianBinding;
import com.velmelio.shixunzhongguo.modle.modelview.MingPianFragmentModelView;

import org.jetbrains.annotations.NotNull;

public class MingPianFragment extends BaseFrag<FragmentMingpianBinding, MingPianFragmentModelView> {

    /**
     * Arguments are set before the fragment is returned, so they are kept when the system
     * recreates it.
     */
    public static MingPianFragment newInstance(int appID, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("appID", appID);
        bundle.putString("type", title);
        MingPianFragment fragment = new MingPianFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mingpian;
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
