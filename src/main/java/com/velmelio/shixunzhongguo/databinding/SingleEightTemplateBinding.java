/*
 * Binds the single_eight_template layout, a LinearLayout root with no variables and no id-mapped
 * children. A static bind overload checks the root's layout tag. The constructor maps the root
 * into a one-slot array, clears the tag and invalidates everything. Each executeBindings call
 * zeroes the dirty flags without touching any view, so pending work lasts only until the first
 * rebind after construction or invalidateAll.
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

import com.velmelio.shixunzhongguo.R;

/**
 * Binding for single_eight_template. It covers only the root view.
 */
public class SingleEightTemplateBinding extends ViewDataBinding {

    /**
     * Null, because there are no included layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null, because only the root is tracked, at slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    // status bit map
    private long mDirtyFlags = -1L;

    public SingleEightTemplateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 1 gives exactly one slot, for the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears 'layout/single_eight_template_0' from the root, so a second bind on it sees null
        // and throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Placed last in the constructor. It turns -1 into 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Requests the rebind only after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Any nonzero flag value, whether -1 or 1, is treated as pending.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so this returns true for every id and stores nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the flags in one locked step, so an invalidateAll that comes later
            // still leaves 1 pending.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false.
        return false;
    }

    //region Instance, inflate, bind
    @NonNull
    public static SingleEightTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SingleEightTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SingleEightTemplateBinding>inflate(inflater, R.layout.single_eight_template, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SingleEightTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SingleEightTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attachment, then bind checks the tag.
        return bind(inflater.inflate(R.layout.single_eight_template, null, false), bindingComponent);
    }

    @NonNull
    public static SingleEightTemplateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SingleEightTemplateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Requires an exact match. A null tag, or a root inflated from single_five_template, is
        // rejected with the tag in the message.
        if (!"layout/single_eight_template_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SingleEightTemplateBinding(bindingComponent, view);
    }
    //endregion Instance, inflate, bind
}
