/*
 * Profile header for one account. The constructor inflates the layout and routes every clickable
 * child to one onClick. setData then fills the header from an SxMarkInfo: the logo, four counters,
 * either the follow button or the owner's own controls, and a one-line intro with an expand
 * toggle. The activity, mark info and app bar are set only by setData, so it must run before any
 * click, setIntro or setLogo. Following changes the button at once and calls
 * ContentApiUtils.onFollow. On success it flips is_follow in the model and posts the mark info on
 * the EventBus.
 */
package com.velmelio.shixunzhongguo.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.bean.SxMarkInfo;
import com.velmelio.shixunzhongguo.modle.activity.SxListActivity;
import com.velmelio.shixunzhongguo.modle.activity.SxModifyActivity;
import com.velmelio.shixunzhongguo.utils.ClickUtil;
import com.velmelio.shixunzhongguo.utils.ContentApiUtils;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;
import com.velmelio.shixunzhongguo.utils.GlideImageLoader;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.velmelio.shixunzhongguo.utils.ToastUtils;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.greenrobot.eventbus.EventBus;

public class HomeSxTop extends LinearLayout implements View.OnClickListener {

    private View view;
    private Activity activity;
    private AppBarLayout barLayout;

    private LinearLayout lyContent, lyFollow, lyFans, lyLike,lyMySx;//数据
    private TextView contentNum, followNum, fansNum, likeNum, sxEdit,sxAuth;//数据内容
    private TextView btnFocus;
    private ImageView logo, vip;
    private CustomPopWindow mCustomPopWindow;
    private SxMarkInfo sxMarkInfo;

    /**
     * True while the intro shows up to ten lines, false while it is clamped to one; only the
     * expand toggle flips it.
     */
    boolean isExpand = false;
    private ImageButton expand_collapse;
    private TextView  expandable_text;

    public HomeSxTop(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        view = LayoutInflater.from(context).inflate(R.layout.activity_shixun_user_top, this);
        logo = (ImageView) view.findViewById(R.id.logo);
        vip = (ImageView) view.findViewById(R.id.vip);
        lyMySx = (LinearLayout) view.findViewById(R.id.ly_my_sx);
        lyContent = (LinearLayout) view.findViewById(R.id.ly_content);
        lyFollow = (LinearLayout) view.findViewById(R.id.ly_follow);
        lyFans = (LinearLayout) view.findViewById(R.id.ly_fans);
        lyLike = (LinearLayout) view.findViewById(R.id.ly_like);
        contentNum = (TextView) view.findViewById(R.id.content_num);
        followNum = (TextView) view.findViewById(R.id.follow_num);
        fansNum = (TextView) view.findViewById(R.id.fans_num);
        likeNum = (TextView) view.findViewById(R.id.like_num);
        btnFocus = (TextView) view.findViewById(R.id.btn_focus);
        // These two are found on this view rather than on view, which is the same tree because
        // inflate with this as root returns this.
        expand_collapse = (ImageButton) findViewById(R.id.expand_collapse);
        expandable_text = (TextView) findViewById(R.id.expandable_text);
        sxEdit = (TextView) view.findViewById(R.id.sx_edit);
        sxAuth = (TextView) view.findViewById(R.id.sx_auth);
        lyContent.setOnClickListener(this);
        lyFollow.setOnClickListener(this);
        lyFans.setOnClickListener(this);
        lyLike.setOnClickListener(this);
        sxEdit.setOnClickListener(this);
        sxAuth.setOnClickListener(this);
        btnFocus.setOnClickListener(this);
        expand_collapse.setOnClickListener(this);
    }

