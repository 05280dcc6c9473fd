/*
 * Gives typed access to the views of the single_three_template layout, which has no variables.
 * Sixteen id entries fill slots 1 to 16, and the root LinearLayout takes slot 0. The inflate and
 * bind overloads end in the constructor, which has the base class map the tree once into a 17-slot
 * array and casts every slot into a final field. A single locked dirty flag links invalidateAll,
 * executeBindings and hasPendingBindings.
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
import com.velmelio.shixunzhongguo.widget.roundImageView.RoundImageView;

public class SingleThreeTemplateBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts, so mapBindings gets null here.
        sIncludes = null;
        // Slot numbers must stay in step with the constructor's reads: iv_img1 goes to slot 3 and
        // is read back as bindings[3] into ivImg1. Adding a view means adding an entry here, a
        // field, a cast, and raising the array size of 17.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.ll_content, 2);
        sViewsWithIds.put(R.id.iv_img1, 3);
        sViewsWithIds.put(R.id.iv_img2, 4);
        sViewsWithIds.put(R.id.iv_img3, 5);
        sViewsWithIds.put(R.id.rl_ImgView, 6);
        sViewsWithIds.put(R.id.iv_news, 7);
        sViewsWithIds.put(R.id.iv_psd, 8);
        sViewsWithIds.put(R.id.iv_live, 9);
        sViewsWithIds.put(R.id.rl, 10);
        sViewsWithIds.put(R.id.tv_laiyuan, 11);
        sViewsWithIds.put(R.id.tv_count, 12);
        sViewsWithIds.put(R.id.linearLayout, 13);
        sViewsWithIds.put(R.id.tx_dianzan, 14);
        sViewsWithIds.put(R.id.tx_shoucang, 15);
        sViewsWithIds.put(R.id.tx_fenxiang, 16);
    }
    // views
    @NonNull
    public final RoundImageView ivImg1;
    @NonNull
    public final RoundImageView ivImg2;
    @NonNull
    public final RoundImageView ivImg3;
    @NonNull
    public final ImageView ivLive;
    @NonNull
    public final RoundImageView ivNews;
    @NonNull
    public final ImageView ivPsd;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final LinearLayout ll;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final RelativeLayout rl;
    @NonNull
    public final RelativeLayout rlImgView;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvLaiyuan;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView txDianzan;
    @NonNull
    public final TextView txFenxiang;
    @NonNull
    public final TextView txShoucang;

    /**
     * Starts at -1, all bits set, so the binding reports pending work even before the
     * constructor's invalidateAll sets it to 1.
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
        // requestRebind lets the base class run executeBindings later, which is what clears the
        // flag set above.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as the writers, so the result reflects the latest invalidateAll or
        // executeBindings.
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
        // Takes and zeroes the flags atomically. Nothing else follows because there are no binding
        // expressions, so afterwards hasPendingBindings is false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static SingleThreeTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SingleThreeTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil performs the inflation into root and returns the binding that matches
        // this layout.
        return DataBindingUtil.<SingleThreeTemplateBinding>inflate(inflater, R.layout.single_three_template, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SingleThreeTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SingleThreeTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so bind's tag check still applies to the
        // new root.
        return bind(inflater.inflate(R.layout.single_three_template, null, false), bindingComponent);
    }
    @NonNull
    public static SingleThreeTemplateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SingleThreeTemplateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/single_three_template_0" passes. Another layout's view or a
        // null tag throws, and the message carries the tag found.
        if (!"layout/single_three_template_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SingleThreeTemplateBinding(bindingComponent, view);
    }
    public SingleThreeTemplateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 17 slots are the 16 id entries plus slot 0 for the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.ivImg1 = (RoundImageView) bindings[3];
        this.ivImg2 = (RoundImageView) bindings[4];
        this.ivImg3 = (RoundImageView) bindings[5];
        this.ivLive = (ImageView) bindings[9];
        this.ivNews = (RoundImageView) bindings[7];
        this.ivPsd = (ImageView) bindings[8];
        this.linearLayout = (LinearLayout) bindings[13];
        this.ll = (LinearLayout) bindings[0];
        // The root's layout tag is cleared once mapping has used it.
        this.ll.setTag(null);
        this.llContent = (LinearLayout) bindings[2];
        this.rl = (RelativeLayout) bindings[10];
        this.rlImgView = (RelativeLayout) bindings[6];
        this.tvCount = (TextView) bindings[12];
        this.tvLaiyuan = (TextView) bindings[11];
        this.tvTitle = (TextView) bindings[1];
        this.txDianzan = (TextView) bindings[14];
        this.txFenxiang = (TextView) bindings[16];
        this.txShoucang = (TextView) bindings[15];
        // Stores this binding on the root view so it can be found from that view, then requests
        // the first rebind.
        setRootTag(root);
        invalidateAll();
    }
}
