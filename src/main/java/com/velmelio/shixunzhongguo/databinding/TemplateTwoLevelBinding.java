/*
 * Wraps a view tree inflated from template_two_level and exposes its title text, the "more" row,
 * an icon and a RecyclerView as typed public fields. The static inflate and bind methods either
 * inflate the layout or take an existing view, check its layout tag, and then run the constructor.
 * The constructor resolves each view once through mapBindings, using the id-to-slot table built in
 * the static block. No variables or observable fields are bound, so the dirty-flag cycle only
 * records that a rebind was asked for and then clears it.
 */
package com.velmelio.shixunzhongguo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.R;

public class TemplateTwoLevelBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView icFufeiPsd;
    @NonNull
    public final LinearLayout ll;
    private long mDirtyFlags = -1L;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout tvMore;
    @NonNull
    public final TextView tvTitle;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns; slot 0 holds the
        // root, so this table uses slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_more, 2);
        sViewsWithIds.put(R.id.ic_fufei_psd, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    public TemplateTwoLevelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 5 must be one more than the highest slot in sViewsWithIds; a smaller count
        // would leave bindings[4] outside the array when the RecyclerView is read.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.icFufeiPsd = (ImageView) bindings[3];
        this.ll = (LinearLayout) bindings[0];
        // Clears the root's layout tag once it has been matched, so a second bind on this same
        // view sees a null tag and throws.
        this.ll.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.tvMore = (LinearLayout) bindings[2];
        this.tvTitle = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets a single dirty bit, replacing the initial -1, and asks for a rebind; executeBindings
     * later resets the flags to 0.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Reads and zeroes the flags under the lock. The layout has no expressions, so no view is
     * written and the only effect is that hasPendingBindings returns false afterwards.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Returns true for every id and stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static TemplateTwoLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TemplateTwoLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (TemplateTwoLevelBinding) DataBindingUtil.inflate(inflater, R.layout.template_two_level, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TemplateTwoLevelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TemplateTwoLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no parent layout params, then passes through
        // bind, which throws if the inflated root lacks the expected tag.
        return bind(inflater.inflate(R.layout.template_two_level, null, false), bindingComponent);
    }

    @NonNull
    public static TemplateTwoLevelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TemplateTwoLevelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only an exact match of the tag string is accepted. A view from another layout, or one
        // whose tag was already cleared by an earlier bind, reaches the RuntimeException.
        if ("layout/template_two_level_0".equals(view.getTag())) {
            return new TemplateTwoLevelBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
