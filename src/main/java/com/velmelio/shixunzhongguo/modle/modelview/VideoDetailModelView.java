/*
 * Runs the video detail screen. It reads the item passed in the launching intent, sizes and
 * configures the embedded GSY player, and builds a tabbed pager with a MagicIndicator title bar:
 * introduction, an optional vote tab, then comments. Access to the video turns on isPass. A stored
 * purchase record, a successful coin payment or a matching password sets it. Until then, either a
 * one-second delayed check or the progress listener pauses playback and opens a pay or password
 * popup, and dismissing that popup without passing finishes the activity. initUI must run first,
 * because it registers with EventBus and fills mTestPojo and the tab lists that every later
 * callback reads; onPause and onDestory undo the timer, popup, animations and players.
 */
package com.velmelio.shixunzhongguo.modle.modelview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.App;
import com.velmelio.shixunzhongguo.HomeActivity;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.AppManager;
import com.velmelio.shixunzhongguo.base.BaseViewModle;
import com.velmelio.shixunzhongguo.bean.EventAdBean;
import com.velmelio.shixunzhongguo.bean.SxMarkInfo;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.bean.UserPay;
import com.velmelio.shixunzhongguo.databinding.ActivityVideoBinding;
import com.velmelio.shixunzhongguo.event.OnItemClickListener;
import com.velmelio.shixunzhongguo.modle.activity.HomeShiXunActivity;
import com.velmelio.shixunzhongguo.modle.activity.LoginActivity;
import com.velmelio.shixunzhongguo.modle.activity.MyAdActivity;
import com.velmelio.shixunzhongguo.modle.activity.StartActivity;
import com.velmelio.shixunzhongguo.modle.adapter.FragmentAdapter;
import com.velmelio.shixunzhongguo.modle.fragment.CommentsFragment;
import com.velmelio.shixunzhongguo.modle.fragment.VideoIntroductionFragment;
import com.velmelio.shixunzhongguo.modle.fragment.VideoPinglunFragment;
import com.velmelio.shixunzhongguo.modle.fragment.VoteListFragment;
import com.velmelio.shixunzhongguo.utils.ClickUtil;
import com.velmelio.shixunzhongguo.utils.ContentApiUtils;
import com.velmelio.shixunzhongguo.utils.DialogUtils;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;
import com.velmelio.shixunzhongguo.utils.GlideImageLoader;
import com.velmelio.shixunzhongguo.utils.GotoNext;
import com.velmelio.shixunzhongguo.utils.InputMethodUtils;
import com.velmelio.shixunzhongguo.utils.JsonUtils;
import com.velmelio.shixunzhongguo.utils.L;
import com.velmelio.shixunzhongguo.utils.SoftKeyBoardListener;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.velmelio.shixunzhongguo.utils.TimeUtils;
import com.velmelio.shixunzhongguo.utils.ToastUtils;
import com.velmelio.shixunzhongguo.widget.CustomPopWindow;
import com.velmelio.shixunzhongguo.widget.StatusBarCompat;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoDetailModelView extends BaseViewModle<ActivityVideoBinding> implements PopupWindow.OnDismissListener, OnItemClickListener {
    /**
     * Item shown on this screen, read from the "TestPojo" intent extra in initMyTabLayout; it
     * stays null until then, and nearly every later method dereferences it.
     */
    private TestPojo mTestPojo;
    private String TAG = "VideoDetailModelView";
    /**
     * True once the viewer may watch without gating. setData sets it from stored purchase records,
     * and it is also set by a correct password or a successful payment. The progress listener, the
     * delayed check and onDismiss all read it.
     */
    private boolean isPass = false;
    /**
     * Intent flags that choose the header block; when both are true the isShiXun branch is taken
     * and isStart is ignored.
     */
    private boolean isStart = false;
    private boolean isShiXun = false;
    /**
     * Parallel lists: title.get(i) labels fragments.get(i). Both go to FragmentAdapter, and title
     * alone also sizes the indicator.
     */
    private List<Fragment> fragments;
    private List<String> title;
    /**
     * Popup currently offering payment or password entry; each showPopMenu call replaces it.
     */
    private CustomPopWindow mCustomPopWindow;
    private List<UserPay> userPayList;

    /**
     * Fade-out and fade-in used on the bottom bar when the soft keyboard appears or hides; their
     * one-second duration is set at the point of use.
     */
    Animation mHiddenAction = new AlphaAnimation(1.0f, 0.0f);
    Animation mShowAction = new AlphaAnimation(0.0f, 1.0f);
    private VideoPinglunFragment mPinglunFragment;
    /**
     * A Handler bound to the looper of the thread that constructs this object; it posts the
     * delayed gate below.
     */
    private Handler handler = new Handler();
    /**
     * Delayed gate posted by setData when the item has no preview limit. Fee is tested before
     * password, so an item with both a fee other than "0" and a password gets the payment popup.
     * If neither is set, it does nothing.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mTestPojo.fee != null && !mTestPojo.fee.isEmpty() && !mTestPojo.fee.equals("0")) {
                showPopMenu(2);
            } else if ((mTestPojo.password != null && !mTestPojo.password.isEmpty())) {
                showPopMenu(3);
            }
        }
    };

    @Override
    public void initNet() {

    }

    /**
     * Latch that keeps the progress listener from opening the popup more than once; nothing in
     * this class clears it.
     */
    boolean isShow = false;

    /**
     * Status bar goes black with light text. Registering on EventBus here lets the Event
     * subscriber receive ad updates; onDestory unregisters it.
     */
    @Override
    public void initUI() {
        StatusBarCompat.setStatusBarColor(act, act.getResources().getColor(R.color.black));
        StatusBarCompat.setStatusTextColor(false, act);
        EventBus.getDefault().register(this);
        initMyTabLayout();
    }

    private void initMyTabLayout() {
        // Player fills the screen width at a 16:9 height, e.g. width 1080 px gives 1080 * 9 / 16 =
        // 607 px, since integer division drops the .5.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) b.videoplayer.getLayoutParams();
        linearParams.width = DisplayUtil.getScreenWidth(act);
        linearParams.height = DisplayUtil.getScreenWidth(act) * 9 / 16;
        b.videoplayer.setLayoutParams(linearParams);
        // Shared-element transitions match views by name, so a transition named "view" from the
        // launching screen lands on the player.
        ViewCompat.setTransitionName(b.videoplayer, "view");
        fragments = new LinkedList<>();
        title = new ArrayList<>();
        mTestPojo = (TestPojo) act.getIntent().getSerializableExtra("TestPojo");
        isStart = act.getIntent().getBooleanExtra("isStart", false);
        isShiXun = act.getIntent().getBooleanExtra("isShiXun", false);
        // Three header modes: author block with follow button, an "open app" bar, or neither.
        if (isShiXun) {
            b.lyLook.setVisibility(View.GONE);
            b.lySx.setVisibility(View.VISIBLE);
            GlideImageLoader.onDisplayIcon(act, b.iconAppST, mTestPojo.appIcon);
            b.txNameT.setText(mTestPojo.appName);
            // Appending "000" to the number's text multiplies it by 1000 before formatting, e.g.
            // 1500000000 becomes "1500000000000".
            b.txTimeT.setText(TimeUtils.milliseconds8String(mTestPojo.createTime + "000"));
            // Fetches the author's follow state into sxAuth; until that returns, the follow button
            // keeps its layout defaults and setFocus does nothing.
            getSxInfo(mTestPojo.user_id);
            b.btnFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtil.canClick()) {
                        setFocus();
                    }
                }
            });
            b.gotoSx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtil.canClick()) {
                        Intent intent = new Intent(act, HomeShiXunActivity.class);
                        intent.putExtra("sxUserId", mTestPojo.user_id);
                        act.startActivity(intent);
                    }
                }
            });
        } else if (isStart) {
            b.lyAppOpen.setVisibility(View.VISIBLE);
            b.txOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtil.canClick()) {
                        AppManager.getAppManager().returnToActivity(StartActivity.class);
                        Intent intent = new Intent(act, HomeActivity.class);
                        // Integer.parseInt throws NumberFormatException if appID is not a decimal
                        // integer string.
                        intent.putExtra("appID", Integer.parseInt(mTestPojo.appID));
                        intent.putExtra("top", true);
                        act.startActivity(intent);
                    }

                }
            });
            // Only this branch null-checks the stored app record; setData, the login dialogs and
            // payCoin dereference it directly.
            if (SpUtlis.getAppListPojo() != null) {
                GlideImageLoader.onDisplayImage(act, b.iconAppB, SpUtlis.getAppListPojo().icon);
                b.txTitleT.setText(SpUtlis.getAppListPojo().name);
            }
        } else {
            b.lyAppOpen.setVisibility(View.GONE);
        }
        setData();
    }

    /**
     * Follow info for the video's author, filled by getSxInfo; null until that request succeeds.
     */
    private SxMarkInfo sxAuth;

    /**
     * Optimistic toggle. The button flips to the opposite state at once, and the request sends
     * "off" when is_follow is 1, else "on". On success the stored is_follow flips and the updated
     * mark info is posted on EventBus. On error the button is redrawn from the still-unchanged
     * stored value. Example: is_follow 1 → button shows "+ 关注", sends "off"; success stores 0. The
     * user-id test refuses to follow oneself; with no local user info that test is skipped.
     */
    private void setFocus() {
        if (sxAuth != null) {
            if (sxAuth.getMark_info() != null) {
                if (SpUtlis.getSxInfo() == null || sxAuth.getMark_info().getUser_id() != SpUtlis.getSxInfo().getUser_id()) {
                    setFocusState(sxAuth.getMark_info().getIs_follow() != 1);
                    ContentApiUtils.onFollow(act, sxAuth.getMark_info().getIs_follow() == 1 ? "off" : "on", sxAuth.getMark_info().getUser_id(), new SimpleCallBack<String>() {
                        @Override
                        public void onError(ApiException e) {
                            setFocusState(sxAuth.getMark_info().getIs_follow() == 1);
                        }

                        @Override
                        public void onSuccess(String s) {
                            if (sxAuth.getMark_info().getIs_follow() == 1) {
                                sxAuth.getMark_info().setIs_follow(0);
                                setFocusState(false);
                                ToastUtils.showDefine(act, "取消关注成功");
                            } else {
                                sxAuth.getMark_info().setIs_follow(1);
                                setFocusState(true);
                                ToastUtils.showDefine(act, "关注成功");
                            }
                            EventBus.getDefault().post(sxAuth.getMark_info());
                        }
                    });
                } else {
                    ToastUtils.showLong("无法关注自己");
                }

            }
        }
    }

    /**
     * Switches the given player into GSY window fullscreen; wired to the fullscreen button below.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(act, false, true);
    }

    /**
     * Sends the user id as text. On success it stores the response and draws the follow button
     * from is_follow. The catch absorbs a missing mark_info, leaving the button as it was. Request
     * errors are ignored.
     */
    private void getSxInfo(int with_userId) {
        ContentApiUtils.sxMarkInfo(with_userId + "", new SimpleCallBack<SxMarkInfo>() {
            @Override
            public void onSuccess(SxMarkInfo s) {
                try {
                    sxAuth = s;
                    if (s.getMark_info().getIs_follow() == 1) {
                        setFocusState(true);
                    } else {
                        setFocusState(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * Purely visual: true draws the grey "已关注" (followed) style, false the "+ 关注" add style. It
     * never touches sxAuth.
     */
    private void setFocusState(boolean is_follow) {
        if (is_follow) {
            b.btnFocus.setBackgroundResource(R.drawable.radius_5_f9f9f9);
            b.btnFocus.setText("已关注");
            b.btnFocus.setTextColor(act.getResources().getColor(R.color.gray_999));
        } else {
            b.btnFocus.setBackgroundResource(R.drawable.button_add_ad);
            b.btnFocus.setText("+ 关注");
            b.btnFocus.setTextColor(act.getResources().getColor(R.color.white));
        }
    }

    /**
     * Wires the bottom bar, player, tabs, gating and keyboard listener. isPass is computed from
     * stored purchases before the progress listener and the delayed check are set up, because both
     * read it.
     */
    @TargetApi(23)
    private void setData() {

        if (mTestPojo != null) {

            // Promotion button opens MyAdActivity in selection mode for logged-in users, otherwise
            // the login flow.
            b.llPromotion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtil.canClick()) {
                        if (SpUtlis.isLogin(act)) {
                            Intent intent = new Intent(act, MyAdActivity.class);
                            intent.putExtra("isSel", true);
                            act.startActivity(intent);
                        } else {
                            GotoNext.gotoLogin(act);
                        }
                    }
                }
            });
            // Registering this as the bottom bar's item listener routes its taps to onItemClick,
            // which opens the comment input.
            b.myBottom.setData(act, mTestPojo);
            b.myBottom.setOnItemClick(this);
            b.txTitle.setText(mTestPojo.title);
            DisplayUtil.setTextNum(b.lookNum, mTestPojo.pv, "次浏览");
            DisplayUtil.setTextNum(b.zanNum, mTestPojo.like, "赞");
            b.videoplayer.getBackButton().setVisibility(View.VISIBLE);
            b.videoplayer.getFullscreenButton().setVisibility(View.VISIBLE);

            //设置封面
            b.videoplayer.loadCoverImage(mTestPojo.thumbHorizontal1, R.mipmap.default_video_img);
            // Looks up UserPay rows, the kind payCoin saves after paying, by app, unique id, data
            // type and resource id. Any match counts as already paid, so neither gate fires.
            userPayList = DisplayUtil.getUserPay(act, SpUtlis.getAppListPojo().appID + "", mTestPojo.uniqueID + "", mTestPojo.dataType, mTestPojo.resourceID + "");
            if (userPayList != null && userPayList.size() > 0) {
                isPass = true;
            }
            // Back leaves fullscreen first by clicking the fullscreen button; only from normal
            // mode does it finish the activity.
            b.videoplayer.getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (GSYVideoManager.isFullState(act)) {
                        b.videoplayer.getFullscreenButton().performClick();
                    } else {
                        act.finish();
                    }
                }
            });

            b.videoplayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //创建全屏播放按键，自动全屏
                    resolveFullBtn(b.videoplayer);
                }
            });
            // reserve4 is a preview limit in whole seconds; currentPosition is in milliseconds.
            // With reserve4 "30", 30999 ms gives 30, which does not exceed it, while 31000 ms
            // gives 31 and pauses. Integer.valueOf throws on non-numeric text. The latch is set
            // only when a popup opens, so with neither fee nor password the player is paused again
            // on every later tick.
            b.videoplayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
                @Override
                public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                    if (!isPass && !isShow) {
                        if (mTestPojo.reserve4 != null && !mTestPojo.reserve4.isEmpty() && !mTestPojo.reserve4.equals("0")) {
                            if (currentPosition / 1000 > Integer.valueOf(mTestPojo.reserve4)) {
                                b.videoplayer.getGSYVideoManager().pause();
                                if (mTestPojo.fee != null && !mTestPojo.fee.isEmpty() && !mTestPojo.fee.equals("0")) {
                                    showPopMenu(2);
                                    isShow = true;
                                } else if ((mTestPojo.password != null && !mTestPojo.password.isEmpty())) {
                                    showPopMenu(3);
                                    isShow = true;
                                }
                            }
                        }
                    }
                }
            });
            //普通模式
            GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
            // Plays the URL in reserve2, lazily set up and without play-while-caching. It rotates
            // with the device and locks landscape in fullscreen. The play tag ties it to TAG in
            // GSYVideoManager. build applies all of this to the player in the layout.
            gsyVideoOption
                    .setIsTouchWiget(false)
                    .setUrl(mTestPojo.reserve2)
                    .setSetUpLazy(true)
                    .setCacheWithPlay(false)
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setPlayTag(TAG)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        // Each callback unmutes when the player is fullscreen. The title view
                        // stays hidden in normal mode and shows the item title after entering
                        // fullscreen.
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            if (b.videoplayer.isIfCurrentIsFullscreen()) {
                                //取消静音
                                GSYVideoManager.instance().setNeedMute(false);
                            }
                            b.videoplayer.getCurrentPlayer().getTitleTextView().setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            if (b.videoplayer.isIfCurrentIsFullscreen()) {
                                //取消静音
                                GSYVideoManager.instance().setNeedMute(false);
                            }
                            b.videoplayer.getCurrentPlayer().getTitleTextView().setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                            if (b.videoplayer.isIfCurrentIsFullscreen()) {
                                //取消静音
                                GSYVideoManager.instance().setNeedMute(false);
                            }
                            b.videoplayer.getCurrentPlayer().getTitleTextView().setVisibility(View.VISIBLE);
                            b.videoplayer.getCurrentPlayer().getTitleTextView().setText(mTestPojo.title);
                        }
                    })
                    .build(b.videoplayer);
        }

        // Introduction is always first; its mode argument is 2 in the author (isShiXun) mode and 0
        // otherwise.
        fragments.add(VideoIntroductionFragment.newInstance(mTestPojo,isShiXun?2:0));
        title.add("介绍");
        // Vote tab appears only when vote is exactly "2".
        if (mTestPojo != null && mTestPojo.vote != null && mTestPojo.vote.equals("2")) {
            fragments.add(VoteListFragment.newInstance(mTestPojo));
            title.add("投票");
        }
        // Comments must stay the last tab, because onItemClick jumps to title.size() - 1.
        CommentsFragment mCommentsFragment = CommentsFragment.newInstance(mTestPojo.uniqueID + "");
        // Gives the comments fragment the bottom bar's comment-count TextView to write into.
        mCommentsFragment.setPlNum((TextView) b.myBottom.findViewById(R.id.pl_num));
        fragments.add(mCommentsFragment);
        title.add("评论");
        // Titles are complete at this point, so both the indicator and the adapter see the full
        // list.
        initMagicIndicator();
        FragmentAdapter myPagerAdapter = new FragmentAdapter(act.getSupportFragmentManager(), act, fragments, title);
        b.myViewPager.setAdapter(myPagerAdapter);
        // Delayed gate applies only when not passed, when there is no preview limit (reserve4
        // null, empty or "0"), and when there is a fee other than "0" or a non-empty password.
        // Example: reserve4 "0", fee "5" → payment popup after one second. With reserve4 "30" the
        // progress listener gates instead.
        if (!isPass && ((mTestPojo.reserve4 == null || mTestPojo.reserve4.isEmpty() || mTestPojo.reserve4.equals("0"))
                && (((mTestPojo.fee != null && !mTestPojo.fee.isEmpty() && !mTestPojo.fee.equals("0"))
                || (mTestPojo.password != null && !mTestPojo.password.isEmpty())))))
            handler.postDelayed(runnable, 1000);
        // While the soft keyboard is up, the bottom bar fades out over one second; it fades back
        // when the keyboard hides.
        SoftKeyBoardListener.setListener(act, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mHiddenAction.setDuration(1000);
                b.myBottom.setAnimation(mHiddenAction);
                b.myBottom.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                mShowAction.setDuration(1000);
                b.myBottom.setAnimation(mShowAction);
                b.myBottom.setVisibility(View.VISIBLE);
            }
        });


    }

    /**
     * Adjust mode spreads the titles across the bar. Tapping a title jumps to its page without
     * smooth scrolling. The indicator is a 30 dp by 2 dp rounded line in the tab colour.
     */
    private void initMagicIndicator() {
        final CommonNavigator commonNavigator = new CommonNavigator(act);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return title == null ? 0 : title.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(title.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(act, R.color.black_22));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(act, R.color.tab_color));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        b.myViewPager.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(act, R.color.tab_color));
                return indicator;
            }
        });
        b.magicIndicator.setNavigator(commonNavigator);
        // Forwards pager events so the indicator follows swipes, closes an open keyboard on page
        // change, and records the selected index.
        b.myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                b.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (InputMethodUtils.isShowing(act)) {
                    InputMethodUtils.showOrHide(act, act);
                }
                b.magicIndicator.onPageSelected(position);
                currItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                b.magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Password field of the most recently built popup, read by both the confirm button and the
     * Enter key listener.
     */
    EditText et_psd;

    /**
     * 2 builds the payment popup, 3 the password popup, and any other value also builds the
     * password popup. The pay_psw == 1 branches would give a bottom, wrap-content,
     * outside-dismissable sheet, but this class only passes 2 or 3. So the popup always fills the
     * screen, is centred, and ignores outside touches. Dismissal calls onDismiss.
     */
    private void showPopMenu(int pay_psw) {
        View contentView;
        switch (pay_psw) {
            case 2:
                contentView = LayoutInflater.from(act).inflate(R.layout.pop_pay, null);
                handlePayPsw(contentView, 2);
                break;
            case 3:
                contentView = LayoutInflater.from(act).inflate(R.layout.pop_pay, null);
                handlePayPsw(contentView, 3);
                break;
            default:
                contentView = LayoutInflater.from(act).inflate(R.layout.pop_pay, null);
                handlePayPsw(contentView, 3);
                break;
        }


        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(act)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, pay_psw == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.6f)
                .setOutsideTouchable(pay_psw == 1 ? true : false)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .setOnDissmissListener(this)
                .create().showAtLocation(b.llContent, pay_psw == 1 ? Gravity.BOTTOM : Gravity.CENTER, 0, 0);
    }

    /**
     * The close icon finishes the activity. Pay requires login for payment, while confirm compares
     * the typed text exactly, case included, with the item's password. isPass is set before
     * dismissing so that onDismiss, which runs on dismissal, does not finish the activity.
     */
    private void handlePayPsw(View contentView, int pay_psw) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_close:
                        act.finish();
                        break;
                    case R.id.pay:
                        if (pay_psw == 2) {
                            if (SpUtlis.isLogin(act)) {
                                payCoin(mTestPojo, mTestPojo.fee);
                            } else {
                                DialogUtils.showDialogPrompt(act, "提示", "您还未登录哦!请先登录再支付吧~", "立即登录",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(act, LoginActivity.class);
                                                intent.putExtra("appID", SpUtlis.getAppListPojo().appID);
                                                intent.putExtra("template", SpUtlis.getAppListPojo().template);
                                                intent.putExtra("logo", SpUtlis.getAppListPojo().logo);
                                                intent.putExtra("color", SpUtlis.getAppListPojo().color);
                                                intent.putExtra("big_logo", SpUtlis.getAppListPojo().thumbHorizontal1);
                                                intent.putExtra("otherLogin", true);
                                                act.startActivity(intent);
                                            }
                                        });
                            }
                        } else if (pay_psw == 3) {
                            if (et_psd.getText().toString().equals(mTestPojo.password)) {
                                isPass = true;
                                mCustomPopWindow.dissmiss();
                            } else {
                                ToastUtils.showLong("密码错误");
                            }
                        }
                        break;
                }
            }
        };
        // All views come from pop_pay; both modes share it and toggle visibility.
        LinearLayout ly_money = contentView.findViewById(R.id.ly_money);
        TextView name = contentView.findViewById(R.id.name);
        TextView intro = contentView.findViewById(R.id.intro);
        TextView pay = contentView.findViewById(R.id.pay);
        TextView money = contentView.findViewById(R.id.money_tx);
        TextView people_num = contentView.findViewById(R.id.people_num);
        TextView txZhu = contentView.findViewById(R.id.tx_zhu);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        et_psd = contentView.findViewById(R.id.et_psd);
        View et_line = contentView.findViewById(R.id.et_line);

        // Payment mode shows the fee and a purchase count from reserve3, defaulting to "0".
        // Password mode hides the price and shows the input with its underline.
        if (pay_psw == 2) {
            name.setText("付费内容");
            intro.setText("该内容需支付相应费用后才可进行浏览");
            ly_money.setVisibility(View.VISIBLE);
            money.setText(mTestPojo.fee);
            et_psd.setVisibility(View.INVISIBLE);
            et_line.setVisibility(View.INVISIBLE);
            pay.setText("支付");
            people_num.setVisibility(View.VISIBLE);
            people_num.setText("已购" + ((mTestPojo.reserve3 != null && !mTestPojo.reserve3.isEmpty()) ? mTestPojo.reserve3 : "0"));
        } else if (pay_psw == 3) {
            name.setText("加密内容");
            intro.setText("该内容需输入正确密码后才可进行浏览");
            ly_money.setVisibility(View.INVISIBLE);
            et_psd.setVisibility(View.VISIBLE);
            et_line.setVisibility(View.VISIBLE);
            pay.setText("确认");
            people_num.setVisibility(View.INVISIBLE);
        }

        // reserve5 is an optional note shown after "注:"; it is hidden when null or empty.
        if (mTestPojo.reserve5 != null && !mTestPojo.reserve5.isEmpty()) {
            txZhu.setText("注:" + mTestPojo.reserve5);
        } else {
            txZhu.setVisibility(View.INVISIBLE);
        }

        pay.setOnClickListener(onClickListener);
        iv_close.setOnClickListener(onClickListener);
        et_psd.setOnKeyListener(onKeyListener);
    }

    /**
     * On Enter key-down, it hides the keyboard and runs the same password check as the confirm
     * button, returning true to consume the key. Every other key and the Enter key-up return false
     * and pass through.
     */
    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) //修改回车键功能
            {
                // 先隐藏键盘
                InputMethodManager imm = (InputMethodManager) act.getSystemService(act.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                if (et_psd.getText().toString().equals(mTestPojo.password)) {
                    isPass = true;
                    mCustomPopWindow.dissmiss();
                } else {
                    ToastUtils.showLong("密码错误");
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Charges fee for the item's ids. Only a JSON "code" of "200" counts as paid; other codes and
     * request errors leave the popup open, and errors are only logged. On success isPass is set
     * before dismissing, so onDismiss keeps the activity. A UserPay row is then inserted or
     * replaced, so the next visit's lookup in setData skips gating.
     */
    private void payCoin(final TestPojo tp, String fee) {
        ContentApiUtils.subCoin(fee, tp.uniqueID + "", tp.dataType, tp.resourceID + "", new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                L.e(e.toString());
            }

            @Override
            public void onSuccess(String s) {
                String code = JsonUtils.getValue(s, "code");
                if (code != null && !code.isEmpty() && code.equals("200")) {
                    ToastUtils.showShort("支付成功");
                    isPass = true;
                    mCustomPopWindow.dissmiss();
                    UserPay userPay = new UserPay();
                    userPay.setUserId(SpUtlis.getTokenOrUid());
                    userPay.setAppID(SpUtlis.getAppListPojo().appID + "");
                    userPay.setDataType(mTestPojo.dataType);
                    userPay.setResourceID(mTestPojo.resourceID + "");
                    userPay.setUniqueID(mTestPojo.uniqueID + "");
                    App.getInstance().getDaoSession().getUserPayDao().insertOrReplace(userPay);
                }
            }
        });
    }

    /**
     * Removing the runnable means leaving within the first second cancels the delayed popup, and
     * nothing here re-posts it on resume. All GSY players are released.
     */
    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Unregisters from EventBus, closes a showing popup, cancels both fade animations and releases
     * all players.
     */
    @Override
    public void onDestory() {
        super.onDestory();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mCustomPopWindow != null && mCustomPopWindow.getPopupWindow().isShowing()) {
            mCustomPopWindow.dissmiss();
        }
        if (mShowAction != null) {
            mShowAction.cancel();
        }
        if (mHiddenAction != null) {
            mHiddenAction.cancel();
        }
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Time of the last dismissal that onDismiss acted on; any dismissal within 500 ms of it is
     * ignored.
     */
    private long firstTime = 0;

    /**
     * Closing the popup without having passed finishes the activity, so leaving the gate means
     * leaving the screen. Example: dismiss at t = 1000 ms acts; another at t = 1300 ms is skipped.
     */
    @Override
    public void onDismiss() {
        if (System.currentTimeMillis() - firstTime > 500) {
            if (!isPass && !isShare) {
                if (mCustomPopWindow != null)
                    mCustomPopWindow = null;
                act.finish();
            }
            isShare = false;
            firstTime = System.currentTimeMillis();
        }
    }

    /**
     * Index of the selected tab, updated in onPageSelected.
     */
    private int currItem = 0;
    /**
     * When true, the next acted-on dismissal keeps the activity open even without isPass; it is
     * cleared on each acted-on dismissal.
     */
    private boolean isShare = false;

    /**
     * Bottom-bar tap: switch to the comments tab, which is always last, then open the comment
     * input.
     */
    @Override
    public void onItemClick(Object item) {
        if (ClickUtil.canClick()) {
            if (mTestPojo != null) {
                b.myViewPager.setCurrentItem(title.size() - 1);
            }
            setInputPop();
        }
    }

    /**
     * Logged-in users get a fresh comment fragment for this item's uniqueID each time. Others see
     * a login prompt that opens LoginActivity with the current app's branding extras.
     */
    private void setInputPop() {

        if (SpUtlis.isLogin(act)) {
            mPinglunFragment = new VideoPinglunFragment();
            Bundle arguments = new Bundle();
            arguments.putString("uniqueID", mTestPojo.uniqueID + "");
            mPinglunFragment.setArguments(arguments);
            if (!mPinglunFragment.isAdded()) {
                mPinglunFragment.show(act.getSupportFragmentManager(), "VideoPinglunFragment");
            }
        } else {
            DialogUtils.showDialogPrompt(act, "提示", "您还未登录哦!请先登录再评论吧~", "立即登录",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(act, LoginActivity.class);
                            intent.putExtra("appID", SpUtlis.getAppListPojo().appID);
                            intent.putExtra("template", SpUtlis.getAppListPojo().template);
                            intent.putExtra("logo", SpUtlis.getAppListPojo().logo);
                            intent.putExtra("color", SpUtlis.getAppListPojo().color);
                            intent.putExtra("big_logo", SpUtlis.getAppListPojo().thumbHorizontal1);
                            intent.putExtra("otherLogin", true);
                            act.startActivity(intent);
                        }
                    });
        }
    }

    /**
     * Delivered on the main thread. Only type-3 events carrying an ad bean switch the bottom bar
     * into ad mode with that ad's id; others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventAdBean mEventAdBean) {
        if (mEventAdBean.getType() == 3) {
            if (mEventAdBean.getAdBean() != null)
                b.myBottom.setWithAd(true, mEventAdBean.getAdBean().getId());
        }
    }
}
