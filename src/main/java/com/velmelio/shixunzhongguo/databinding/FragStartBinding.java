/*
 * Connects frag_start to a ViewDataBinding that exposes fourteen child views and holds a
 * StartModelView. The static inflate and bind methods reach the constructor. There, mapBindings
 * collects the views by the ids in sViewsWithIds, and each view is stored under its field before
 * the root is tagged and the binding marked dirty. setVariable and setViewmodle only store the
 * model. executeBindings only swaps mDirtyFlags to 0, under the instance lock that invalidateAll
 * and hasPendingBindings also take.
 */
package com.velmelio.shixunzhongguo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.modle.modelview.StartModelView;

/**
 * Holds the views of frag_start: the collapsing header with tabs, apps and search, the list and
 * the back-to-top button.
 */
public class FragStartBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives each child id an index from 1 through 14, with 0 kept for the root. Each index here
     * must match the one the constructor casts, and the size passed to mapBindings must exceed the
     * largest index.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.abl_bar, 1);
        sViewsWithIds.put(R.id.ry_bg, 2);
        sViewsWithIds.put(R.id.start_tab_ly, 3);
        sViewsWithIds.put(R.id.start_tab, 4);
        sViewsWithIds.put(R.id.start_tab_ly_b, 5);
        sViewsWithIds.put(R.id.recycle_app, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.start_search, 8);
        sViewsWithIds.put(R.id.ly_search, 9);
        sViewsWithIds.put(R.id.scanning, 10);
        sViewsWithIds.put(R.id.start_app, 11);
        sViewsWithIds.put(R.id.start_tab_ly_s, 12);
        sViewsWithIds.put(R.id.recycle_view, 13);
        sViewsWithIds.put(R.id.fab_top, 14);
    }

    // views
    @NonNull
    public final AppBarLayout ablBar;
    @NonNull
    public final ImageView fabTop;
    @NonNull
    public final LinearLayout lySearch;
    /**
     * The CoordinatorLayout root is kept private; the constructor clears its layout tag.
     */
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    public final RecyclerView recycleApp;
    @NonNull
    public final EasyRecyclerView recycleView;
    @NonNull
    public final LinearLayout ryBg;
    @NonNull
    public final ImageView scanning;
    @NonNull
    public final LinearLayout startApp;
    @NonNull
    public final LinearLayout startSearch;
    @NonNull
    public final LinearLayout startTab;
    @NonNull
    public final LinearLayout startTabLy;
    @NonNull
    public final LinearLayout startTabLyB;
    @NonNull
    public final LinearLayout startTabLyS;
    @NonNull
    public final FrameLayout toolbar;
    // variables
    @Nullable
    private StartModelView mViewmodle;
    // status bit map
    private long mDirtyFlags = -1L;

    /**
     * Each cast must fit the view actually found at its index. For example, bindings[13] is the
     * view with id recycle_view and must be an EasyRecyclerView, or a ClassCastException is
     * thrown.
     */
    public FragStartBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 15 is the largest index, 14 for fab_top, plus one; a smaller size would leave no
        // slot for it.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.ablBar = (AppBarLayout) bindings[1];
        this.fabTop = (ImageView) bindings[14];
        this.lySearch = (LinearLayout) bindings[9];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Removes the layout marker, so calling bind on this view again fails the tag check.
        this.mboundView0.setTag(null);
        this.recycleApp = (RecyclerView) bindings[6];
        this.recycleView = (EasyRecyclerView) bindings[13];
        this.ryBg = (LinearLayout) bindings[2];
        this.scanning = (ImageView) bindings[10];
        this.startApp = (LinearLayout) bindings[11];
        this.startSearch = (LinearLayout) bindings[8];
        this.startTab = (LinearLayout) bindings[4];
        this.startTabLy = (LinearLayout) bindings[3];
        this.startTabLyB = (LinearLayout) bindings[5];
        this.startTabLyS = (LinearLayout) bindings[12];
        this.toolbar = (FrameLayout) bindings[7];
        setRootTag(root);
        // Sets mDirtyFlags to 2, so a new binding reports pending work until its first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
     * Only variable id 17 is accepted, cast to StartModelView. Other ids return false, a value of
     * the wrong type throws ClassCastException, and null clears the model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
            setViewmodle((StartModelView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the reference without touching mDirtyFlags, so hasPendingBindings is unaffected by
     * setting a model.
     */
    public void setViewmodle(@Nullable StartModelView Viewmodle) {
        this.mViewmodle = Viewmodle;
    }

    @Nullable
    public StartModelView getViewmodle() {
        return mViewmodle;
    }

    /**
     * Clears the flags under the lock; hasPendingBindings then returns false until invalidateAll
     * runs again.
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
    public static FragStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, which is null unless one was set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout, honouring root and attachToRoot, and builds the binding
     * for the inflated layout root.
     */
    @NonNull
    public static FragStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragStartBinding>inflate(inflater, R.layout.frag_start, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent, then validates in bind.
        return bind(inflater.inflate(R.layout.frag_start, null, false), bindingComponent);
    }

    @NonNull
    public static FragStartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragStartBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view still carrying the frag_start root marker passes; views of other layouts,
        // and views already bound, throw.
        if (!"layout/frag_start_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragStartBinding(bindingComponent, view);
    }
    //endregion Instance, inflate, bind
}
