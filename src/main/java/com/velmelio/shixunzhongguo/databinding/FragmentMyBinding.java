/*
 * Gives typed access to the fragment_my layout's root RelativeLayout and its EasyRecyclerView, and
 * holds a MyFragmentModelView for callers. Views arrive through inflate or bind. bind checks the
 * root tag, and the constructor maps the tree once with mapBindings, putting recyclerView in slot
 * 1 and the root in slot 0. The model set under variable id 17 is only stored, and executeBindings
 * just resets the dirty flags, so this class never writes to the views.
 */
package com.velmelio.shixunzhongguo.databinding;

import android.databinding.ViewDataBinding;

import com.velmelio.shixunzhongguo.R;

public class FragmentMyBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The table has one id, recyclerView, in slot 1; with the root in slot 0, mapBindings needs an
     * array of 2.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout llContent;
    @android.support.annotation.NonNull
    public final com.jude.easyrecyclerview.EasyRecyclerView recyclerView;
    // variables
    @android.support.annotation.Nullable
    private com.velmelio.shixunzhongguo.modle.modelview.MyFragmentModelView mViewmodle;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMyBinding(android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.llContent = (android.widget.RelativeLayout) bindings[0];
        // The root's layout tag is no longer needed once mapping is done, so it is cleared.
        this.llContent.setTag(null);
        this.recyclerView = (com.jude.easyrecyclerview.EasyRecyclerView) bindings[1];
        // Makes the binding retrievable from the root view through DataBindingUtil.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Shares this lock with hasPendingBindings and executeBindings so flag reads and writes do
        // not interleave.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it now.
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

    /**
     * Id 17 stores the value as the model, throwing ClassCastException for another type and
     * allowing null; every other id returns false and leaves the binding untouched.
     */
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 17: {
                setViewmodle((com.velmelio.shixunzhongguo.modle.modelview.MyFragmentModelView) variable);
                break;
            }
            default: {
                variableSet = false;
                break;
            }
        }
        return variableSet;
    }

    /**
     * Only stores the model: no dirty bit is set and no rebind is requested.
     */
    public void setViewmodle(@android.support.annotation.Nullable com.velmelio.shixunzhongguo.modle.modelview.MyFragmentModelView Viewmodle) {
        this.mViewmodle = Viewmodle;
    }
    @android.support.annotation.Nullable
    public com.velmelio.shixunzhongguo.modle.modelview.MyFragmentModelView getViewmodle() {
        return mViewmodle;
    }

    /**
     * The switch is empty because there are no observed fields, so changes never trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Resetting the flags ends the pending state; no view updates follow.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @android.support.annotation.NonNull
    public static FragmentMyBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil handles inflation with the optional parent and the attachToRoot flag.
     */
    @android.support.annotation.NonNull
    public static FragmentMyBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentMyBinding>inflate(inflater, com.velmelio.shixunzhongguo.R.layout.fragment_my, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentMyBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root's layout_ attributes are dropped, and then bind
     * verifies the tag.
     */
    @android.support.annotation.NonNull
    public static FragmentMyBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.velmelio.shixunzhongguo.R.layout.fragment_my, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentMyBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentMyBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A missing or different tag fails equals and throws a RuntimeException naming the tag
        // found.
        if (!"layout/fragment_my_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyBinding(bindingComponent, view);
    }
}
