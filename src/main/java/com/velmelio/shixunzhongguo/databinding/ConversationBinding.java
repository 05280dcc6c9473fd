/*
 * Holds typed references to every identified view of the conversation layout: the root
 * RelativeLayout, the rlVideo area with two players (SampleCoverLive and SampleCoverVideo), the
 * lyAppOpen row, title and counter text views, the promotion row, the MagicIndicator, the
 * ViewPager and the BottomLinearLayout. Views are found by id in the inflated tree and cast from
 * fixed slots in the constructor. Unlike the other bindings it holds no variable, so setVariable
 * stores nothing and the dirty state has a single value. The two-argument inflate and both bind
 * methods end in the constructor; the parent-taking inflate defers to DataBindingUtil.
 */
package com.velmelio.shixunzhongguo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.widget.BottomLinearLayout;
import com.velmelio.shixunzhongguo.widget.SampleCoverLive;
import com.velmelio.shixunzhongguo.widget.SampleCoverVideo;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the views of conversation: the two players, the title rows, tabs, pager and bottom bar.
 */
public class ConversationBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sixteen ids take slots 1 to 16; with the root at slot 0, mapBindings is asked for
        // seventeen.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_video, 1);
        sViewsWithIds.put(R.id.videoplayer, 2);
        sViewsWithIds.put(R.id.videoplayer2, 3);
        sViewsWithIds.put(R.id.ly_app_open, 4);
        sViewsWithIds.put(R.id.icon_app_b, 5);
        sViewsWithIds.put(R.id.tx_title_t, 6);
        sViewsWithIds.put(R.id.tx_open, 7);
        sViewsWithIds.put(R.id.tx_title, 8);
        sViewsWithIds.put(R.id.iv_live, 9);
        sViewsWithIds.put(R.id.tv_time, 10);
        sViewsWithIds.put(R.id.look_num, 11);
        sViewsWithIds.put(R.id.zan_num, 12);
        sViewsWithIds.put(R.id.ll_promotion, 13);
        sViewsWithIds.put(R.id.magic_indicator, 14);
        sViewsWithIds.put(R.id.my_viewPager, 15);
        sViewsWithIds.put(R.id.my_bottom, 16);
    }

    // views
    @NonNull
    public final ImageView iconAppB;
    @NonNull
    public final ImageView ivLive;
    @NonNull
    public final RelativeLayout llContent;
    @NonNull
    public final LinearLayout llPromotion;
    @NonNull
    public final TextView lookNum;
    @NonNull
    public final LinearLayout lyAppOpen;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final BottomLinearLayout myBottom;
    @NonNull
    public final ViewPager myViewPager;
    @NonNull
    public final RelativeLayout rlVideo;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView txOpen;
    @NonNull
    public final TextView txTitle;
    @NonNull
    public final TextView txTitleT;
    @NonNull
    public final SampleCoverLive videoplayer;
    @NonNull
    public final SampleCoverVideo videoplayer2;
    @NonNull
    public final TextView zanNum;
    // status bit map
    private long mDirtyFlags = -1L;

    public ConversationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Entries come back by slot, so for example bindings[2] is the live player and bindings[3]
        // the second video player, as the casts below assume.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.iconAppB = (ImageView) bindings[5];
        this.ivLive = (ImageView) bindings[9];
        this.llContent = (RelativeLayout) bindings[0];
        // The root's plain tag is cleared after mapping, so bind() cannot be repeated on this view
        // without throwing.
        this.llContent.setTag(null);
        this.llPromotion = (LinearLayout) bindings[13];
        this.lookNum = (TextView) bindings[11];
        // Slot 4 is a LinearLayout; reordering ids above without updating these indexes would make
        // the casts throw ClassCastException.
        this.lyAppOpen = (LinearLayout) bindings[4];
        this.magicIndicator = (MagicIndicator) bindings[14];
        this.myBottom = (BottomLinearLayout) bindings[16];
        this.myViewPager = (ViewPager) bindings[15];
        this.rlVideo = (RelativeLayout) bindings[1];
        this.tvTime = (TextView) bindings[10];
        this.txOpen = (TextView) bindings[7];
        this.txTitle = (TextView) bindings[8];
        this.txTitleT = (TextView) bindings[6];
        this.videoplayer = (SampleCoverLive) bindings[2];
        this.videoplayer2 = (SampleCoverVideo) bindings[3];
        this.zanNum = (TextView) bindings[12];
        setRootTag(root);
        // Requests the first pass; until executeBindings runs, hasPendingBindings stays true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables there is only one dirty value, so invalidation sets 1 rather than
            // the 2 used by bindings that carry a view model.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for the starting -1L and for the 1 set above, and false only after
            // executeBindings has zeroed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and any object while storing nothing, so callers always see the
        // variable as accepted.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed together under the same lock invalidateAll uses; no
            // view is updated afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    //region Instance, inflate, bind
    @NonNull
    public static ConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ConversationBinding>inflate(inflater, R.layout.conversation, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ConversationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then sends the root through bind's tag check.
        return bind(inflater.inflate(R.layout.conversation, null, false), bindingComponent);
    }

    @NonNull
    public static ConversationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ConversationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root whose tag equals this layout's marker string passes; any other tag,
        // including null after an earlier bind, throws with that tag in the message.
        if (!"layout/conversation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ConversationBinding(bindingComponent, view);
    }
    //endregion Instance, inflate, bind
}
