/*
 * Wraps the activity_enterprise layout, holding its root RelativeLayout and an EasyRecyclerView as
 * public final fields. The static inflate and bind methods build an instance, and the constructor
 * finds both views in a single mapBindings pass. An EnterpriseModelView reference is kept for
 * callers through setVariable or setViewmodle. Pending work is tracked in mDirtyFlags under
 * synchronized(this): invalidateAll sets it and requests a rebind, executeBindings resets it to
 * zero, and hasPendingBindings tests it.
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
import android.widget.RelativeLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.modle.modelview.EnterpriseModelView;

public class ActivityEnterpriseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The list gets slot 1, and slot 0 is left for the root. That is why mapBindings is asked
        // for 2 entries.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }
    // views
    @NonNull
    public final RelativeLayout llContent;
    @NonNull
    public final EasyRecyclerView recyclerView;
    // variables
    @Nullable
    private EnterpriseModelView mViewmodle;
    // status bit map
    private long mDirtyFlags = -1L;

    public ActivityEnterpriseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns one array indexed by those slots, filled in a single walk of the tree under
        // root.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.llContent = (RelativeLayout) bindings[0];
        // Removes the plain tag carrying the layout marker. bind would reject this root if it were
        // passed in again.
        this.llContent.setTag(null);
        this.recyclerView = (EasyRecyclerView) bindings[1];
        setRootTag(root);
        // Starts with a pending pass, so hasPendingBindings returns true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending. Earlier bits are overwritten, not combined.
                mDirtyFlags = 2L;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only id 17. Other ids make the method return false without touching the stored
        // model.
        if (17 == variableId) {
            setViewmodle((EnterpriseModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodle(@Nullable EnterpriseModelView Viewmodle) {
        // Assignment only: no dirty flag changes and no rebind is requested.
        this.mViewmodle = Viewmodle;
    }

    @Nullable
    public EnterpriseModelView getViewmodle() {
        return mViewmodle;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under one lock keeps a concurrent invalidateAll from
            // being lost between the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports that no observed field change needs a rebind.
        return false;
    }

    //region Instance, inflate, bind
    @NonNull
    public static ActivityEnterpriseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEnterpriseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityEnterpriseBinding>inflate(inflater, R.layout.activity_enterprise, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEnterpriseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEnterpriseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and reuses bind, so this path is checked against the
        // marker tag too.
        return bind(inflater.inflate(R.layout.activity_enterprise, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityEnterpriseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEnterpriseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without activity_enterprise's marker tag, or one whose tag was cleared by a
        // previous binding, triggers a RuntimeException.
        if (!"layout/activity_enterprise_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEnterpriseBinding(bindingComponent, view);
    }
    //endregion Instance, inflate, bind
}
