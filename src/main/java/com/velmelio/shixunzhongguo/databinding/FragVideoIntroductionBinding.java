/*
 * Wraps the frag_video_introduction layout so callers get typed references to its root
 * RelativeLayout and its X5WebView without calling findViewById. The static inflate methods either
 * inflate through DataBindingUtil or inflate directly and pass the result to bind, which checks
 * the root tag before running the constructor. The constructor walks the view tree once with
 * mapBindings, using sViewsWithIds to put each view that has an id in a fixed slot, then stores
 * the binding on the root and marks it dirty. With no layout variables, executeBindings only
 * clears the dirty state that hasPendingBindings reports.
 */
package com.velmelio.shixunzhongguo.databinding;

import android.databinding.ViewDataBinding;

import com.velmelio.shixunzhongguo.R;

public class FragVideoIntroductionBinding extends ViewDataBinding {
    
    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the array that mapBindings returns; slot 0 is kept for the
     * root, so tv_summary lands in slot 1.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_summary, 1);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout ry;
    @android.support.annotation.NonNull
    public final com.velmelio.shixunzhongguo.widget.X5WebView tvSummary;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragVideoIntroductionBinding(android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // The size 2 covers the root in slot 0 plus the one entry in sViewsWithIds; adding ids to
        // the table means raising this count to match.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.ry = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout marker tag from the root now that the views are mapped.
        this.ry.setTag(null);
        this.tvSummary = (com.velmelio.shixunzhongguo.widget.X5WebView) bindings[1];
        // Stores this binding on the root view so DataBindingUtil can look it up from the view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // invalidateAll, hasPendingBindings and executeBindings all take this lock, so a flag
        // write here cannot interleave with a read or reset on another thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
     * Reports true for every id and ignores the value, since this layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The switch has no cases, so no field change is handled and no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and resets the flags under the lock; no binding expressions follow, so the only
        // effect is that hasPendingBindings turns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Uses the default component; attachToRoot adds the new view to root as LayoutInflater would.
     */
    @android.support.annotation.NonNull
    public static FragVideoIntroductionBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragVideoIntroductionBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragVideoIntroductionBinding>inflate(inflater, com.velmelio.shixunzhongguo.R.layout.frag_video_introduction, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragVideoIntroductionBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the layout_ attributes on the root are not resolved against a
     * container, then hands the view to bind for the tag check.
     */
    @android.support.annotation.NonNull
    public static FragVideoIntroductionBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.velmelio.shixunzhongguo.R.layout.frag_video_introduction, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragVideoIntroductionBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragVideoIntroductionBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view from any other layout carries a different tag, or none, and is rejected here; a
        // null tag fails equals and the message prints it as null.
        if (!"layout/frag_video_introduction_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragVideoIntroductionBinding(bindingComponent, view);
    }
}
