/*
 * Holds typed references to the views of a template_usual tree: a card, a relative layout, a
 * RoundImageView, a title TextView and an icon. Callers get an instance through the static inflate
 * or bind methods. These confirm the root's layout tag before the constructor maps each view id to
 * a slot and casts the slot into its field. The root LinearLayout is kept privately. No data is
 * bound, so the dirty flags only move from pending to clear.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.widget.roundImageView.RoundImageView;

public class TemplateUsualBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CardView card;
    @NonNull
    public final ImageView imgFufeiPsw;
    @NonNull
    public final RoundImageView ivImg;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout ry;
    @NonNull
    public final TextView tvTitle;

    static {
        sIncludes = null;
        // Each id is given a fixed slot from 1 to 5; the constructor reads the same slots back, so
        // a slot changed here must also be changed there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.ry, 2);
        sViewsWithIds.put(R.id.iv_img, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.img_fufei_psw, 5);
    }

    public TemplateUsualBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six entries, one for the root in slot 0 and one for each of the five ids above; the
        // count must exceed the largest slot or bindings[5] is out of range.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.card = (CardView) bindings[1];
        this.imgFufeiPsw = (ImageView) bindings[5];
        this.ivImg = (RoundImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag from the root after the match, so calling bind on this view a
        // second time throws instead of building a second binding.
        this.mboundView0.setTag(null);
        this.ry = (RelativeLayout) bindings[2];
        this.tvTitle = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks the binding dirty with bit 1 and schedules a rebind through the base class.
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
     * Clears the pending flags but writes nothing to the views, because this layout declares no
     * bound expressions.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Returns true for every variable id; the value is ignored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Returns false for each call because no observable field is registered.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static TemplateUsualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TemplateUsualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding for R.layout.template_usual, and the cast assumes that
        // binding is this class.
        return (TemplateUsualBinding) DataBindingUtil.inflate(inflater, R.layout.template_usual, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TemplateUsualBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TemplateUsualBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, then checks and wraps the result through
        // bind.
        return bind(inflater.inflate(R.layout.template_usual, null, false), bindingComponent);
    }

    @NonNull
    public static TemplateUsualBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TemplateUsualBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the exact tag string is accepted; a null or different tag leads to the
        // RuntimeException, which includes the tag that was found.
        if ("layout/template_usual_0".equals(view.getTag())) {
            return new TemplateUsualBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
