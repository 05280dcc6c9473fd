/*
 * Wraps the item_four_template layout, exposing a RelativeLayout, a RoundImageView, three
 * ImageViews and a title TextView as typed fields while keeping the LinearLayout root private. The
 * id table assigns slots 1 to 6 of a seven-element array that mapBindings fills, and the root
 * takes slot 0. No variables are declared, so setVariable ignores its input and executeBindings
 * only clears the dirty flags set by invalidateAll. Instances come from inflate or bind, which
 * checks the root's layout tag before constructing.
 */
package com.velmelio.shixunzhongguo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velmelio.shixunzhongguo.R;

public class ItemFourTemplateBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // rl takes slot 1, the image views 2 to 5 and the title 6. The constructor's casts use the
        // same numbers, so both must change together.
        sViewsWithIds.put(R.id.rl, 1);
        sViewsWithIds.put(R.id.iv_img, 2);
        sViewsWithIds.put(R.id.iv_play, 3);
        sViewsWithIds.put(R.id.iv_psd, 4);
        sViewsWithIds.put(R.id.iv_live, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
    }
    // views
    @NonNull
    public final com.velmelio.shixunzhongguo.widget.roundImageView.RoundImageView ivImg;
    @NonNull
    public final android.widget.ImageView ivLive;
    @NonNull
    public final android.widget.ImageView ivPlay;
    @NonNull
    public final android.widget.ImageView ivPsd;
    /**
     * The root is kept private; callers reach it through getRoot.
     */
    @NonNull
    private final android.widget.LinearLayout boundLayout;
    @NonNull
    public final android.widget.RelativeLayout rl;
    @NonNull
    public final android.widget.TextView tvTitle;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemFourTemplateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: six ids plus the root at 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // bindings[2] is iv_img from the table; casting it to RoundImageView assumes the layout
        // declares that view type.
        this.ivImg = (com.velmelio.shixunzhongguo.widget.roundImageView.RoundImageView) bindings[2];
        this.ivLive = (android.widget.ImageView) bindings[5];
        this.ivPlay = (android.widget.ImageView) bindings[3];
        this.ivPsd = (android.widget.ImageView) bindings[4];
        this.boundLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag, which carried the layout marker string.
        this.boundLayout.setTag(null);
        this.rl = (android.widget.RelativeLayout) bindings[1];
        this.tvTitle = (android.widget.TextView) bindings[6];
        // Records this binding on the root before invalidateAll requests the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One nonzero bit keeps hasPendingBindings true until executeBindings zeroes it,
                // and requestRebind schedules that pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Without declared variables, every id is reported as accepted and the value is discarded.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, matching the zero observable count passed to super.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Read and reset share the lock with invalidateAll, so a concurrent invalidation is
            // not lost between them.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static ItemFourTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFourTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent and returns the binding for
        // its root.
        return (ItemFourTemplateBinding)DataBindingUtil.<ItemFourTemplateBinding>inflate(inflater, R.layout.item_four_template, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFourTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFourTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent or attachment, then relies on bind for the tag check.
        return bind(inflater.inflate(R.layout.item_four_template, null, false), bindingComponent);
    }
    @NonNull
    public static ItemFourTemplateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFourTemplateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must be exactly this layout string; otherwise a RuntimeException reports
        // the tag that was there.
        if (!"layout/item_four_template_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFourTemplateBinding(bindingComponent, view);
    }
}
