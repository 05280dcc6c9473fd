/*
 * Shows one content item in a Tencent X5 WebView. Around it sit a collapsing header, a bottom
 * action bar, and either a plain comment list or a three-tab vote/ranking/comment pager. Startup
 * reads the item from the intent and may fetch its HTML first. setData then loads HTML or a URL
 * and registers a JavaScript bridge named App, so the page reports its height and resize stretches
 * the view; the item's vote field decides which comment layout is used. Network callbacks fill the
 * shared comment and vote lists, and EventBus events arriving on the main thread patch those lists
 * and adapters. The EventBus registration made in init is removed in onDestroy, which also tears
 * the WebView down.
 */
package com.velmelio.shixunzhongguo.modle.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseAct;
import com.velmelio.shixunzhongguo.bean.BaseResult;
import com.velmelio.shixunzhongguo.bean.EventAdBean;
import com.velmelio.shixunzhongguo.bean.HtmlInfo;
import com.velmelio.shixunzhongguo.bean.PayBackPojo;
import com.velmelio.shixunzhongguo.bean.PinglunPojo;
import com.velmelio.shixunzhongguo.bean.SxMarkInfo;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.databinding.WebviewLayoutBinding;
import com.velmelio.shixunzhongguo.event.OnItemClickListener;
import com.velmelio.shixunzhongguo.modle.adapter.PinglunAdapter;
import com.velmelio.shixunzhongguo.modle.adapter.ViewPagerAdapter;
import com.velmelio.shixunzhongguo.modle.adapter.VoteListAdapter;
import com.velmelio.shixunzhongguo.modle.fragment.VideoPinglunFragment;
import com.velmelio.shixunzhongguo.modle.modelview.WBViewMoudle;
import com.velmelio.shixunzhongguo.utils.ClickUtil;
import com.velmelio.shixunzhongguo.utils.ContentApiUtils;
import com.velmelio.shixunzhongguo.utils.DialogUtils;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;
import com.velmelio.shixunzhongguo.utils.GlideImageLoader;
import com.velmelio.shixunzhongguo.utils.GotoNext;
import com.velmelio.shixunzhongguo.utils.L;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.velmelio.shixunzhongguo.utils.TimeUtils;
import com.velmelio.shixunzhongguo.utils.ToastUtils;
import com.velmelio.shixunzhongguo.widget.ScaleTransitionPagerTitleView;
import com.velmelio.shixunzhongguo.widget.StatusBarCompat;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.Arrays;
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

public class WBViewActivity extends BaseAct<WebviewLayoutBinding, WBViewMoudle> implements AppBarLayout.OnOffsetChangedListener, OnItemClickListener, View.OnClickListener {
    /**
     * Intent extra keys that setData reads only when no TestPojo was passed; the title, URL and
     * HTML then come straight from these extras.
     */
    public static final String URL = "webview_url";
    public static final String TITLE = "webview_TITLE";
    public static final String HTML = "webview_html";
    private String _title;
    private String _url;
    private String _html;
    /**
     * Read in init. True fetches the item's HTML and URL from the server before setData runs;
     * false uses the item as passed and records a page view instead.
     */
    private boolean isContenUrl = false;
    private TestPojo mTestPojo;
    /**
     * Only passed through to the open-app header view in setData.
     */
    private boolean isStart = false;
    /**
     * Turns on the author header (follow buttons and links to the author page) and switches which
     * threshold onOffsetChanged applies.
     */
    private boolean isShiXun = false;
    /**
     * Author mark info stored by getSxInfo. It stays null until that request succeeds, and
     * setFocus does nothing while it is null.
     */
    private SxMarkInfo sxAuth;

    /**
     * Builds the launch intent; the extra names must match the keys read in init. isShiXun is not
     * put here, so launches through this helper read it as false.
     */
    public static void startActivity(Context context, TestPojo testPojo, boolean isContentUrl, boolean startApp) {
        Intent intent = new Intent(context, WBViewActivity.class);
        intent.putExtra("mTestPojo", testPojo);
        intent.putExtra("isContenUrl", isContentUrl);
        intent.putExtra("isStart", startApp);
        context.startActivity(intent);
    }

