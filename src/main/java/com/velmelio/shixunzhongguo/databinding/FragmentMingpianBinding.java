/*
 * Gives typed access to the views of the fragment_mingpian layout under its root RelativeLayout,
 * among them three CardViews, a BarChart, an ImageView and a set of TextViews, plus a holder for a
 * MingPianFragmentModelView. Callers reach it through inflate or bind. bind checks the root tag,
 * and then the constructor makes one mapBindings pass that puts each view in the slot
 * sViewsWithIds gives its id and casts it into its field. The model is accepted under variable id
 * 17 and only stored. executeBindings just clears the dirty flags, so this class never writes to
 * the views.
 */
package com.velmelio.shixunzhongguo.databinding;

import android.databinding.ViewDataBinding;

import com.velmelio.shixunzhongguo.R;

public class FragmentMingpianBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 to 17 to the ids; slot 0 stays for the root, so the array that mapBindings
     * fills has 18 entries.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.car_mingpian, 1);
        sViewsWithIds.put(R.id.tx_name, 2);
        sViewsWithIds.put(R.id.tx_work, 3);
        sViewsWithIds.put(R.id.tx_company, 4);
        sViewsWithIds.put(R.id.tx_phone, 5);
        sViewsWithIds.put(R.id.img_head, 6);
        sViewsWithIds.put(R.id.tx_address, 7);
        sViewsWithIds.put(R.id.shu_line, 8);
        sViewsWithIds.put(R.id.tx_intro, 9);
        sViewsWithIds.put(R.id.big_data, 10);
        sViewsWithIds.put(R.id.look_num, 11);
        sViewsWithIds.put(R.id.card_chart, 12);
        sViewsWithIds.put(R.id.bianji, 13);
        sViewsWithIds.put(R.id.tx_bianji, 14);
        sViewsWithIds.put(R.id.del, 15);
        sViewsWithIds.put(R.id.tx_del, 16);
        sViewsWithIds.put(R.id.no_mingpian, 17);
    }
    // views
    @android.support.annotation.NonNull
    public final android.support.v7.widget.CardView bianji;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout bigData;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.CardView carMingpian;
    @android.support.annotation.NonNull
    public final com.github.mikephil.charting.charts.BarChart cardChart;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.CardView del;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imgHead;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout llContent;
    @android.support.annotation.NonNull
    public final android.widget.TextView lookNum;
    @android.support.annotation.NonNull
    public final android.widget.TextView noMingpian;
    @android.support.annotation.NonNull
    public final android.view.View shuLine;
    @android.support.annotation.NonNull
    public final android.widget.TextView txAddress;
    @android.support.annotation.NonNull
    public final android.widget.TextView txBianji;
    @android.support.annotation.NonNull
    public final android.widget.TextView txCompany;
    @android.support.annotation.NonNull
    public final android.widget.TextView txDel;
    @android.support.annotation.NonNull
    public final android.widget.TextView txIntro;
    @android.support.annotation.NonNull
    public final android.widget.TextView txName;
    @android.support.annotation.NonNull
    public final android.widget.TextView txPhone;
    @android.support.annotation.NonNull
    public final android.widget.TextView txWork;
    // variables
    @android.support.annotation.Nullable
    private com.velmelio.shixunzhongguo.modle.modelview.MingPianFragmentModelView mViewmodle;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMingpianBinding(android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // 18 is the 17 views with ids plus the root. For example, R.id.tx_name maps to 2 in
        // sViewsWithIds, so bindings[2] becomes txName below.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        // The fields are assigned in name order, not slot order, so each index has to be checked
        // against sViewsWithIds when the layout changes; a mismatched index gives a
        // ClassCastException or a field holding the wrong view.
        this.bianji = (android.support.v7.widget.CardView) bindings[13];
        this.bigData = (android.widget.LinearLayout) bindings[10];
        this.carMingpian = (android.support.v7.widget.CardView) bindings[1];
        this.cardChart = (com.github.mikephil.charting.charts.BarChart) bindings[12];
        this.del = (android.support.v7.widget.CardView) bindings[15];
        this.imgHead = (android.widget.ImageView) bindings[6];
        // Slot 0 is the root view itself, here the RelativeLayout.
        this.llContent = (android.widget.RelativeLayout) bindings[0];
        // The root's layout tag is cleared once mapping is done.
        this.llContent.setTag(null);
        this.lookNum = (android.widget.TextView) bindings[11];
        this.noMingpian = (android.widget.TextView) bindings[17];
        // Kept as a plain View, so any view type at shu_line passes this cast.
        this.shuLine = (android.view.View) bindings[8];
        this.txAddress = (android.widget.TextView) bindings[7];
        this.txBianji = (android.widget.TextView) bindings[14];
        this.txCompany = (android.widget.TextView) bindings[4];
        this.txDel = (android.widget.TextView) bindings[16];
        this.txIntro = (android.widget.TextView) bindings[9];
        this.txName = (android.widget.TextView) bindings[2];
        this.txPhone = (android.widget.TextView) bindings[5];
        this.txWork = (android.widget.TextView) bindings[3];
        // Stores the binding on the root for later DataBindingUtil lookups.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is nonzero, so hasPendingBindings stays true until the scheduled
                // executeBindings resets the flags.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 17 is handled: the value is cast to MingPianFragmentModelView and stored, a
     * different type throws ClassCastException, and null is allowed. Any other id returns false
     * and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 17: {
                setViewmodle((com.velmelio.shixunzhongguo.modle.modelview.MingPianFragmentModelView) variable);
                break;
            }
            default: {
                variableSet = false;
                break;
            }
        }
        return variableSet;
    }

    /**
     * Stores the model without touching mDirtyFlags or calling requestRebind, so setting it has no
     * effect on the views.
     */
    public void setViewmodle(@android.support.annotation.Nullable com.velmelio.shixunzhongguo.modle.modelview.MingPianFragmentModelView Viewmodle) {
        this.mViewmodle = Viewmodle;
    }
    @android.support.annotation.Nullable
    public com.velmelio.shixunzhongguo.modle.modelview.MingPianFragmentModelView getViewmodle() {
        return mViewmodle;
    }

    /**
     * There are no observed fields, so this always returns false and never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Reads and resets the flags under the same lock invalidateAll uses; no view writes follow.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @android.support.annotation.NonNull
    public static FragmentMingpianBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflation with an optional parent goes through DataBindingUtil, which returns the binding
     * for this layout.
     */
    @android.support.annotation.NonNull
    public static FragmentMingpianBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentMingpianBinding>inflate(inflater, com.velmelio.shixunzhongguo.R.layout.fragment_mingpian, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentMingpianBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent is used, so the root's layout_ attributes are not applied against a container;
     * bind then checks the tag.
     */
    @android.support.annotation.NonNull
    public static FragmentMingpianBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.velmelio.shixunzhongguo.R.layout.fragment_mingpian, null, false), bindingComponent);
    }
    /**
     * Uses the default binding component.
     */
    @android.support.annotation.NonNull
    public static FragmentMingpianBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentMingpianBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag must match this exact string; a view from another layout, or one with no tag,
        // throws a RuntimeException naming the tag it found.
        if (!"layout/fragment_mingpian_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMingpianBinding(bindingComponent, view);
    }
}
