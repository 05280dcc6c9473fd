/*
 * Binds item_government_dir_item, keeping its root LinearLayout as the public field ll alongside
 * the RoundImageView icon and the title TextView. The constructor maps three slots in one pass,
 * clears the root tag, registers the binding on the root and schedules a first rebind. No
 * variables are declared, so setVariable stores nothing and executeBindings only resets the dirty
 * flag. Callers fill the views themselves through the public fields.
 */
package com.velmelio.shixunzhongguo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.widget.roundImageView.RoundImageView;

/**
 * Holds the icon and title of item_government_dir_item.
 */
public class ItemGovernmentDirItemBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 1);
        // Slot 0 is reserved for the root, so the ids start at 1.
        sViewsWithIds.put(R.id.tv_title, 2);
    }

    // views
    @NonNull
    public final RoundImageView ivIcon;
    @NonNull
    public final LinearLayout ll;
    @NonNull
    public final TextView tvTitle;
    // status bit map
    private long mDirtyFlags = -1L;

    public ItemGovernmentDirItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: root, icon and title.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivIcon = (RoundImageView) bindings[1];
        this.ll = (LinearLayout) bindings[0];
        // ll is the root here, so its tag is cleared; binding the same view again then fails the
        // tag check.
        this.ll.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        // Registers this binding on the root for lookup through DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; it stays set until executeBindings runs.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing anything.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clears the flag so hasPendingBindings turns false; no view is touched.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    //region Instance, inflate, bind
    @NonNull
    public static ItemGovernmentDirItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGovernmentDirItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Resolves the binding class for item_government_dir_item through DataBindingUtil.
        return DataBindingUtil.<ItemGovernmentDirItemBinding>inflate(inflater, R.layout.item_government_dir_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemGovernmentDirItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGovernmentDirItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then passed through the tag check in bind.
        return bind(inflater.inflate(R.layout.item_government_dir_item, null, false), bindingComponent);
    }

    @NonNull
    public static ItemGovernmentDirItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGovernmentDirItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of item_government_dir_item carries this tag; any other view throws with
        // its actual tag in the message.
        if (!"layout/item_government_dir_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGovernmentDirItemBinding(bindingComponent, view);
    }
    //endregion Instance, inflate, bind
}
