/*
 * Wallet page fragment that only sets its layout; newInstance stores appID and the title, under
 * "type", as arguments that this class does not read.
 */
package com.velmelio.shixunzhongguo.modle.fragment;

import android.os.Bundle;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseFrag;
import com.velmelio.shixunzhongguo.databinding.FragmentWalletBinding;
import com.velmelio.shixunzhongguo.modle.modelview.MyWalletModelView;

import org.jetbrains.annotations.NotNull;

public class MyWalletFragment extends BaseFrag<FragmentWalletBinding, MyWalletModelView> {

    /**
     * The bundle goes through setArguments so the values stay with the fragment when it is
     * recreated.
     */
    public static MyWalletFragment newInstance(int appID, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("appID", appID);
        bundle.putString("type", title);
        MyWalletFragment fragment = new MyWalletFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_wallet;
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