    /**
     * 定义一个标识
     */
    public static final String TAG = "WBViewActivity";
    /**
     * Comment adapter. setViewPager reassigns it to the comment tab's list, so Event(PinglunPojo)
     * and getCommentList update whichever list was built last.
     */
    private PinglunAdapter mPLAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Comment rows shared with the adapters built in setPingLun and setViewPager; a successful
     * getCommentList replaces its whole contents.
     */
    private List<PinglunPojo> pList = new ArrayList<>();
    /**
     * Page sent by setViewPager. Nothing in this class changes it from 1, so every successful
     * response clears pojoList and gridList before refilling them.
     */
    private int mPage = 1;
    private ViewPagerAdapter mAdapter;
    /**
     * Pages handed to the ViewPager in the order vote grid, ranking, comments. That order must
     * match mTitles and the comment-tab index 2 used in onItemClick.
     */
    private List<View> gridList = new ArrayList<>();
    private String[] mTitles = {"投票", "排行", "评论"};
    private List<String> titleList = Arrays.asList(mTitles);
    /**
     * Vote entries from the directory request. The vote grid shows them as received; the ranking
     * tab shows the list that DisplayUtil.sortVoteList returns for them.
     */
    private List<TestPojo> pojoList = new ArrayList<>();
    VoteListAdapter voteAdapter;
    VoteListAdapter voteAdapter2;
    List<TestPojo> sortList;
    RecyclerView rv3;

