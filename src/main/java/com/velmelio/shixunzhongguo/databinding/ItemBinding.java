/*
 * Binds the item layout, where no view is looked up by id, so only the root is mapped and kept as
 * a private field. Two Class-typed values, ItemP and Data, can be set by variable id or through
 * their own setters, and the getters return whatever was last stored. executeBindings uses neither
 * value and only clears the dirty flags. Instances come from inflate or bind, and bind checks that
 * the root carries the item layout tag.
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

public class ItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because no view is mapped by id; with a one-slot array, mapBindings fills only slot
        // 0 with the root.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.view.View boundView;
    // variables
    @Nullable
    private Class mItemP;
    @Nullable
    private Class mData;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // The root is the only view reachable, typed as plain View.
        this.boundView = (android.view.View) bindings[0];
        this.boundView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero mask makes hasPendingBindings true until executeBindings zeroes the
                // flags.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Id 8 sets ItemP and id 3 sets Data; every other id returns false. Both casts are to
        // Class, so a value that is not a Class object throws ClassCastException.
        if (8 == variableId) {
            setItemP((Class) variable);
        }
        else if (3 == variableId) {
            setData((Class) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemP(@Nullable Class ItemP) {
        // Stores the reference only, without setting a dirty bit or requesting a rebind.
        this.mItemP = ItemP;
    }
    @Nullable
    public Class getItemP() {
        return mItemP;
    }
    public void setData(@Nullable Class Data) {
        // Like setItemP, this only stores the reference.
        this.mData = Data;
    }
    @Nullable
    public Class getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The lock makes reading and clearing the flags one step with respect to invalidateAll
            // on another thread.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the item layout under the given parent and returns this binding
        // for it.
        return (ItemBinding)DataBindingUtil.<ItemBinding>inflate(inflater, R.layout.item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no container layout parameters, then passes
        // through bind for the tag check.
        return bind(inflater.inflate(R.layout.item, null, false), bindingComponent);
    }
    @NonNull
    public static ItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not exactly this layout string throws a RuntimeException that
        // reports the tag it had.
        if (!"layout/item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBinding(bindingComponent, view);
    }
}
