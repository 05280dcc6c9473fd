/*
 * Wraps an inflated fragment_wallet layout and exposes twenty of its views as typed final fields,
 * while the NestedScrollView root stays private. The static table gives each view id a slot from 1
 * to 20 in the 21-element array that mapBindings fills. The constructor casts every slot into its
 * field, clears the root's plain tag, ties the root to this binding and marks it dirty. A
 * MyWalletModelView is accepted through setVariable or setViewmodle, but executeBindings reads
 * nothing from it and changes no view. Instances come from inflate or bind, and bind verifies the
 * root's layout tag first.
 */
package com.velmelio.shixunzhongguo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.modle.modelview.MyWalletModelView;

public class FragmentWalletBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the order of this list, from ll_content at 1 to tip at 20. Slot 0 never
        // appears here because it holds the root, which the constructor reads as scrollView.
        // Inserting an id means renumbering every later entry and the matching casts.
        sViewsWithIds.put(R.id.ll_content, 1);
        sViewsWithIds.put(R.id.ly, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.my_gold, 4);
        sViewsWithIds.put(R.id.line1, 5);
        sViewsWithIds.put(R.id.ly_money1, 6);
        sViewsWithIds.put(R.id.gold1, 7);
        sViewsWithIds.put(R.id.money1, 8);
        sViewsWithIds.put(R.id.ly_money2, 9);
        sViewsWithIds.put(R.id.gold2, 10);
        sViewsWithIds.put(R.id.money2, 11);
        sViewsWithIds.put(R.id.ly_money3, 12);
        sViewsWithIds.put(R.id.gold3, 13);
        sViewsWithIds.put(R.id.money3, 14);
        sViewsWithIds.put(R.id.charge, 15);
        sViewsWithIds.put(R.id.line2, 16);
        sViewsWithIds.put(R.id.vote, 17);
        sViewsWithIds.put(R.id.ad_promoting, 18);
        sViewsWithIds.put(R.id.gift, 19);
        sViewsWithIds.put(R.id.tip, 20);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout adPromoting;
    @NonNull
    public final android.widget.TextView charge;
    @NonNull
    public final android.widget.LinearLayout gift;
    @NonNull
    public final android.widget.TextView gold1;
    @NonNull
    public final android.widget.TextView gold2;
    @NonNull
    public final android.widget.TextView gold3;
    @NonNull
    public final android.view.View line1;
    @NonNull
    public final android.view.View line2;
    @NonNull
    public final android.widget.LinearLayout llContent;
    @NonNull
    public final android.widget.RelativeLayout ly;
    @NonNull
    public final android.widget.LinearLayout lyMoney1;
    @NonNull
    public final android.widget.LinearLayout lyMoney2;
    @NonNull
    public final android.widget.LinearLayout lyMoney3;
    /**
     * This is the only private view field; callers reach the scroll container through getRoot.
     */
    @NonNull
    private final android.support.v4.widget.NestedScrollView scrollView;
    @NonNull
    public final android.widget.TextView money1;
    @NonNull
    public final android.widget.TextView money2;
    @NonNull
    public final android.widget.TextView money3;
    @NonNull
    public final android.widget.TextView myGold;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.TextView tip;
    @NonNull
    public final android.widget.LinearLayout vote;
    // variables
    @Nullable
    private MyWalletModelView mViewmodle;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentWalletBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array length of 21 must cover slot 20, the highest in the table, plus slot 0 for the
        // root.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        // Each index here must equal the slot given to the same id in the static table. For
        // example, ad_promoting was put at 18, so bindings[18] is cast to LinearLayout.
        this.adPromoting = (android.widget.LinearLayout) bindings[18];
        this.charge = (android.widget.TextView) bindings[15];
        this.gift = (android.widget.LinearLayout) bindings[19];
        this.gold1 = (android.widget.TextView) bindings[7];
        this.gold2 = (android.widget.TextView) bindings[10];
        this.gold3 = (android.widget.TextView) bindings[13];
        // line1 and line2 are typed as plain View, so only View methods are available on them
        // without a further cast.
        this.line1 = (android.view.View) bindings[5];
        this.line2 = (android.view.View) bindings[16];
        this.llContent = (android.widget.LinearLayout) bindings[1];
        this.ly = (android.widget.RelativeLayout) bindings[2];
        this.lyMoney1 = (android.widget.LinearLayout) bindings[6];
        this.lyMoney2 = (android.widget.LinearLayout) bindings[9];
        this.lyMoney3 = (android.widget.LinearLayout) bindings[12];
        // Slot 0 is the layout root, the one view not keyed by id in the table.
        this.scrollView = (android.support.v4.widget.NestedScrollView) bindings[0];
        // Removes the layout marker string from the root's plain tag once mapping is done.
        this.scrollView.setTag(null);
        this.money1 = (android.widget.TextView) bindings[8];
        this.money2 = (android.widget.TextView) bindings[11];
        this.money3 = (android.widget.TextView) bindings[14];
        this.myGold = (android.widget.TextView) bindings[4];
        this.name = (android.widget.TextView) bindings[3];
        this.tip = (android.widget.TextView) bindings[20];
        this.vote = (android.widget.LinearLayout) bindings[17];
        // Records this binding on the root view before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero mask keeps hasPendingBindings true until executeBindings zeroes the
                // flags. requestRebind then schedules that pass.
                mDirtyFlags = 0x2L;
        }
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 17 is recognised; any other id returns false. Passing something other than a
        // MyWalletModelView under id 17 throws ClassCastException at the cast.
        if (17 == variableId) {
            setViewmodle((MyWalletModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodle(@Nullable MyWalletModelView Viewmodle) {
        // Stores the reference only; no dirty bit is set and no rebind is requested.
        this.mViewmodle = Viewmodle;
    }
    @Nullable
    public MyWalletModelView getViewmodle() {
        return mViewmodle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the constructor declared zero observable fields to super.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock so a concurrent invalidateAll cannot slip
            // between the read and the zeroing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates under the given parent through DataBindingUtil, which builds this binding from
        // the inflated root.
        return (FragmentWalletBinding)DataBindingUtil.<FragmentWalletBinding>inflate(inflater, R.layout.fragment_wallet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then reuses bind so the same tag check applies.
        return bind(inflater.inflate(R.layout.fragment_wallet, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentWalletBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWalletBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is not this exact layout string is rejected with a RuntimeException
        // naming the tag found.
        if (!"layout/fragment_wallet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWalletBinding(bindingComponent, view);
    }
}