    /**
     * Stores the three references used by later clicks, then fills the views. Calling it again
     * replaces everything shown.
     */
    public void setData(Activity activity, SxMarkInfo sxMarkInfo, AppBarLayout appBarLayout) {
        this.activity = activity;
        this.sxMarkInfo = sxMarkInfo;
        this.barLayout = appBarLayout;
        // With null info or null mark info nothing is drawn, but the fields above are still
        // overwritten.
        if (sxMarkInfo != null && sxMarkInfo.getMark_info() != null) {
            if (sxMarkInfo.getMark_info().getLogo() != null && !sxMarkInfo.getMark_info().getLogo().isEmpty()) {
                GlideImageLoader.onDisplayImage(activity, logo, sxMarkInfo.getMark_info().getLogo());
            } else {
                logo.setImageResource(R.mipmap.no_page);
            }

            DisplayUtil.setTextNum(contentNum, sxMarkInfo.getMark_info().getContent_num() + "", "");
            DisplayUtil.setTextNum(followNum, sxMarkInfo.getMark_info().getFollow_num() + "", "");
            DisplayUtil.setTextNum(fansNum, sxMarkInfo.getMark_info().getFans_num() + "", "");
            DisplayUtil.setTextNum(likeNum, sxMarkInfo.getMark_info().getLike_num() + "", "");

            // The viewer's own account is assumed only when stored SxInfo exists and its user id
            // matches. Without stored info the profile is treated as someone else's.
            if(SpUtlis.getSxInfo() != null && sxMarkInfo.getMark_info().getUser_id() == SpUtlis.getSxInfo().getUser_id()){
               //自己
                btnFocus.setVisibility(GONE);
                lyMySx.setVisibility(VISIBLE);
            }else{//他人 默认显示未关注
                btnFocus.setVisibility(VISIBLE);
                lyMySx.setVisibility(GONE);
                // isSet is false, so only the button look changes; the model already holds this
                // follow state.
                if(sxMarkInfo.getMark_info().getIs_follow() == 1){
                    setFocusState(false,true);
                }else{
                    setFocusState(false,false);
                }
            }

            expandable_text.setText(sxMarkInfo.getMark_info().getIntroduce());
            // An intro of one line or less hides the toggle. A longer one is clamped to one line,
            // which matches isExpand starting false.
            if (expandable_text.getLineCount() <= 1) {
                expand_collapse.setVisibility(GONE);
            } else {
                expand_collapse.setVisibility(VISIBLE);
                expandable_text.setMaxLines(1);
            }

        }
    }

    /**
     * Updates only the held mark info; the intro text already on screen is not reset here.
     */
    public void setIntro(String intro) {
        sxMarkInfo.getMark_info().setIntroduce(intro);
    }

