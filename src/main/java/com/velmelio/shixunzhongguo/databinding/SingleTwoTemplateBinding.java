/*
 * Holds typed references to the single_two_template layout's root and its fourteen id'd views, so
 * callers can fill in images and texts without calling findViewById. Every inflate and bind
 * overload ends in the constructor. There, mapBindings walks the view tree once and fills a slot
 * array using the id-to-slot table, and each slot is then cast into its field. The only mutable
 * state is a dirty-flag long guarded by the instance lock: the constructor sets it, the base class
 * schedules executeBindings, and that call clears it without writing to any view.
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

public class SingleTwoTemplateBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final RoundImageView ivImg;
    @NonNull
    public final ImageView ivLive;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final ImageView ivPsd;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final LinearLayout ll;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rl;
    @NonNull
    public final TextView tvContent;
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
     * Starts at -1, every bit set, so hasPendingBindings is already true before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.ll, 1);
        sViewsWithIds.put(R.id.iv_img, 2);
        sViewsWithIds.put(R.id.iv_play, 3);
        sViewsWithIds.put(R.id.iv_psd, 4);
        sViewsWithIds.put(R.id.iv_live, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_content, 7);
        sViewsWithIds.put(R.id.rl, 8);
        sViewsWithIds.put(R.id.tv_laiyuan, 9);
        sViewsWithIds.put(R.id.tv_count, 10);
        sViewsWithIds.put(R.id.linearLayout, 11);
        sViewsWithIds.put(R.id.tx_dianzan, 12);
        sViewsWithIds.put(R.id.tx_shoucang, 13);
        sViewsWithIds.put(R.id.tx_fenxiang, 14);
    }

    public SingleTwoTemplateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots must agree with the table above; for example, tv_title is registered as 6, so
        // tvTitle reads bindings[6]. A cast throws ClassCastException if the layout changes that
        // view's class.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.ivImg = (RoundImageView) bindings[2];
        this.ivLive = (ImageView) bindings[5];
        this.ivPlay = (ImageView) bindings[3];
        this.ivPsd = (ImageView) bindings[4];
        this.linearLayout = (LinearLayout) bindings[11];
        this.ll = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root tag removes the marker string that bind checks, so calling bind
        // directly on this view a second time throws.
        this.mboundView0.setTag(null);
        this.rl = (RelativeLayout) bindings[8];
        this.tvContent = (TextView) bindings[7];
        this.tvCount = (TextView) bindings[10];
        this.tvLaiyuan = (TextView) bindings[9];
        this.tvTitle = (TextView) bindings[6];
        this.txDianzan = (TextView) bindings[12];
        this.txFenxiang = (TextView) bindings[14];
        this.txShoucang = (TextView) bindings[13];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending; 1 is the only flag this binding sets.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 given to the superclass means no observable fields are registered, so there is
        // never a change to report.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id but stores nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Reset under the lock so a concurrent invalidateAll is not lost between the read and
            // the write.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static SingleTwoTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SingleTwoTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under the given parent, attaches only when attachToRoot is
        // true, and returns the matching binding.
        return (SingleTwoTemplateBinding) DataBindingUtil.inflate(inflater, R.layout.single_two_template, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SingleTwoTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SingleTwoTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root's own layout_ attributes are ignored; the view
        // still goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.single_two_template, null, false), bindingComponent);
    }

    @NonNull
    public static SingleTwoTemplateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SingleTwoTemplateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of single_two_template carries this tag; any other view, or one whose tag
        // has been cleared, ends in the exception below.
        if ("layout/single_two_template_0".equals(view.getTag())) {
            return new SingleTwoTemplateBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
