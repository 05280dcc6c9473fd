/*
 * Binds template_good_two, exposing its round image and three text views; the LinearLayout root is
 * kept private. The static factories reach the constructor either by inflating through
 * DataBindingUtil or by checking the root's layout tag in bind. The constructor then fills a
 * five-slot array from the view tree and casts each slot to its field. A dirty-flag long, read and
 * written only under the instance lock, tracks whether executeBindings is due; that method only
 * clears it.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.widget.roundImageView.RoundImageView;

public class TemplateGoodTwoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final RoundImageView ivImg;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView moneyTx;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView txIntro;
    /**
     * -1 means every bit is set, so hasPendingBindings is true before the first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_img, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tx_intro, 3);
        sViewsWithIds.put(R.id.money_tx, 4);
    }

    public TemplateGoodTwoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each field below reads the slot registered for its id; for example money_tx is 4, so
        // moneyTx is bindings[4].
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivImg = (RoundImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removing the root's marker tag means a later direct bind on this view fails the tag
        // check.
        this.mboundView0.setTag(null);
        this.moneyTx = (TextView) bindings[4];
        this.tvTitle = (TextView) bindings[2];
        this.txIntro = (TextView) bindings[3];
        setRootTag(root);
        // Schedules the first, and here only, binding pass.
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
            // Pending whenever the flags are nonzero, e.g. the 1 set by invalidateAll.
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass got 0 observable fields, so no field change can occur.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as handled; nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Taken under the same lock as invalidateAll so no set-then-clear race drops a
            // request.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static TemplateGoodTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TemplateGoodTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil resolves the binding class for this layout and applies the parent's
        // layout params when root is non-null.
        return (TemplateGoodTwoBinding) DataBindingUtil.inflate(inflater, R.layout.template_good_two, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TemplateGoodTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TemplateGoodTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the view through bind's tag check.
        return bind(inflater.inflate(R.layout.template_good_two, null, false), bindingComponent);
    }

    @NonNull
    public static TemplateGoodTwoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TemplateGoodTwoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only the root of template_good_two; other views cause the RuntimeException.
        if ("layout/template_good_two_0".equals(view.getTag())) {
            return new TemplateGoodTwoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
