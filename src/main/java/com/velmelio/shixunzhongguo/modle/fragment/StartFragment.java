/*
 * Start-screen fragment that inflates frag_start and forwards top-colour requests to its view
 * model.
 */
package com.velmelio.shixunzhongguo.modle.fragment;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseFrag;
import com.velmelio.shixunzhongguo.databinding.FragStartBinding;
import com.velmelio.shixunzhongguo.modle.modelview.StartModelView;

import org.jetbrains.annotations.NotNull;

public class StartFragment extends BaseFrag<FragStartBinding, StartModelView> {

    /**
     * Takes no arguments, so nothing is stored in the bundle.
     */
    public static StartFragment newInstance() {
        return new StartFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_start;
    }

    @Override
    public void initView() {

    }

    /**
     * Delegates to viewModle; the caller needs the fragment's view model to be set up first.
     */
    public void setTopColor() {
        viewModle.setTopColor();
    }

    @NotNull
    @Override
    public String getFragmentTitle() {
        return null;
    }
}
