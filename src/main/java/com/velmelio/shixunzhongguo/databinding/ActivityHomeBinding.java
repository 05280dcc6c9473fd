/*
 * Wraps the activity_home layout: a RelativeLayout root with a header area (background image,
 * logo, back icon, title and a search row with a scan icon), a MyTopButtonLayout, a BottomTabBar
 * and a FrameLayout container. The static inflate and bind methods produce an instance, and its
 * constructor resolves all twelve views in one mapBindings pass into public final fields. A
 * HomeModelView reference is stored through setVariable or setViewmodle. mDirtyFlags, always
 * touched under synchronized(this), records a pending pass that invalidateAll sets and
 * executeBindings clears.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.modle.modelview.HomeModelView;
import com.velmelio.shixunzhongguo.widget.BottomTabBar;
import com.velmelio.shixunzhongguo.widget.MyTopButtonLayout;

public class ActivityHomeBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 1 through 11 in this order. Adding slot 0 for the root gives the 12
        // that the constructor passes to mapBindings.
        sViewsWithIds.put(R.id.top_bg, 1);
        sViewsWithIds.put(R.id.ll_head, 2);
        sViewsWithIds.put(R.id.iv_logo, 3);
        sViewsWithIds.put(R.id.back_icon, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.ly_search, 6);
        sViewsWithIds.put(R.id.search, 7);
        sViewsWithIds.put(R.id.scanning, 8);
        sViewsWithIds.put(R.id.my_top_bottom, 9);
        sViewsWithIds.put(R.id.bottom_tab_bar, 10);
        sViewsWithIds.put(R.id.fragment_container, 11);
    }

    // views
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final BottomTabBar bottomTabBar;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final RelativeLayout llContent;
    @NonNull
    public final RelativeLayout llHead;
    @NonNull
    public final LinearLayout lySearch;
    @NonNull
    public final MyTopButtonLayout myTopBottom;
    @NonNull
    public final ImageView scanning;
    @NonNull
    public final TextView search;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView topBg;
    // variables
    @Nullable
    private HomeModelView mViewmodle;
    // status bit map
    private long mDirtyFlags = -1L;

    public ActivityHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a 12-entry array in one walk of the tree. Each cast picks its slot from the table
        // above, for example fragment_container to 11, so bindings[11] becomes the FrameLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.backIcon = (ImageView) bindings[4];
        this.bottomTabBar = (BottomTabBar) bindings[10];
        this.fragmentContainer = (FrameLayout) bindings[11];
        this.ivLogo = (ImageView) bindings[3];
        this.llContent = (RelativeLayout) bindings[0];
        // llContent is slot 0, the root. Clearing its plain tag removes the marker that bind
        // tests, so binding this root a second time throws.
        this.llContent.setTag(null);
        // llHead is a separate RelativeLayout at slot 2, not the root, even though it shares the
        // root's type.
        this.llHead = (RelativeLayout) bindings[2];
        this.lySearch = (LinearLayout) bindings[6];
        this.myTopBottom = (MyTopButtonLayout) bindings[9];
        this.scanning = (ImageView) bindings[8];
        this.search = (TextView) bindings[7];
        this.title = (TextView) bindings[5];
        this.topBg = (ImageView) bindings[1];
        setRootTag(root);
        // Starts with a pass pending, so hasPendingBindings is true as soon as construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites whatever bits were set before. Callers only test for nonzero.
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
        // Only id 17 is recognised. Other ids yield false with the model field left alone.
        if (17 == variableId) {
            setViewmodle((HomeModelView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewmodle(@Nullable HomeModelView Viewmodle) {
        // Plain assignment: no dirty bit, no rebind request.
        this.mViewmodle = Viewmodle;
    }

    @Nullable
    public HomeModelView getViewmodle() {
        return mViewmodle;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swapping under the lock that invalidateAll also takes means a concurrent
            // invalidation is either consumed here or survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are tracked, so this always reports that no rebind is needed.
        return false;
    }

    //region Instance, inflate, bind
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityHomeBinding>inflate(inflater, R.layout.activity_home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent, then routes through bind so the marker-tag check
        // runs on this path too.
        return bind(inflater.inflate(R.layout.activity_home, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException unless the view is a fresh activity_home root. A view from
        // another layout, or a root whose tag an earlier binding cleared, fails here.
        if (!"layout/activity_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHomeBinding(bindingComponent, view);
    }
    //endregion Instance, inflate, bind
}
