/*
 * Gives typed access to the fragment_pic layout's root RelativeLayout and its EasyRecyclerView,
 * and keeps a PicFragmentModelView that callers can set and read back. bind is the common gate: it
 * checks the root tag, and then the constructor runs one mapBindings pass that fills slot 0 with
 * the root and slot 1 with recyclerView. The model arrives through setVariable with id 17 or
 * setViewmodle and is only held. executeBindings only clears the dirty flags, so no view content
 * is set from here.
 */
package com.velmelio.shixunzhongguo.databinding;

import android.databinding.ViewDataBinding;

import com.velmelio.shixunzhongguo.R;

public class FragmentPicBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * recyclerView maps to slot 1, and the root always takes slot 0, which is why mapBindings is
     * called with a count of 2.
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
    private com.velmelio.shixunzhongguo.modle.modelview.PicFragmentModelView mViewmodle;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentPicBinding(android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.llContent = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout marker tag once the views are mapped.
        this.llContent.setTag(null);
        this.recyclerView = (com.jude.easyrecyclerview.EasyRecyclerView) bindings[1];
        // Stores the binding on the root so DataBindingUtil can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by the same lock as the flag read and reset, so concurrent calls see consistent
        // values.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it here.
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
     * For id 17 the value is cast to PicFragmentModelView, where a wrong type throws
     * ClassCastException and null is passed on, and then stored. Other ids return false with no
     * change.
     */
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 17: {
                setViewmodle((com.velmelio.shixunzhongguo.modle.modelview.PicFragmentModelView) variable);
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
     * Stores the reference only; the dirty flags and hasPendingBindings are unaffected.
     */
    public void setViewmodle(@android.support.annotation.Nullable com.velmelio.shixunzhongguo.modle.modelview.PicFragmentModelView Viewmodle) {
        this.mViewmodle = Viewmodle;
    }
    @android.support.annotation.Nullable
    public com.velmelio.shixunzhongguo.modle.modelview.PicFragmentModelView getViewmodle() {
        return mViewmodle;
    }

    /**
     * The switch has no cases, so every change is ignored and false is returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Takes and zeroes the flags under the lock; nothing is written to the views.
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
    public static FragmentPicBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Goes through DataBindingUtil, so root and attachToRoot behave as they do in LayoutInflater.
     */
    @android.support.annotation.NonNull
    public static FragmentPicBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentPicBinding>inflate(inflater, com.velmelio.shixunzhongguo.R.layout.fragment_pic, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentPicBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root's layout_ attributes are not resolved against a
     * container; bind then checks the tag.
     */
    @android.support.annotation.NonNull
    public static FragmentPicBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.velmelio.shixunzhongguo.R.layout.fragment_pic, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentPicBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentPicBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, including null, fails equals and throws a RuntimeException that shows the
        // tag found.
        if (!"layout/fragment_pic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPicBinding(bindingComponent, view);
    }
}
