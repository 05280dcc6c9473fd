/*
 * Binds the mine_fragment layout: a NestedScrollView root whose 22 id-mapped child views are
 * exposed as public final fields, plus one MineModelView variable. A bind overload checks the
 * root's layout tag, then the constructor has mapBindings fill a 23-slot array and casts each slot
 * to its field. setVariable routes variable id 17 to setViewmodle, which only stores the
 * reference. executeBindings binds no expressions and just clears the dirty flags that
 * invalidateAll set, so the views keep what the layout gave them until other code changes them.
 */
package com.velmelio.shixunzhongguo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.modle.modelview.MineModelView;
import com.velmelio.shixunzhongguo.widget.MyItemLinearLayout;
import com.velmelio.shixunzhongguo.widget.MyItemLinearLayoutT;

/**
 * Holds the views of mine_fragment: the user header, the menu rows, logout and version.
 */
public class MineFragmentBinding extends ViewDataBinding {

    /**
     * Null, so mapBindings looks only at views inside mine_fragment itself.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each entry maps a view id to its slot in the bindings array. Slots run from 1 to 22
        // because slot 0 belongs to the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_msg, 1);
        sViewsWithIds.put(R.id.fast_login, 2);
        sViewsWithIds.put(R.id.card_login, 3);
        sViewsWithIds.put(R.id.avatar, 4);
        sViewsWithIds.put(R.id.ly_info, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.tv_area, 7);
        sViewsWithIds.put(R.id.ly_sx, 8);
        sViewsWithIds.put(R.id.sx_vip, 9);
        sViewsWithIds.put(R.id.tx_sx, 10);
        sViewsWithIds.put(R.id.rl_guanzhu, 11);
        sViewsWithIds.put(R.id.rl_shoucang, 12);
        sViewsWithIds.put(R.id.rl_pinglun, 13);
        sViewsWithIds.put(R.id.rl_zhanghu, 14);
        sViewsWithIds.put(R.id.rl_mingpian, 15);
        sViewsWithIds.put(R.id.rl_xiaofei, 16);
        sViewsWithIds.put(R.id.rl_ad, 17);
        sViewsWithIds.put(R.id.rl_live, 18);
        sViewsWithIds.put(R.id.rl_bangzhu, 19);
        sViewsWithIds.put(R.id.rl_guanyu, 20);
        sViewsWithIds.put(R.id.tv_clear, 21);
        sViewsWithIds.put(R.id.version, 22);
    }

    // views
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final LinearLayout cardLogin;
    @NonNull
    public final TextView fastLogin;
    @NonNull
    public final LinearLayout lyInfo;
    @NonNull
    public final LinearLayout lySx;
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    public final MyItemLinearLayoutT rlAd;
    @NonNull
    public final MyItemLinearLayout rlBangzhu;
    @NonNull
    public final MyItemLinearLayout rlGuanyu;
    @NonNull
    public final MyItemLinearLayout rlGuanzhu;
    @NonNull
    public final MyItemLinearLayout rlLive;
    @NonNull
    public final MyItemLinearLayout rlMingpian;
    @NonNull
    public final RelativeLayout rlMsg;
    @NonNull
    public final MyItemLinearLayout rlPinglun;
    @NonNull
    public final MyItemLinearLayout rlShoucang;
    @NonNull
    public final MyItemLinearLayout rlXiaofei;
    @NonNull
    public final MyItemLinearLayout rlZhanghu;
    @NonNull
    public final ImageView sxVip;
    @NonNull
    public final TextView tvArea;
    @NonNull
    public final TextView tvClear;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView txSx;
    @NonNull
    public final TextView version;
    // variables
    @Nullable
    private MineModelView mViewmodle;
    // status bit map
    private long mDirtyFlags = -1L;

    public MineFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 23 slots: the root at 0 plus the 22 ids registered in the static block. A smaller count
        // would leave no room for the highest slot, 22.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        // Each cast uses the slot from the static map. For example, R.id.avatar was put at 4, so
        // bindings[4] is read as the ImageView avatar; a view of another type at that id makes the
        // cast throw.
        this.avatar = (ImageView) bindings[4];
        this.cardLogin = (LinearLayout) bindings[3];
        this.fastLogin = (TextView) bindings[2];
        this.lyInfo = (LinearLayout) bindings[5];
        this.lySx = (LinearLayout) bindings[8];
        this.mboundView0 = (NestedScrollView) bindings[0];
        // Only the root's tag is cleared, which removes the marker that bind checked.
        this.mboundView0.setTag(null);
        this.rlAd = (MyItemLinearLayoutT) bindings[17];
        this.rlBangzhu = (MyItemLinearLayout) bindings[19];
        this.rlGuanyu = (MyItemLinearLayout) bindings[20];
        this.rlGuanzhu = (MyItemLinearLayout) bindings[11];
        this.rlLive = (MyItemLinearLayout) bindings[18];
        this.rlMingpian = (MyItemLinearLayout) bindings[15];
        this.rlMsg = (RelativeLayout) bindings[1];
        this.rlPinglun = (MyItemLinearLayout) bindings[13];
        this.rlShoucang = (MyItemLinearLayout) bindings[12];
        this.rlXiaofei = (MyItemLinearLayout) bindings[16];
        this.rlZhanghu = (MyItemLinearLayout) bindings[14];
        this.sxVip = (ImageView) bindings[9];
        this.tvArea = (TextView) bindings[7];
        this.tvClear = (TextView) bindings[21];
        this.tvName = (TextView) bindings[6];
        this.txSx = (TextView) bindings[10];
        this.version = (TextView) bindings[22];
        setRootTag(root);
        // Turns the flags from -1 into 2, after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the value this binding stores for a full invalidation. hasPendingBindings tests
            // only for nonzero.
            mDirtyFlags = 2;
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
        // Only id 17 is handled. The cast throws ClassCastException for a non-null object of
        // another type, while null passes and clears the stored model. Every other id returns
        // false.
        if (17 == variableId) {
            setViewmodle((MineModelView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewmodle(@Nullable MineModelView Viewmodle) {
        // Stores the reference only: the dirty flags stay as they were and no rebind is requested.
        this.mViewmodle = Viewmodle;
    }

    @Nullable
    public MineModelView getViewmodle() {
        return mViewmodle;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and reset to 0 together, which ends the pending state that
            // invalidateAll began.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passed 0 observable fields to super, so no field change is ever handled
        // here.
        return false;
    }

    //region Instance, inflate, bind
    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Hands inflation of mine_fragment to DataBindingUtil with the given parent and attach
        // flag.
        return DataBindingUtil.<MineFragmentBinding>inflate(inflater, R.layout.mine_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then lets bind run the tag check.
        return bind(inflater.inflate(R.layout.mine_fragment, null, false), bindingComponent);
    }

    @NonNull
    public static MineFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MineFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag, or one from any other layout, fails this equals check and throws with the
        // tag in the message.
        if (!"layout/mine_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MineFragmentBinding(bindingComponent, view);
    }
    //endregion Instance, inflate, bind
}
