/*
 * Gives typed access to the views of the single_four_template layout, which has no data variables.
 * A static table maps each view id to a slot number. The constructor has the base class walk the
 * inflated tree once to fill a 29-slot array, then casts each slot into a final field. Every
 * inflate overload ends either in DataBindingUtil.inflate or in bind, and bind checks the root's
 * layout tag before constructing. Pending work is one long flag under the instance lock:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is non-zero.
 */
package com.velmelio.shixunzhongguo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.widget.roundImageView.RoundImageView;

public class SingleFourTemplateBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no include tags, so mapBindings receives null for the include table.
        sIncludes = null;
        // Slots run from 1 to 28 and slot 0 is left for the tagged root, which mapBindings places
        // without an id entry. Each number here must match the index read in the constructor: for
        // example tv_title is put in slot 1 and read back as bindings[1] into tvTitle.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_more, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.ll_img1, 4);
        sViewsWithIds.put(R.id.iv_img1, 5);
        sViewsWithIds.put(R.id.iv_play1, 6);
        sViewsWithIds.put(R.id.iv_psd1, 7);
        sViewsWithIds.put(R.id.iv_live1, 8);
        sViewsWithIds.put(R.id.tv_titles1, 9);
        sViewsWithIds.put(R.id.ll_img2, 10);
        sViewsWithIds.put(R.id.iv_img2, 11);
        sViewsWithIds.put(R.id.iv_play2, 12);
        sViewsWithIds.put(R.id.iv_psd2, 13);
        sViewsWithIds.put(R.id.iv_live2, 14);
        sViewsWithIds.put(R.id.tv_titles2, 15);
        sViewsWithIds.put(R.id.ll2, 16);
        sViewsWithIds.put(R.id.ll_img3, 17);
        sViewsWithIds.put(R.id.iv_img3, 18);
        sViewsWithIds.put(R.id.iv_play3, 19);
        sViewsWithIds.put(R.id.iv_psd3, 20);
        sViewsWithIds.put(R.id.iv_live3, 21);
        sViewsWithIds.put(R.id.tv_titles3, 22);
        sViewsWithIds.put(R.id.ll_img4, 23);
        sViewsWithIds.put(R.id.iv_img4, 24);
        sViewsWithIds.put(R.id.iv_play4, 25);
        sViewsWithIds.put(R.id.iv_psd4, 26);
        sViewsWithIds.put(R.id.iv_live4, 27);
        sViewsWithIds.put(R.id.tv_titles4, 28);
    }
    // views
    @NonNull
    public final RoundImageView ivImg1;
    @NonNull
    public final RoundImageView ivImg2;
    @NonNull
    public final RoundImageView ivImg3;
    @NonNull
    public final RoundImageView ivImg4;
    @NonNull
    public final ImageView ivLive1;
    @NonNull
    public final ImageView ivLive2;
    @NonNull
    public final ImageView ivLive3;
    @NonNull
    public final ImageView ivLive4;
    @NonNull
    public final ImageView ivPlay1;
    @NonNull
    public final ImageView ivPlay2;
    @NonNull
    public final ImageView ivPlay3;
    @NonNull
    public final ImageView ivPlay4;
    @NonNull
    public final ImageView ivPsd1;
    @NonNull
    public final ImageView ivPsd2;
    @NonNull
    public final ImageView ivPsd3;
    @NonNull
    public final ImageView ivPsd4;
    @NonNull
    public final LinearLayout ll;
    @NonNull
    public final LinearLayout ll2;
    @NonNull
    public final LinearLayout llImg1;
    @NonNull
    public final LinearLayout llImg2;
    @NonNull
    public final LinearLayout llImg3;
    @NonNull
    public final LinearLayout llImg4;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTitles1;
    @NonNull
    public final TextView tvTitles2;
    @NonNull
    public final TextView tvTitles3;
    @NonNull
    public final TextView tvTitles4;

    /**
     * Starts at -1, with all bits set, so hasPendingBindings is true even before the constructor's
     * invalidateAll sets it to 1. Every read and write holds this instance's lock.
     */
    private long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        // requestRebind asks the base class to schedule executeBindings instead of running it
        // here, so until then the flag set above is what marks the work as pending.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a concurrent invalidateAll or
        // executeBindings is seen as a whole.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed because the super call passes 0, so no change is handled
        // and false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step. The layout has no expressions to apply,
        // so the only effect is that hasPendingBindings returns false until the next
        // invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static SingleFourTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SingleFourTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attached or not as attachToRoot says, and
        // returns the binding that matches this layout.
        return DataBindingUtil.<SingleFourTemplateBinding>inflate(inflater, R.layout.single_four_template, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SingleFourTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SingleFourTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so no parent layout params are applied,
        // then runs bind's tag check.
        return bind(inflater.inflate(R.layout.single_four_template, null, false), bindingComponent);
    }
    @NonNull
    public static SingleFourTemplateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SingleFourTemplateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root carries the tag "layout/single_four_template_0". A view from another
        // layout, or one with a null tag, fails equals and throws, and the message shows the tag
        // it had.
        if (!"layout/single_four_template_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SingleFourTemplateBinding(bindingComponent, view);
    }
    public SingleFourTemplateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 29 slots are the 28 id entries plus slot 0 for the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
        this.ivImg1 = (RoundImageView) bindings[5];
        this.ivImg2 = (RoundImageView) bindings[11];
        this.ivImg3 = (RoundImageView) bindings[18];
        this.ivImg4 = (RoundImageView) bindings[24];
        this.ivLive1 = (ImageView) bindings[8];
        this.ivLive2 = (ImageView) bindings[14];
        this.ivLive3 = (ImageView) bindings[21];
        this.ivLive4 = (ImageView) bindings[27];
        this.ivPlay1 = (ImageView) bindings[6];
        this.ivPlay2 = (ImageView) bindings[12];
        this.ivPlay3 = (ImageView) bindings[19];
        this.ivPlay4 = (ImageView) bindings[25];
        this.ivPsd1 = (ImageView) bindings[7];
        this.ivPsd2 = (ImageView) bindings[13];
        this.ivPsd3 = (ImageView) bindings[20];
        this.ivPsd4 = (ImageView) bindings[26];
        // Slot 0 is the root. Its layout tag is cleared once mapping has used it.
        this.ll = (LinearLayout) bindings[0];
        this.ll.setTag(null);
        this.ll2 = (LinearLayout) bindings[16];
        this.llImg1 = (LinearLayout) bindings[4];
        this.llImg2 = (LinearLayout) bindings[10];
        this.llImg3 = (LinearLayout) bindings[17];
        this.llImg4 = (LinearLayout) bindings[23];
        this.recyclerView = (RecyclerView) bindings[3];
        this.tvMore = (TextView) bindings[2];
        this.tvTitle = (TextView) bindings[1];
        this.tvTitles1 = (TextView) bindings[9];
        this.tvTitles2 = (TextView) bindings[15];
        this.tvTitles3 = (TextView) bindings[22];
        this.tvTitles4 = (TextView) bindings[28];
        // Stores this binding on the root view so a later lookup on that view finds it.
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind.
        invalidateAll();
    }
}
