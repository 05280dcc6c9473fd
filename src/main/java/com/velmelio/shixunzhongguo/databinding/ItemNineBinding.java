/*
 * Binds the item_nine row so that tvName shows the test field of the TestPojo set as item data,
 * while ivIcon is only exposed by reference. setItemData registers the pojo as observed field 0,
 * sets bit 0 and requests a rebind. A change reported by the pojo reaches onFieldChange and sets
 * the same bit. executeBindings takes and clears the bits under the lock and rewrites the text
 * when bit 0 or bit 3 is set.
 */
package com.velmelio.shixunzhongguo.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.modle.modelview.MainModelView;

public class ItemNineBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final LinearLayout ll;
    @NonNull
    public final TextView tvName;
    // variables
    @Nullable
    private TestPojo mItemData;
    @Nullable
    private Integer mItemPosition;
    @Nullable
    private MainModelView mViewModel;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only ivIcon is found by id. ll and tvName are found by their binding tags at slots 0 and
        // 1, since tvName carries an expression.
        sViewsWithIds.put(R.id.iv_icon, 2);
    }

    private long mDirtyFlags = -1L;

    public ItemNineBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, which setItemData uses for the pojo as local field
        // 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivIcon = (ImageView) bindings[2];
        this.ll = (LinearLayout) bindings[0];
        this.ll.setTag(null);
        this.tvName = (TextView) bindings[1];
        // Clears the lookup tag on tvName as well, because it was located by tag rather than by
        // id.
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 is the invalidate flag. executeBindings tests the mask 0x9, so either this bit
            // or the item-data bit rewrites the text.
            mDirtyFlags = 8L;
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
        // Ids 7, 9 and 16 select the three setters. An unknown id returns false, and a value of
        // the wrong type throws ClassCastException at the cast.
        if (7 == variableId) {
            setItemData((TestPojo) variable);
        } else if (9 == variableId) {
            setItemPosition((Integer) variable);
        } else if (16 == variableId) {
            setViewModel((MainModelView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemData(@Nullable TestPojo ItemData) {
        // Moves the observer from any previous pojo to this one before storing it, so changes on
        // the old object stop marking this binding dirty.
        updateRegistration(0, ItemData);
        this.mItemData = ItemData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public TestPojo getItemData() {
        return mItemData;
    }

    public void setItemPosition(@Nullable Integer ItemPosition) {
        // Only stores the value. No bit is set and no rebind is requested, so this call leaves the
        // views unchanged.
        this.mItemPosition = ItemPosition;
    }

    @Nullable
    public Integer getItemPosition() {
        return mItemPosition;
    }

    public void setViewModel(@Nullable MainModelView ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Nullable
    public MainModelView getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemData((TestPojo) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemData(TestPojo ItemData, int fieldId) {
        // Only field id 0 sets bit 0. Any other property id returns false and leaves the views as
        // they are.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDataTest = null;
        com.velmelio.shixunzhongguo.bean.TestPojo itemData = mItemData;

        // 0xf covers bits 0 to 3, and the inner 0x9 test picks bits 0 and 3. Right after
        // construction the flags are 8, and 8 & 9 = 8, so tvName is filled. A later setItemData
        // gives 1, and 1 & 9 = 1, which takes the same path.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0x9L) != 0) {

                    // With no pojo set, itemDataTest stays null and tvName receives null text.
                    if (itemData != null) {
                        // read itemData.test
                        itemDataTest = itemData.test;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            // Runs only when bit 0 or bit 3 was taken, so a pass without those bits leaves the
            // text alone.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemDataTest);
        }
    }

    @NonNull
    public static ItemNineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNineBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_nine, null, false), bindingComponent);
    }

    @NonNull
    public static ItemNineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemNineBinding>inflate(inflater, R.layout.item_nine, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemNineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNineBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The final tag
        final Object tag = view.getTag();
        // A view from another layout fails here before any cast.
        if (!"layout/item_nine_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemNineBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 3 (0x8L): null
    flag mapping end*/
}
