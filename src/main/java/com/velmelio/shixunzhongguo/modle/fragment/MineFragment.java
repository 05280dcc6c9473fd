/*
 * Builds the "mine" tab: a header that shows either the signed-in user's profile or a quick-login
 * entry, a verification-status row, and a menu whose rows the stored app configuration turns on or
 * off. initView registers on EventBus, colours the header, fills it from the stored user and posts
 * the one-time highlight guide. setUserData is the single entry that refreshes the header, both at
 * start and whenever a UserInfoPojo event arrives. It always ends by applying the menu
 * configuration read into mPojo in onAttach. The verification row's click target depends on
 * sxAuthState, which the asynchronous sxAuthInfo callback updates.
 */
package com.velmelio.shixunzhongguo.modle.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseFrag;
import com.velmelio.shixunzhongguo.bean.AppListPojo;
import com.velmelio.shixunzhongguo.bean.SxAuthBean;
import com.velmelio.shixunzhongguo.bean.UserInfoPojo;
import com.velmelio.shixunzhongguo.databinding.MineFragmentBinding;
import com.velmelio.shixunzhongguo.modle.activity.HomeShiXunActivity;
import com.velmelio.shixunzhongguo.modle.activity.LivePushActivity;
import com.velmelio.shixunzhongguo.modle.activity.MyActivity;
import com.velmelio.shixunzhongguo.modle.activity.MyAdActivity;
import com.velmelio.shixunzhongguo.modle.activity.WebViewActivity;
import com.velmelio.shixunzhongguo.modle.modelview.MineModelView;
import com.velmelio.shixunzhongguo.utils.AppUtils;
import com.velmelio.shixunzhongguo.utils.ClickUtil;
import com.velmelio.shixunzhongguo.utils.ContentApiUtils;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;
import com.velmelio.shixunzhongguo.utils.GlideImageLoader;
import com.velmelio.shixunzhongguo.utils.GotoNext;
import com.velmelio.shixunzhongguo.utils.L;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.velmelio.shixunzhongguo.widget.GuideTwoComponent;
import com.velmelio.shixunzhongguo.widget.MyItemLinearLayoutT;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class MineFragment extends BaseFrag<MineFragmentBinding, MineModelView> implements View.OnClickListener {

    /**
     * App configuration loaded in onAttach; if it is null, showHideMenu leaves every menu row
     * without a click listener.
     */
    private AppListPojo mPojo;
    /**
     * Last known verification state: 0, 1 or 2 come from the server, and 100 stands for an error
     * or an unknown state; onClick on ly_sx branches on it.
     */
    private int sxAuthState = 100;
    @Override
    protected int getLayoutResource() {
        return R.layout.mine_fragment;
    }

    @Override
    public void initView() {

        EventBus.getDefault().register(this);
        // When reserve1 is "2", only the clear button is recoloured to a fixed blue and rlMsg
        // keeps its layout background; otherwise both take DisplayUtil.MainColor.
        if (SpUtlis.getAppListPojo().reserve1.equals("2")) {
            b.tvClear.setBackgroundColor(DisplayUtil.MainColor(getActivity(), R.color.tcard_blue));
        } else {

            b.rlMsg.setBackgroundColor(DisplayUtil.MainColor(getActivity()));
            b.tvClear.setBackgroundColor(DisplayUtil.MainColor(getActivity()));
        }

        b.tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clears the login flag and the stored user before finishing the host activity, so
                // the next screen sees a logged-out state.
                SpUtlis.putBoolean("login", false);
                SpUtlis.setUserMsgPojo(null);
                getActivity().finish();
            }
        });


        // Fills the header from the stored user; a null or id-0 user leads to the logged-out
        // layout.
        setUserData(SpUtlis.getUserMsgPojo());

        //添加高亮指引View
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Posted to the main Handler so the guide is built after initView returns, when
                // rlAd can have a position in the window for the highlight.
                setGuideView();
            }
        });

    }

    /**
     * 每个高亮View只出现一次
     */
    @SuppressLint("ResourceType")
    private void setGuideView() {
        // Shows the highlight around rlAd once per install: the isFirstIn flag is cleared only
        // after guide.show, so if rlAd is null the flag stays true and the guide is tried again
        // next time.
        final MyItemLinearLayoutT l1 = b.rlAd;
        Boolean isFirst = SpUtlis.getBoolean("isFirstIn", true);
        if (isFirst) {
            if (l1 != null) {
                GuideBuilder builder = new GuideBuilder();
                // Alpha 150 dims the screen around the target; corner and padding of 10 shape the
                // cut-out, and the guide fades out on exit.
                builder.setTargetView(l1).setAlpha(150).setHighTargetCorner(10).setHighTargetPadding(10)
                        .setExitAnimationId(android.R.anim.fade_out);

                builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {


                    }

                    @Override
                    public void onDismiss() {


                    }
                });
                builder.addComponent(new GuideTwoComponent());
                Guide guide = builder.createGuide();
                guide.setShouldCheckLocInWindow(true);
                guide.show(getActivity());
                SpUtlis.putBoolean("isFirstIn", false);

            }

        }
    }

    /**
     * Treats a non-null pojo with a non-zero id as signed in. Example: an event with id 0 takes
     * the else branch, which also wipes the stored user and login flag, so the logged-out state is
     * persisted and not only shown.
     */
    private void setUserData(UserInfoPojo pojo) {
        if (pojo != null && pojo.id != 0) {
            b.fastLogin.setVisibility(View.GONE);
            b.cardLogin.setVisibility(View.VISIBLE);
            b.lyInfo.setVisibility(View.VISIBLE);
            // The avatar URL is read from the stored user, not from pojo, so it reflects whatever
            // SpUtlis holds at this moment.
            if (!TextUtils.isEmpty(SpUtlis.getUserMsgPojo().headImgURL))
                GlideImageLoader.displayRound(getActivity(), b.avatar, SpUtlis.getUserMsgPojo().headImgURL);
            if (!TextUtils.isEmpty(pojo.nickname))
                b.tvName.setText(pojo.nickname);
            // The area line is set only when all three parts are non-empty; e.g. "A", "B", "C"
            // becomes "A  B  C" with two spaces between parts.
            if (!TextUtils.isEmpty(pojo.country) && !TextUtils.isEmpty(pojo.province) && !TextUtils.isEmpty(pojo.city))
                b.tvArea.setText(pojo.country + "  "
                        + pojo.province + "  "
                        + pojo.city);

            // Starts the asynchronous verification query; the row is shown right away and its
            // label and sxAuthState change when the callback runs.
            sxAuthInfo();


        } else {
            SpUtlis.putBoolean("login", false);
            SpUtlis.setUserMsgPojo(null);
            b.lyInfo.setVisibility(View.GONE);
            b.lySx.setVisibility(View.GONE);
            b.fastLogin.setVisibility(View.VISIBLE);
            b.cardLogin.setVisibility(View.GONE);

            b.fastLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    GotoNext.gotoLogin(getActivity());
                }
            });
        }
        // Runs in both branches so the menu rows and version line are set however the header ended
        // up.
        showHideMenu();
    }

    /**
     * Shows the verification row and asks the server for its state, storing the result with
     * SpUtlis.setSxInfo for onClick to use later.
     */
    private void sxAuthInfo() {
        b.lySx.setVisibility(View.VISIBLE);
        b.lySx.setOnClickListener(this);
        ContentApiUtils.sxAuthInfo(new SimpleCallBack<SxAuthBean>() {
            @Override
            public void onError(ApiException e) {
                // On failure the row falls back to the apply label and state 100, and the stored
                // verification info is not updated.
                b.txSx.setText("申请认证");
                sxAuthState = 100;
            }

            @Override
            public void onSuccess(SxAuthBean sxAuthBean) {
                L.d(sxAuthBean);
                SpUtlis.setSxInfo(sxAuthBean);
                // Maps server state 0 to the apply label, 1 to the account label plus the VIP
                // badge, 2 to the failed label; any other value is handled like an error (state
                // 100).
                switch (sxAuthBean.getState()) {
                    case 0:
                        b.txSx.setText("申请认证");
                        sxAuthState = 0;
                        return;
                    case 1:
                        b.txSx.setText("视讯号");
                        b.sxVip.setVisibility(View.VISIBLE);
                        sxAuthState = 1;
                        return;
                    case 2:
                        b.txSx.setText("认证失败");
                        sxAuthState = 2;
                        return;
                    default:
                        b.txSx.setText("申请认证");
                        sxAuthState = 100;
                        return;
                }
            }
        });
    }

    /**
     * Each row is visible only when its flag equals 1; e.g. mineFocus 0 or 2 hides rlGuanzhu.
     * Visibility and listeners are skipped when mPojo is null, but the version line is always
     * written.
     */
    private void showHideMenu() {

        if (mPojo != null) {
                b.rlGuanzhu.setVisibility(mPojo.mineFocus == 1 ? View.VISIBLE : View.GONE);
                b.rlShoucang.setVisibility(mPojo.mineCollect == 1 ? View.VISIBLE : View.GONE);
                b.rlPinglun.setVisibility(mPojo.mineComment == 1 ? View.VISIBLE : View.GONE);
                b.rlZhanghu.setVisibility(mPojo.mineAccount == 1 ? View.VISIBLE : View.GONE);
                b.rlXiaofei.setVisibility(mPojo.mineConsume == 1 ? View.VISIBLE : View.GONE);
                b.rlBangzhu.setVisibility(mPojo.help == 1 ? View.VISIBLE : View.GONE);
                b.rlGuanyu.setVisibility(mPojo.about == 1 ? View.VISIBLE : View.GONE);
                // The about row uses the configured app name, or a fixed default name when name is
                // null or empty.
                b.rlGuanyu.setText("关于" +
                        (mPojo.name != null && !mPojo.name.isEmpty() ? mPojo.name : "视讯中国"));
                b.rlGuanzhu.setOnClickListener(this);
                b.rlShoucang.setOnClickListener(this);
                b.rlPinglun.setOnClickListener(this);
                b.rlZhanghu.setOnClickListener(this);
                // rlMingpian gets a listener here but its visibility is not driven by the
                // configuration.
                b.rlMingpian.setOnClickListener(this);
                b.rlXiaofei.setOnClickListener(this);
                b.rlBangzhu.setOnClickListener(this);
                b.rlGuanyu.setOnClickListener(this);

                b.rlAd.setOnClickListener(this);
                b.rlLive.setOnClickListener(this);
        }
        b.version.setText("version：" + AppUtils.getAppInfo().getVersionName());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reads the configuration when the fragment attaches, ahead of any showHideMenu call that
        // goes through setUserData.
        mPojo = SpUtlis.getAppListPojo();
    }

    /**
     * Called on the main thread for every posted UserInfoPojo, so login or profile changes
     * elsewhere refresh this header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  //订阅事件方法名可随意，ThreadMode.MAIN：执行在ui线程
    public void Event(UserInfoPojo pojo) {

        setUserData(pojo);
    }

    @Override
    public void onClick(View view) {
        // One Intent is shared across the cases; only the branches that set a class on it start
        // it.
        Intent in = new Intent();
        switch (view.getId()) {

            case R.id.ly_sx:
                // Opens the web verification flow for state 0, 2 and 100 (with a different title
                // for 2) and the account page for state 1; every branch takes the user id from the
                // stored verification info.
                if (ClickUtil.canClick()) {

                    if (sxAuthState == 0) {
                        WebViewActivity.startActivity(getActivity(),
                                "认证流程",
                                "https://sxauth.example/app_audit/appaudit.html?token=" + SpUtlis.getSxInfo().getUser_id());
                    } else if (sxAuthState == 1) {
                        in.setClass(getActivity(), HomeShiXunActivity.class);
                        // Passes the verified account's user id so HomeShiXunActivity knows which
                        // account to open.
                        in.putExtra("sxUserId", SpUtlis.getSxInfo().getUser_id());
                        startActivity(in);
                    } else if (sxAuthState == 2) {
                        WebViewActivity.startActivity(getActivity(),
                                "认证失败",
                                "https://sxauth.example/app_audit/appaudit.html?token=" + SpUtlis.getSxInfo().getUser_id());
                    } else {
                        WebViewActivity.startActivity(getActivity(),
                                "认证流程",
                                "https://sxauth.example/app_audit/appaudit.html?token=" + SpUtlis.getSxInfo().getUser_id());
                    }

                }
                break;
            case R.id.rl_guanzhu:
                gotoMy("我的关注");
                break;
            case R.id.rl_shoucang:
                gotoMy("我的收藏");
                break;
            case R.id.rl_pinglun:
                gotoMy("我的评论");
                break;
            case R.id.rl_zhanghu:
                gotoMy("我的账户");
                break;
            case R.id.rl_mingpian:
                gotoMy("我的名片");
                break;
            case R.id.rl_xiaofei:
                gotoMy("我的消费");
                break;
            case R.id.rl_bangzhu:
                // Help and about use the three-argument gotoMy, which needs no login and passes
                // the configured URL and content.
                gotoMy("帮助与反馈", mPojo.helpURL, mPojo.helpContent);
                break;
            case R.id.rl_guanyu:
                gotoMy("关于我们", mPojo.aboutURL, mPojo.aboutContent);
                break;
            case R.id.rl_ad:
                if (ClickUtil.canClick()) {

                    // Ads and live push need a login; otherwise the user is sent to the login
                    // screen.
                    if (SpUtlis.isLogin(getActivity())) {
                        in.setClass(getContext(), MyAdActivity.class);
                        in.putExtra("isSel", false);
                        startActivity(in);
                    } else {

                        GotoNext.gotoLogin(getActivity());
                    }
                }
                break;
            case R.id.rl_live:
                if (ClickUtil.canClick()) {

                    if (SpUtlis.isLogin(getActivity())) {
                        in.setClass(getContext(), LivePushActivity.class);
                        startActivity(in);
                    } else {

                        GotoNext.gotoLogin(getActivity());
                    }
                }

                break;
        }
    }

    /**
     * Opens MyActivity with a title, URL and content, with no login check, so any visitor can
     * reach help and about.
     */
    private void gotoMy(String name, String url, String conent) {
        if (ClickUtil.canClick()) {
            Intent in = new Intent();
            in.setClass(getContext(), MyActivity.class);
            in.putExtra("name", name);
            in.putExtra("url", url);
            in.putExtra("content", conent);
            startActivity(in);
        }
    }

    /**
     * Opens MyActivity with only a title, for sections that need a signed-in user; a visitor is
     * sent to login.
     */
    private void gotoMy(String name) {
        if (ClickUtil.canClick()) {
            if (SpUtlis.isLogin(getActivity())) {
                Intent in = new Intent();
                in.setClass(getContext(), MyActivity.class);
                in.putExtra("name", name);
                startActivity(in);

            } else {

                GotoNext.gotoLogin(getActivity());
            }
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Pairs with the register in initView; the check covers a fragment destroyed before it was
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);   // 解注册
        }
    }

    @NotNull
    @Override
    public String getFragmentTitle() {
        return null;
    }
}
