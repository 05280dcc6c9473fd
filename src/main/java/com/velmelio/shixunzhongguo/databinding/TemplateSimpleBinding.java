/*
 * Exposes the views of the template_simple layout (an icon, a title, a second image and an inner
 * LinearLayout) plus the RelativeLayout root, which here is public as rl. Each creation path ends
 * in the constructor. There mapBindings fills a five-slot array, the slots are cast into the
 * fields, and invalidateAll sets the dirty flag and requests a binding pass. Binding that pass
 * only clears the flag, so the class carries no data into the views.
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
 * Holds the views of template_simple: icon, title and fee badge.
 */
public class TemplateSimpleBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings is handed null.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The four ids take slots 1 to 4, and slot 0 is left to the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ly, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.ic_fufei_psd, 4);
    }

    // views
    @NonNull
    public final ImageView icFufeiPsd;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final LinearLayout ly;
    /**
     * Unlike the other templates, the root is kept as a public field, so callers can reach the
     * RelativeLayout directly.
     */
    @NonNull
    public final RelativeLayout rl;
    @NonNull
    public final TextView tvTitle;
    // status bit map
    private long mDirtyFlags = -1L;

    public TemplateSimpleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: index 4 (ic_fufei_psd) is the highest mapped, plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.icFufeiPsd = (ImageView) bindings[4];
        this.ivIcon = (ImageView) bindings[2];
        this.ly = (LinearLayout) bindings[1];
        this.rl = (RelativeLayout) bindings[0];
        // Removes the layout tag once mapping has used it, then setRootTag records this binding on
        // the root.
        this.rl.setTag(null);
        this.tvTitle = (TextView) bindings[3];
        setRootTag(root);
        // Called after all casts, so the scheduled pass never meets an unassigned field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 1 is written, and any non-zero value counts as pending.
            mDirtyFlags = 1;
        }
        // Schedules executeBindings through the base class instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Starts at -1, is set to 1 by the constructor, and is zeroed by executeBindings. It
            // is therefore pending from creation until the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for every id and value without keeping either.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing share one lock, so an invalidateAll that comes later still
            // leaves a flag set and a pass requested.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so every change notice returns false.
        return false;
    }

    //region Instance, inflate, bind
    @NonNull
    public static TemplateSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TemplateSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root supplies the layout params; the new view is attached only when attachToRoot is
        // true.
        return DataBindingUtil.<TemplateSimpleBinding>inflate(inflater, R.layout.template_simple, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TemplateSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TemplateSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent means no parent layout params, and bind() checks the tag afterwards.
        return bind(inflater.inflate(R.layout.template_simple, null, false), bindingComponent);
    }

    @NonNull
    public static TemplateSimpleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TemplateSimpleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged layout/template_simple_0 is accepted; anything else throws a
        // RuntimeException showing the tag found.
        if (!"layout/template_simple_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TemplateSimpleBinding(bindingComponent, view);
    }
    //endregion Instance, inflate, bind
}
