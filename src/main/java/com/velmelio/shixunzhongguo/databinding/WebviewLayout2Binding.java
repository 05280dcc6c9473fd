/*
 * Holds direct, typed references to the views of the webview_layout2 layout, so callers reach each
 * view without a lookup. The constructor has mapBindings walk the root view once and fill an
 * 18-slot array, placing each view at the slot given in the static id table. It then casts each
 * slot into a public final field. The layout declares no variables or observed fields, so the
 * dirty-flag methods only set and clear one bit and never write to a view. Instances come from an
 * inflate overload or from bind, and bind checks the root's tag before constructing.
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

import com.velmelio.shixunzhongguo.R;

public class WebviewLayout2Binding extends ViewDataBinding  {

    /**
     * Null because this layout includes no other binding layouts; it is passed straight to
     * mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. The slot numbers must match the indices
     * the constructor reads, so adding a view needs an entry here, a larger count in mapBindings
     * and a new field assignment.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 1 because slot 0 holds the root layout, which has no entry in this
        // table.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.iv_share, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.coordinator, 5);
        sViewsWithIds.put(R.id.webview, 6);
        sViewsWithIds.put(R.id.magic_indicator, 7);
        sViewsWithIds.put(R.id.view_pager, 8);
        sViewsWithIds.put(R.id.layout_bottom, 9);
        sViewsWithIds.put(R.id.ly_dianzan, 10);
        sViewsWithIds.put(R.id.tv_like, 11);
        sViewsWithIds.put(R.id.ly_shoucang, 12);
        sViewsWithIds.put(R.id.tv_collect, 13);
        sViewsWithIds.put(R.id.ly_fenxiang, 14);
        sViewsWithIds.put(R.id.tv_share, 15);
        sViewsWithIds.put(R.id.ly_liulan, 16);
        sViewsWithIds.put(R.id.tv_pv, 17);
    }
    // views
    @NonNull
    public final android.support.design.widget.CoordinatorLayout coordinator;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.ImageView ivShare;
    @NonNull
    public final android.widget.LinearLayout layoutBottom;
    @NonNull
    public final android.widget.LinearLayout lyDianzan;
    @NonNull
    public final android.widget.LinearLayout lyFenxiang;
    @NonNull
    public final android.widget.LinearLayout lyLiulan;
    @NonNull
    public final android.widget.LinearLayout lyShoucang;
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvCollect;
    @NonNull
    public final android.widget.TextView tvLike;
    @NonNull
    public final android.widget.TextView tvPv;
    @NonNull
    public final android.widget.TextView tvShare;
    @NonNull
    public final com.velmelio.shixunzhongguo.widget.MyViewPager viewPager;
    /**
     * Root of the layout, taken from slot 0.
     */
    @NonNull
    public final android.widget.RelativeLayout webRy;
    @NonNull
    public final com.velmelio.shixunzhongguo.widget.X5WebView webview;

    /**
     * Starts with every bit set (-1), so the binding counts as pending from construction.
     * invalidateAll in the constructor then narrows it to bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public WebviewLayout2Binding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 18 covers the root at slot 0 plus the 17 numbered ids. It must be one more
        // than the highest slot in sViewsWithIds, or reading bindings[17] would fall outside the
        // array.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.coordinator = (android.support.design.widget.CoordinatorLayout) bindings[5];
        this.ivClose = (android.widget.ImageView) bindings[4];
        this.ivShare = (android.widget.ImageView) bindings[3];
        this.layoutBottom = (android.widget.LinearLayout) bindings[9];
        this.lyDianzan = (android.widget.LinearLayout) bindings[10];
        this.lyFenxiang = (android.widget.LinearLayout) bindings[14];
        this.lyLiulan = (android.widget.LinearLayout) bindings[16];
        this.lyShoucang = (android.widget.LinearLayout) bindings[12];
        this.magicIndicator = (net.lucode.hackware.magicindicator.MagicIndicator) bindings[7];
        this.title = (android.widget.TextView) bindings[2];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.tvCollect = (android.widget.TextView) bindings[13];
        this.tvLike = (android.widget.TextView) bindings[11];
        this.tvPv = (android.widget.TextView) bindings[17];
        this.tvShare = (android.widget.TextView) bindings[15];
        this.viewPager = (com.velmelio.shixunzhongguo.widget.MyViewPager) bindings[8];
        this.webRy = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag once mapping has used it. setRootTag below then attaches
        // this binding to the root view.
        this.webRy.setTag(null);
        this.webview = (com.velmelio.shixunzhongguo.widget.X5WebView) bindings[6];
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings reads and clears under the same
        // monitor.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any flag bit is set. It turns false only after executeBindings has
        // reset the flags to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout has no variables, so this returns true for every id and value without storing
     * anything.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No fields are observed, so no change ever marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and zeroes them in one locked step, so a concurrent invalidateAll is
        // either fully taken here or left pending. With no binding expressions, no view is
        // updated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static WebviewLayout2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WebviewLayout2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally into root, and returns this binding; the
        // cast holds because the layout id maps to this class.
        return (WebviewLayout2Binding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.webview_layout2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WebviewLayout2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WebviewLayout2Binding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the same root-tag check applies.
        return bind(inflater.inflate(R.layout.webview_layout2, null, false), bindingComponent);
    }
    @NonNull
    public static WebviewLayout2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WebviewLayout2Binding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout, or one with a null tag, fails this equals check and throws,
        // with the actual tag included in the message.
        if (!"layout/webview_layout2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WebviewLayout2Binding(bindingComponent, view);
    }
}
