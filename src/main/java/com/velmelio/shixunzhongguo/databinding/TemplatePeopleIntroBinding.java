/*
 * Exposes the views of the template_people_intro layout as fields, found by slot number. It
 * declares no variables and writes no values into the views. Every inflate and bind overload ends
 * in the constructor. The constructor lets the base class walk the view tree into a twelve-slot
 * array, casts each slot to its field, and then marks the binding dirty so a binding pass gets
 * scheduled. The dirty flag is the only mutable state, and invalidateAll, hasPendingBindings and
 * executeBindings read or write it under the instance lock.
 */
package com.velmelio.shixunzhongguo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.R;

/**
 * Holds the views of template_people_intro: label, image, intro and the contact cards.
 */
public class TemplatePeopleIntroBinding extends ViewDataBinding {

    /**
     * Null tells mapBindings that this layout maps no included layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array the constructor receives.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, so the named views are numbered from 1 to 11. Adding a view id to
        // the layout means adding an entry here, a field, a cast in the constructor and a larger
        // array size.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ly_lable, 1);
        sViewsWithIds.put(R.id.tx_lable, 2);
        sViewsWithIds.put(R.id.iv_img, 3);
        sViewsWithIds.put(R.id.tx_intro, 4);
        sViewsWithIds.put(R.id.h_scroll, 5);
        sViewsWithIds.put(R.id.ly_phone, 6);
        sViewsWithIds.put(R.id.tx_phone, 7);
        sViewsWithIds.put(R.id.ly_wx, 8);
        sViewsWithIds.put(R.id.tx_wx, 9);
        sViewsWithIds.put(R.id.ly_address, 10);
        sViewsWithIds.put(R.id.tx_address, 11);
    }

    // views
    @NonNull
    public final HorizontalScrollView hScroll;
    @NonNull
    public final ImageView ivImg;
    @NonNull
    public final CardView lyAddress;
    @NonNull
    public final LinearLayout lyLable;
    @NonNull
    public final CardView lyPhone;
    @NonNull
    public final CardView lyWx;
    /**
     * The root LinearLayout sits in slot 0 and has no entry in sViewsWithIds.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView txAddress;
    @NonNull
    public final TextView txIntro;
    @NonNull
    public final TextView txLable;
    @NonNull
    public final TextView txPhone;
    @NonNull
    public final TextView txWx;
    // status bit map
    private long mDirtyFlags = -1L;

    public TemplatePeopleIntroBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 12 is the highest slot in sViewsWithIds (11, tx_address) plus one. A size of 11
        // would leave no slot for tx_address.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.hScroll = (HorizontalScrollView) bindings[5];
        this.ivImg = (ImageView) bindings[3];
        this.lyAddress = (CardView) bindings[10];
        this.lyLable = (LinearLayout) bindings[1];
        this.lyPhone = (CardView) bindings[6];
        this.lyWx = (CardView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root that bind() checked, once the mapping that uses it is
        // done. setRootTag then stores this binding on the root view.
        this.mboundView0.setTag(null);
        this.txAddress = (TextView) bindings[11];
        this.txIntro = (TextView) bindings[4];
        this.txLable = (TextView) bindings[2];
        this.txPhone = (TextView) bindings[7];
        this.txWx = (TextView) bindings[9];
        setRootTag(root);
        // Runs after every field is assigned, so the first binding pass never sees an unset field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value means a pass is pending, and this class only ever writes 1 here.
            mDirtyFlags = 1;
        }
        // Asks the base class to schedule executeBindings rather than running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A new binding always reports pending work: the field starts at -1 and the
            // constructor's invalidateAll sets it to 1. It reports pending work until
            // executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and value and keeps nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing under the same lock means an invalidateAll that runs after this
            // point sets the flag again and asks for another pass, instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so every change notice is reported as not handled.
        return false;
    }

    //region Instance, inflate, bind
    @NonNull
    public static TemplatePeopleIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TemplatePeopleIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Given a root, DataBindingUtil uses the parent's layout params and attaches the view only
        // when attachToRoot is true.
        return DataBindingUtil.<TemplatePeopleIntroBinding>inflate(inflater, R.layout.template_people_intro, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TemplatePeopleIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TemplatePeopleIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply. bind() then checks the tag.
        return bind(inflater.inflate(R.layout.template_people_intro, null, false), bindingComponent);
    }

    @NonNull
    public static TemplatePeopleIntroBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TemplatePeopleIntroBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/template_people_intro_0. A view from another layout
        // throws, and so does an untagged one, whose message then ends in "null".
        if (!"layout/template_people_intro_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TemplatePeopleIntroBinding(bindingComponent, view);
    }
    //endregion Instance, inflate, bind
}
