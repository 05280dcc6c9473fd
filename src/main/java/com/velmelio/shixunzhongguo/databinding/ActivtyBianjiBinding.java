/*
 * Binds the activty_bianji layout, a form of EditText fields for name, work, unit, address, phone
 * and intro. Each field sits in its own row, below a header with back image and title, a
 * MyTopButtonLayout and a head image row, with a CheckBox and a CardView save button near the end.
 * Callers obtain the binding through inflate, which inflates the layout and hands it to bind, or
 * through bind on an existing view. bind checks the layout tag, and the constructor fills all
 * twenty-three view fields from the slot table and requests a first rebind. A BianJiModelView can
 * be stored, but executeBindings only resets the dirty flags, so reading and writing the form's
 * text is left to the calling code.
 */
package com.velmelio.shixunzhongguo.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velmelio.shixunzhongguo.R;

public class ActivtyBianjiBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Twenty-two ids mapped to slots 1 through 22. Slot 0 is not in the table and is used for the
     * root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_head, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.my_top_bottom, 4);
        sViewsWithIds.put(R.id.rl_head, 5);
        sViewsWithIds.put(R.id.tx_head, 6);
        sViewsWithIds.put(R.id.img_head, 7);
        sViewsWithIds.put(R.id.rl_name, 8);
        sViewsWithIds.put(R.id.tx_name, 9);
        sViewsWithIds.put(R.id.rl_work, 10);
        sViewsWithIds.put(R.id.tx_work, 11);
        sViewsWithIds.put(R.id.rl_unit, 12);
        sViewsWithIds.put(R.id.tx_unit, 13);
        sViewsWithIds.put(R.id.rl_address, 14);
        sViewsWithIds.put(R.id.tx_address, 15);
        sViewsWithIds.put(R.id.rl_phone, 16);
        sViewsWithIds.put(R.id.tx_phone, 17);
        sViewsWithIds.put(R.id.rl_intro, 18);
        sViewsWithIds.put(R.id.tx_intro, 19);
        sViewsWithIds.put(R.id.checkbox, 20);
        sViewsWithIds.put(R.id.save, 21);
        sViewsWithIds.put(R.id.tx_save, 22);
    }
    // views
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final android.widget.CheckBox checkbox;
    @NonNull
    public final ImageView imgHead;
    @NonNull
    public final android.widget.RelativeLayout llHead;
    /**
     * The root LinearLayout, public here under the name ly, and filled from slot 0.
     */
    @NonNull
    public final android.widget.LinearLayout ly;
    @NonNull
    public final com.velmelio.shixunzhongguo.widget.MyTopButtonLayout myTopBottom;
    @NonNull
    public final android.widget.LinearLayout rlAddress;
    @NonNull
    public final android.widget.RelativeLayout rlHead;
    @NonNull
    public final android.widget.LinearLayout rlIntro;
    @NonNull
    public final android.widget.LinearLayout rlName;
    @NonNull
    public final android.widget.LinearLayout rlPhone;
    @NonNull
    public final android.widget.LinearLayout rlUnit;
    @NonNull
    public final android.widget.LinearLayout rlWork;
    @NonNull
    public final android.support.v7.widget.CardView save;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.EditText txAddress;
    @NonNull
    public final android.widget.TextView txHead;
    @NonNull
    public final android.widget.EditText txIntro;
    @NonNull
    public final android.widget.EditText txName;
    @NonNull
    public final android.widget.EditText txPhone;
    @NonNull
    public final android.widget.TextView txSave;
    @NonNull
    public final android.widget.EditText txUnit;
    @NonNull
    public final android.widget.EditText txWork;
    // variables
    @Nullable
    private com.velmelio.shixunzhongguo.modle.modelview.BianJiModelView mViewmodle;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivtyBianjiBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 23 slots: the twenty-two ids plus the root. Fields are assigned alphabetically, so each
        // index must be checked against the table above. An EditText replaced by another type in
        // the layout makes its cast throw.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.back = (android.widget.ImageView) bindings[2];
        this.checkbox = (android.widget.CheckBox) bindings[20];
        this.imgHead = (ImageView) bindings[7];
        this.llHead = (android.widget.RelativeLayout) bindings[1];
        this.ly = (android.widget.LinearLayout) bindings[0];
        // After the root's layout tag is nulled, bind() on this same view would fail its tag
        // check, so a view cannot be bound twice. setRootTag then links the binding to the root.
        this.ly.setTag(null);
        this.myTopBottom = (com.velmelio.shixunzhongguo.widget.MyTopButtonLayout) bindings[4];
        this.rlAddress = (android.widget.LinearLayout) bindings[14];
        this.rlHead = (android.widget.RelativeLayout) bindings[5];
        this.rlIntro = (android.widget.LinearLayout) bindings[18];
        this.rlName = (android.widget.LinearLayout) bindings[8];
        this.rlPhone = (android.widget.LinearLayout) bindings[16];
        this.rlUnit = (android.widget.LinearLayout) bindings[12];
        this.rlWork = (android.widget.LinearLayout) bindings[10];
        this.save = (android.support.v7.widget.CardView) bindings[21];
        this.title = (android.widget.TextView) bindings[3];
        this.txAddress = (android.widget.EditText) bindings[15];
        this.txHead = (android.widget.TextView) bindings[6];
        this.txIntro = (android.widget.EditText) bindings[19];
        this.txName = (android.widget.EditText) bindings[9];
        this.txPhone = (android.widget.EditText) bindings[17];
        this.txSave = (android.widget.TextView) bindings[22];
        this.txUnit = (android.widget.EditText) bindings[13];
        this.txWork = (android.widget.EditText) bindings[11];
        setRootTag(root);
        // Starts dirty, so hasPendingBindings reports true until the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole flag word with 0x2 rather than adding a bit, then asks for a
                // rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 17 is recognised, and it expects a BianJiModelView or null; any other object
            // throws a ClassCastException. Unknown ids return false and store nothing.
            if (17 == variableId) {
                setViewmodle((com.velmelio.shixunzhongguo.modle.modelview.BianJiModelView) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewmodle(@Nullable com.velmelio.shixunzhongguo.modle.modelview.BianJiModelView Viewmodle) {
        // Stores the model without marking anything dirty or requesting a rebind. Setting a new
        // model therefore leaves the form's text as it was.
        this.mViewmodle = Viewmodle;
    }

    @Nullable
    public com.velmelio.shixunzhongguo.modle.modelview.BianJiModelView getViewmodle() {
        return mViewmodle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes are never forwarded.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flag swap happens under the lock, so it cannot interleave with invalidateAll.
            // After it, no EditText or other view is written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivtyBianjiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivtyBianjiBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent and passed through bind(), so the tag check still runs.
        return bind(inflater.inflate(com.velmelio.shixunzhongguo.R.layout.activty_bianji, null, false), bindingComponent);
    }
    @NonNull
    public static ActivtyBianjiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivtyBianjiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, the optional parent only supplies layout params to the inflated
        // form.
        return android.databinding.DataBindingUtil.<ActivtyBianjiBinding>inflate(inflater, com.velmelio.shixunzhongguo.R.layout.activty_bianji, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivtyBianjiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivtyBianjiBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Requires exactly "layout/activty_bianji_0", with the layout name's spelling. A root from
        // another layout, or one already bound and so untagged, throws a RuntimeException showing
        // the tag found.
        if (!"layout/activty_bianji_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivtyBianjiBinding(bindingComponent, view);
    }
}
