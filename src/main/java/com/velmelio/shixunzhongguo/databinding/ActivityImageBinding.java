/*
 * Ties the activity_image layout to typed fields: the root RelativeLayout and the
 * EasyRecyclerView, found by walking the inflated tree, plus one nullable ImageModelView
 * reference. The two-argument inflate and both bind methods end in the constructor, which maps the
 * views, marks the root and requests a first rebind; the parent-taking inflate hands the work to
 * DataBindingUtil. Rebind state lives in mDirtyFlags, guarded by synchronizing on the binding
 * itself. executeBindings only clears that state, since no view here reads the view model.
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
import com.velmelio.shixunzhongguo.modle.modelview.ImageModelView;

/**
 * Holds the EasyRecyclerView of activity_image and one nullable view-model reference.
 */
public class ActivityImageBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Puts the recycler view's id in slot 1; slot 0 is the tagged root, which makes the two
        // slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    // views
    @NonNull
    public final RelativeLayout llContent;
    @NonNull
    public final EasyRecyclerView recyclerView;
    // variables
    @Nullable
    private ImageModelView mViewmodle;
    // status bit map
    private long mDirtyFlags = -1L;

    public ActivityImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.llContent = (RelativeLayout) bindings[0];
        // Clears the root's plain tag once mapping is done, so a later bind() on this same view
        // finds a null tag and throws.
        this.llContent.setTag(null);
        this.recyclerView = (EasyRecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1L with 2; any nonzero value makes hasPendingBindings return
            // true until executeBindings runs.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 17 is taken and routed to setViewmodle, with a cast that throws
        // ClassCastException for a non-ImageModelView; any other id changes nothing and returns
        // false, telling the caller the variable was not accepted.
        if (17 == variableId) {
            setViewmodle((ImageModelView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewmodle(@Nullable ImageModelView Viewmodle) {
        // Stores the reference only: no dirty bit is set and no rebind is requested, as
        // executeBindings reads nothing from it.
        this.mViewmodle = Viewmodle;
    }

    @Nullable
    public ImageModelView getViewmodle() {
        return mViewmodle;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and zeroes the flags in one locked step, so an invalidateAll that lands after
            // this point leaves a fresh nonzero value and a new rebind request.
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
    public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityImageBinding>inflate(inflater, R.layout.activity_image, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then sends the new root through the tag check
        // in bind.
        return bind(inflater.inflate(R.layout.activity_image, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityImageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's marker string; a view from another layout, or a
        // root already bound here (its tag now null), throws with the actual tag in the message.
        if (!"layout/activity_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityImageBinding(bindingComponent, view);
    }
    //endregion Instance, inflate, bind
}
