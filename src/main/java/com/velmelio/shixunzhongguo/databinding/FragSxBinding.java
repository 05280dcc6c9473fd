/*
 * Connects frag_sx to a ViewDataBinding that exposes its LinearLayout root, the MagicIndicator,
 * the search image and the ViewPager, and holds an SxModelView. The static inflate and bind
 * methods reach the constructor. The constructor maps the views by id, stores them, tags the root
 * and marks the binding dirty. The model is only stored and returned. executeBindings only clears
 * mDirtyFlags, under the instance lock.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.modle.modelview.SxModelView;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the views of frag_sx: tab indicator, search icon and pager.
 */
public class FragSxBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps magic_indicator to 1, img_search to 2 and view_pager to 3; index 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.magic_indicator, 1);
        sViewsWithIds.put(R.id.img_search, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    // views
    @NonNull
    public final ImageView imgSearch;
    /**
     * The root view itself, kept as bindings[0] and exposed publicly.
     */
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final ViewPager viewPager;
    // variables
    @Nullable
    private SxModelView mViewmodle;
    // status bit map
    private long mDirtyFlags = -1L;

    /**
     * Size 4 covers the three mapped ids plus the root. The root's layout tag is cleared, so a
     * second bind of the same view throws.
     */
    public FragSxBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imgSearch = (ImageView) bindings[2];
        this.llContent = (LinearLayout) bindings[0];
        this.llContent.setTag(null);
        this.magicIndicator = (MagicIndicator) bindings[1];
        this.viewPager = (ViewPager) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nonzero, so hasPendingBindings returns true until executeBindings resets it.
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
     * Accepts only id 17, cast to SxModelView; any other id returns false. A value of another type
     * throws ClassCastException, and null clears the model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
            setViewmodle((SxModelView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the reference; no flag is set and no rebind is requested.
     */
    public void setViewmodle(@Nullable SxModelView Viewmodle) {
        this.mViewmodle = Viewmodle;
    }

    @Nullable
    public SxModelView getViewmodle() {
        return mViewmodle;
    }

    /**
     * Swaps the flags for 0 under the lock shared with invalidateAll and hasPendingBindings.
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
    public static FragSxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless one was set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragSxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragSxBinding>inflate(inflater, R.layout.frag_sx, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragSxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragSxBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then checks the tag in bind.
        return bind(inflater.inflate(R.layout.frag_sx, null, false), bindingComponent);
    }

    @NonNull
    public static FragSxBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragSxBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The frag_sx root marker must still be on the view. It is gone once a binding has been
        // built for that view, so rebinding throws.
        if (!"layout/frag_sx_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragSxBinding(bindingComponent, view);
    }
    //endregion Instance, inflate, bind
}