    @Override
    protected int getLayoutResource() {
        // These window tweaks run as a side effect whenever the base class asks for the layout id.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        try {
            // Build.VERSION.SDK is a string. A parse failure is swallowed and simply leaves the
            // hardware-acceleration flag unset.
            int currentapiVersion = Integer.parseInt(Build.VERSION.SDK);
            if (currentapiVersion >= 11) {//API 11 及以上开启硬件加速
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {

        }
        return R.layout.webview_layout;
    }

    private VideoPinglunFragment mPinglunFragment;

    @Override
    public void init() {
        // Registered before any request is started, so the Subscribe methods can receive events
        // from them; onDestroy unregisters.
        EventBus.getDefault().register(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        b.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        // Promotion entry. When logged in it opens MyAdActivity in selection mode, otherwise the
        // login flow; ClickUtil.canClick filters out rapid repeated taps.
        b.llPromotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.canClick()) {
                    if (SpUtlis.isLogin(WBViewActivity.this)) {
                        Intent intent = new Intent(WBViewActivity.this, MyAdActivity.class);
                        intent.putExtra("isSel", true);
                        startActivity(intent);
                    } else {
                        GotoNext.gotoLogin(WBViewActivity.this);
                    }
                }
            }
        });


        // Missing booleans default to false. A missing pojo leaves mTestPojo null, and setData
        // then falls back to the URL, TITLE and HTML extras.
        mTestPojo = (TestPojo) getIntent().getSerializableExtra("mTestPojo");
        isContenUrl = getIntent().getBooleanExtra("isContenUrl", false);
        isStart = getIntent().getBooleanExtra("isStart", false);
        isShiXun = getIntent().getBooleanExtra("isShiXun", false);
        // reqData reads dataType, resourceID and uniqueID from mTestPojo directly, so this branch
        // needs a pojo.
        if (isContenUrl) {
            reqData();
        } else {
            if (mTestPojo != null) {
                // Reports a page view for the item; skipped when no pojo was passed.
                ContentApiUtils.directoryPv(mTestPojo.uniqueID + "", mTestPojo.resourceID + "", mTestPojo.dataType);
            }
            setData();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back first walks the WebView's history; only when no history is left does the
        // activity handle the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {//如果返回键按下
            if (b.webview != null && b.webview.canGoBack()) {
                b.webview.goBack();//后退
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fetches the item's HTML text and URL and copies them into mTestPojo. setData runs on success
     * and on error, so a failed fetch still renders whatever the pojo already holds.
     */
    public void reqData() {
        ContentApiUtils.htmlContent(mTestPojo.dataType, mTestPojo.resourceID + "", mTestPojo.uniqueID + "", new SimpleCallBack<HtmlInfo>() {


            @Override
            public void onError(ApiException e) {
                setData();
            }

            @Override
            public void onSuccess(HtmlInfo htmlInfo) {
                mTestPojo.contentText = htmlInfo.text;
                // setData reads url only as the fallback when contentURL is null or empty.
                mTestPojo.url = htmlInfo.url;
                setData();
            }
        });
    }

    @SuppressLint("JavascriptInterface")
    private void setData() {
        if (mTestPojo != null) {
            _title = mTestPojo.title;
            if (isContenUrl) {
                _url = mTestPojo.contentURL;
                if (_url == null || _url.isEmpty()) {
                    _url = mTestPojo.url;
                }
            } else {
                _url = mTestPojo.reserve1;
            }
            _html = mTestPojo.contentText;
            DisplayUtil.setTextNum(b.tvViews, mTestPojo.pv, "阅");
            b.lyOpenApp.setVisibility(View.VISIBLE);
            b.lyOpenApp.setData(this, mTestPojo, isStart, b.iconAppS, b.txTitle, b.txName, b.txLikes);
            // Author mode starts the follow-state request, hides the start block, and shows the
            // author header and its pinned top copy. All four buttons route to this activity's
            // onClick.
            if (isShiXun) {
                getSxInfo(mTestPojo.user_id);
                b.lyStart.setVisibility(View.GONE);
                b.lySx.setVisibility(View.VISIBLE);
                b.txNameT.setText(mTestPojo.appName);
                // createTime is treated as seconds. Appending three zeros makes a millisecond
                // string, e.g. 1600000000 becomes 1600000000000.
                b.txTimeT.setText(TimeUtils.milliseconds8String(mTestPojo.createTime + "000"));
                GlideImageLoader.displayRound(this, b.iconAppST, mTestPojo.appIcon);
                GlideImageLoader.displayRound(this, b.iconAppSTop, mTestPojo.appIcon);
                b.txNameTop.setText(mTestPojo.appName);
                b.btnFocus.setOnClickListener(this);
                b.btnFocusTop.setOnClickListener(this);
                b.gotoSx.setOnClickListener(this);
                b.gotoSxTop.setOnClickListener(this);
            }
            b.myBottom.setVisibility(View.VISIBLE);
            b.myBottom.setData(this, mTestPojo);
            b.myBottom.setOnItemClick(this);
        } else {
            b.myBottom.setVisibility(View.GONE);
            _title = getIntent().getStringExtra(TITLE);
            _url = getIntent().getStringExtra(URL);
            _html = getIntent().getStringExtra(HTML);
        }
        if (TextUtils.isEmpty(_title)) {
            // Falls back to whatever title the WebView reports; no load for this item has been
            // started yet at this point.
            _title = b.webview.getTitle();
        }
        b.title.setText(_title);
        // A local blank asset is loaded first; the loadDataWithBaseURL or loadUrl call just below
        // then replaces it.
        b.webview.loadUrl("file:///android_asset/empty.html");
        b.barLayout.addOnOffsetChangedListener(this);
        if (!TextUtils.isEmpty(_html)) {
            // Prepends CSS that caps images and iframes at 100% of the view width with
            // proportional height, so wide media in the HTML does not run past the screen.
            _html = "<style type='text/css'>img{max-width: 100%; height:auto}</style><style type='text/css'>iframe{max-width: 100%; height:auto}</style>" + _html;
            b.webview.loadDataWithBaseURL(null, _html, "text/html", "UTF-8", null);
        } else {
            // setSetting is applied only on the URL path; HTML loaded from a string skips it.
            b.webview.setSetting();
            b.webview.loadUrl(_url);
        }

        // After each page finishes, asks the page to call App.resize with its full body height.
        // This sizes the WebView to the whole document inside the scrolling layout.
        b.webview.setWebViewClient(new WebViewClient() {
            // 重写 onPageFinished 方法
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.loadUrl("javascript:App.resize(document.body.scrollHeight)");
            }
        });
        // Exposes this activity to page scripts as App. Only methods marked with
        // JavascriptInterface, here resize, are callable. The bridge must be registered by the
        // time onPageFinished runs for the injected call to reach it.
        b.webview.addJavascriptInterface(this, "App");

        // A vote value of "2" selects the tabbed vote layout; any other value, or null, gets the
        // single comment list. The tabs are built 500 ms later through handler, after the content
        // load has started.
        if (mTestPojo != null && mTestPojo.vote != null && mTestPojo.vote.equals("2")) {
            if (mTestPojo.voteStatus.equals("2")) {
                b.voteType.setVisibility(View.VISIBLE);
            }
            b.txPl.setVisibility(View.GONE);
            b.magicIndicator.setVisibility(View.VISIBLE);
            b.viewPager.setVisibility(View.VISIBLE);
            handler.postDelayed(runnable, 500);
        } else {
            b.txPl.setVisibility(View.VISIBLE);
            b.magicIndicator.setVisibility(View.GONE);
            b.viewPager.setVisibility(View.GONE);
            b.plRecyclerView.setVisibility(View.VISIBLE);
            setPingLun();
        }


        // Sets up the X5 cookie sync manager and flushes cookies once.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
        // On every layout pass, searches the whole window for views whose text matches the fixed
        // label and hides the first match. Because it runs on each pass, a matching view added
        // later is hidden as well.
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                ArrayList<View> outView = new ArrayList<>();
                getWindow().getDecorView().findViewsWithText(outView, "QQ浏览器", View.FIND_VIEWS_WITH_TEXT);
                if (outView != null && outView.size() > 0) {
                    outView.get(0).setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Loads the author's mark info. On success it is kept in sxAuth for setFocus, and the buttons
     * are set from is_follow (1 means followed). Errors are ignored, leaving sxAuth null and the
     * buttons as the layout defines them.
     */
    private void getSxInfo(int user_id) {
        ContentApiUtils.sxMarkInfo(user_id + "", new SimpleCallBack<SxMarkInfo>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(SxMarkInfo sxMarkInfo) {
                try {
                    sxAuth = sxMarkInfo;
                    if (sxMarkInfo.getMark_info().getIs_follow() == 1) {
                        setFocusState(true);
                    } else {
                        setFocusState(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        });
    }

    /**
     * Keeps both follow controls in step: the text button in the author header and the icon button
     * in the pinned top bar.
     */
    private void setFocusState(boolean isfocus) {
        if (isfocus) {//已关注
            b.btnFocus.setBackgroundResource(R.drawable.radius_5_f9f9f9);
            b.btnFocus.setText("已关注");
            b.btnFocus.setTextColor(getResources().getColor(R.color.gray_999));
            b.btnFocusTop.setBackgroundResource(R.drawable.radius_5_f9f9f9);
            b.btnFocusTop.setImageResource(R.mipmap.icon_shixun_dui);
        } else {
            b.btnFocus.setBackgroundResource(R.drawable.button_add_ad);
            b.btnFocus.setText("+ 关注");
            b.btnFocus.setTextColor(getResources().getColor(R.color.white));
            b.btnFocusTop.setBackgroundResource(R.drawable.radius_5_ef4546);
            b.btnFocusTop.setImageResource(R.mipmap.icon_shixun_jia);
        }
    }

    /**
     * Single-list comment mode. Sets one-second add and remove animations on the list, then starts
     * the first comment load.
     */
    private void setPingLun() {
        mLinearLayoutManager = new LinearLayoutManager(this);
        b.plRecyclerView.setLayoutManager(mLinearLayoutManager);
        mPLAdapter = new PinglunAdapter(this, pList);
        b.plRecyclerView.setAdapter(mPLAdapter);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setAddDuration(1000);
        animator.setRemoveDuration(1000);
        b.plRecyclerView.setItemAnimator(animator);
        getCommentList();
    }

    private void getCommentList() {
        // Success replaces pList wholesale and updates the header count and the bottom-bar badge.
        // A null or empty list shows the no-data view and sets both counts to 0. Errors are only
        // logged, leaving the previous list in place.
        ContentApiUtils.getCommentList(mTestPojo.uniqueID + "", new SimpleCallBack<List<PinglunPojo>>() {
            @Override
            public void onError(ApiException e) {

                L.e(e.toString());
            }

            @Override
            public void onSuccess(List<PinglunPojo> refresh) {
                if (refresh != null && refresh.size() >= 1) {
                    b.txPl.setText("全部评论（" + refresh.size() + "）");
                    b.myBottom.setPlNum(refresh.size() + "");
                    b.noData.setVisibility(View.GONE);
                    pList.clear();
                    pList.addAll(refresh);
                    mPLAdapter.notifyDataSetChanged();
                } else {
                    b.txPl.setText("全部评论（" + 0 + "）");
                    b.noData.setVisibility(View.VISIBLE);
                    b.myBottom.setPlNum("0");
                }
            }
        });
    }

    @JavascriptInterface
    public void resize(final float height) {
        runOnUiThread(new Runnable() {

            public void run() {
                // 按屏幕密度把网页高度换算为像素
                b.webview.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density)));
            }
        });
    }

    /**
     * Main-thread handler used by setData to delay the tab build by 500 ms.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            setViewPager();
        }
    };

    /**
     * Requests up to 100 directory entries for this item and the current app. On success it
     * rebuilds all three tab pages and the pager adapter from scratch. It reads
     * mTestPojo.uniqueID, so it needs a pojo.
     */
    private void setViewPager() {
        EasyHttp.post("http://content.example:8080/api/index/directory")
                .params("page", "" + mPage).params("count", "100")
                .params("appID", "" + SpUtlis.getAppListPojo().appID)
                .params("uniqueID", mTestPojo.uniqueID + "")
                .params("appDB", SpUtlis.getAppListPojo().DB)
                .params("recommend", "")
                .execute(new CallBackProxy<BaseResult<List<TestPojo>>, List<TestPojo>>(new SimpleCallBack<List<TestPojo>>() {


                    @Override
                    public void onError(ApiException e) {
                        L.e(e.toString());
                        ToastUtils.showLong("加载失败");
                    }

                    @Override
                    public void onSuccess(List<TestPojo> refresh) {
                        if (refresh != null && refresh.size() >= 0) {
                            if (mPage == 1) {
                                pojoList.clear();
                                gridList.clear();
                            }
                            pojoList.addAll(refresh);
                            // Each list gets a blank footer 60 dp tall as its last row.
                            View footerView = new View(WBViewActivity.this);
                            footerView.setLayoutParams(new RecyclerView.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    DisplayUtil.dip2px(60)));
                            RecyclerView rv = new RecyclerView(WBViewActivity.this);
                            rv.setPadding(DisplayUtil.dip2px(5), 0, DisplayUtil.dip2px(5), 0);
                            // Vote tab: a two-column grid over pojoList in adapter mode 1. A new
                            // empty TestPojo is passed when mTestPojo is null.
                            rv.setLayoutManager(new GridLayoutManager(WBViewActivity.this, 2));
                            rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
                            voteAdapter = new VoteListAdapter(WBViewActivity.this, R.layout.item_vote_list, pojoList, mTestPojo != null ? mTestPojo : new TestPojo(), 1);
                            voteAdapter.addFooterView(footerView);
                            rv.setAdapter(voteAdapter);
                            gridList.add(rv);

                            View footerView2 = new View(WBViewActivity.this);
                            footerView2.setLayoutParams(new RecyclerView.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    DisplayUtil.dip2px(60)));
                            RecyclerView rv2 = new RecyclerView(WBViewActivity.this);
                            rv2.setPadding(DisplayUtil.dip2px(5), 0, DisplayUtil.dip2px(5), 0);
                            rv2.setLayoutManager(new LinearLayoutManager(WBViewActivity.this));
                            rv2.setOverScrollMode(View.OVER_SCROLL_NEVER);
                            // Ranking tab: the list returned by sortVoteList, in one column and
                            // adapter mode 2.
                            sortList = DisplayUtil.sortVoteList(pojoList);
                            voteAdapter2 = new VoteListAdapter(WBViewActivity.this, R.layout.item_vote_rank, sortList, mTestPojo != null ? mTestPojo : new TestPojo(), 2);
                            voteAdapter2.addFooterView(footerView2);
                            rv2.setAdapter(voteAdapter2);
                            gridList.add(rv2);

                            // Comment tab. This replaces mPLAdapter, so later comment loads and
                            // inserts go to rv3, and then the comments are reloaded.
                            rv3 = new RecyclerView(WBViewActivity.this);
                            rv3.setLayoutManager(new LinearLayoutManager(WBViewActivity.this));
                            mPLAdapter = new PinglunAdapter(WBViewActivity.this, pList);
                            rv3.setAdapter(mPLAdapter);
                            DefaultItemAnimator animator = new DefaultItemAnimator();
                            animator.setAddDuration(1000);
                            animator.setRemoveDuration(1000);
                            rv3.setItemAnimator(animator);
                            getCommentList();
                            gridList.add(rv3);

                            // The three pages are already in vote, ranking, comment order,
                            // matching mTitles for the indicator built next.
                            mAdapter = new ViewPagerAdapter();
                            mAdapter.add(gridList);
                            b.viewPager.setAdapter(mAdapter);
                            initMagicIndicator();

                            // When a vote changes the grid's data, sortList is recomputed from
                            // that list and the ranking adapter is told to redraw.
                            voteAdapter.setOnDataChange(new VoteListAdapter.OnDataChangeListener() {
                                @Override
                                public void DataChange(List<TestPojo> mList) {
                                    sortList = DisplayUtil.sortVoteList(mList);
                                    voteAdapter2.notifyDataSetChanged();
                                }
                            });
                        }

                    }
                }) {
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PayBackPojo bean) {
        if (bean.getCode() == 0) {
            voteAdapter.toVote();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TestPojo testPojo) {
        // Only an update of the clicked entry is taken.
        VoteListAdapter clicked = currItem == 0 ? voteAdapter : voteAdapter2;
        if (clicked == null || !clicked.isClicked(testPojo)) {
            return;
        }
        if (currItem == 0) {
            if (voteAdapter != null && voteAdapter.getData().get(voteAdapter.clickPos) != null) {
                TestPojo mTestPojo = (TestPojo) voteAdapter.getData().get(voteAdapter.clickPos);
                // Looked up before updata runs, because indexOf searches for the old object.
                int pos = voteAdapter2.getData().indexOf(mTestPojo);
                voteAdapter.updata(testPojo);
                voteAdapter2.getData().set(pos, testPojo);
                voteAdapter2.notifyItemChanged(pos);
            }
        } else if (currItem == 1) {
            if (voteAdapter2 != null && voteAdapter2.getData().get(voteAdapter2.clickPos) != null) {
                TestPojo mTestPojo = (TestPojo) voteAdapter2.getData().get(voteAdapter2.clickPos);
                int pos = voteAdapter.getData().indexOf(mTestPojo);
                voteAdapter2.updata(testPojo);
                voteAdapter.getData().set(pos, testPojo);
                voteAdapter.notifyItemChanged(pos);
            }
        }
    }

    /**
     * Builds the three-title tab strip for the ViewPager. Adjust mode spreads the titles evenly.
     * The same color is used selected or not, so the selection shows only through the scale
     * transition and the underline. Dividers sit between the titles.
     */
    private void initMagicIndicator() {
        b.magicIndicator.setVisibility(View.VISIBLE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(WBViewActivity.this, R.color.black));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(WBViewActivity.this, R.color.black));
                simplePagerTitleView.setTextSize(16);

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Jumps straight to the page without a smooth scroll.
                        b.viewPager.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A fixed underline 20 dp wide and 2 dp high in the app's main color, with
                // accelerate and decelerate interpolators for its two ends.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(DisplayUtil.MainColor(WBViewActivity.this));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return super.getTitleWeight(context, index);
            }
        });
        b.magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 10));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        // The pager feeds the indicator by hand. onPageSelected also records currItem, which
        // Event(TestPojo) uses to pick the tapped tab.
        b.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                b.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                b.magicIndicator.onPageSelected(position);
                currItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                b.magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resumes the WebView's JavaScript timers as well as the view itself.
        b.webview.resumeTimers();
        b.webview.onResume();
    }

    @Override
    protected void onPause() {
        // The WebView is paused before the activity's own pause.
        b.webview.onPause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        //如果Webview可以返回
        if (b.webview.canGoBack()) {
            //返回上一页面
            b.webview.goBack();
        } else {
            //否则，默认响应，finish()
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down after the base class's onDestroy. EventBus is then
        // unregistered, and the isRegistered check makes a repeat call harmless.
        super.onDestroy();
        clearWebview();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 此处理销毁webview
     */
    private void clearWebview() {
        // Teardown order: stop loading and detach the client, clear history and cache, load a
        // blank page, remove child views, then destroy. Any exception is printed and swallowed.
        try {
            if (b.webview != null) {
                b.webview.stopLoading();
                b.webview.setWebViewClient(null);

                b.webview.clearHistory();

                b.webview.clearCache(true);
                b.webview.loadUrl("about:blank");

                b.webview.removeAllViews();
                b.webview.destroy();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int abs = Math.abs(verticalOffset);
        int r = DisplayUtil.dip2px(35);
        int top = DisplayUtil.dip2px(46) + DisplayUtil.dip2px(35);
        if (isShiXun) {
            if (abs < top) {
                b.lyTopSx.setVisibility(View.GONE);
            } else {
                b.lyTopSx.setVisibility(View.VISIBLE);
            }
        } else {

            if (abs < r) {
                b.title.setVisibility(View.GONE);
            } else {
                b.title.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Index of the page selected in the vote pager; 0 until onPageSelected reports another page.
     */
    private int currItem = 0;

    @Override
    public void onItemClick(Object o) {
        if (ClickUtil.canClick()) {
            b.barLayout.setExpanded(false, true);
            if (mTestPojo != null && mTestPojo.vote != null && mTestPojo.vote.equals("2")) {
                if (titleList.size() > 2) {
                    b.viewPager.setCurrentItem(2);
                }
            }
            setInputPop();
        }

    }

    /**
     * When logged in, shows a new comment sheet keyed by uniqueID, so mTestPojo must be set.
     * Otherwise a prompt offers login and passes the stored app's id, template, logos and color to
     * LoginActivity.
     */
    private void setInputPop() {
        if (SpUtlis.isLogin(this)) {
            mPinglunFragment = new VideoPinglunFragment();
            Bundle bundle = new Bundle();
            bundle.putString("uniqueID", mTestPojo.uniqueID + "");
            mPinglunFragment.setArguments(bundle);
            if (!mPinglunFragment.isAdded()) {
                mPinglunFragment.show(getSupportFragmentManager(), "VideoPinglunFragment");
            }
        } else {
            DialogUtils.showDialogPrompt(this, "提示", "您还未登录哦!请先登录再评论吧~", "立即登录", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (ClickUtil.canClick()) {
                        Intent intent = new Intent(WBViewActivity.this, LoginActivity.class);
                        intent.putExtra("appID", SpUtlis.getAppListPojo().appID);
                        intent.putExtra("template", SpUtlis.getAppListPojo().template);
                        intent.putExtra("logo", SpUtlis.getAppListPojo().logo);
                        intent.putExtra("color", SpUtlis.getAppListPojo().color);
                        intent.putExtra("big_logo", SpUtlis.getAppListPojo().thumbHorizontal1);
                        intent.putExtra("otherLogin", true);
                        startActivity(intent);
                    }

                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PinglunPojo pojo) {
        if (b.noData.getVisibility() == View.VISIBLE) {
            b.noData.setVisibility(View.GONE);
        }

        if (mPLAdapter != null) {
            mPLAdapter.addData(0, pojo);
        } else {
            // With no adapter yet, the comment goes straight into pList, so an adapter built later
            // over pList includes it.
            pList.add(0, pojo);
        }
        b.txPl.setText("全部评论（" + pList.size() + "）");

        b.myBottom.setPlNum(pList.size() + "");

        // Scrolls whichever comment list is in use back to the top so the new comment is visible.
        if (mTestPojo != null && mTestPojo.vote != null && mTestPojo.vote.equals("2")) {
            if (rv3 != null) {
                rv3.scrollToPosition(0);
            }
        } else {
            b.plRecyclerView.scrollToPosition(0);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventAdBean eventAdBean) {
        // Only type 3 events that carry an ad body mark the bottom bar with that ad's id.
        if (eventAdBean.getType() == 3) {
            if (eventAdBean.getAdBean() != null) {
                b.myBottom.setWithAd(true, eventAdBean.getAdBean().getId());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.canClick()) {
            switch (v.getId()) {
                case R.id.btn_focus:
                    setFocus();
                    break;
                case R.id.btn_focus_top:
                    setFocus();
                    break;
                case R.id.goto_sx:
                    Intent intent = new Intent(WBViewActivity.this, HomeShiXunActivity.class);
                    intent.putExtra("sxUserId", mTestPojo.user_id);
                    startActivity(intent);
                    break;
                case R.id.goto_sx_top:
                    Intent intent2 = new Intent(WBViewActivity.this, HomeShiXunActivity.class);
                    intent2.putExtra("sxUserId", mTestPojo.user_id);
                    startActivity(intent2);
                    break;
            }
        }
    }

    private void setFocus() {
        // Follow toggle with an optimistic UI: the buttons flip before the request, and an error
        // restores them from the unchanged is_follow. E.g. with is_follow 1, the buttons show
        // unfollowed and "off" is sent. Success then stores 0, shows a toast and posts the mark
        // info; failure shows followed again.
        if (sxAuth != null && sxAuth.getMark_info() != null) {
            // A null stored author info counts as a different user, so the toggle goes ahead. A
            // matching user_id is refused with a toast.
            if (SpUtlis.getSxInfo() == null || sxAuth.getMark_info().getUser_id() != SpUtlis.getSxInfo().getUser_id()) {
                setFocusState(sxAuth.getMark_info().getIs_follow() == 1 ? false : true);
                ContentApiUtils.onFollow(this, sxAuth.getMark_info().getIs_follow() == 1 ? "off" : "on", sxAuth.getMark_info().getUser_id(), new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        setFocusState(sxAuth.getMark_info().getIs_follow() == 1);
                    }

                    @Override
                    public void onSuccess(String s) {
                        if (sxAuth.getMark_info().getIs_follow() == 1) {
                            sxAuth.getMark_info().setIs_follow(0);
                            ToastUtils.showDefine(WBViewActivity.this, "取消关注成功");
                            setFocusState(false);
                        } else {
                            sxAuth.getMark_info().setIs_follow(1);
                            ToastUtils.showDefine(WBViewActivity.this, "关注成功");
                            setFocusState(true);
                        }
                        // Broadcasts the updated mark info on the EventBus after a successful
                        // toggle.
                        EventBus.getDefault().post(sxAuth.getMark_info());
                    }
                });
            } else {
                ToastUtils.showLong("无法关注自己");
            }

        }
    }
}
