/*
 * Binds item_my_collect. mapBindings fills eleven slots in one walk, and the constructor casts
 * them to the content LinearLayout, the RelativeLayout ry, the main image and four overlay
 * ImageViews, the title and date TextViews and the delete TextView, keeping the root LinearLayout
 * private. It then clears the root tag, registers itself on the root and schedules a rebind. Since
 * no variables exist, executeBindings only clears the dirty flag, and the caller sets every view
 * through the public fields. The static inflate overloads reach the constructor either through
 * DataBindingUtil or through bind, which checks the root tag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.R;

/**
 * Holds the views of item_my_collect: thumbnail with its badges, title, date and delete.
 */
public class ItemMyCollectBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.ry, 2);
        sViewsWithIds.put(R.id.iv_img, 3);
        sViewsWithIds.put(R.id.iv_play, 4);
        sViewsWithIds.put(R.id.iv_psd, 5);
        sViewsWithIds.put(R.id.iv_money, 6);
        sViewsWithIds.put(R.id.iv_live, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.tv_date, 9);
        // Ten ids map to slots 1 to 10; slot 0 is the root, so the array passed to mapBindings
        // needs 11 entries.
        sViewsWithIds.put(R.id.del, 10);
    }

    // views
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final TextView del;
    @NonNull
    public final ImageView ivImg;
    @NonNull
    public final ImageView ivLive;
    @NonNull
    public final ImageView ivMoney;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final ImageView ivPsd;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout ry;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvTitle;
    // status bit map
    private long mDirtyFlags = -1L;

    public ItemMyCollectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 11 is the highest index above plus one; a smaller count would not fit slot 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.content = (LinearLayout) bindings[1];
        this.del = (TextView) bindings[10];
        this.ivImg = (ImageView) bindings[3];
        this.ivLive = (ImageView) bindings[7];
        this.ivMoney = (ImageView) bindings[6];
        this.ivPlay = (ImageView) bindings[4];
        this.ivPsd = (ImageView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root tag after mapping makes a second bind() of this view throw.
        this.mboundView0.setTag(null);
        this.ry = (RelativeLayout) bindings[2];
        this.tvDate = (TextView) bindings[9];
        this.tvTitle = (TextView) bindings[8];
        // Stores this binding on the root for lookup from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit marks the pending pass; any non-zero value keeps hasPendingBindings true.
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
        // Returns true for every id and ignores the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Only resets the flags; hasPendingBindings is false afterwards until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change is reported.
        return false;
    }

    //region Instance, inflate, bind
    @NonNull
    public static ItemMyCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses this binding class from the layout id.
        return DataBindingUtil.<ItemMyCollectBinding>inflate(inflater, R.layout.item_my_collect, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMyCollectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent, the root's XML layout params are not applied; the tag check follows in
        // bind.
        return bind(inflater.inflate(R.layout.item_my_collect, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMyCollectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyCollectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Views other than the root of item_my_collect, or ones already bound, throw a
        // RuntimeException naming the tag.
        if (!"layout/item_my_collect_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyCollectBinding(bindingComponent, view);
    }
    //endregion Instance, inflate, bind
}
