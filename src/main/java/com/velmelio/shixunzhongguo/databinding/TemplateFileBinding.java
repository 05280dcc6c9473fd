/*
 * Binds the template_file layout: a LinearLayout root holding a CardView and eight id'd views,
 * exposed as final fields. The inflate overloads inflate the layout and then reach the
 * constructor, either through DataBindingUtil or through bind's tag check. The constructor fills a
 * nine-slot array with mapBindings, casts the slots into fields, and marks the binding dirty. The
 * dirty flags are read and written only under the instance lock. executeBindings only clears them,
 * because no variable or observable field feeds this layout.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.widget.roundImageView.RoundImageView;

public class TemplateFileBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final RoundImageView ivImg1;
    @NonNull
    public final CardView ll;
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
    public final TextView txSize;
    /**
     * -1 until invalidateAll in the constructor sets it to 1; executeBindings later brings it to
     * 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.ll, 1);
        sViewsWithIds.put(R.id.iv_img1, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.rl, 4);
        sViewsWithIds.put(R.id.tv_laiyuan, 5);
        sViewsWithIds.put(R.id.tv_count, 6);
        sViewsWithIds.put(R.id.tx_size, 7);
        sViewsWithIds.put(R.id.tv_content, 8);
    }

    public TemplateFileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivImg1 = (RoundImageView) bindings[2];
        // The CardView named ll is slot 1, a child of the root, not the root itself; the root is
        // the private LinearLayout in slot 0.
        this.ll = (CardView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // After this the root's plain tag no longer matches the string in bind, so a repeated
        // direct bind on it throws.
        this.mboundView0.setTag(null);
        this.rl = (RelativeLayout) bindings[4];
        this.tvContent = (TextView) bindings[8];
        this.tvCount = (TextView) bindings[6];
        this.tvLaiyuan = (TextView) bindings[5];
        this.tvTitle = (TextView) bindings[3];
        this.txSize = (TextView) bindings[7];
        setRootTag(root);
        // Ensures a first binding pass is scheduled even though nothing is set on the views.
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
            // False only after executeBindings has cleared the flags and no invalidateAll has
            // followed.
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without keeping the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static TemplateFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TemplateFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil so a parent's layout params apply when root is given.
        return (TemplateFileBinding) DataBindingUtil.inflate(inflater, R.layout.template_file, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TemplateFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TemplateFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent nothing is attached; bind still verifies the tag.
        return bind(inflater.inflate(R.layout.template_file, null, false), bindingComponent);
    }

    @NonNull
    public static TemplateFileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TemplateFileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from a different layout, or an already bound root whose tag was cleared, fails
        // this check.
        if ("layout/template_file_0".equals(view.getTag())) {
            return new TemplateFileBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
