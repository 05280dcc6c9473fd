/*
 * Binds item_my_pay, exposing its root LinearLayout as ly plus the title, time and coin amount
 * TextViews. The constructor fills four slots in one mapBindings walk, clears the root tag,
 * registers itself on the root and requests a rebind. With no variables declared, executeBindings
 * only resets the dirty flag, so the caller writes the texts through the public fields.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.R;

/**
 * Holds the views of item_my_pay: title, time and coin amount.
 */
public class ItemMyPayBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.time, 2);
        // Slots 1 to 3 follow this order and must match the casts below.
        sViewsWithIds.put(R.id.coin_num, 3);
    }

    // views
    @NonNull
    public final TextView coinNum;
    @NonNull
    public final LinearLayout ly;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView tvTitle;
    // status bit map
    private long mDirtyFlags = -1L;

    public ItemMyPayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 slots: the root plus three TextViews.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.coinNum = (TextView) bindings[3];
        this.ly = (LinearLayout) bindings[0];
        // ly is the root, and clearing its tag means calling bind() on it again throws.
        this.ly.setTag(null);
        this.time = (TextView) bindings[2];
        this.tvTitle = (TextView) bindings[1];
        // Keeps the binding on the root so it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the single flag; hasPendingBindings reports it until executeBindings clears
            // it.
            mDirtyFlags = 1;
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
        // Any id yields true, and nothing is kept.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Resets the flags under the lock; no text is set here.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Without observables, field changes are never acted on.
        return false;
    }

    //region Instance, inflate, bind
    @NonNull
    public static ItemMyPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil maps item_my_pay to this class; attachToRoot decides whether the row is
        // added to root.
        return DataBindingUtil.<ItemMyPayBinding>inflate(inflater, R.layout.item_my_pay, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMyPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent, so the XML layout params on the root are lost; bind then checks the tag.
        return bind(inflater.inflate(R.layout.item_my_pay, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMyPayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyPayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws, with the actual tag, unless the view is the untouched root of item_my_pay.
        if (!"layout/item_my_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyPayBinding(bindingComponent, view);
    }
    //endregion Instance, inflate, bind
}
