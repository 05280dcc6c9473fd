/*
 * Binds the template_good_one layout, whose root is a CardView, and gives direct access to its
 * round image and two text views. Inflate and bind overloads all reach the constructor. The
 * constructor maps the three id'd views plus the root into a four-slot array, casts them into
 * fields and schedules a first binding pass. Dirty flags under the instance lock record whether a
 * pass is pending; executeBindings clears them and sets nothing on the views.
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
import android.widget.TextView;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.widget.roundImageView.RoundImageView;

public class TemplateGoodOneBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final RoundImageView ivImg;
    @NonNull
    public final CardView ry;
    @NonNull
    public final TextView txMoney;
    @NonNull
    public final TextView txTitle;
    /**
     * All bits set at first, so a pass counts as pending from construction.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_img, 1);
        sViewsWithIds.put(R.id.tx_title, 2);
        sViewsWithIds.put(R.id.tx_money, 3);
    }

    public TemplateGoodOneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivImg = (RoundImageView) bindings[1];
        // Here the CardView root is a public field, read from slot 0 rather than through the id
        // table.
        this.ry = (CardView) bindings[0];
        // Clears the layout marker tag on the root; bind compares against that marker, so binding
        // the same view again directly throws.
        this.ry.setTag(null);
        this.txMoney = (TextView) bindings[3];
        this.txTitle = (TextView) bindings[2];
        setRootTag(root);
        // Sets the flags to 1 and asks the base class to schedule executeBindings.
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
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (0 given to the superclass), so nothing ever
        // triggers a rebind here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Claims every variable id and ignores the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Zeroing under the lock makes hasPendingBindings return false until the next
            // invalidateAll.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static TemplateGoodOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TemplateGoodOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (TemplateGoodOneBinding) DataBindingUtil.inflate(inflater, R.layout.template_good_one, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TemplateGoodOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TemplateGoodOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then relies on bind's tag check.
        return bind(inflater.inflate(R.layout.template_good_one, null, false), bindingComponent);
    }

    @NonNull
    public static TemplateGoodOneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TemplateGoodOneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a template_good_one root passes; anything else raises the RuntimeException with the
        // tag it found.
        if ("layout/template_good_one_0".equals(view.getTag())) {
            return new TemplateGoodOneBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
