/*
 * Connects the activity_login layout to typed fields: the root RelativeLayout, the ivLogo image
 * and the tvClear, welcome, wx and tvGo text views, each located by id while walking the inflated
 * tree. The two-argument inflate and both bind methods end in the constructor, which fills the
 * fields, marks the root and requests the first rebind, while the parent-taking inflate defers to
 * DataBindingUtil. A nullable LoginModelView can be attached, but executeBindings reads nothing
 * from it and only resets the dirty state that invalidateAll sets.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.modle.modelview.LoginModelView;

/**
 * Holds the views of activity_login: logo, welcome text, WeChat login, skip and cancel.
 */
public class ActivityLoginBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Gives the five ids slots 1 to 5; the constructor reads each view back from the same
        // slot, so changing a number here means changing the matching index and cast there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_clear, 1);
        sViewsWithIds.put(R.id.iv_logo, 2);
        sViewsWithIds.put(R.id.welcome, 3);
        sViewsWithIds.put(R.id.wx, 4);
        sViewsWithIds.put(R.id.tv_go, 5);
    }

    // views
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvClear;
    @NonNull
    public final TextView tvGo;
    @NonNull
    public final TextView welcome;
    @NonNull
    public final TextView wx;
    // variables
    @Nullable
    private LoginModelView mViewmodle;
    // status bit map
    private long mDirtyFlags = -1L;

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots in all: the root at index 0 plus the five mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivLogo = (ImageView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's plain tag is wiped after mapping, so bind() cannot be called a second time on
        // this view without throwing.
        this.mboundView0.setTag(null);
        this.tvClear = (TextView) bindings[1];
        this.tvGo = (TextView) bindings[5];
        this.welcome = (TextView) bindings[3];
        this.wx = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 replaces the all-bits-set -1L the field starts with; both are nonzero, so a
            // pass stays pending until executeBindings zeroes it.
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
        // Id 17 goes to setViewmodle and the cast throws ClassCastException if the object is not a
        // LoginModelView; any other id returns false and leaves the binding untouched.
        if (17 == variableId) {
            setViewmodle((LoginModelView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewmodle(@Nullable LoginModelView Viewmodle) {
        // Plain assignment: nothing is marked dirty and no rebind is requested.
        this.mViewmodle = Viewmodle;
    }

    @Nullable
    public LoginModelView getViewmodle() {
        return mViewmodle;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and resetting happen under the same lock as invalidateAll, so the two cannot
            // interleave halfway.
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
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag equals this layout's marker string; anything else,
        // including a null tag, throws with the actual tag in the message.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
    //endregion Instance, inflate, bind
}
