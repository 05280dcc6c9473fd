/*
 * Wraps the item_enterprise_dir_item layout, giving typed access to its root LinearLayout, a
 * RoundImageView icon and a title TextView. The id table places the icon and the title in slots 1
 * and 2 of the three-element array that mapBindings fills, and the root takes slot 0. No variables
 * are declared, so setVariable stores nothing and executeBindings only clears the dirty flags.
 * Instances come from inflate or bind, and bind rejects views without the expected layout tag.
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

public class ItemEnterpriseDirItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must match the indices the constructor casts: the icon is 1 and the
        // title is 2.
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }
    // views
    @NonNull
    public final com.velmelio.shixunzhongguo.widget.roundImageView.RoundImageView ivIcon;
    @NonNull
    public final android.widget.LinearLayout ll;
    @NonNull
    public final android.widget.TextView tvTitle;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemEnterpriseDirItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: two ids plus the root at 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivIcon = (com.velmelio.shixunzhongguo.widget.roundImageView.RoundImageView) bindings[1];
        // The root is public here as ll, so callers can use it without getRoot and a cast.
        this.ll = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag, which held the layout marker that bind checks.
        this.ll.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single nonzero bit is enough for hasPendingBindings to report true until
                // executeBindings clears it.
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
        // With no variables declared, it returns true for every id and ignores the value, so the
        // result cannot be used to detect an unknown id.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since zero observable fields were registered in the constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and zeroed under the same lock that invalidateAll uses; nothing is
            // then applied to the views.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static ItemEnterpriseDirItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEnterpriseDirItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates under the given parent via DataBindingUtil, which yields this binding type.
        return (ItemEnterpriseDirItemBinding)DataBindingUtil.<ItemEnterpriseDirItemBinding>inflate(inflater, R.layout.item_enterprise_dir_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemEnterpriseDirItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEnterpriseDirItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the tag check still runs.
        return bind(inflater.inflate(R.layout.item_enterprise_dir_item, null, false), bindingComponent);
    }
    @NonNull
    public static ItemEnterpriseDirItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEnterpriseDirItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Anything but this exact layout tag string on the root throws a RuntimeException showing
        // the tag found.
        if (!"layout/item_enterprise_dir_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemEnterpriseDirItemBinding(bindingComponent, view);
    }
}
