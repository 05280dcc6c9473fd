/*
 * Holds the context, list and inflater for data binding adapters and hands row filling to an
 * optional ItemDecorator; subclasses only create the view holders.
 */
package com.velmelio.shixunzhongguo.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.List;

/**
 * data binding 列表适配器的基类：每行绑定后交给 ItemDecorator 填数据。
 */
public abstract class BaseDataBindingAdapter<T> extends RecyclerView.Adapter<BindingViewHolder> {

    protected Context mContext;
    protected List<T> mData;
    protected LayoutInflater mInflater;
    protected ItemDecorator<T> mItemDecorator;

    public BaseDataBindingAdapter(Context context, List<T> data) {
        mContext = context;
        // The list is kept by reference, so changes the caller makes show after a notify call.
        mData = data;
        mInflater = LayoutInflater.from(context);
    }

    public void setItemDecorator(ItemDecorator<T> itemDecorator) {
        mItemDecorator = itemDecorator;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        // Without a decorator rows are still created but left unfilled; the decorator gets the
        // whole list and reads the item at position itself.
        if (mItemDecorator != null) {
            mItemDecorator.decorator(holder, position, getItemViewType(position), mData);
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public interface ItemDecorator<T> {
        void decorator(BindingViewHolder holder, int position, int viewType, List<T> data);
    }
}
