/*
 * Connects frag_sx_content_list to a ViewDataBinding that exposes a single EasyRecyclerView and
 * holds an SxContentListModelView. The static inflate and bind methods end in the constructor. The
 * constructor maps the root and the list, tags the root and marks the binding dirty. setVariable
 * and setViewmodle only store the model. executeBindings only clears mDirtyFlags, under the
 * instance lock that invalidateAll and hasPendingBindings also take.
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
import com.velmelio.shixunzhongguo.modle.modelview.SxContentListModelView;

/**
 * Holds the list of frag_sx_content_list.
 */
public class FragSxContentListBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Only recycle_view is mapped, to index 1; the root takes index 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycle_view, 1);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final EasyRecyclerView recycleView;
    // variables
    @Nullable
    private SxContentListModelView mViewmodle;
    // status bit map
    private long mDirtyFlags = -1L;

    /**
     * The array of 2 holds the root at 0 and the list at 1. Super gets 0 observed fields, which
     * matches onFieldChange returning false. Clearing the root tag makes a repeat bind on this
     * view throw.
     */
    public FragSxContentListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycleView = (EasyRecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // hasPendingBindings stays true from here until executeBindings zeroes the flags.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 17 stores a model; other ids return false. A value of the wrong type throws
     * ClassCastException on the cast, while null is accepted and clears the model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
            setViewmodle((SxContentListModelView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the reference only; the flags are left as they are.
     */
    public void setViewmodle(@Nullable SxContentListModelView Viewmodle) {
        this.mViewmodle = Viewmodle;
    }

    @Nullable
    public SxContentListModelView getViewmodle() {
        return mViewmodle;
    }

    /**
     * Takes the flags and sets them to 0 in one locked step, so hasPendingBindings reads false
     * afterwards.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    //region Instance, inflate, bind
    @NonNull
    public static FragSxContentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless one was set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragSxContentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragSxContentListBinding>inflate(inflater, R.layout.frag_sx_content_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragSxContentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragSxContentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then validates the root in bind.
        return bind(inflater.inflate(R.layout.frag_sx_content_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragSxContentListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragSxContentListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Fails for a view of another layout and for a view whose marker was already cleared by an
        // earlier binding.
        if (!"layout/frag_sx_content_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragSxContentListBinding(bindingComponent, view);
    }
    //endregion Instance, inflate, bind
}