    /**
     * Shows the new image at once and records the URL in the model, so the edit screen, which
     * receives this model, sees it.
     */
    public void setLogo(String logo) {
        GlideImageLoader.onDisplayImage(activity, this.logo, logo);
        sxMarkInfo.getMark_info().setLogo(logo);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored whenever ClickUtil.canClick() returns false.
        if(ClickUtil.canClick()) {
            switch (v.getId()) {
                case R.id.ly_content:
                    // Collapses the app bar with animation.
                    barLayout.setExpanded(false, true);
                    break;
                case R.id.ly_follow: {
                    Intent intent = new Intent(activity, SxListActivity.class);
                    // type 1 opens the follow list and type 2 (below) the fans list, both for this
                    // profile's user id.
                    intent.putExtra("type", 1);
                    intent.putExtra("userId", sxMarkInfo.getMark_info().getUser_id());
                    activity.startActivity(intent);
                }
                break;
                case R.id.ly_fans: {
                    Intent intent = new Intent(activity, SxListActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("userId", sxMarkInfo.getMark_info().getUser_id());
                    activity.startActivity(intent);
                }
                break;
                case R.id.ly_like:
                    showLikePop();
                    break;
                case R.id.sx_edit:
                    Intent intent = new Intent(activity, SxModifyActivity.class);
                    // The whole mark info object is passed under "userInfo".
                    intent.putExtra("userInfo", sxMarkInfo.getMark_info());
                    activity.startActivity(intent);
                    break;
                case R.id.sx_auth:
                    ToastUtils.showLong("您已认证视讯号");
                    break;
                case R.id.btn_focus:
                    setFocus();
                    break;
                case R.id.expand_collapse:
                    if (!isExpand) {
                        // Expanding allows at most ten lines, not the full text.
                        expandable_text.setMaxLines(10);// 多行显示
                        isExpand = true;
                        expand_collapse.setImageResource(R.mipmap.icon_up_arrow);// 切换收起的图标
                    } else {
                        expandable_text.setMaxLines(1);// 收起显示1行
                        isExpand = false;
                        expand_collapse.setImageResource(R.mipmap.icon_down_arrow);// 切换更多的图标
                    }
                    break;

            }
        }
    }

    private void showLikePop(){

        // A null parent is used; the popup's size comes from the builder below.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.sx_pop_like, null);

        TextView sureView = (TextView) contentView.findViewById(R.id.sure);
        TextView titleView = (TextView) contentView.findViewById(R.id.title);
        TextView likeNumView = (TextView) contentView.findViewById(R.id.like_num);
        titleView.setText(sxMarkInfo.getMark_info().getUser_name());
        DisplayUtil.setTextNum(likeNumView, sxMarkInfo.getMark_info().getLike_num() + "", "");

        // The field is read when the button is tapped, by which point the assignment below has
        // stored the shown window.
        sureView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //将弹框关闭
                mCustomPopWindow.dissmiss();
            }
        });
        // The popup is 251 dp wide and wraps its height. It dims the background to 0.6 alpha,
        // dismisses on an outside touch and is centered over this header.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .setView(contentView)
                .size(DisplayUtil.dip2px(251), ViewGroup.LayoutParams.WRAP_CONTENT) //显示大小
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.6f)
                .setOutsideTouchable(true) //点击PopupWindow之外区域dismiss
                .setAnimationStyle(R.style.SxPopLike) //添加动画
                .create()//创建PopupWindow
                .showAtLocation(view, Gravity.CENTER, 0, 0);

    }

    //是否是关注模式 还是取消关注模式
    private void setFocus() {
        // Uses the same own-account test as setData, so a missing stored SxInfo still allows
        // following.
        if (SpUtlis.getSxInfo() == null || sxMarkInfo.getMark_info().getUser_id() != SpUtlis.getSxInfo().getUser_id()) {
            // Optimistic update: the button shows the opposite of is_follow, but the model is left
            // unchanged. The "off"/"on" choice and both callbacks therefore still read the old
            // value. Example: is_follow 1 shows "+ 关注" and sends "off".
            setFocusState(false, sxMarkInfo.getMark_info().getIs_follow() == 1 ? false : true);
            ContentApiUtils.onFollow(activity, sxMarkInfo.getMark_info().getIs_follow() == 1 ? "off" : "on", sxMarkInfo.getMark_info().getUser_id(), new SimpleCallBack<String>() {
                @Override
                public void onError(ApiException e) {
                    // The model was not changed, so redrawing from it restores the button shown
                    // before the tap.
                    setFocusState(false, sxMarkInfo.getMark_info().getIs_follow() == 1 ? true : false);
                }

                @Override
                public void onSuccess(String s) {
                    // is_follow still holds the value from before the request, so 1 here means an
                    // unfollow succeeded and the model becomes 0.
                    if (sxMarkInfo.getMark_info().getIs_follow() == 1) {

                        ToastUtils.showDefine(activity, "取消关注成功");
                        sxMarkInfo.getMark_info().setIs_follow(0);
                        setFocusState(false, false);
                    } else {
                        ToastUtils.showDefine(activity, "关注成功");
                        sxMarkInfo.getMark_info().setIs_follow(1);
                        setFocusState(false, true);
                    }
                    // Posts the updated mark info so subscribers elsewhere can refresh their
                    // follow state.
                    EventBus.getDefault().post(sxMarkInfo.getMark_info());
                }
            });
        } else {
            ToastUtils.showLong("无法关注自己");
        }

    }

    /**
     * isFocus picks the style: true gives gray "已关注", false gives white "+ 关注". isSet true also
     * writes is_follow as 1 or 0 into the model. Every call in this view passes false.
     */
    public void setFocusState(boolean isSet, boolean isFocus) {
        if (isFocus) {//取消关注
            if (isSet) {
                sxMarkInfo.getMark_info().setIs_follow(1);
            }
            btnFocus.setBackgroundResource(R.drawable.radius_5_f9f9f9);
            btnFocus.setTextColor(getResources().getColor(R.color.gray_999));
            btnFocus.setText("已关注");
        } else {//关注
            if (isSet) {
                sxMarkInfo.getMark_info().setIs_follow(0);
            }
            btnFocus.setBackgroundResource(R.drawable.button_add_ad);
            btnFocus.setTextColor(getResources().getColor(R.color.white));
            btnFocus.setText("+ 关注");
        }
    }

}
