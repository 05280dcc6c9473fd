/*
 * Gives typed access to the views of the single_six_template layout, which has no variables. The
 * root is a CardView in slot 0, and eight id entries fill slots 1 to 8. The inflate and bind
 * overloads end in the constructor, which maps the tree once into a 9-slot array and casts each
 * slot into a final field. Dirty-flag handling uses one locked field, the same way as the other
 * template bindings.
 */
package com.velmelio.shixunzhongguo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.widget.SampleCoverLive;
import com.velmelio.shixunzhongguo.widget.SampleCoverVideo;

public class SingleSixTemplateBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so the include table passed to mapBindings is null.
        sIncludes = null;
        // Each slot number must equal the index the constructor reads, for example videoplayer in
        // slot 1 is read as bindings[1].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.videoplayer, 1);
        sViewsWithIds.put(R.id.liveplayer, 2);
        sViewsWithIds.put(R.id.rl_content, 3);
        sViewsWithIds.put(R.id.iv_img, 4);
        sViewsWithIds.put(R.id.tv_title2, 5);
        sViewsWithIds.put(R.id.iv_play, 6);
        sViewsWithIds.put(R.id.iv_psd, 7);
        sViewsWithIds.put(R.id.iv_live, 8);
    }
    // views
    @NonNull
    public final CardView card;
    @NonNull
    public final ImageView ivImg;
    @NonNull
    public final ImageView ivLive;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final ImageView ivPsd;
    @NonNull
    public final SampleCoverLive liveplayer;
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    public final TextView tvTitle2;
    @NonNull
    public final SampleCoverVideo videoplayer;

    /**
     * All bits set at first, so hasPendingBindings is true before invalidateAll stores 1. Every
     * access holds this instance's lock.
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
        // Schedules executeBindings through the base class, and the flag stays set until that
        // runs.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step. With no expressions to apply, the visible
        // effect is only that hasPendingBindings turns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static SingleSixTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SingleSixTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root and, if attachToRoot is true, attaches the result
        // before returning the binding.
        return DataBindingUtil.<SingleSixTemplateBinding>inflate(inflater, R.layout.single_six_template, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SingleSixTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SingleSixTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Null parent and no attach, then the same tag check as bind.
        return bind(inflater.inflate(R.layout.single_six_template, null, false), bindingComponent);
    }
    @NonNull
    public static SingleSixTemplateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SingleSixTemplateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or a tag from another layout fails this equals and throws, and the message
        // includes the tag found.
        if (!"layout/single_six_template_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SingleSixTemplateBinding(bindingComponent, view);
    }
    public SingleSixTemplateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 9 slots are the eight id entries plus the root at slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.card = (CardView) bindings[0];
        // Clears the root's layout tag after mapping has consumed it.
        this.card.setTag(null);
        this.ivImg = (ImageView) bindings[4];
        this.ivLive = (ImageView) bindings[8];
        this.ivPlay = (ImageView) bindings[6];
        this.ivPsd = (ImageView) bindings[7];
        this.liveplayer = (SampleCoverLive) bindings[2];
        this.rlContent = (RelativeLayout) bindings[3];
        this.tvTitle2 = (TextView) bindings[5];
        this.videoplayer = (SampleCoverVideo) bindings[1];
        // Attaches this binding to the root view for later lookup, then invalidateAll requests the
        // first rebind.
        setRootTag(root);
        invalidateAll();
    }
}
