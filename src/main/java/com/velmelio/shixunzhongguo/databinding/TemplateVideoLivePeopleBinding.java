/*
 * Wraps a template_video_live_people tree: a CardView root with the same 22 child views as the
 * live-video binding, including a SampleCoverVideoRound player, image and icon views, text rows
 * and an ExpandableLayout. Static inflate and bind confirm the root's layout tag and then
 * construct the binding. The constructor maps ids to slots and casts each slot into its public
 * field. The root is exposed as the card field instead of being held privately. Nothing is bound,
 * so the dirty flags are only raised by invalidateAll and cleared by executeBindings.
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
import com.velmelio.shixunzhongguo.widget.SampleCoverVideoRound;
import com.velmelio.shixunzhongguo.widget.expandingview.ExpandableLayout;
import com.velmelio.shixunzhongguo.widget.roundImageView.RoundImageView;

/**
 * Each view field is assigned once in the constructor from mapBindings and never replaced
 * afterwards.
 */
public class TemplateVideoLivePeopleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Comes from slot 0, the root of the inflated tree, so it is also the view that bind checked.
     */
    @NonNull
    public final CardView card;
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
    /**
     * -1 sets every bit before the constructor's invalidateAll reduces the flags to 1.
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
        // Gives R.id.play_ry through R.id.expandableLayout the slots 1 to 22. The root takes slot
        // 0 and has no entry in this table.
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

    public TemplateVideoLivePeopleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 23 slots are needed: slot 0 for the root card and 22 for the ids above. If the count
        // were below 23, reading bindings[22] for expandableLayout would go past the end of the
        // array.
        Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.card = (CardView) bindings[0];
        // Removes the layout tag that bind matched, so the same CardView cannot be bound a second
        // time through bind.
        this.card.setTag(null);
        // Fields are filled in alphabetical order. The slot index in brackets, not the position of
        // the line, ties each field to its view id.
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
        // The cast throws ClassCastException if the view at R.id.videoplayer is not a
        // SampleCoverVideoRound.
        this.videoplayer = (SampleCoverVideoRound) bindings[2];
        setRootTag(root);
        // Called last, so pending work is flagged only after every field has been set.
        invalidateAll();
    }

    /**
     * Replaces any flags with 1 under the lock and asks the base class to schedule a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Reports true while any flag bit remains, which holds from construction until executeBindings
     * runs.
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
     * Takes the flags and resets them to 0 without changing any view, as no expressions are
     * declared.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Returns true for any id and keeps no value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Returns false for every change because no observable field is tracked.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static TemplateVideoLivePeopleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TemplateVideoLivePeopleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Depends on DataBindingUtil resolving R.layout.template_video_live_people to this class;
        // the cast throws otherwise.
        return (TemplateVideoLivePeopleBinding) DataBindingUtil.inflate(inflater, R.layout.template_video_live_people, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TemplateVideoLivePeopleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TemplateVideoLivePeopleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, then sends the root through bind to check
        // its tag.
        return bind(inflater.inflate(R.layout.template_video_live_people, null, false), bindingComponent);
    }

    @NonNull
    public static TemplateVideoLivePeopleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TemplateVideoLivePeopleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal this exact string. A view from template_video_live, whose tag
        // differs, or a card already bound with its tag cleared, reaches the RuntimeException.
        if ("layout/template_video_live_people_0".equals(view.getTag())) {
            return new TemplateVideoLivePeopleBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
