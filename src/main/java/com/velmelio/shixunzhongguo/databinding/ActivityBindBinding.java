/*
 * Wraps the activity_bind layout: a RelativeLayout root holding a toolbar, a close icon, a title,
 * two EditTexts for phone and verification input, and a login TextView. The static inflate and
 * bind methods construct it, and the constructor resolves every view once through mapBindings.
 * Seven of the views are exposed as public final fields, while the root is kept private. A
 * BindModelView is stored through setVariable or setViewmodle. mDirtyFlags, guarded by
 * synchronized(this), records whether a binding pass is pending; invalidateAll sets it and
 * executeBindings clears it.
 */
package com.velmelio.shixunzhongguo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.modle.modelview.BindModelView;

public class ActivityBindBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids get slots 1 to 7 in the order listed. With slot 0 reserved for the root, the
        // constructor asks mapBindings for 8 entries.
        sViewsWithIds.put(R.id.ll_content, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.et_phone, 5);
        sViewsWithIds.put(R.id.edit_verify, 6);
        sViewsWithIds.put(R.id.tv_login, 7);
    }

    // views
    @NonNull
    public final ImageView close;
    @NonNull
    public final EditText editVerify;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final TextView tvTitle;
    // variables
    @Nullable
    private BindModelView mViewmodle;
    // status bit map
    private long mDirtyFlags = -1L;

    public ActivityBindBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each cast reads the slot that sViewsWithIds gives its id, for example close to 3 and
        // tvLogin to 7. Renumbering an entry there needs the matching index changed here.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.close = (ImageView) bindings[3];
        this.editVerify = (EditText) bindings[6];
        this.etPhone = (EditText) bindings[5];
        // llContent here is a child LinearLayout at slot 1, not the root.
        this.llContent = (LinearLayout) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root is held only in this private field. Clearing its plain tag removes the marker
        // that bind checks, so a second bind on this root would throw.
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[2];
        this.tvLogin = (TextView) bindings[7];
        this.tvTitle = (TextView) bindings[4];
        setRootTag(root);
        // Marks the binding dirty and requests the first pass, so hasPendingBindings is true right
        // away.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier bits. Only whether the value is zero or not matters to
            // hasPendingBindings.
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
        // Only id 17 is handled. For any other id the method returns false and changes nothing.
        if (17 == variableId) {
            setViewmodle((BindModelView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewmodle(@Nullable BindModelView Viewmodle) {
        // Stores the reference only. It sets no dirty bit and requests no rebind.
        this.mViewmodle = Viewmodle;
    }

    @Nullable
    public BindModelView getViewmodle() {
        return mViewmodle;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The swap happens under the same lock that invalidateAll uses, so a flag set
            // concurrently is either consumed here or kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change notification never triggers a rebind.
        return false;
    }

    //region Instance, inflate, bind
    @NonNull
    public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityBindBinding>inflate(inflater, R.layout.activity_bind, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and attachToRoot false, then routes through bind so the marker-tag
        // check still runs.
        return bind(inflater.inflate(R.layout.activity_bind, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBindBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBindBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException when the view is not the root of activity_bind, including a
        // root whose tag was already cleared by an earlier binding.
        if (!"layout/activity_bind_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBindBinding(bindingComponent, view);
    }
    //endregion Instance, inflate, bind
}
