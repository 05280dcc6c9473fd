/*
 * Gives typed access to the views of the activity_video layout. These are the SampleCoverVideo
 * player, the app-open and look rows, the ly_sx row with its icon, vip badge, name, time and focus
 * button, a MagicIndicator, a ViewPager, a BottomLinearLayout and the promotion area. Callers
 * obtain it through inflate, which inflates the layout and hands it to bind, or through bind on a
 * view that already exists. bind verifies the layout tag and runs the constructor, which resolves
 * all twenty-one views from the slot table and schedules a first rebind. The VideoDetailModelView
 * variable is only stored, and executeBindings just resets the dirty flags, so every view update
 * has to be done by the code that holds the binding.
 */
package com.velmelio.shixunzhongguo.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velmelio.shixunzhongguo.R;

public class ActivityVideoBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Twenty view ids, each paired with its slot in the mapBindings result. Slots run from 1 for
     * videoplayer to 20 for ll_promotion, and slot 0 is left for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.videoplayer, 1);
        sViewsWithIds.put(R.id.ly_app_open, 2);
        sViewsWithIds.put(R.id.icon_app_b, 3);
        sViewsWithIds.put(R.id.tx_title_t, 4);
        sViewsWithIds.put(R.id.tx_open, 5);
        sViewsWithIds.put(R.id.tx_title, 6);
        sViewsWithIds.put(R.id.ly_look, 7);
        sViewsWithIds.put(R.id.look_num, 8);
        sViewsWithIds.put(R.id.zan_num, 9);
        sViewsWithIds.put(R.id.ly_sx, 10);
        sViewsWithIds.put(R.id.goto_sx, 11);
        sViewsWithIds.put(R.id.icon_app_s_t, 12);
        sViewsWithIds.put(R.id.vip, 13);
        sViewsWithIds.put(R.id.tx_name_t, 14);
        sViewsWithIds.put(R.id.tx_time_t, 15);
        sViewsWithIds.put(R.id.btn_focus, 16);
        sViewsWithIds.put(R.id.magic_indicator, 17);
        sViewsWithIds.put(R.id.my_viewPager, 18);
        sViewsWithIds.put(R.id.my_bottom, 19);
        sViewsWithIds.put(R.id.ll_promotion, 20);
    }
    // views
    @NonNull
    public final android.widget.TextView btnFocus;
    @NonNull
    public final android.widget.LinearLayout gotoSx;
    @NonNull
    public final android.widget.ImageView iconAppB;
    @NonNull
    public final android.widget.ImageView iconAppST;
    /**
     * Unlike the private roots in the other bindings, this root is exposed publicly as llContent.
     * It comes from slot 0, not from the id table.
     */
    @NonNull
    public final android.widget.RelativeLayout llContent;
    @NonNull
    public final android.widget.LinearLayout llPromotion;
    @NonNull
    public final android.widget.TextView lookNum;
    @NonNull
    public final android.widget.LinearLayout lyAppOpen;
    @NonNull
    public final android.widget.LinearLayout lyLook;
    @NonNull
    public final android.widget.LinearLayout lySx;
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;
    @NonNull
    public final com.velmelio.shixunzhongguo.widget.BottomLinearLayout myBottom;
    @NonNull
    public final android.support.v4.view.ViewPager myViewPager;
    @NonNull
    public final android.widget.TextView txNameT;
    @NonNull
    public final android.widget.TextView txOpen;
    @NonNull
    public final android.widget.TextView txTimeT;
    @NonNull
    public final android.widget.TextView txTitle;
    @NonNull
    public final android.widget.TextView txTitleT;
    @NonNull
    public final com.velmelio.shixunzhongguo.widget.SampleCoverVideo videoplayer;
    @NonNull
    public final ImageView vip;
    @NonNull
    public final android.widget.TextView zanNum;
    // variables
    @Nullable
    private com.velmelio.shixunzhongguo.modle.modelview.VideoDetailModelView mViewmodle;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityVideoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 21 slots are needed: the twenty ids above plus the root at 0. The assignments below
        // follow field order, not slot order, so each index must match the table, not its position
        // in this list.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.btnFocus = (android.widget.TextView) bindings[16];
        this.gotoSx = (android.widget.LinearLayout) bindings[11];
        this.iconAppB = (android.widget.ImageView) bindings[3];
        this.iconAppST = (android.widget.ImageView) bindings[12];
        this.llContent = (android.widget.RelativeLayout) bindings[0];
        // Removing the layout tag from the root stops a second bind() on this view from passing
        // the tag check. setRootTag then associates this binding with the root.
        this.llContent.setTag(null);
        this.llPromotion = (android.widget.LinearLayout) bindings[20];
        this.lookNum = (android.widget.TextView) bindings[8];
        this.lyAppOpen = (android.widget.LinearLayout) bindings[2];
        this.lyLook = (android.widget.LinearLayout) bindings[7];
        this.lySx = (android.widget.LinearLayout) bindings[10];
        this.magicIndicator = (net.lucode.hackware.magicindicator.MagicIndicator) bindings[17];
        this.myBottom = (com.velmelio.shixunzhongguo.widget.BottomLinearLayout) bindings[19];
        this.myViewPager = (android.support.v4.view.ViewPager) bindings[18];
        this.txNameT = (android.widget.TextView) bindings[14];
        this.txOpen = (android.widget.TextView) bindings[5];
        this.txTimeT = (android.widget.TextView) bindings[15];
        this.txTitle = (android.widget.TextView) bindings[6];
        this.txTitleT = (android.widget.TextView) bindings[4];
        this.videoplayer = (com.velmelio.shixunzhongguo.widget.SampleCoverVideo) bindings[1];
        this.vip = (ImageView) bindings[13];
        this.zanNum = (android.widget.TextView) bindings[9];
        setRootTag(root);
        // Leaves the binding marked dirty from construction, so hasPendingBindings is true until
        // the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 0x2 replaces whatever was there, including the starting -1, before
                // requestRebind schedules a pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the same lock that invalidateAll and executeBindings use,
            // so a half-written value is never seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Variable id 17 is the only one handled. A value that is neither null nor a
            // VideoDetailModelView throws a ClassCastException, and any other id returns false
            // with nothing stored.
            if (17 == variableId) {
                setViewmodle((com.velmelio.shixunzhongguo.modle.modelview.VideoDetailModelView) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewmodle(@Nullable com.velmelio.shixunzhongguo.modle.modelview.VideoDetailModelView Viewmodle) {
        // Plain assignment: the model is neither observed nor followed by a rebind request, so
        // changing it has no visible effect on the views.
        this.mViewmodle = Viewmodle;
    }

    @Nullable
    public com.velmelio.shixunzhongguo.modle.modelview.VideoDetailModelView getViewmodle() {
        return mViewmodle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, this always declines the change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps the flags to 0 atomically. No view is touched afterwards, so the only effect
            // of a rebind pass is that hasPendingBindings turns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated detached from any parent, then passed through bind() so the tag check still
        // applies.
        return bind(inflater.inflate(com.velmelio.shixunzhongguo.R.layout.activity_video, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil does the inflation into the optional parent. When attachToRoot is false,
        // the parent only contributes layout params.
        return android.databinding.DataBindingUtil.<ActivityVideoBinding>inflate(inflater, com.velmelio.shixunzhongguo.R.layout.activity_video, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly "layout/activity_video_0". Any other tag, including null
        // after an earlier binding cleared it, throws a RuntimeException naming the tag found.
        if (!"layout/activity_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVideoBinding(bindingComponent, view);
    }
}
