/*
 * Gives the binding's root view to RecyclerView as the item view and keeps the binding so a row's
 * bound views can be reached through getBinding.
 */
package com.velmelio.shixunzhongguo.widget.recyclerview;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

/**
 * 持有一行的 binding
 */
public class BindingViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {

    private B mBinding;

    public BindingViewHolder(B binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    public B getBinding() {
        return mBinding;
    }
}
