/*
 * Gives typed access to the seven views of the item_shixun layout. The root LinearLayout is the
 * content field, and a nested LinearLayout with id ll is a separate child. mapBindings fills a
 * seven-slot array from the static id table, and the constructor casts each slot, clears the
 * root's lookup tag and invalidates. With no variables or observed fields, the dirty flag only
 * records that a pass is owed, and executeBindings clears it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.widget.roundImageView.RoundImageView;

public class ItemShixunBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final ImageView addFocus;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final ImageView imgVip;
    @NonNull
    public final RoundImageView ivImg;
    @NonNull
    public final LinearLayout ll;
    @NonNull
    public final TextView tvIntro;
    @NonNull
    public final TextView tvTitle;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ll is the inner layout, so it takes slot 1. Slot 0 stays for the root, which the content
        // field holds.
        sViewsWithIds.put(R.id.ll, 1);
        sViewsWithIds.put(R.id.iv_img, 2);
        sViewsWithIds.put(R.id.img_vip, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.add_focus, 5);
        sViewsWithIds.put(R.id.tv_intro, 6);
    }

    private long mDirtyFlags = -1L;

    public ItemShixunBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus the six mapped ids. Each cast below expects the view with
        // that id to have the listed type.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.addFocus = (ImageView) bindings[5];
        this.content = (LinearLayout) bindings[0];
        // Clears the root's lookup tag; the children matched by id are not touched.
        this.content.setTag(null);
        this.imgVip = (ImageView) bindings[3];
        this.ivImg = (RoundImageView) bindings[2];
        this.ll = (LinearLayout) bindings[1];
        this.tvIntro = (TextView) bindings[6];
        this.tvTitle = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces whatever bits are set with bit 0, then schedules a pass.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true for any id and ignores the value, since no variable is held.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because the super call reserved no observable slots.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a bit set afterwards waits for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ItemShixunBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemShixunBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflating without a parent leaves the root's layout params unresolved; bind then
        // verifies the tag.
        return bind(inflater.inflate(R.layout.item_shixun, null, false), bindingComponent);
    }

    @NonNull
    public static ItemShixunBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemShixunBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemShixunBinding>inflate(inflater, R.layout.item_shixun, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemShixunBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemShixunBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The final tag
        final Object tag = view.getTag();
        // Fails fast when the view is not this layout's root, instead of casting unrelated
        // children.
        if (!"layout/item_shixun_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemShixunBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
