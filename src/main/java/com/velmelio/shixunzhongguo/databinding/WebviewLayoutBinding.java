/*
 * Gives typed access to every view in the webview_layout layout through public final fields. The
 * constructor calls mapBindings on the root with a 34-slot array and the static id-to-slot table.
 * Each resulting slot is cast to the declared widget type and stored in its field. The layout has
 * no variables or observed fields, so rebinding only sets and clears a single dirty bit and leaves
 * the views as inflated. Instances are made through the inflate overloads, which end either in
 * DataBindingUtil or in bind, and bind rejects a root whose tag does not name this layout.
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

public class WebviewLayoutBinding extends ViewDataBinding  {

    /**
     * No included binding layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Each entry gives a view id the slot it occupies in the array returned by mapBindings. The
     * constructor reads the same numbers, so an id and its slot index must stay in step when the
     * layout changes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots begin at 1; slot 0 is reserved for the root RelativeLayout, which the table does
        // not list.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.ly_top_sx, 3);
        sViewsWithIds.put(R.id.goto_sx_top, 4);
        sViewsWithIds.put(R.id.icon_app_s_top, 5);
        sViewsWithIds.put(R.id.tx_name_top, 6);
        sViewsWithIds.put(R.id.btn_focus_top, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.ly_open_app, 9);
        sViewsWithIds.put(R.id.coordinator, 10);
        sViewsWithIds.put(R.id.bar_layout, 11);
        sViewsWithIds.put(R.id.tx_title, 12);
        sViewsWithIds.put(R.id.ly_start, 13);
        sViewsWithIds.put(R.id.icon_app_s, 14);
        sViewsWithIds.put(R.id.tx_name, 15);
        sViewsWithIds.put(R.id.tx_likes, 16);
        sViewsWithIds.put(R.id.ly_sx, 17);
        sViewsWithIds.put(R.id.goto_sx, 18);
        sViewsWithIds.put(R.id.icon_app_s_t, 19);
        sViewsWithIds.put(R.id.vip, 20);
        sViewsWithIds.put(R.id.tx_name_t, 21);
        sViewsWithIds.put(R.id.tx_time_t, 22);
        sViewsWithIds.put(R.id.btn_focus, 23);
        sViewsWithIds.put(R.id.webview, 24);
        sViewsWithIds.put(R.id.tv_views, 25);
        sViewsWithIds.put(R.id.magic_indicator, 26);
        sViewsWithIds.put(R.id.tx_pl, 27);
        sViewsWithIds.put(R.id.vote_type, 28);
        sViewsWithIds.put(R.id.view_pager, 29);
        sViewsWithIds.put(R.id.pl_recyclerView, 30);
        sViewsWithIds.put(R.id.no_data, 31);
        sViewsWithIds.put(R.id.my_bottom, 32);
        // Highest slot is 33, which is why the constructor asks for an array of 34.
        sViewsWithIds.put(R.id.ll_promotion, 33);
    }
    // views
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final android.support.design.widget.AppBarLayout barLayout;
    @NonNull
    public final android.widget.TextView btnFocus;
    @NonNull
    public final android.widget.ImageView btnFocusTop;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout coordinator;
    @NonNull
    public final android.widget.LinearLayout gotoSx;
    @NonNull
    public final android.widget.LinearLayout gotoSxTop;
    @NonNull
    public final com.velmelio.shixunzhongguo.widget.roundImageView.RoundImageView iconAppS;
    @NonNull
    public final android.widget.ImageView iconAppST;
    @NonNull
    public final android.widget.ImageView iconAppSTop;
    /**
     * The layout's root view, read from slot 0 rather than through an id entry.
     */
    @NonNull
    public final android.widget.RelativeLayout llContent;
    @NonNull
    public final android.support.v7.widget.CardView llPromotion;
    @NonNull
    public final com.velmelio.shixunzhongguo.widget.OpenAppLayout lyOpenApp;
    @NonNull
    public final android.widget.LinearLayout lyStart;
    @NonNull
    public final android.widget.LinearLayout lySx;
    @NonNull
    public final android.widget.LinearLayout lyTopSx;
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;
    @NonNull
    public final com.velmelio.shixunzhongguo.widget.BottomLinearLayout myBottom;
    @NonNull
    public final android.widget.TextView noData;
    @NonNull
    public final com.jude.easyrecyclerview.EasyRecyclerView plRecyclerView;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.LinearLayout toolbar;
    @NonNull
    public final android.widget.TextView tvViews;
    @NonNull
    public final android.widget.TextView txLikes;
    @NonNull
    public final android.widget.TextView txName;
    @NonNull
    public final android.widget.TextView txNameT;
    @NonNull
    public final android.widget.TextView txNameTop;
    @NonNull
    public final android.widget.TextView txPl;
    @NonNull
    public final android.widget.TextView txTimeT;
    @NonNull
    public final android.widget.TextView txTitle;
    @NonNull
    public final com.velmelio.shixunzhongguo.widget.MyViewPager viewPager;
    @NonNull
    public final android.widget.ImageView vip;
    @NonNull
    public final android.widget.TextView voteType;
    @NonNull
    public final com.velmelio.shixunzhongguo.widget.X5WebView webview;

    /**
     * All bits set (-1) until the constructor's invalidateAll replaces it with 0x1, so
     * hasPendingBindings reports true from the start.
     */
    private long mDirtyFlags = -1L;

    public WebviewLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 34 equals the root slot plus the 33 numbered ids. A smaller count would make the reads
        // of the higher slots, such as bindings[33], fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds);
        // Each cast must match the widget class in the layout for that id; a mismatch throws
        // ClassCastException here during construction.
        this.back = (android.widget.ImageView) bindings[2];
        this.barLayout = (android.support.design.widget.AppBarLayout) bindings[11];
        this.btnFocus = (android.widget.TextView) bindings[23];
        this.btnFocusTop = (android.widget.ImageView) bindings[7];
        this.coordinator = (android.support.design.widget.CoordinatorLayout) bindings[10];
        this.gotoSx = (android.widget.LinearLayout) bindings[18];
        this.gotoSxTop = (android.widget.LinearLayout) bindings[4];
        this.iconAppS = (com.velmelio.shixunzhongguo.widget.roundImageView.RoundImageView) bindings[14];
        this.iconAppST = (android.widget.ImageView) bindings[19];
        this.iconAppSTop = (android.widget.ImageView) bindings[5];
        // Slot 0 is the root, the view passed in as root.
        this.llContent = (android.widget.RelativeLayout) bindings[0];
        // Removes the root's layout tag after mapping. setRootTag then replaces it with this
        // binding, which is how the binding can later be found again from the root view.
        this.llContent.setTag(null);
        this.llPromotion = (android.support.v7.widget.CardView) bindings[33];
        this.lyOpenApp = (com.velmelio.shixunzhongguo.widget.OpenAppLayout) bindings[9];
        this.lyStart = (android.widget.LinearLayout) bindings[13];
        this.lySx = (android.widget.LinearLayout) bindings[17];
        this.lyTopSx = (android.widget.LinearLayout) bindings[3];
        this.magicIndicator = (net.lucode.hackware.magicindicator.MagicIndicator) bindings[26];
        this.myBottom = (com.velmelio.shixunzhongguo.widget.BottomLinearLayout) bindings[32];
        this.noData = (android.widget.TextView) bindings[31];
        this.plRecyclerView = (com.jude.easyrecyclerview.EasyRecyclerView) bindings[30];
        this.title = (android.widget.TextView) bindings[8];
        this.toolbar = (android.widget.LinearLayout) bindings[1];
        this.tvViews = (android.widget.TextView) bindings[25];
        this.txLikes = (android.widget.TextView) bindings[16];
        this.txName = (android.widget.TextView) bindings[15];
        this.txNameT = (android.widget.TextView) bindings[21];
        this.txNameTop = (android.widget.TextView) bindings[6];
        this.txPl = (android.widget.TextView) bindings[27];
        this.txTimeT = (android.widget.TextView) bindings[22];
        this.txTitle = (android.widget.TextView) bindings[12];
        this.viewPager = (com.velmelio.shixunzhongguo.widget.MyViewPager) bindings[29];
        this.vip = (android.widget.ImageView) bindings[20];
        this.voteType = (android.widget.TextView) bindings[28];
        this.webview = (com.velmelio.shixunzhongguo.widget.X5WebView) bindings[24];
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so executeBindings runs at least once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only read or written while holding this object's monitor, shared with
        // hasPendingBindings and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock so scheduling the rebind does not hold the monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings clears the flags, and again after each
        // invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so every id and value returns true and nothing is kept.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Nothing is observed, so this always reports that no field change needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and zeroes the flags inside one lock, so a concurrent invalidateAll either lands
        // before and is consumed or lands after and stays pending. No view is written because the
        // layout has no expressions.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static WebviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WebviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root if asked, and builds the
        // binding; the cast holds because this layout id maps to this class.
        return (WebviewLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.webview_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WebviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so layout params from a container are not applied, then
        // routes through bind for the tag check.
        return bind(inflater.inflate(R.layout.webview_layout, null, false), bindingComponent);
    }
    @NonNull
    public static WebviewLayoutBinding bind(@NonNull View view) {
        // Uses the default component when the caller supplies none.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WebviewLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The check requires the exact tag string for this layout. A root from webview_layout2, or
        // a plain view with a null tag, fails and throws a RuntimeException that reports the tag
        // it found.
        if (!"layout/webview_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the views and schedules the first rebind.
        return new WebviewLayoutBinding(bindingComponent, view);
    }
}
