/*
 * Shows one video or live item passed in as a serialized TestPojo. It sizes the player area to
 * 16:9 of the screen width, fills in the title, play count and like count, and builds tabs
 * (introduction, an optional vote tab, then comments) linked to a ViewPager and a MagicIndicator.
 * The item's reserve2 status decides whether the recorded-video player or the live player is set
 * up. Access is gated: isPass starts true only when a stored purchase record matches. Otherwise a
 * fee or password popup appears, either one second after start when there is no free preview, or
 * from the player's progress callback once playback passes the preview length in reserve8.
 * Dismissing that popup without access finishes the activity, while the bottom bar's click opens
 * the comments tab and a comment input dialog.
 */
package com.velmelio.shixunzhongguo.modle.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.App;
import com.velmelio.shixunzhongguo.HomeActivity;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.AppManager;
import com.velmelio.shixunzhongguo.base.BaseActivity;
import com.velmelio.shixunzhongguo.bean.EventAdBean;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.bean.UserPay;
import com.velmelio.shixunzhongguo.databinding.ConversationBinding;
import com.velmelio.shixunzhongguo.event.OnItemClickListener;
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
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.velmelio.shixunzhongguo.utils.StringUtils;
import com.velmelio.shixunzhongguo.utils.TimeUtils;
import com.velmelio.shixunzhongguo.utils.ToastUtils;
import com.velmelio.shixunzhongguo.widget.BottomLinearLayout;
import com.velmelio.shixunzhongguo.widget.CustomPopWindow;
import com.velmelio.shixunzhongguo.widget.SampleCoverLive;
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

import net.lucode.hackware.magicindicator.MagicIndicator;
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

/**
 * 视频页 
 */
public class ConversationActivity extends BaseActivity implements PopupWindow.OnDismissListener,OnItemClickListener {


    public static final String TAG = "ConversationActivity";
    /**
     * Binding for the conversation layout. rlVideo, videoplayer and videoplayer2 are reached
     * through it, and the other views are looked up with findViewById.
     */
    private ConversationBinding mBing;
    private MagicIndicator magicIndicator;
    private ImageView iv_live;
    private TextView txTitle;
    private TextView lookNum;
    private TextView zanNum;
    private TextView tvTime;
    private TextView txOpen;
    private TextView txTitleT;
    private ImageView iconAppB;
    private LinearLayout lyAppOpen;



    /**
     * Read from the "isStart" Intent extra. When true, the open-app bar is shown and its button
     * leads back to StartActivity and then HomeActivity.
     */
    private boolean isStart = false;
    /** 是否通过此内容支付试看(收费或密码)*/
    private boolean isPass = false;
    /**
     * Checked and then reset to false in onDismiss. While true, a dismissal without access does
     * not finish the activity.
     */
    private boolean isShare = false;
    /**
     * Set once a progress listener has raised the fee or password popup, so later progress ticks
     * skip the gate.
     */
    boolean isShow = false;
    /**
     * Handler bound to the thread that constructs the activity. It is used only to post runnable
     * one second after onCreate, and onPause removes that pending post.
     */
    private Handler handler = new Handler();
    /**
     * Raises the access popup for items without a free preview. Type 2 (payment) is used when fee
     * is non-empty and not "0", otherwise type 3 (password) when a password is set. When both are
     * present, only the payment popup appears.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mPojo.fee != null && !mPojo.fee.isEmpty() && !mPojo.fee.equals("0")) {
                showPopMenu(2);
            } else if(mPojo.password != null && !mPojo.password.isEmpty()) {
                showPopMenu(3);
            }
        }
    };



    /**
     * Purchase records matching the stored app ID, uniqueID, dataType and resourceID. A non-empty
     * list sets isPass in onCreate, which skips every access gate.
     */
    private List<UserPay> userPayList;
    /**
     * The item on screen, taken from the "TestPojo" Intent extra. Methods here read its fields
     * directly; onItemClick is the only place that checks it for null.
     */
    private TestPojo mPojo;


