/*
 * Inflates the same layout for every row, ignoring viewType.
 */
package com.velmelio.shixunzhongguo.widget.recyclerview;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import java.util.List;

/**
 * 只有一种行布局的 data binding 列表适配器
 */
public class SingleTypeBindingAdapter<T> extends BaseDataBindingAdapter<T> {

    private int mLayoutRes;

    public SingleTypeBindingAdapter(Context context, List<T> data, int layoutRes) {
        super(context, data);
        mLayoutRes = layoutRes;
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row root's layout params resolve, with attachToRoot false
        // because RecyclerView adds the view itself.
        ViewDataBinding binding = DataBindingUtil.inflate(mInflater, mLayoutRes, parent, false);
        return new BindingViewHolder<>(binding);
    }
}
