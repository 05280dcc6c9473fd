/*
 * Wraps the activity_government layout: a RelativeLayout root with a Toolbar, its title TextView,
 * a MyTopButtonLayout and an EasyRecyclerView. The static inflate and bind methods create the
 * instance, and the constructor looks up all five views once through mapBindings and keeps them in
 * public final fields. A GovernmentModelView reference is stored through setVariable or
 * setViewmodle. mDirtyFlags, accessed only under synchronized(this), marks whether a binding pass
 * is pending: invalidateAll raises it and requests a rebind, executeBindings lowers it.
 */
package com.velmelio.shixunzhongguo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.modle.modelview.GovernmentModelView;
import com.velmelio.shixunzhongguo.widget.MyTopButtonLayout;

public class ActivityGovernmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 follow the order listed. Slot 0 is the root, so mapBindings is asked for 5
        // entries.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.my_top_bottom, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    // views
    @NonNull
    public final RelativeLayout llContent;
    @NonNull
    public final MyTopButtonLayout myTopBottom;
    @NonNull
    public final EasyRecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvTitle;
    // variables
    @Nullable
    private GovernmentModelView mViewmodle;
    // status bit map
    private long mDirtyFlags = -1L;

    public ActivityGovernmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Every cast below uses the slot from sViewsWithIds, for example my_top_bottom to 3, so
        // bindings[3] is cast to MyTopButtonLayout. The two must stay in step.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.llContent = (RelativeLayout) bindings[0];
        // Clearing the root's plain tag drops the layout marker. A later bind call on this root
        // fails its tag check.
        this.llContent.setTag(null);
        this.myTopBottom = (MyTopButtonLayout) bindings[3];
        this.recyclerView = (EasyRecyclerView) bindings[4];
        this.toolbar = (Toolbar) bindings[1];
        this.tvTitle = (TextView) bindings[2];
        setRootTag(root);
        // Leaves a pass pending from construction on, so hasPendingBindings starts out true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a fixed nonzero value, discarding earlier bits. Only the zero or nonzero
                // test is read.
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
        // 17 is the single id handled. Any other id returns false and leaves the model field
        // unchanged.
        if (17 == variableId) {
            setViewmodle((GovernmentModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodle(@Nullable GovernmentModelView Viewmodle) {
        // Stores the model without setting a dirty bit or requesting a rebind.
        this.mViewmodle = Viewmodle;
    }

    @Nullable
    public GovernmentModelView getViewmodle() {
        return mViewmodle;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The read and the reset share one lock with invalidateAll, so a flag raised at the
            // same moment is not dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so a field change notification never schedules a rebind.
        return false;
    }

    //region Instance, inflate, bind
    @NonNull
    public static ActivityGovernmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGovernmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityGovernmentBinding>inflate(inflater, R.layout.activity_government, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityGovernmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGovernmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the result to bind, which applies the marker check
        // below.
        return bind(inflater.inflate(R.layout.activity_government, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityGovernmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGovernmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view lacking activity_government's root marker with a RuntimeException,
        // including a root that an earlier binding has already cleared.
        if (!"layout/activity_government_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGovernmentBinding(bindingComponent, view);
    }
    //endregion Instance, inflate, bind
}
