/*
 * Binds item_my_ad. One mapBindings pass fills nine slots, and the constructor casts them to the
 * CheckBox, the SwipeMenuLayout, its LinearLayout content with an image and three TextViews, and
 * the delete TextView, leaving the root LinearLayout private. It then clears the root tag,
 * registers itself on the root and requests a rebind with a single dirty bit set. No variables are
 * declared, so executeBindings only resets that bit, and all content is set by the caller through
 * the public fields. The inflate overloads and bind share the constructor after bind checks the
 * root tag.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.widget.SwipeMenuLayout;

/**
 * Holds the views of item_my_ad: check box, swipe row with image, texts and delete.
 */
public class ItemMyAdBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkbox, 1);
        sViewsWithIds.put(R.id.my_swipe, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.iv_img, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_position, 6);
        sViewsWithIds.put(R.id.tv_views, 7);
        // Indices 1 to 8 follow this order and the constructor casts rely on them, so changing one
        // here needs the matching cast changed too.
        sViewsWithIds.put(R.id.del, 8);
    }

    // views
    @NonNull
    public final CheckBox checkbox;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final TextView del;
    @NonNull
    public final ImageView ivImg;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final SwipeMenuLayout mySwipe;
    @NonNull
    public final TextView tvPosition;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvViews;
    // status bit map
    private long mDirtyFlags = -1L;

    public ItemMyAdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 slots: eight id-mapped views plus the root at 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.checkbox = (CheckBox) bindings[1];
        this.content = (LinearLayout) bindings[3];
        this.del = (TextView) bindings[8];
        this.ivImg = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, so a later bind() of this view fails the tag
        // check.
        this.mboundView0.setTag(null);
        this.mySwipe = (SwipeMenuLayout) bindings[2];
        this.tvPosition = (TextView) bindings[6];
        this.tvTitle = (TextView) bindings[5];
        this.tvViews = (TextView) bindings[7];
        // Registers the binding under the root view for DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings write
            // them under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always true; no variable is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags is the whole effect; the views keep whatever the caller set.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables were registered, so field changes are never handled.
        return false;
    }

    //region Instance, inflate, bind
    @NonNull
    public static ItemMyAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent and attachToRoot false, the row gets the parent's layout params without
        // being attached.
        return DataBindingUtil.<ItemMyAdBinding>inflate(inflater, R.layout.item_my_ad, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMyAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, then validated in bind.
        return bind(inflater.inflate(R.layout.item_my_ad, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMyAdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyAdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view that is not the untouched root of item_my_ad throws, with its tag in the
        // message.
        if (!"layout/item_my_ad_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyAdBinding(bindingComponent, view);
    }
    //endregion Instance, inflate, bind
}
