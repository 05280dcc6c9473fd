/*
 * Binds the activity_main layout to typed fields: the root RelativeLayout, the pageName text view,
 * the viewPager and its CirclePageIndicator, each found by id in the inflated tree. The
 * two-argument inflate and both bind methods reach the constructor, which assigns fields, marks
 * the root and asks for a first rebind; the parent-taking inflate defers to DataBindingUtil. A
 * MainModelView may be stored, yet executeBindings only clears the dirty flags that invalidateAll
 * raises, so attaching it changes no view.
 */
package com.velmelio.shixunzhongguo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.modle.modelview.MainModelView;
import com.velmelio.shixunzhongguo.widget.CirclePageIndicator;

/**
 * Holds the views of activity_main: page title, pager and its indicator.
 */
public class ActivityMainBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 3 go to title, pager and indicator; the root takes slot 0, giving the four
        // slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.page_name, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.indicator, 3);
    }

    // views
    @NonNull
    public final CirclePageIndicator indicator;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView pageName;
    @NonNull
    public final ViewPager viewPager;
    // variables
    @Nullable
    private MainModelView mViewmodle;
    // status bit map
    private long mDirtyFlags = -1L;

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns the views ordered by slot, so bindings[3] is the indicator and bindings[2] the
        // pager, as the casts below expect.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.indicator = (CirclePageIndicator) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the root's plain tag after mapping; a second bind() on this view then sees null
        // and throws.
        this.mboundView0.setTag(null);
        this.pageName = (TextView) bindings[1];
        this.viewPager = (ViewPager) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the dirty value to 2 under the lock, then asks for a rebind outside it.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // True for any nonzero value, both the initial -1L and the 2 from invalidateAll,
                // until executeBindings has run.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 17 is cast to MainModelView and stored; a different id returns false without
        // touching the binding.
        if (17 == variableId) {
            setViewmodle((MainModelView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewmodle(@Nullable MainModelView Viewmodle) {
        // Keeps the reference without marking anything dirty or requesting a rebind.
        this.mViewmodle = Viewmodle;
    }

    @Nullable
    public MainModelView getViewmodle() {
        return mViewmodle;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and zeroes the flags in one locked step, so an invalidateAll arriving
            // afterwards sets a fresh nonzero value.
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
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then validates and wraps the root through
        // bind.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal the marker string for this layout; any other tag, or null after an
        // earlier bind, throws with the found tag in the message.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
    //endregion Instance, inflate, bind
}
