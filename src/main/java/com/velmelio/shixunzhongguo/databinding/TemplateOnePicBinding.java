/*
 * Binds template_one_pic, exposing its LinearLayout root and twelve id'd views, among them the
 * image, overlay icons and text counters, as final fields. Inflate and bind overloads lead to the
 * constructor. The constructor uses mapBindings and the id-to-slot table to fill a thirteen-slot
 * array in one tree walk, then casts each slot into a field. The only mutable state is a
 * dirty-flag long guarded by the instance lock: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it without touching any view.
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

public class TemplateOnePicBinding extends ViewDataBinding {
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
    public final RelativeLayout rl;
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
     * Begins at -1, all bits set, so a binding pass counts as pending from the start.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_img, 1);
        sViewsWithIds.put(R.id.iv_play, 2);
        sViewsWithIds.put(R.id.iv_psd, 3);
        sViewsWithIds.put(R.id.iv_live, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.rl, 6);
        sViewsWithIds.put(R.id.tv_laiyuan, 7);
        sViewsWithIds.put(R.id.tv_count, 8);
        sViewsWithIds.put(R.id.linearLayout, 9);
        sViewsWithIds.put(R.id.tx_dianzan, 10);
        sViewsWithIds.put(R.id.tx_shoucang, 11);
        sViewsWithIds.put(R.id.tx_fenxiang, 12);
    }

    public TemplateOnePicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot indices must agree with the table; for example tx_fenxiang is 12, so txFenxiang
        // takes bindings[12]. A changed view class in the layout makes its cast throw.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.ivImg = (RoundImageView) bindings[1];
        this.ivLive = (ImageView) bindings[4];
        this.ivPlay = (ImageView) bindings[2];
        this.ivPsd = (ImageView) bindings[3];
        this.linearLayout = (LinearLayout) bindings[9];
        // Unlike layouts where ll is a nested view, here ll is the root itself, read from slot 0.
        this.ll = (LinearLayout) bindings[0];
        // Clears the marker tag that bind checks, so a second direct bind on this root throws.
        this.ll.setTag(null);
        this.rl = (RelativeLayout) bindings[6];
        this.tvCount = (TextView) bindings[8];
        this.tvLaiyuan = (TextView) bindings[7];
        this.tvTitle = (TextView) bindings[5];
        this.txDianzan = (TextView) bindings[10];
        this.txFenxiang = (TextView) bindings[12];
        this.txShoucang = (TextView) bindings[11];
        setRootTag(root);
        // Sets the flags to 1 and requests a rebind so executeBindings runs once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            // Returns false only once executeBindings has zeroed the flags.
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (0 given to the superclass), so nothing is ever
        // reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable id as accepted and keeps nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Reset under the lock so an invalidateAll racing with this pass is not lost.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static TemplateOnePicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TemplateOnePicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Through DataBindingUtil the parent's layout params apply and attachment follows
        // attachToRoot.
        return (TemplateOnePicBinding) DataBindingUtil.inflate(inflater, R.layout.template_one_pic, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TemplateOnePicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TemplateOnePicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent means the root's layout_ attributes are ignored and nothing is attached.
        return bind(inflater.inflate(R.layout.template_one_pic, null, false), bindingComponent);
    }

    @NonNull
    public static TemplateOnePicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TemplateOnePicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the template_one_pic root carries this tag; any other view, including one already
        // bound, leads to the exception below.
        if ("layout/template_one_pic_0".equals(view.getTag())) {
            return new TemplateOnePicBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