    /**
     * Bottom action bar. It receives mPojo and this activity as its click listener, owns the
     * comment-count view handed to CommentsFragment, and is switched to ad mode by the EventBus
     * handler.
     */
    private BottomLinearLayout myBottom;
    /**
     * The fee or password popup now on screen. The payment and password handlers dismiss it only
     * after setting isPass, so onDismiss leaves the activity open.
     */
    private CustomPopWindow mCustomPopWindow;
    private LinearLayout llPromotion;
    /**
     * Anchor view passed to showAtLocation when the popup is shown.
     */
    private RelativeLayout ll_content;
    private ViewPager mViewPager;


    /**
     * Tab titles, kept index-aligned with fragments because onCreate appends to both lists in the
     * same order. The comments tab is always appended last.
     */
    private List<String> titles;

    /**
     * 当前所显示的item
     */
    private int currItem = 0;

    /**
     * Password field of the most recently inflated popup. handlePayPsw assigns it, and both the
     * confirm button and onKeyListener read it.
     */
    EditText et_psd;


    /**
     * Comment input dialog; setInputPop creates a fresh instance on each call.
     */
    private VideoPinglunFragment mPinglunFragment;



    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //根据上面设置是否对状态栏单独设置颜色
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.black));
        //SDK兼容
        StatusBarCompat.setStatusTextColor(false, this);
        // Registration here is paired with the isRegistered check before unregistering in
        // onDestroy.
        EventBus.getDefault().register(this);
        mBing = DataBindingUtil.setContentView(this,R.layout.conversation);

        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        iv_live = (ImageView) findViewById(R.id.iv_live);
        txTitle = (TextView) findViewById(R.id.tx_title);
        lookNum = (TextView) findViewById(R.id.look_num);
        zanNum = (TextView) findViewById(R.id.zan_num);
        tvTime = (TextView) findViewById(R.id.tv_time);
        txOpen = (TextView) findViewById(R.id.tx_open);
        txTitleT = (TextView) findViewById(R.id.tx_title_t);
        iconAppB = (ImageView) findViewById(R.id.icon_app_b);
        lyAppOpen = (LinearLayout) findViewById(R.id.ly_app_open);

        llPromotion = (LinearLayout) findViewById(R.id.ll_promotion);
        ll_content = (RelativeLayout) findViewById(R.id.ll_content);
        mViewPager = (ViewPager) findViewById(R.id.my_viewPager);


        myBottom = (BottomLinearLayout) findViewById(R.id.my_bottom);
        // Every later step reads this object's fields, so the launching Intent must carry it.
        mPojo = (TestPojo) getIntent().getSerializableExtra("TestPojo");

        //调整播放view的比例
        LinearLayout.LayoutParams pt = (LinearLayout.LayoutParams) mBing.rlVideo.getLayoutParams();
        // The player area spans the screen width, with a 16:9 height from integer math. For
        // example, a 1080-pixel width gives 1080 * 9 / 16 = 607.
        pt.width = DisplayUtil.getScreenWidth(ConversationActivity.this);
        pt.height = DisplayUtil.getScreenWidth(ConversationActivity.this) * 9 / 16;
        mBing.rlVideo.setLayoutParams(pt);



        // Both lists must exist before the tab setup below and before initMagicIndicator reads
        // titles.
        fragments = new LinkedList<>();
        titles = new ArrayList<>();
        isStart = getIntent().getBooleanExtra("isStart", false);
        if (isStart) {
            lyAppOpen.setVisibility(View.VISIBLE);
            txOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //去首页
                    AppManager.getAppManager().returnToActivity(StartActivity.class);
                    // After the stack is unwound to StartActivity, HomeActivity opens with the
                    // item's appID parsed to an int and "top" set.
                    Intent intent = new Intent(ConversationActivity.this, HomeActivity.class);
                    intent.putExtra("appID", Integer.parseInt(mPojo.appID));
                    intent.putExtra("top", true);
                    startActivity(intent);
                }
            });
            // The stored app record supplies the icon and name of the open-app bar. Without one,
            // the bar keeps its layout defaults.
            if (SpUtlis.getAppListPojo() != null) {
                GlideImageLoader.onDisplayImage(ConversationActivity.this, iconAppB, SpUtlis.getAppListPojo().icon);
                txTitleT.setText(SpUtlis.getAppListPojo().name);
            }
        } else {
            lyAppOpen.setVisibility(View.GONE);
        }
        llPromotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickUtil.canClick filters repeated taps. A logged-in user opens MyAdActivity
                // with isSel set; anyone else is sent to login.
                if (ClickUtil.canClick()) {
                    //判断是否登录
                    if (SpUtlis.isLogin(ConversationActivity.this)) {
                        Intent intent = new Intent(ConversationActivity.this, MyAdActivity.class);
                        intent.putExtra("isSel", true);
                        startActivity(intent);
                    } else {
                        GotoNext.gotoLogin(ConversationActivity.this);
                    }
                }
            }
        });
        txTitle.setText(mPojo.title);
        // Play and like counts are formatted by DisplayUtil with their unit suffixes.
        DisplayUtil.setTextNum(lookNum, mPojo.pv, "次播放");
        DisplayUtil.setTextNum(zanNum, mPojo.like, "赞");

        myBottom.setData(ConversationActivity.this, mPojo);
        myBottom.setOnItemClick(ConversationActivity.this);

        // A numeric reserve1 is a start time in seconds, multiplied by 1000 for the formatter (90
        // becomes 90000). A null, empty or non-numeric value hides the time view.
        if (mPojo.reserve1 != null && !mPojo.reserve1.isEmpty() && StringUtils.isNumeric(mPojo.reserve1)) {
            tvTime.setText("开始时间：" + TimeUtils.milliseconds6String(Long.valueOf(Long.valueOf(mPojo.reserve1) * 1000)));
        } else {
            tvTime.setVisibility(View.GONE);
        }


        // With no stored app record the app ID falls back to "". Any returned record grants access
        // for this visit.
        userPayList = DisplayUtil.getUserPay(ConversationActivity.this, SpUtlis.getAppListPojo() != null ? (SpUtlis.getAppListPojo().appID + "") : "", mPojo.uniqueID + "", mPojo.dataType, mPojo.resourceID + "");
        if (userPayList != null && userPayList.size() > 0) {
            isPass = true;
        }

        // The introduction tab is always first, with page type 1.
        titles.add("介绍");
        fragments.add(VideoIntroductionFragment.newInstance(mPojo, 1));
        // A vote value of "2" inserts the vote tab second, giving three tabs instead of two.
        if (mPojo.vote.equals("2")) {
            fragments.add(VoteListFragment.newInstance(mPojo));
            titles.add("投票");
        }
        //直播状态 reserve2   1未开始， 2直播中，3回看，4已结束 （直播状态为4的时候区分是否有录制视频显示没有回放）
        switch (mPojo.reserve2) {
            //未开始
            case "1":
                iv_live.setImageResource(R.mipmap.icon_living_nostart);
                break;
            //直播中
            case "2":
                iv_live.setImageResource(R.mipmap.icon_living_on);
                break;
            //回放
            case "3":
                iv_live.setImageResource(R.mipmap.icon_living_end);
                break;
            //已结束
            case "4":
                iv_live.setImageResource(R.mipmap.icon_living_back);
                break;
            // Unlisted statuses fall back to the not-started icon, the same as "1".
            default:
                iv_live.setImageResource(R.mipmap.icon_living_nostart);
                break;
        }

        // The comments tab goes last, which is why onItemClick jumps to titles.size() - 1. The
        // bottom bar's pl_num view is passed in so the fragment can update the count.
        CommentsFragment commentsFragment = CommentsFragment.newInstance(mPojo.uniqueID + "");
        //评论
        commentsFragment.setPlNum((TextView) myBottom.findViewById(R.id.pl_num));
        fragments.add(commentsFragment);
        titles.add("评论");

        // Runs after titles is complete, because the navigator adapter reads its size and entries.
        initMagicIndicator();

        FragmentAdapter mAdapter = new FragmentAdapter(getSupportFragmentManager(), ConversationActivity.this, fragments, titles);

        mViewPager.setAdapter(mAdapter);



        // Picks the player from the status. For "1" and "3", the recorded URL in reserve4 is used
        // if present, otherwise the live URL in reserve3. "2" and unknown statuses use reserve3.
        // "4" uses reserve5 only, and with no reserve5 neither setVideo nor setLive runs.
        switch (mPojo.reserve2) {
            case "1":
                //未开始
                if (mPojo.reserve4 != null && !mPojo.reserve4.isEmpty()) {
                    setVideo(mPojo.reserve4);
                } else {
                    setLive(mPojo.reserve3);
                }
                break;
            case "2":
                //直播中
                setLive(mPojo.reserve3);
                break;
            case "3":
                //回看
                if (mPojo.reserve4 != null && !mPojo.reserve4.isEmpty()) {
                    setVideo(mPojo.reserve4);
                } else {
                    setLive(mPojo.reserve3);
                }
                break;
            case "4":
                //已结束
                if (mPojo.reserve5 != null && !mPojo.reserve5.isEmpty()) {
                    setVideo(mPojo.reserve5);
                }
                break;
            default:
                setLive(mPojo.reserve3);
                break;
        }

        //获取用户状态(如收费或密码),是否可以免费预览
        if (!isPass) {
            //判断是否可以免费预览
            if (mPojo.reserve8 == null || mPojo.reserve8.isEmpty() || mPojo.reserve8.equals("0")) {
                // The timed popup is used only when there is no free preview (reserve8 null, empty
                // or "0") and the item has a fee or a password. With a positive reserve8, the
                // progress listeners raise the popup instead.
                if ((mPojo.fee != null && !mPojo.fee.isEmpty() && !mPojo.fee.equals("0")) || (mPojo.password != null && !mPojo.password.isEmpty())) {
                    // onPause removes this post, so leaving within the first second means the
                    // popup never appears.
                    handler.postDelayed(runnable, 1000);
                }
            }
        }


    }

    /**
     * Links the title strip and mViewPager in both directions: tapping a title jumps straight to
     * its page, and pager scroll, selection and state events are forwarded to the indicator.
     */
    private void initMagicIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 when titles is null. Otherwise there is one title view per tab entry.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(ConversationActivity.this, R.color.black_22));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(ConversationActivity.this, R.color.tab_color));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // false turns off the smooth scroll, so the page switches at once.
                        mViewPager.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 30dp width set below, 2dp tall with
                // rounded ends, rather than matching the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(ConversationActivity.this, R.color.tab_color));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Changing tabs closes the soft keyboard. The isShowing check means showOrHide
                // runs only while the keyboard is up.
                if (InputMethodUtils.isShowing(ConversationActivity.this)) {
                    //隐藏键盘
                    InputMethodUtils.showOrHide(ConversationActivity.this,ConversationActivity.this);
                }
                magicIndicator.onPageSelected(position);
                // Keeps the selected tab index.
                currItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * 录播设置属性
     *
     * @param url
     */
    private void setVideo(String url) {
        // Only one player is visible at a time; videoplayer2 is the one for recorded video.
        mBing.videoplayer2.setVisibility(View.VISIBLE);
        mBing.videoplayer.setVisibility(View.GONE);
        //设置返回键
        mBing.videoplayer2.getBackButton().setVisibility(View.VISIBLE);
        //设置返回按键功能
        mBing.videoplayer2.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In fullscreen, back leaves fullscreen by clicking the fullscreen button;
                // otherwise it closes the activity.
                if (GSYVideoManager.isFullState(ConversationActivity.this)) {
                    //全屏时退出全屏
                    mBing.videoplayer2.getFullscreenButton().performClick();
                } else {
                    finish();
                }
            }
        });
        //显示全屏按键
        mBing.videoplayer2.getFullscreenButton().setVisibility(View.VISIBLE);
        // Shows the horizontal thumbnail as the cover, with a bundled placeholder image.
        mBing.videoplayer2.loadCoverImage(mPojo.thumbHorizontal1, R.mipmap.img_tupian_sucai);
        //设置全屏按键功能
        mBing.videoplayer2.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(mBing.videoplayer2);
            }
        });

        // Free-preview gate for recorded playback. It acts only while access is missing and no
        // popup has been raised. currentPosition is divided by 1000 with integer division. For
        // example, with reserve8 "30", position 30999 gives 30, which is not over the limit, while
        // 31000 gives 31, which pauses playback and raises the popup.
        mBing.videoplayer2.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                //获取用户状态(如收费或密码),是否可以免费预览
                if (!isPass && !isShow) {
                    //判断是否可以免费预览
                    if (mPojo.reserve8 != null && !mPojo.reserve8.isEmpty() && !mPojo.reserve8.equals("0") && currentPosition/1000 > Integer.valueOf(mPojo.reserve8)) {
                        //免费预览时长大于0，视频播放超过免费预览时间，跳转付费界面
                        mBing.videoplayer2.getGSYVideoManager().pause();
                        // The fee check comes before the password check, as in runnable. isShow is
                        // set only in the branches that actually show a popup.
                        if (mPojo.fee != null && !mPojo.fee.isEmpty() && !mPojo.fee.equals("0")) {
                            showPopMenu(2);
                            isShow = true;
                        } else if (mPojo.password != null && !mPojo.password.isEmpty()) {
                            showPopMenu(3);
                            isShow = true;
                        }
                    }
                }

            }
        });

        //检测锁屏为true
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Options for the recorded player: no touch gestures outside fullscreen, lazy setup, no
        // caching, automatic rotation and landscape lock in fullscreen, a full-screen animation,
        // and this class name as play tag.
        gsyVideoOption
                .setIsTouchWiget(false)
                .setUrl(url)
                .setSetUpLazy(true)
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag("ConversationActivity")
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        if (mBing.videoplayer2.isIfCurrentIsFullscreen()) {
                            // setNeedMute(false) acts on the shared GSYVideoManager instance, and
                            // only when this player is currently fullscreen.
                            GSYVideoManager.instance().setNeedMute(false);
                        }
                        // The title view stays hidden outside fullscreen. onQuitFullscreen hides
                        // it again, and onEnterFullscreen shows it with the item title.
                        mBing.videoplayer2.getCurrentPlayer().getTitleTextView().setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (mBing.videoplayer2.isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setNeedMute(false);
                        }
                        //这个title 隐藏
                        mBing.videoplayer2.getCurrentPlayer().getTitleTextView().setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        if (mBing.videoplayer2.isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setNeedMute(false);
                        }
                        //这个title 是显示
                        mBing.videoplayer2.getCurrentPlayer().getTitleTextView().setVisibility(View.VISIBLE);
                        mBing.videoplayer2.getCurrentPlayer().getTitleTextView().setText(mPojo.title);
                    }
                })
                .build(mBing.videoplayer2);
    }

    /**
     * 直播设置属性
     */
    private void setLive(String url) {
        // videoplayer is the live player and becomes the only visible one.
        mBing.videoplayer.setVisibility(View.VISIBLE);
        mBing.videoplayer2.setVisibility(View.GONE);
        //设置监听
        mBing.videoplayer.setOnImgClick(new SampleCoverLive.OnImgClickListener() {
            @Override
            public void ImgClicked(View v) {
                L.d("");
            }
        });
        //设置全屏按键功能
        mBing.videoplayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(mBing.videoplayer);
            }
        });
        // The same free-preview gate as in setVideo, applied to the live player: pause, then the
        // fee popup or the password popup.
        mBing.videoplayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                //获取用户状态(如收费或密码),是否可以免费预览
                if (!isPass && !isShow) {
                    //判断是否可以免费预览
                    if (mPojo.reserve8 != null && !mPojo.reserve8.isEmpty() && !mPojo.reserve8.equals("0") && currentPosition/1000 > Integer.valueOf(mPojo.reserve8)) {
                        //免费预览时长大于0，视频播放超过免费预览时间，跳转付费界面
                        mBing.videoplayer.getGSYVideoManager().pause();
                        if (mPojo.fee != null && !mPojo.fee.isEmpty() && !mPojo.fee.equals("0")) {
                            showPopMenu(2);
                            isShow = true;
                        } else if (mPojo.password != null && !mPojo.password.isEmpty()) {
                            showPopMenu(3);
                            isShow = true;
                        }
                    }
                }
            }
        });
        //设置返回键
        mBing.videoplayer.getBackButton().setVisibility(View.VISIBLE);
        //设置返回按键功能
        mBing.videoplayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same back-button rule as for recorded video: leave fullscreen first, finish
                // otherwise.
                if (GSYVideoManager.isFullState(ConversationActivity.this)) {
                    //全屏时退出全屏
                    mBing.videoplayer.getFullscreenButton().performClick();
                } else {
                    finish();
                }
            }
        });
        //显示全屏按键
        mBing.videoplayer.getFullscreenButton().setVisibility(View.VISIBLE);
        mBing.videoplayer.loadCoverImage(mPojo.thumbHorizontal1, R.mipmap.img_tupian_sucai);

        //检测锁屏为true
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Unlike setVideo, the title is passed through the builder here, and onEnterFullscreen
        // casts objects[0] to a String for the fullscreen title text.
        gsyVideoOption
                .setIsTouchWiget(false)
                .setUrl(url)
                .setSetUpLazy(true)
                .setVideoTitle(mPojo.title)
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag("ConversationActivity")
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        if (mBing.videoplayer.isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setNeedMute(false);
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (mBing.videoplayer.isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setNeedMute(false);
                        }
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        if (mBing.videoplayer.isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setNeedMute(false);
                        }
                        //这个title 是显示
                        mBing.videoplayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                })
                .build(mBing.videoplayer);
    }

    /**
     * 全屏处理
     *
     * @param videoPlayer
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer videoPlayer) {
        // Opens this player in fullscreen; the two flags are the library's action-bar and
        // status-bar options.
        videoPlayer.startWindowFullscreen(ConversationActivity.this, false, true);
    }


    /**
     * Callers here pass 2 (fee) or 3 (password); any other value is treated as password. All cases
     * inflate the same pop_pay layout, which handlePayPsw adapts. Since no caller passes type 1,
     * the popup is full height and centred, dims the background to 0.6, and ignores outside
     * touches.
     */
    private void showPopMenu(int type) {
        View contentView;
        // 创建PopupWindow对象

        switch (type) {
            case 2:
                //收费
                contentView = LayoutInflater.from(this).inflate(R.layout.pop_pay, null);
                handlePayPsw(contentView, 2);
                break;
            case 3:
                //加密
                contentView = LayoutInflater.from(this).inflate(R.layout.pop_pay, null);
                handlePayPsw(contentView, 3);
                break;
            default:
                contentView = LayoutInflater.from(this).inflate(R.layout.pop_pay, null);
                handlePayPsw(contentView, 3);
                break;
        }

        // The window is kept so the payment and password handlers can dismiss it, and this
        // activity is registered as its dismiss listener.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, type == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.6f) // 控制亮度
                .setOutsideTouchable(type == 1)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .setOnDissmissListener(this)
                .create().showAtLocation(ll_content, type == 1 ? Gravity.BOTTOM : Gravity.CENTER, 0, 0);

    }

    /**
     * Builds one click listener shared by the close and confirm buttons, then shows either the fee
     * views or the password field, depending on pay_psw.
     */
    private void handlePayPsw(View view, final int pay_psw) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_close:
                        // Closing the popup finishes the activity without granting access.
                        finish();
                        break;
                    case R.id.pay:
                        //验证(收费支付或密码验证)
                        if (pay_psw == 2) {
                            //收费，判断用户是否登录，未登录弹框提示,支付
                            if (SpUtlis.isLogin(ConversationActivity.this)) {
                                // A logged-in user pays the fee through payCoin. Otherwise a
                                // prompt offers LoginActivity, passing the stored app's ID,
                                // template, logo, colour and large logo.
                                payCoin(mPojo,mPojo.fee);
                            } else {
                                //未登录，提示先登录
                                DialogUtils.showDialogPrompt(ConversationActivity.this, "提示", "您还未登录哦!请先登录再支付~", "立即登录", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(ConversationActivity.this, LoginActivity.class);
                                        intent.putExtra("appID", SpUtlis.getAppListPojo().appID);
                                        intent.putExtra("template", SpUtlis.getAppListPojo().template);
                                        intent.putExtra("logo", SpUtlis.getAppListPojo().logo);
                                        intent.putExtra("color", SpUtlis.getAppListPojo().color);
                                        intent.putExtra("big_logo", SpUtlis.getAppListPojo().thumbHorizontal1);
                                        intent.putExtra("otherLogin", true);
                                        startActivity(intent);
                                    }
                                });
                            }
                        } else if (pay_psw == 3) {
                            //密码验证
                            if (et_psd.getText().toString().equals(mPojo.password)) {
                                // A matching password sets isPass before dismissing, so onDismiss
                                // keeps the activity open. Unlike a payment, no record is stored
                                // here.
                                isPass = true;
                                mCustomPopWindow.dissmiss();
                            } else {
                                ToastUtils.showLong("密码错误");
                            }

                        }
                        break;
                    default:
                        break;

                }

            }
        };

        LinearLayout ly_money = (LinearLayout) view.findViewById(R.id.ly_money);
        TextView name = (TextView) view.findViewById(R.id.name);
        TextView intro = (TextView) view.findViewById(R.id.intro);
        TextView pay = (TextView) view.findViewById(R.id.pay);
        TextView money_tx = (TextView) view.findViewById(R.id.money_tx);
        TextView people_num = (TextView) view.findViewById(R.id.people_num);
        TextView tx_zhu = (TextView) view.findViewById(R.id.tx_zhu);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        // Stored in a field so the confirm button and the Enter-key listener read the same input.
        et_psd = (EditText) view.findViewById(R.id.et_psd);
        View line = view.findViewById(R.id.et_line);

        if (pay_psw == 2) {
            //收费
            name.setText("付费内容");
            intro.setText("该内容需支付相应费用后才可进行浏览");
            ly_money.setVisibility(View.VISIBLE);
            money_tx.setText(mPojo.fee);
            et_psd.setVisibility(View.INVISIBLE);
            line.setVisibility(View.INVISIBLE);
            pay.setText("支付");
            people_num.setVisibility(View.VISIBLE);
            // The purchase count comes from reserve7, shown as "0" when it is null or empty.
            people_num.setText("已购" + (mPojo.reserve7 != null && !mPojo.reserve7.isEmpty() ? mPojo.reserve7 : "0"));
        } else if (pay_psw == 3) {
            //密码
            name.setText("加密内容");
            // Password mode hides the price and count and shows the input with the button text set
            // to confirm.
            intro.setText("该内容需输入正确密码后才可进行浏览");
            ly_money.setVisibility(View.INVISIBLE);
            et_psd.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            pay.setText("确认");
            people_num.setVisibility(View.INVISIBLE);
        }

        // reserve9 supplies an optional note; without one the note view is hidden.
        if (mPojo.reserve9 != null && !mPojo.reserve9.isEmpty()) {
            tx_zhu.setText("注:" + mPojo.reserve9);
        } else {
            tx_zhu.setVisibility(View.INVISIBLE);
        }

        pay.setOnClickListener(onClickListener);
        iv_close.setOnClickListener(onClickListener);

        // Pressing Enter in the password field runs the same check as the confirm button.
        et_psd.setOnKeyListener(onKeyListener);

    }
    /**
     * Acts only on an Enter key-down: it hides the soft keyboard when the input method is active,
     * then checks the password. Returning true consumes that event, and other keys return false to
     * get default handling.
     */
    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                //按下 事件处理
                //判断输入法是否显示
                InputMethodManager imm = (InputMethodManager) getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    //隐藏输入法
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                //密码验证
                if (et_psd.getText().toString().equals(mPojo.password)) {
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
     * Sends the fee amount with the item's uniqueID, dataType and resourceID. A failed request is
     * only logged, and the popup stays open.
     */
    private void payCoin(final TestPojo payInfoBean, String OwnMoney) {
        ContentApiUtils.subCoin(
                OwnMoney,
                payInfoBean.uniqueID + "",
                payInfoBean.dataType,
                payInfoBean.resourceID + "",
                new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        L.e(e.toString());
                    }

                    @Override
                    public void onSuccess(String s) {
                        String code = JsonUtils.getValue(s, "code");
                        // Success requires the JSON code field to equal "200"; any other code
                        // leaves the popup open with no message.
                        if (code != null && !code.isEmpty() && code.equals("200")) {
                            ToastUtils.showShort("支付成功");
                            // isPass must be set before the dismiss call, because onDismiss
                            // finishes the activity when access is still missing.
                            isPass = true;
                            mCustomPopWindow.dissmiss();
                            // The stored record carries the user ID plus the same app ID,
                            // dataType, resourceID and uniqueID values that onCreate passes to its
                            // purchase lookup.
                            UserPay userPay = new UserPay();
                            userPay.setUserId(SpUtlis.getTokenOrUid());
                            userPay.setAppID(SpUtlis.getAppListPojo().appID+"");
                            userPay.setDataType(mPojo.dataType);
                            userPay.setResourceID(mPojo.resourceID+"");
                            userPay.setUniqueID(mPojo.uniqueID+"");
                            App.getInstance().getDaoSession().getUserPayDao().insertOrReplace(userPay);
                        }
                    }
                });
    }




    @Override
    public void onPause() {
        super.onPause();
        // Releases every GSY player whenever the activity pauses. Removing the callback cancels a
        // pending one-second popup.
        GSYVideoManager.releaseAllVideos();
        handler.removeCallbacks(runnable);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing again on destroy covers players created after the last pause.
        GSYVideoManager.releaseAllVideos();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Time of the last handled dismissal, used to drop repeats within 500 ms. Starting at 0 lets
     * the first dismissal through.
     */
    private long firstTime = 0;

    /**
     * Finishes the activity when the popup closes without access. For example, if the last handled
     * call was at 800 ms, a call at 1000 ms is ignored because 200 is not over 500. A call at 1400
     * ms is handled and becomes the new reference.
     */
    @Override
    public void onDismiss() {
        //限制500ms内的重复回调
        if (System.currentTimeMillis() - firstTime > 500) {
            if (!isPass && !isShare) {
                if (mCustomPopWindow != null) {
                    // Clears the popup reference before finishing.
                    mCustomPopWindow = null;
                }
                finish();
            }
            // isShare lasts for one dismissal only.
            isShare = false;
            firstTime = System.currentTimeMillis();
        }
    }



    @Override
    public void onItemClick(Object v) {
        // The comments tab is last because onCreate appends it after the optional vote tab.
        if (mPojo != null) {
            //跳转到评论页
            mViewPager.setCurrentItem(titles.size() - 1);
        }
        // The input dialog opens even when the page jump was skipped.
        setInputPop();
    }

    /**
     * 设置弹出框
     */
    private void setInputPop() {
        //登录可见
        if (SpUtlis.isLogin(this)) {
            // Only the item's uniqueID is passed, as a string argument.
            mPinglunFragment = new VideoPinglunFragment();
            Bundle bundle = new Bundle();
            bundle.putString("uniqueID", mPojo.uniqueID + "");
            mPinglunFragment.setArguments(bundle);

            if (!mPinglunFragment.isAdded()) {
                mPinglunFragment.show(getSupportFragmentManager(), "VideoPinglunFragment");
            }
        } else {
            //未登录，提示先登录
            DialogUtils.showDialogPrompt(this, "提示", "您还未登录哦!请先登录再评论吧~", "立即登录", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(ConversationActivity.this, LoginActivity.class);
                    // Login is opened with the stored app's branding extras and otherLogin set.
                    intent.putExtra("appID", SpUtlis.getAppListPojo().appID);
                    intent.putExtra("template", SpUtlis.getAppListPojo().template);
                    intent.putExtra("logo", SpUtlis.getAppListPojo().logo);
                    intent.putExtra("color", SpUtlis.getAppListPojo().color);
                    intent.putExtra("big_logo", SpUtlis.getAppListPojo().thumbHorizontal1);
                    intent.putExtra("otherLogin", true);
                    startActivity(intent);
                }
            });
        }
    }



    /**
     * Pages for mViewPager, index-aligned with titles and filled in onCreate before the adapter is
     * created.
     */
    private List<Fragment> fragments;


    /**
     * 是否展示广告
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventAdBean eventAdBean) {
        // Only type 3 events that carry an ad enable ad mode on the bottom bar, using that ad's
        // id. ThreadMode.MAIN delivers the event on the UI thread, so the view is updated
        // directly.
        if (eventAdBean.getType() == 3 && eventAdBean.getAdBean() != null) {
            myBottom.setWithAd(true,eventAdBean.getAdBean().getId());
        }
    }

}
