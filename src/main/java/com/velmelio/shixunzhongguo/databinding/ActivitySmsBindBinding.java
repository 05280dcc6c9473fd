/*
 * Exposes the activity_sms_bind layout as typed fields: the root RelativeLayout, the close image,
 * the welcome text, the etPhone and code inputs, and the sendCode, tvLogin and fastLogin text
 * views. Each is found by id in the inflated tree and read from a fixed slot in the constructor.
 * The two-argument inflate and both bind methods lead to that constructor, which also marks the
 * root and requests a first rebind; the parent-taking inflate defers to DataBindingUtil. A
 * SmsBindModelView can be attached, yet executeBindings only clears the dirty flags, so no view
 * reads from it.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.modle.modelview.SmsBindModelView;

/**
 * Holds the views of activity_sms_bind: phone and code inputs, send-code, bind and one-key bind.
 */
public class ActivitySmsBindBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven ids take slots 1 to 7; with the root in slot 0 that is the eight passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.welcome, 2);
        sViewsWithIds.put(R.id.et_phone, 3);
        sViewsWithIds.put(R.id.code, 4);
        sViewsWithIds.put(R.id.send_code, 5);
        sViewsWithIds.put(R.id.tv_login, 6);
        sViewsWithIds.put(R.id.fast_login, 7);
    }

    // views
    @NonNull
    public final ImageView close;
    @NonNull
    public final EditText code;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final TextView fastLogin;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView sendCode;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final TextView welcome;
    // variables
    @Nullable
    private SmsBindModelView mViewmodle;
    // status bit map
    private long mDirtyFlags = -1L;

    public ActivitySmsBindBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The returned array is indexed by slot, so bindings[3] is etPhone and bindings[4] code,
        // matching the EditText casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.close = (ImageView) bindings[1];
        this.code = (EditText) bindings[4];
        this.etPhone = (EditText) bindings[3];
        this.fastLogin = (TextView) bindings[7];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removing the root's plain tag after mapping means bind() on this same view later fails
        // the tag check.
        this.mboundView0.setTag(null);
        this.sendCode = (TextView) bindings[5];
        this.tvLogin = (TextView) bindings[6];
        this.welcome = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 replaces the initial -1L; either keeps hasPendingBindings true until the
            // next executeBindings.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock so it never sees the flags halfway through an executeBindings
            // reset.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 17 is cast to SmsBindModelView, which throws ClassCastException for another type, and
        // stored; other ids return false and change nothing.
        if (17 == variableId) {
            setViewmodle((SmsBindModelView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewmodle(@Nullable SmsBindModelView Viewmodle) {
        // Only stores the reference; nothing is invalidated and no rebind is scheduled.
        this.mViewmodle = Viewmodle;
    }

    @Nullable
    public SmsBindModelView getViewmodle() {
        return mViewmodle;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags together under the lock ensures an invalidateAll is
            // never half-seen.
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
    public static ActivitySmsBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySmsBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySmsBindBinding>inflate(inflater, R.layout.activity_sms_bind, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySmsBindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySmsBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then passes the root through bind's tag
        // check.
        return bind(inflater.inflate(R.layout.activity_sms_bind, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySmsBindBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySmsBindBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's marker string; otherwise a RuntimeException
        // reports the tag actually found.
        if (!"layout/activity_sms_bind_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySmsBindBinding(bindingComponent, view);
    }
    //endregion Instance, inflate, bind
}
