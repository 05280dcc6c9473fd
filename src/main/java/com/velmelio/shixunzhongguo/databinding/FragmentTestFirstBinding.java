/*
 * Wraps an inflated fragment_test_first layout so callers reach its views through typed final
 * fields instead of repeated lookups. The static id table tells mapBindings which slot of a
 * six-element array each view lands in. The constructor casts those slots into fields, ties the
 * root to this binding and marks it dirty. A HomeFirstFragmentModelView can be held through
 * setVariable or setViewmodle, but executeBindings only consumes the dirty flags and writes
 * nothing to the views. Instances come from the static inflate or bind methods, and bind checks
 * the root's layout tag before constructing.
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
import com.velmelio.shixunzhongguo.modle.modelview.HomeFirstFragmentModelView;

public class FragmentTestFirstBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry pairs a view id with its slot in the bindings array. Slot 0 is absent here
        // because the constructor reads it as the root llContent, so numbering starts at 1 and the
        // array size passed to mapBindings must be one more than the highest slot, here 6.
        sViewsWithIds.put(R.id.ll_viewpager, 1);
        sViewsWithIds.put(R.id.magic_indicator, 2);
        sViewsWithIds.put(R.id.vp_view, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.fragment_container, 5);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout fragmentContainer;
    @NonNull
    public final android.widget.LinearLayout llContent;
    @NonNull
    public final android.widget.LinearLayout llViewpager;
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.support.v4.view.ViewPager vpView;
    // variables
    @Nullable
    private HomeFirstFragmentModelView mViewmodle;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentTestFirstBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Slot numbers must match the id table: ll_viewpager went to 1, magic_indicator to 2 and
        // so on. Changing one side without the other would cast the wrong view and throw
        // ClassCastException.
        this.fragmentContainer = (android.widget.FrameLayout) bindings[5];
        this.llContent = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag on the root, which held the layout marker string that bind checks.
        this.llContent.setTag(null);
        this.llViewpager = (android.widget.LinearLayout) bindings[1];
        this.magicIndicator = (net.lucode.hackware.magicindicator.MagicIndicator) bindings[2];
        this.title = (android.widget.TextView) bindings[4];
        this.vpView = (android.support.v4.view.ViewPager) bindings[3];
        // Records this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // resets the flags to 0. requestRebind then schedules that pass.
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
        // Only variable id 17 is accepted, and any other id returns false so the caller learns the
        // variable does not belong here. A value of another type under id 17 fails the cast with
        // ClassCastException.
        if (17 == variableId) {
            setViewmodle((HomeFirstFragmentModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodle(@Nullable HomeFirstFragmentModelView Viewmodle) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.mViewmodle = Viewmodle;
    }
    @Nullable
    public HomeFirstFragmentModelView getViewmodle() {
        return mViewmodle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the constructor registered zero observable fields (the 0 passed to
        // super), so no change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags together under the lock means an invalidateAll from
            // another thread is either consumed by this pass or left whole for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static FragmentTestFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTestFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent and builds the binding; with
        // attachToRoot false the parent only supplies layout parameters.
        return (FragmentTestFirstBinding)DataBindingUtil.<FragmentTestFirstBinding>inflate(inflater, R.layout.fragment_test_first, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentTestFirstBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTestFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout parameters from a container, then
        // goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_test_first, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentTestFirstBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTestFirstBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag string. A view from any other layout fails
        // here with a RuntimeException that includes the tag actually found.
        if (!"layout/fragment_test_first_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTestFirstBinding(bindingComponent, view);
    }
}
