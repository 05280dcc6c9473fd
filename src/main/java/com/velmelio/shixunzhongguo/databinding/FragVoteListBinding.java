/*
 * Gives typed access to the frag_vote_list layout's root LinearLayout, its vote_type TextView, a
 * MagicIndicator and a RollViewPager, plus a slot for a VoteListModelView. Callers go through
 * inflate or bind; bind insists on the layout's root tag before the constructor maps the tree with
 * mapBindings and sViewsWithIds. The view model is set through setVariable with id 17 or directly
 * through setViewmodle, and it is only held. executeBindings writes nothing to the views and only
 * clears the dirty flags.
 */
package com.velmelio.shixunzhongguo.databinding;

import android.databinding.ViewDataBinding;

import com.velmelio.shixunzhongguo.R;

public class FragVoteListBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers are vote_type 1, magic_indicator 2 and view_pager 3; slot 0 is the root, which
     * is why mapBindings is asked for 4 entries.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vote_type, 1);
        sViewsWithIds.put(R.id.magic_indicator, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }
    // views
    @android.support.annotation.NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout ry;
    @android.support.annotation.NonNull
    public final com.velmelio.shixunzhongguo.widget.RollViewPager viewPager;
    @android.support.annotation.NonNull
    public final android.widget.TextView voteType;
    // variables
    @android.support.annotation.Nullable
    private com.velmelio.shixunzhongguo.modle.modelview.VoteListModelView mViewmodle;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragVoteListBinding(android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Each cast relies on the slot numbers in sViewsWithIds; changing that table without
        // updating these indexes gives a ClassCastException or a field holding the wrong view.
        this.magicIndicator = (net.lucode.hackware.magicindicator.MagicIndicator) bindings[2];
        this.ry = (android.widget.LinearLayout) bindings[0];
        // Drops the layout marker tag now that the root has been matched.
        this.ry.setTag(null);
        this.viewPager = (com.velmelio.shixunzhongguo.widget.RollViewPager) bindings[3];
        this.voteType = (android.widget.TextView) bindings[1];
        // Stores this binding on the root so DataBindingUtil can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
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
     * Id 17 is the only id accepted: the value is cast and passed to setViewmodle, a wrong type
     * throws ClassCastException, and null passes through. Any other id leaves the binding
     * untouched and returns false, so the caller knows the variable was not taken.
     */
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 17: {
                setViewmodle((com.velmelio.shixunzhongguo.modle.modelview.VoteListModelView) variable);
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
     * Stores the reference only; it neither marks the flags dirty nor requests a rebind, so
     * hasPendingBindings is unaffected.
     */
    public void setViewmodle(@android.support.annotation.Nullable com.velmelio.shixunzhongguo.modle.modelview.VoteListModelView Viewmodle) {
        this.mViewmodle = Viewmodle;
    }
    @android.support.annotation.Nullable
    public com.velmelio.shixunzhongguo.modle.modelview.VoteListModelView getViewmodle() {
        return mViewmodle;
    }

    /**
     * The switch has no cases, so every field change returns false and triggers no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Clears the pending flags under the same lock invalidateAll uses; with no expressions to
     * evaluate, no view is updated.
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
    public static FragVoteListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Lets DataBindingUtil do the inflation, so root and attachToRoot behave as they do in
     * LayoutInflater.
     */
    @android.support.annotation.NonNull
    public static FragVoteListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragVoteListBinding>inflate(inflater, com.velmelio.shixunzhongguo.R.layout.frag_vote_list, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragVoteListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and then runs bind, so the tag check applies on this path too.
     */
    @android.support.annotation.NonNull
    public static FragVoteListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.velmelio.shixunzhongguo.R.layout.frag_vote_list, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragVoteListBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragVoteListBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null or foreign tag fails the equals test and ends in a RuntimeException that prints
        // the tag found.
        if (!"layout/frag_vote_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragVoteListBinding(bindingComponent, view);
    }
}
