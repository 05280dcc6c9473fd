/*
 * Wraps a template_video_live tree and gives typed access to 22 views. These include a
 * SampleCoverVideoRound player, its surrounding RelativeLayouts, a RoundImageView, several icon
 * ImageViews, the title, tv_laiyuan and count TextViews, the three tx_ text rows and an
 * ExpandableLayout. The static inflate and bind paths both end in the constructor, but only after
 * the root's layout tag matches. The constructor fills every field from the array that mapBindings
 * builds with the id-to-slot table. No variables are bound, so invalidateAll and executeBindings
 * only set and clear one dirty bit.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.widget.SampleCoverVideoRound;
import com.velmelio.shixunzhongguo.widget.expandingview.ExpandableLayout;
import com.velmelio.shixunzhongguo.widget.roundImageView.RoundImageView;

/**
 * Reads no binding variables. Each field below is resolved once in the constructor and stays fixed
 * for the life of the instance.
 */
public class TemplateVideoLiveBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ExpandableLayout expandableLayout;
    @NonNull
    public final ImageView iconLivingOn;
    @NonNull
    public final ImageView iconPass;
    @NonNull
    public final ImageView iconPay;
    @NonNull
    public final ImageView iconVote;
    @NonNull
    public final RoundImageView ivImg;
    @NonNull
    public final ImageView ivLive;
    @NonNull
    public final ImageView ivMoney;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final ImageView ivPsd;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts at -1 so every bit is set until invalidateAll narrows it to 1 and executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout playRy;
    @NonNull
    public final RelativeLayout rl;
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvLaiyuan;
    @NonNull
    public final TextView tvTitle2;
    @NonNull
    public final TextView txDianzan;
    @NonNull
    public final TextView txFenxiang;
    @NonNull
    public final TextView txShoucang;
    @NonNull
    public final SampleCoverVideoRound videoplayer;

    static {
        sIncludes = null;
        // Slots 1 to 22 follow the view ids in order. The constructor assigns fields
        // alphabetically rather than by slot, so each field must be matched to its slot number
        // here, not to its position in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.play_ry, 1);
        sViewsWithIds.put(R.id.videoplayer, 2);
        sViewsWithIds.put(R.id.rl_content, 3);
        sViewsWithIds.put(R.id.iv_img, 4);
        sViewsWithIds.put(R.id.iv_play, 5);
        sViewsWithIds.put(R.id.iv_psd, 6);
        sViewsWithIds.put(R.id.iv_money, 7);
        sViewsWithIds.put(R.id.time, 8);
        sViewsWithIds.put(R.id.iv_live, 9);
        sViewsWithIds.put(R.id.tv_title2, 10);
        sViewsWithIds.put(R.id.rl, 11);
        sViewsWithIds.put(R.id.tv_laiyuan, 12);
        sViewsWithIds.put(R.id.tv_count, 13);
        sViewsWithIds.put(R.id.linearLayout, 14);
        sViewsWithIds.put(R.id.tx_dianzan, 15);
        sViewsWithIds.put(R.id.tx_shoucang, 16);
        sViewsWithIds.put(R.id.tx_fenxiang, 17);
        sViewsWithIds.put(R.id.icon_pay, 18);
        sViewsWithIds.put(R.id.icon_pass, 19);
        sViewsWithIds.put(R.id.icon_vote, 20);
        sViewsWithIds.put(R.id.icon_living_on, 21);
        sViewsWithIds.put(R.id.expandableLayout, 22);
    }

    public TemplateVideoLiveBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Allocates 23 slots: 22 for the ids above plus slot 0 for the root.
        Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        // Each cast relies on the view at that id having that type; a view of another class in the
        // layout would make the constructor throw ClassCastException.
        this.expandableLayout = (ExpandableLayout) bindings[22];
        this.iconLivingOn = (ImageView) bindings[21];
        this.iconPass = (ImageView) bindings[19];
        this.iconPay = (ImageView) bindings[18];
        this.iconVote = (ImageView) bindings[20];
        this.ivImg = (RoundImageView) bindings[4];
        this.ivLive = (ImageView) bindings[9];
        this.ivMoney = (ImageView) bindings[7];
        this.ivPlay = (ImageView) bindings[5];
        this.ivPsd = (ImageView) bindings[6];
        this.linearLayout = (LinearLayout) bindings[14];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag after it selected this binding; a later bind on the same
        // view then sees null and throws.
        this.mboundView0.setTag(null);
        this.playRy = (RelativeLayout) bindings[1];
        this.rl = (RelativeLayout) bindings[11];
        this.rlContent = (RelativeLayout) bindings[3];
        this.time = (TextView) bindings[8];
        this.tvCount = (TextView) bindings[13];
        this.tvLaiyuan = (TextView) bindings[12];
        this.tvTitle2 = (TextView) bindings[10];
        this.txDianzan = (TextView) bindings[15];
        this.txFenxiang = (TextView) bindings[17];
        this.txShoucang = (TextView) bindings[16];
        // Slot 2 is the player view, looked up by R.id.videoplayer in the static table.
        this.videoplayer = (SampleCoverVideoRound) bindings[2];
        // setRootTag runs after every field is set, and invalidateAll follows so that the new
        // binding reports pending work until its first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings has run, and again after each
     * invalidateAll.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Zeroes the flags under the same lock that invalidateAll uses. The saved value is never read,
     * because the layout has no expressions to apply.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Accepts any variable id by returning true; nothing is stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static TemplateVideoLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TemplateVideoLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The result of DataBindingUtil.inflate is cast to this class, so it depends on
        // R.layout.template_video_live mapping to this binding.
        return (TemplateVideoLiveBinding) DataBindingUtil.inflate(inflater, R.layout.template_video_live, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TemplateVideoLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TemplateVideoLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root has no parent layout params, and then checks the
        // tag through bind.
        return bind(inflater.inflate(R.layout.template_video_live, null, false), bindingComponent);
    }

    @NonNull
    public static TemplateVideoLiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TemplateVideoLiveBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the exact tag string passes. For example, a view inflated from
        // template_video_live_people carries a different tag and so ends in the RuntimeException.
        if ("layout/template_video_live_0".equals(view.getTag())) {
            return new TemplateVideoLiveBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
