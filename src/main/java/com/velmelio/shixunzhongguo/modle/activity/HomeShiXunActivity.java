/*
 * Shows the page of the user whose id arrives in the "sxUserId" intent extra. getSxInfo loads that
 * user's mark info behind a loading dialog, and on success init builds three content-list tabs in
 * a ViewPager driven by a MagicIndicator. The collapsing AppBarLayout's offset then toggles a
 * toolbar title and slides a floating follow card in from the right edge. Follow toggles go to the
 * server, update sxAuth and the card text, and are posted on EventBus. The activity also
 * subscribes to follow changes and intro or logo edits made elsewhere.
 */
package com.velmelio.shixunzhongguo.modle.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseActivity;
import com.velmelio.shixunzhongguo.bean.SxIntroEvent;
import com.velmelio.shixunzhongguo.bean.SxMarkInfo;
import com.velmelio.shixunzhongguo.modle.adapter.TabFragmentAdapter;
import com.velmelio.shixunzhongguo.modle.fragment.SxContentListFragment;
import com.velmelio.shixunzhongguo.utils.ContentApiUtils;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;
import com.velmelio.shixunzhongguo.utils.GlideImageLoader;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.velmelio.shixunzhongguo.utils.ToastUtils;
import com.velmelio.shixunzhongguo.widget.HomeSxTop;
import com.velmelio.shixunzhongguo.widget.StatusBarCompat;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeShiXunActivity extends BaseActivity implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener {
    private ImageView back, img, search;
    private ViewPager viewPager;
    /**
     * Tab titles in pager order; index 0..2 lines up with the fragments init creates with types 1,
     * 2 and 3, and getCount reads this array's length.
     */
    private String[] mTitles = {"全部", "图文", "视频"};
    private List<Fragment> gridList = new ArrayList<>();
    private MagicIndicator magicIndicator;
    private int curPage = 0;
    private SxContentListFragment sxCListFragment1, sxCListFragment2, sxCListFragment3;
    private TabFragmentAdapter mAdapter;
    private HomeSxTop homeSxTop;
    private AppBarLayout barLayout;
    private CardView floatFocus;
    private ImageView floatLogo;
    private TextView floatFocusTx, title;
    /**
     * True while a slide animation is running; showBottom and hideBottom do nothing while it is
     * set, so a request that arrives mid-slide is dropped rather than queued.
     */
    private boolean isAniming = false;
    private Dialog dialog;
    /**
     * Null until the mark-info request succeeds; onOffsetChanged and the follow card's click read
     * its mark info, and both of those listeners are registered only in init.
     */
    private SxMarkInfo sxAuth;
    /**
     * Id of the user being shown, 0 when the extra is absent; it is compared with the signed-in
     * user's id from SpUtlis to detect the user's own page.
     */
    private int sxUserId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the request starts so both @Subscribe handlers below receive events
        // from the beginning; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        setContentView(R.layout.activity_home_shixun);
        back = findViewById(R.id.back);
        img = findViewById(R.id.img);
        search = findViewById(R.id.search);
        viewPager = findViewById(R.id.view_pager);
        magicIndicator = findViewById(R.id.magic_indicator);
        homeSxTop = findViewById(R.id.home_sx_top);
        barLayout = findViewById(R.id.bar_layout);
        floatFocus = findViewById(R.id.float_focus);
        floatLogo = findViewById(R.id.float_logo);
        floatFocusTx = findViewById(R.id.float_focus_tx);
        title = findViewById(R.id.title);
        back.setOnClickListener(this);
        search.setOnClickListener(this);
        sxUserId = getIntent().getIntExtra("sxUserId", 0);
        // On the user's own page the search button is made INVISIBLE rather than GONE, so the
        // toolbar layout keeps its space.
        if (SpUtlis.getSxInfo() != null && sxUserId == SpUtlis.getSxInfo().getUser_id()){
            search.setVisibility(View.INVISIBLE);
        }
        getSxInfo();
    }

    /**
     * Creates the loading dialog only on the first call and reuses it afterwards, shows it, then
     * requests mark info for sxUserId; both callbacks dismiss it before doing anything else.
     */
    private void getSxInfo() {
        if (dialog == null) {
            dialog = new Dialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_loading);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        dialog.show();
        // The numeric id is sent as text, so 42 becomes "42".
        ContentApiUtils.sxMarkInfo(sxUserId + "", new SimpleCallBack<SxMarkInfo>() {
            @Override
            public void onError(ApiException e) {
                dialog.dismiss();
                // init returns at once unless this object's mark info is non-null, so after an
                // error the tabs and follow card can stay unbuilt.
                init(new SxMarkInfo());
            }

            @Override
            public void onSuccess(SxMarkInfo sxMarkInfo) {
                // An exception while binding, for example from a null mark info in getUser_name,
                // is only printed; the dialog has already been dismissed, and init may not have
                // run.
                try {
                    dialog.dismiss();
                    sxAuth = sxMarkInfo;
                    title.setText(sxMarkInfo.getMark_info().getUser_name());
                    homeSxTop.setData(HomeShiXunActivity.this, sxMarkInfo, barLayout);
                    init(sxMarkInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds everything that needs loaded data: the logo, the follow text, three fragments of
     * types 1, 2 and 3 in tab order, the adapter and the indicator. The offset listener is
     * registered last, so offset callbacks only start once the data has been loaded.
     */
    private void init(SxMarkInfo sxMarkInfo) {
        if (sxMarkInfo.getMark_info() == null) {
            return;
        }
        GlideImageLoader.onDisplayImage(this, floatLogo, sxMarkInfo.getMark_info().getLogo());
        if (sxMarkInfo.getMark_info().getIs_follow() == 1) {
            floatFocusTx.setText("已关注");
        } else {
            floatFocusTx.setText("关注");
        }
        floatFocus.setOnClickListener(this);
        sxCListFragment1 = SxContentListFragment.newInstance(1, sxMarkInfo.getMark_info());
        sxCListFragment2 = SxContentListFragment.newInstance(2, sxMarkInfo.getMark_info());
        sxCListFragment3 = SxContentListFragment.newInstance(3, sxMarkInfo.getMark_info());
        gridList.add(sxCListFragment1);
        gridList.add(sxCListFragment2);
        gridList.add(sxCListFragment3);
        mAdapter = new TabFragmentAdapter(gridList, getSupportFragmentManager(), this);
        viewPager.setAdapter(mAdapter);
        // A limit of 3 covers both of the other pages, so all three fragments stay alive while the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        initMagicIndicator();
        barLayout.addOnOffsetChangedListener(this);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the indicator's width instead of
        // letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mTitles == null ? 0 : mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mTitles[index]);
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.gray_99));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.black_22));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        curPage = index;
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 9dp line under the selected title regardless of the
                // title's text width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DisplayUtil.dip2px(9));
                indicator.setLineHeight(DisplayUtil.dip2px(2));
                indicator.setRoundRadius(DisplayUtil.dip2px(2));
                indicator.setColors(getResources().getColor(R.color.start_blue));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The navigator is not attached to the pager, so each pager callback is forwarded by hand
        // to keep the indicator in step.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
                // Leaving a tab releases every GSY video player, so a video from the previous page
                // stops playing.
                GSYVideoManager.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finishActivity();
                break;
            case R.id.search:
                // Search is ignored until a load has succeeded, because the search screen is given
                // the loaded mark info.
                if (sxAuth == null) {
                    break;
                }
                Intent intent = new Intent(HomeShiXunActivity.this, SxSearchActivity.class);
                intent.putExtra("sxMarkInfoBean", sxAuth.getMark_info());
                startActivity(intent);
                break;
            case R.id.float_focus:
                setFocus();
                break;
        }
    }

    private void setFocus() {
        // Follows only someone else: the request goes ahead when no one is signed in or the ids
        // differ. It sends "off" when the user is already followed and "on" otherwise.
        if (SpUtlis.getSxInfo() == null || sxAuth.getMark_info().getUser_id() != SpUtlis.getSxInfo().getUser_id()) {
            ContentApiUtils.onFollow(this, sxAuth.getMark_info().getIs_follow() == 1 ? "off" : "on", sxAuth.getMark_info().getUser_id(), new SimpleCallBack<String>() {
                // A failed request changes nothing, neither the flag nor the text.
                @Override
                public void onError(ApiException e) {

                }

                @Override
                public void onSuccess(String s) {
                    // is_follow still holds the value from before the request here, so 1 means the
                    // request just unfollowed.
                    if (sxAuth.getMark_info().getIs_follow() == 1) {
                        setFocusState(false);
                        ToastUtils.showDefine(HomeShiXunActivity.this, "取消关注成功");
                    } else {
                        setFocusState(true);
                        ToastUtils.showDefine(HomeShiXunActivity.this, "关注成功");
                    }
                    // This activity is subscribed too, so its own Event handler also receives this
                    // bean and reapplies the state when the bean's user id equals sxUserId.
                    EventBus.getDefault().post(sxAuth.getMark_info());
                }
            });
        } else {
            ToastUtils.showLong("无法关注自己");
        }
    }

    /**
     * Writes the follow flag into sxAuth's mark info and updates the card text. After a follow,
     * the card slides away 2000 ms later if it is still visible, since it is shown only to users
     * who are not yet followed.
     */
    public void setFocusState(boolean focus) {
        if (focus) {
            sxAuth.getMark_info().setIs_follow(1);
            floatFocusTx.setText("已关注");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (floatFocus.getVisibility() == View.VISIBLE) {
                        hideBottom(floatFocus);
                    }
                }
            }, 2000);
        } else {
            sxAuth.getMark_info().setIs_follow(0);
            floatFocusTx.setText("关注");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Syncs the header and the floating card when a follow change for the shown user is posted
     * from anywhere, this screen included.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SxMarkInfo.MarkInfoBean callback) {
        if (callback!=null && sxUserId == callback.getUser_id()){
            homeSxTop.setFocusState(true, callback.getIs_follow() == 1);
            setFocusState(callback.getIs_follow() == 1);
        }
    }

    /**
     * Applies intro and logo edits only while showing the signed-in user's own page. A new logo
     * goes to the header and to all three tab fragments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SxIntroEvent callback) {
        if (callback != null && SpUtlis.getSxInfo()!=null && sxUserId == SpUtlis.getSxInfo().getUser_id()) {
            // Null or empty values are skipped, so an event that carries only one field leaves the
            // other field unchanged.
            if (callback.getSx_intro() != null && !callback.getSx_intro().isEmpty()) {
                homeSxTop.setIntro(callback.getSx_intro());
            }
            if (callback.getSx_logo() != null && !callback.getSx_logo().isEmpty()) {
                homeSxTop.setLogo(callback.getSx_logo());
                sxCListFragment1.setLogo(callback.getSx_logo());
                sxCListFragment2.setLogo(callback.getSx_logo());
                sxCListFragment3.setLogo(callback.getSx_logo());
            }
        }
    }

    /**
     * i is the vertical offset: 0 when fully expanded and -totalScrollRange when fully collapsed.
     * With a range of 600 and i = -300, abs is 300 < 600, so the title shows and the card hides;
     * only i = -600 reaches the collapsed branch.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (Math.abs(i) < appBarLayout.getTotalScrollRange()) {
            if (title.getVisibility() != View.VISIBLE) {
                title.setVisibility(View.VISIBLE);
            }
            if (floatFocus.getVisibility() == View.VISIBLE) {
                hideBottom(floatFocus);
            }
        } else {
            if (title.getVisibility() == View.VISIBLE) {
                title.setVisibility(View.GONE);
            }
            // Fully collapsed: the card stays hidden for a user already followed or on one's own
            // page; otherwise it slides in.
            if (sxAuth.getMark_info().getIs_follow() == 1 ||
                    (SpUtlis.getSxInfo() != null &&
                            sxUserId == SpUtlis.getSxInfo().getUser_id())) {
                if (floatFocus.getVisibility() == View.VISIBLE) {
                    hideBottom(floatFocus);
                }
            } else {
                if (floatFocus.getVisibility() != View.VISIBLE) {
                    showBottom(floatFocus);
                }
            }
        }
    }

    /**
     * Slides X from the screen width, just past the right edge, to screenWidth - (width - 18dp),
     * leaving 18dp of the card off-screen. With a screen of 1080px, a card of 300px and 18dp =
     * 54px, it moves from 1080 to 1080 - 246 = 834.
     */
    private void showBottom(final View mTarget) {
        if (!isAniming) {
            ValueAnimator mAnimator = ValueAnimator.ofFloat(DisplayUtil.getScreenWidth(this), DisplayUtil.getScreenWidth(this) - (mTarget.getWidth() - DisplayUtil.dip2px(18)));
            mAnimator.setDuration(200);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mTarget.setX((float) animation.getAnimatedValue());
                }
            });
            mAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // The view becomes VISIBLE only once the animation starts, so it appears
                    // already positioned off-screen at the right edge.
                    isAniming = true;
                    mTarget.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    isAniming = false;
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            mAnimator.start();
        }
    }

    /**
     * Reverse of showBottom, for example from 834 back to 1080 with the same sizes.
     */
    private void hideBottom(final View mTarget) {
        if (!isAniming) {
            ValueAnimator mAnimator = ValueAnimator.ofFloat(DisplayUtil.getScreenWidth(this) - (mTarget.getWidth() - DisplayUtil.dip2px(18)),
                    DisplayUtil.getScreenWidth(this));
            mAnimator.setDuration(200);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mTarget.setX((float) animation.getAnimatedValue());
                }
            });
            mAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    isAniming = true;
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // INVISIBLE is applied only after the slide ends, so the card stays visible
                    // while it moves out.
                    mTarget.setVisibility(View.INVISIBLE);
                    isAniming = false;
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            mAnimator.start();
        }
    }
}
