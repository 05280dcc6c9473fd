/*
 * Wraps the activity_aiaction layout. The static inflate and bind methods build an instance, and
 * its constructor looks up the root RelativeLayout and the SampleCoverVideo player once and keeps
 * them in public final fields. An AiactionModelView reference is held beside them and is set
 * through setVariable or setViewmodle. A long of dirty bits, read and written only inside
 * synchronized(this), tracks pending work: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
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

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.modle.modelview.AiactionModelView;
import com.velmelio.shixunzhongguo.widget.SampleCoverVideo;

public class ActivityAiactionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Gives the player id slot 1 in the array that mapBindings returns. Slot 0 stays for the
        // root, which is why the constructor asks for 2 slots.
        sViewsWithIds.put(R.id.videoplayer, 1);
    }
    // views
    @NonNull
    public final RelativeLayout llContent;
    @NonNull
    public final SampleCoverVideo videoplayer;
    // variables
    @Nullable
    private AiactionModelView mViewmodle;
    // status bit map
    private long mDirtyFlags = -1L;

    public ActivityAiactionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the view tree once and fills 2 entries, indexed as in sViewsWithIds.
        // Each cast below picks its view by that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.llContent = (RelativeLayout) bindings[0];
        // Clears the root's plain tag, which held the layout marker that bind checks. Passing this
        // same root to bind again would then throw.
        this.llContent.setTag(null);
        this.videoplayer = (SampleCoverVideo) bindings[1];
        setRootTag(root);
        // Schedules the first binding pass, so hasPendingBindings is true straight after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the previous bits rather than adding to them. Any nonzero value
                // counts as pending.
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
        // 17 is the only id accepted. Any other id returns false and leaves the stored view model
        // as it was.
        if (17 == variableId) {
            setViewmodle((AiactionModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodle(@Nullable AiactionModelView Viewmodle) {
        // Only stores the reference. No dirty bit is set and no rebind is requested by this call.
        this.mViewmodle = Viewmodle;
    }

    @Nullable
    public AiactionModelView getViewmodle() {
        return mViewmodle;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under one lock means a concurrent invalidateAll is either taken
            // by this pass or leaves the flags nonzero for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no observed field change calls for a rebind.
        return false;
    }

    //region Instance, inflate, bind
    @NonNull
    public static ActivityAiactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAiactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAiactionBinding>inflate(inflater, R.layout.activity_aiaction, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAiactionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAiactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check applies on this
        // path as well.
        return bind(inflater.inflate(R.layout.activity_aiaction, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAiactionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAiactionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag. A view from another layout, or a root
        // already bound and cleared, fails here with a RuntimeException.
        if (!"layout/activity_aiaction_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAiactionBinding(bindingComponent, view);
    }
    //endregion Instance, inflate, bind
}
