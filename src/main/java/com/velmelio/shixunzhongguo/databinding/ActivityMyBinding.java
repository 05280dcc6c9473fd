/*
 * Gives typed access to the activity_my layout: a root LinearLayout holding the llHead bar with
 * back, title and myTopBottom, a plain line view, the fragment container, an X5WebView and the
 * withoutData layout. Views are found by id while walking the inflated tree and land in fixed
 * slots that the constructor casts back to their types. The two-argument inflate and both bind
 * methods end in that constructor, and the parent-taking inflate defers to DataBindingUtil. A
 * nullable MyViewMoudle can be held, but executeBindings reads nothing from it and only resets the
 * dirty state.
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
import com.velmelio.shixunzhongguo.modle.modelview.MyViewMoudle;
import com.velmelio.shixunzhongguo.widget.MyTopButtonLayout;
import com.velmelio.shixunzhongguo.widget.X5WebView;

/**
 * Holds the views of activity_my: title bar, fragment container, web view and the no-data view.
 */
public class ActivityMyBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Assigns the eight ids slots 1 to 8 in this order; slot 0 stays for the root, so
        // mapBindings is asked for nine slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_head, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.my_top_bottom, 4);
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.fragment_container, 6);
        sViewsWithIds.put(R.id.webview, 7);
        sViewsWithIds.put(R.id.without_data, 8);
    }

    // views
    @NonNull
    public final ImageView back;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final View line;
    @NonNull
    public final RelativeLayout llHead;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final MyTopButtonLayout myTopBottom;
    @NonNull
    public final TextView title;
    @NonNull
    public final X5WebView webview;
    @NonNull
    public final RelativeLayout withoutData;
    // variables
    @Nullable
    private MyViewMoudle mViewmodle;
    // status bit map
    private long mDirtyFlags = -1L;

    public ActivityMyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine entries come back by slot: for instance bindings[7] is the web view and bindings[8]
        // the withoutData layout, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.back = (ImageView) bindings[2];
        this.fragmentContainer = (FrameLayout) bindings[6];
        // Only a plain View is needed for line, so its cast is to View itself.
        this.line = (View) bindings[5];
        this.llHead = (RelativeLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's plain tag is cleared once mapping ends, making a second bind() on this view
        // throw.
        this.mboundView0.setTag(null);
        this.myTopBottom = (MyTopButtonLayout) bindings[4];
        this.title = (TextView) bindings[3];
        this.webview = (X5WebView) bindings[7];
        this.withoutData = (RelativeLayout) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the starting -1L with 2; as long as it is nonzero, hasPendingBindings
            // reports true.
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
        // Only id 17 is recognised: the object is cast to MyViewMoudle, throwing
        // ClassCastException on a mismatch, and stored; every other id returns false.
        if (17 == variableId) {
            setViewmodle((MyViewMoudle) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewmodle(@Nullable MyViewMoudle Viewmodle) {
        // Assignment only; no dirty bit, no rebind request.
        this.mViewmodle = Viewmodle;
    }

    @Nullable
    public MyViewMoudle getViewmodle() {
        return mViewmodle;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset share the lock used by invalidateAll and hasPendingBindings, so a
            // concurrent invalidation is either cleared here or seen afterwards as pending.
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
    public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMyBinding>inflate(inflater, R.layout.activity_my, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_my, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Requires the root's tag to equal this layout's marker string; otherwise throws, naming
        // the tag it found, which is null for an already bound root.
        if (!"layout/activity_my_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyBinding(bindingComponent, view);
    }
    //endregion Instance, inflate, bind
}
