/*
 * Gives typed access to the seven views of the item_my_pinglun layout, so callers reach them
 * without searching the view tree. The static id table tells mapBindings which array slot each
 * view goes into, and the constructor casts those slots into the public fields. Every inflate and
 * bind overload ends either at the root-tag check in bind or at DataBindingUtil, and both return
 * this type. invalidateAll, hasPendingBindings and executeBindings share the dirty flag under the
 * object's lock.
 */
package com.velmelio.shixunzhongguo.databinding;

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

public class ItemMyPinglunBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final TextView del;
    @NonNull
    public final RoundImageView ivImg;
    @NonNull
    public final LinearLayout ll;
    @NonNull
    public final TextView plContent;
    @NonNull
    public final TextView plTime;
    @NonNull
    public final LinearLayout ry;
    @NonNull
    public final TextView tvName;

    static {
        sIncludes = null;
        // Slot numbers for views found by id. mapBindings stores each matching view at that index
        // of its array and keeps index 0 for the root, so the numbering starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pl_content, 1);
        sViewsWithIds.put(R.id.pl_time, 2);
        sViewsWithIds.put(R.id.del, 3);
        sViewsWithIds.put(R.id.ry, 4);
        sViewsWithIds.put(R.id.iv_img, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
    }

    /**
     * Starts with every bit set, so the binding counts as pending from creation. The constructor's
     * invalidateAll then narrows it to bit 0, the only flag this class uses.
     */
    private long mDirtyFlags = -1L;

    public ItemMyPinglunBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has 7 slots: the root at 0 plus the six ids mapped above, so each cast below
        // reads a filled slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.del = (TextView) bindings[3];
        this.ivImg = (RoundImageView) bindings[5];
        this.ll = (LinearLayout) bindings[0];
        this.ll.setTag(null);
        this.plContent = (TextView) bindings[1];
        this.plTime = (TextView) bindings[2];
        this.ry = (LinearLayout) bindings[4];
        this.tvName = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked block means a bit another thread sets after the swap
        // survives to the next pass. With no expressions here, nothing else is applied.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ItemMyPinglunBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyPinglunBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params are not resolved against any
        // container. bind then checks the root tag.
        return bind(inflater.inflate(R.layout.item_my_pinglun, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMyPinglunBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyPinglunBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemMyPinglunBinding>inflate(inflater, R.layout.item_my_pinglun, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMyPinglunBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyPinglunBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The final tag
        final Object tag = view.getTag();
        // Binding any view other than this layout's root fails here, before the constructor casts
        // its children to the wrong types.
        if (!"layout/item_my_pinglun_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemMyPinglunBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
