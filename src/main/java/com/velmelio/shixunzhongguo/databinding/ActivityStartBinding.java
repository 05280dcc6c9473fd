/*
 * Wraps the activity_start layout so callers get typed references to its fragment container, radio
 * group and three DrawableRadioButton tabs instead of looking each one up by id. The static
 * inflate and bind factories either inflate the layout or take a view that is already inflated,
 * check its layout tag and build the binding. The constructor then fills every field from the
 * id-to-slot table and marks the binding dirty. A StartActModelView can be attached through
 * setVariable or setViewmodle, but executeBindings only clears the dirty flags, so no view is ever
 * written from it and all UI work stays with the caller.
 */
package com.velmelio.shixunzhongguo.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velmelio.shixunzhongguo.R;

public class ActivityStartBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
     * root, so these five ids take slots 1 to 5.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fragment_container, 1);
        sViewsWithIds.put(R.id.group_button, 2);
        sViewsWithIds.put(R.id.btn_hot, 3);
        sViewsWithIds.put(R.id.btn_sx, 4);
        sViewsWithIds.put(R.id.btn_app, 5);
    }
    // views
    @NonNull
    public final com.velmelio.shixunzhongguo.widget.DrawableRadioButton btnApp;
    @NonNull
    public final com.velmelio.shixunzhongguo.widget.DrawableRadioButton btnHot;
    @NonNull
    public final com.velmelio.shixunzhongguo.widget.DrawableRadioButton btnSx;
    @NonNull
    public final android.widget.FrameLayout fragmentContainer;
    @NonNull
    public final android.widget.RadioGroup groupButton;
    /**
     * The root LinearLayout is absent from the id table and is reached only through slot 0; it
     * stays private.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private com.velmelio.shixunzhongguo.modle.modelview.StartActModelView mViewmodle;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityStartBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 6 is the five mapped ids plus the root. Each cast below assumes its slot holds
        // the named type, so if the layout swaps a view's type, construction fails here with a
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnApp = (com.velmelio.shixunzhongguo.widget.DrawableRadioButton) bindings[5];
        this.btnHot = (com.velmelio.shixunzhongguo.widget.DrawableRadioButton) bindings[3];
        this.btnSx = (com.velmelio.shixunzhongguo.widget.DrawableRadioButton) bindings[4];
        this.fragmentContainer = (android.widget.FrameLayout) bindings[1];
        this.groupButton = (android.widget.RadioGroup) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's layout tag means a later bind() on the same view fails the tag check
        // instead of creating a second binding. setRootTag then records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The binding starts with a pending rebind, so hasPendingBindings reports true until
        // executeBindings first runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright rather than OR-ing it in, replacing the initial -1.
                // requestRebind then schedules executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 17 is accepted, and its value must be a StartActModelView or null,
            // otherwise the cast throws a ClassCastException. Any other id changes nothing and
            // returns false.
            if (17 == variableId) {
                setViewmodle((com.velmelio.shixunzhongguo.modle.modelview.StartActModelView) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewmodle(@Nullable com.velmelio.shixunzhongguo.modle.modelview.StartActModelView Viewmodle) {
        // Only keeps the reference. It sets no dirty bit and requests no rebind.
        this.mViewmodle = Viewmodle;
    }

    @Nullable
    public com.velmelio.shixunzhongguo.modle.modelview.StartActModelView getViewmodle() {
        return mViewmodle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notification never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under one lock makes the swap atomic against a
            // concurrent invalidateAll. Nothing is then written into the views.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply, and routes the view
        // through bind() for the tag check.
        return bind(inflater.inflate(com.velmelio.shixunzhongguo.R.layout.activity_start, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, the parent only supplies layout params and the view is not
        // added to it.
        return android.databinding.DataBindingUtil.<ActivityStartBinding>inflate(inflater, com.velmelio.shixunzhongguo.R.layout.activity_start, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityStartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStartBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying exactly the tag "layout/activity_start_0" passes. A view from
        // another layout, or one whose tag was cleared by an earlier binding, throws here.
        if (!"layout/activity_start_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityStartBinding(bindingComponent, view);
    }
}
