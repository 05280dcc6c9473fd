/*
 * Exposes the three tagged views of the template_product_set layout and its root, found by slot
 * number, without feeding them any data. inflate and bind both reach the constructor. There
 * mapBindings fills a four-slot array, each slot is cast to its field, and invalidateAll schedules
 * the first binding pass. mDirtyFlags is shared by invalidateAll, hasPendingBindings and
 * executeBindings, each of which touches it under the instance lock.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.R;

/**
 * Holds the views of template_product_set: label, more link and product list.
 */
public class TemplateProductSetBinding extends ViewDataBinding {

    /**
     * Null because no included layouts are mapped.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 3 go to the label, the more link and the list; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tx_lable, 1);
        sViewsWithIds.put(R.id.tv_more, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Slot 2 is cast to LinearLayout, so the tv_more view in the layout must be a LinearLayout or
     * the constructor throws ClassCastException.
     */
    @NonNull
    public final LinearLayout tvMore;
    @NonNull
    public final TextView txLable;
    // status bit map
    private long mDirtyFlags = -1L;

    public TemplateProductSetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the highest mapped index, 3, plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag from the root once mapping is over, before setRootTag attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.tvMore = (LinearLayout) bindings[2];
        this.txLable = (TextView) bindings[1];
        setRootTag(root);
        // Last step, so the rebind it requests only ever sees assigned fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Non-zero marks work pending, and 1 is the only value set here.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A fresh binding starts at -1 and is set to 1 by the constructor, so it reports
            // pending work until its first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is answered with true, and nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The swap happens under the lock, so a concurrent invalidateAll either lands before
            // it and is consumed, or lands after it and requests a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so false is returned for every change.
        return false;
    }

    //region Instance, inflate, bind
    @NonNull
    public static TemplateProductSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TemplateProductSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a non-null root the parent's layout params are used; the view is added to root only
        // if attachToRoot is true.
        return DataBindingUtil.<TemplateProductSetBinding>inflate(inflater, R.layout.template_product_set, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TemplateProductSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TemplateProductSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the view gets no parent layout params. bind() then verifies the
        // tag.
        return bind(inflater.inflate(R.layout.template_product_set, null, false), bindingComponent);
    }

    @NonNull
    public static TemplateProductSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TemplateProductSetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not layout/template_product_set_0 is rejected with a
        // RuntimeException naming the tag it found.
        if (!"layout/template_product_set_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TemplateProductSetBinding(bindingComponent, view);
    }
    //endregion Instance, inflate, bind
}
