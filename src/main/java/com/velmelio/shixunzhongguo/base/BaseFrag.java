/*
 * Fragment counterpart of BaseAct. onCreateView inflates the layout without attaching it, creates
 * the view model from the second type argument through BaseAct.newViewModle, and binds it with the
 * host activity and this fragment. It then calls the subclass's initView before the view model's
 * initUI and initNet, and returns the binding root. Lifecycle calls are passed on only once a view
 * model exists.
 */
package com.velmelio.shixunzhongguo.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

/**
 * MVVM fragment: inflates getLayoutResource() and creates the model view named by the second
 * type argument.
 */
public abstract class BaseFrag<B extends ViewDataBinding, VM extends BaseViewModle> extends Fragment {
    protected B b;
    protected VM viewModle;

    protected abstract int getLayoutResource();

    public abstract void initView();

    @NotNull
    public abstract String getFragmentTitle();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment system adds the returned root to the
        // container itself.
        b = DataBindingUtil.inflate(inflater, getLayoutResource(), container, false);
        viewModle = BaseAct.newViewModle(getClass());
        // The host activity must be an AppCompatActivity, or this cast throws.
        viewModle.bindView((AppCompatActivity) getActivity(), this, b);
        initView();
        viewModle.initUI();
        viewModle.initNet();
        return b.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // viewModle is set only in onCreateView, so these checks cover a fragment whose view was
        // never created.
        if (viewModle != null) {
            viewModle.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (viewModle != null) {
            viewModle.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModle != null) {
            viewModle.onDestory();
        }
    }
}
