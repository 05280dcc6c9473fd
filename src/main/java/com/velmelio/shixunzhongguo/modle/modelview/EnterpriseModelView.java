/*
 * Drives an Android screen that shows one entry's detail: a header with its image, name, view
 * count and contact actions, followed by a paged list fetched from a directory endpoint. initUI
 * reads the entry from the launching intent and wires up the list. getCommen may first fetch
 * recommendations, then setData adds the detail header and calls getListData. Each response is
 * split into "dir" entries, shown as a nested-list header, and other entries, appended as rows; a
 * page-1 load clears the earlier headers and rows. Scrolling releases the video tagged with TAG
 * once its row leaves the screen, and pause or destroy releases all videos.
 */
package com.velmelio.shixunzhongguo.modle.modelview;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseViewModle;
import com.velmelio.shixunzhongguo.bean.BaseResult;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.databinding.ActivityEnterpriseBinding;
import com.velmelio.shixunzhongguo.databinding.ItemEnterpriseDirItemBinding;
import com.velmelio.shixunzhongguo.modle.activity.WebViewActivity;
import com.velmelio.shixunzhongguo.modle.adapter.AutoSwitchAdapter;
import com.velmelio.shixunzhongguo.modle.adapter.MyAdapter;
import com.velmelio.shixunzhongguo.utils.AppUtils;
import com.velmelio.shixunzhongguo.utils.ConstUtils;
import com.velmelio.shixunzhongguo.utils.ContentApiUtils;
import com.velmelio.shixunzhongguo.utils.DialogUtils;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;
import com.velmelio.shixunzhongguo.utils.GlideImageLoader;
import com.velmelio.shixunzhongguo.utils.GotoNext;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.velmelio.shixunzhongguo.utils.ToastUtils;
import com.velmelio.shixunzhongguo.widget.CustomPopWindow;
import com.velmelio.shixunzhongguo.widget.MyZqLinearLayout;
import com.velmelio.shixunzhongguo.widget.loopviewpage.AutoSwitchView;
import com.velmelio.shixunzhongguo.widget.recyclerview.BaseDataBindingAdapter;
import com.velmelio.shixunzhongguo.widget.recyclerview.BindingViewHolder;
import com.velmelio.shixunzhongguo.widget.recyclerview.SingleTypeBindingAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own listener for load-more, pull-to-refresh, error-view clicks, row clicks and popup
 * dismissals, so all of those callbacks share the fields below.
 */
public class EnterpriseModelView extends BaseViewModle<ActivityEnterpriseBinding> implements RecyclerArrayAdapter.OnLoadMoreListener
        , SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, RecyclerArrayAdapter.OnItemClickListener, PopupWindow.OnDismissListener {
    /**
     * Compared with the video manager's current play tag, so scrolling only releases playback that
     * belongs to this list.
     */
    public static final String TAG = "EnterpriseModelView";
    private MyAdapter mMyAdapter;
    /**
     * One-based page number sent with each request; onRefresh resets it to 1 and onLoadMore
     * increments it before fetching.
     */
    private int mPage = 1;
    /**
     * Entry read from the "mData" intent extra in initUI; getCommen and getListData dereference it
     * directly, so initUI must set it before they run.
     */
    private TestPojo mData;
    private TextView mTvError;
    private LinearLayout mErrorView;
    /**
     * view holds the most recently built dir header, and commonView holds the recommendation
     * banner header that a page-1 load removes.
     */
    private RecyclerArrayAdapter.ItemView view,commonView;
    private SingleTypeBindingAdapter mAdapter;
    /**
     * Read by onDismiss: while either flag is true, a popup dismissal does not finish the
     * activity. onDismiss resets isShare after each handled dismissal.
     */
    private boolean isPass = false;
    private boolean isShare = false;
    private CustomPopWindow mCustomPopWindow;
    /**
     * Adapter position of the last clicked row, stored by onItemClick.
     */
    private int position;
    /**
     * Recommendations filled by getCommen; it stays empty when the entry has none or the request
     * fails, and then no banner header is added.
     */
    private List<TestPojo> commonPojos = new ArrayList<>();
    private List<RecyclerArrayAdapter.ItemView> dirViews = new ArrayList<>();
    /**
     * Keeps the banner header from being added twice; a page-1 load resets it to false after
     * removing the header, so the next addHeader call re-adds it.
     */
    private boolean isAddCommon = false;

    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Tracks the visible row range on every scroll to decide whether the playing video has left
     * the screen.
     */
    private RecyclerView.OnScrollListener scroll = new RecyclerView.OnScrollListener() {
        int firstVisibleItem, lastVisibleItem;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
            lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
            // A negative play position is skipped, so the check below runs only while some slot is
            // playing.
            int playPosition = GSYVideoManager.instance().getPlayPosition();
            if (playPosition >= 0) {
                //对应的播放列表TAG
                if (GSYVideoManager.instance().getPlayTag().equals(TAG)
                        && (playPosition < firstVisibleItem || playPosition > lastVisibleItem)) {
                    // Full-screen playback is kept even when its row has scrolled out of the list.
                    if (GSYVideoManager.isFullState(act)) {
                        return;
                    }
                    GSYVideoManager.releaseAllVideos();
                    // Rebinding every row after the release resets any player views still bound to
                    // the old playback.
                    mMyAdapter.notifyDataSetChanged();
                }
            }
        }
    };
    @Override
    public void initUI() {
        mData = (TestPojo) act.getIntent().getSerializableExtra("mData");
        b.recyclerView.setErrorView(R.layout.view_error);
        b.recyclerView.setEmptyView(R.layout.view_empty);
        mErrorView = (LinearLayout) b.recyclerView.getErrorView();
        mTvError = (TextView) mErrorView.findViewById(R.id.tv_error);
        mMyAdapter = new MyAdapter(act, act);
        mLinearLayoutManager = new LinearLayoutManager(act);
        b.recyclerView.setLayoutManager(mLinearLayoutManager);
        b.recyclerView.setRefreshingColorResources(R.color.e5red);
        // Shows the progress view until the adapter first receives data.
        b.recyclerView.setAdapterWithProgress(mMyAdapter);
        b.recyclerView.setRefreshListener(this);
        mMyAdapter.setMore(R.layout.view_more, this);
        b.recyclerView.addOnScrollListener(scroll);
        mTvError.setOnClickListener(this);
        // Must run last: its callbacks call setData, which needs mMyAdapter and the list already
        // configured.
        getCommen();
    }

    /**
     * Each path ends in exactly one setData call. The recommendations are stored before setData
     * because the banner built in addHeader reads commonPojos.
     */
    private void getCommen() {
        if (mData.recommend==null||mData.recommend.isEmpty()){
            setData();
            return;
        }
        ContentApiUtils.recommend(mData.recommend, new SimpleCallBack<List<TestPojo>>() {
            @Override
            public void onError(ApiException e) {
                setData();
            }

            @Override
            public void onSuccess(List<TestPojo> response) {
                commonPojos=response;
                setData();
            }
        });
    }

    /**
     * Adds the detail header once, before the first list request. Later refreshes only remove dir
     * and banner headers, so this header stays at the top.
     */
    private void setData() {
        mMyAdapter.setOnItemClickListener(this);
        mMyAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View v = LayoutInflater.from(act).inflate(R.layout.item_enterprise, null);
                return v;
            }

            @Override
            public void onBindView(View headerView) {
                ImageView img = (ImageView) headerView.findViewById(R.id.img);
                RelativeLayout ry = (RelativeLayout) headerView.findViewById(R.id.ry);
                MyZqLinearLayout ly_zq_share = (MyZqLinearLayout) headerView.findViewById(R.id.ly_zq_share);
                // Resizes the image container to full screen width and a 16:9 height plus 20dp.
                setSize(act, ry, 0);
                TextView mTvPv = (TextView) headerView.findViewById(R.id.tv_pv);
                TextView mTvName = (TextView) headerView.findViewById(R.id.name);
                TextView mTvLike = (TextView) headerView.findViewById(R.id.tv_like);
                mTvName.setText(mData.title);
                LinearLayout mLlAddress = (LinearLayout) headerView.findViewById(R.id.ly_address);
                LinearLayout mLlPhone = (LinearLayout) headerView.findViewById(R.id.ly_phone);
                LinearLayout mLlWeb = (LinearLayout) headerView.findViewById(R.id.ly_web);
                GlideImageLoader.onDisplayImage(act, img, mData.thumbHorizontal1);
                ly_zq_share.setData(act, mData, mTvLike);
                // Shows "0" when the view count is null or empty.
                DisplayUtil.setTextNum(mTvPv,mData!=null&&mData.pv!=null&&!mData.pv.isEmpty()?mData.pv:"0","阅");
                mLlAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Falls back to a fixed placeholder text when the address field is missing
                        // or empty.
                        DialogUtils.showDialogPrompt(act, "地址", mData != null && mData.reserve4 != null && !mData.reserve4.isEmpty() ? mData.reserve4 : "暂无地址信息");
                    }
                });
                mLlPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.showDialogPrompt(act, "电话", mData != null && mData.reserve3 != null && !mData.reserve3.isEmpty() ? mData.reserve3 : "暂无电话信息", "拨打", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Dials only when the stored number passes ConstUtils.checkMobile;
                                // any other value shows a toast instead.
                                if (mData != null && mData.reserve3 != null && !mData.reserve3.isEmpty() && ConstUtils.checkMobile(mData.reserve3)) {
                                    AppUtils.callPhone(act, mData.reserve3);
                                } else {
                                    ToastUtils.showShort("无法拨打该电话~~ 可能是电话号码出错了!");
                                }

                            }
                        });
                    }
                });
                mLlWeb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the website field in the in-app web view; an empty value shows a
                        // toast.
                        if (mData != null && mData.reserve5 != null && !mData.reserve5.isEmpty()) {
                            WebViewActivity.startActivity(act, mData.title, mData.reserve5);
                        } else {
                            ToastUtils.showShort("暂无官网信息");
                        }

                    }
                });
            }
        });
        getListData();
    }

    /**
     * Uses integer math: on a 1080 px wide screen the height is 1080 * 9 / 16 = 607 px plus 20dp
     * in pixels. The view's layout params must be LinearLayout.LayoutParams, or the cast throws.
     */
    public static void setSize(Context act, View mView, int hight) {
        int mWidth = DisplayUtil.getScreenWidth(act);
        int mHight = mWidth * 9 / 16 + DisplayUtil.dip2px(20);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mView.getLayoutParams();
        layoutParams.width = mWidth;
        layoutParams.height = mHight;
        mView.setLayoutParams(layoutParams);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops any playback when the screen leaves the foreground.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onDestory() {
        super.onDestory();
        if (mData != null) {
            // Posts the entry on the default EventBus as the screen closes, so subscribers for
            // TestPojo events receive it.
            EventBus.getDefault().post(mData);
        }
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void initNet() {

    }

    private void getListData() {
        // Sends the page number, a fixed page size of 20, the stored app ID and DB name, and the
        // entry's uniqueID. CallBackProxy unwraps the BaseResult envelope, so the callbacks
        // receive the list itself.
        EasyHttp.post("http://content.example:8080/api/index/directory")
                .params("page", "" + mPage)
                .params("count", "20")
                .params("appID", "" + SpUtlis.getAppListPojo().appID)
                .params("uniqueID", "" + mData.uniqueID)
                .params("appDB", SpUtlis.getAppListPojo().DB)
                .execute(new CallBackProxy<BaseResult<List<TestPojo>>, List<TestPojo>>(new SimpleCallBack<List<TestPojo>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Shows the error view unless the failure code is 200. In both cases
                        // addHeader runs with an empty list, so the banner can still appear when
                        // recommendations were loaded.
                        if (e.getCode() != 200) {
                            b.recyclerView.showError();
                        }
                        EnterpriseModelView.this.addHeader(new ArrayList<TestPojo>());
                    }

                    @Override
                    public void onSuccess(List<TestPojo> testPojo) {
                        if (testPojo == null || testPojo.size() < 0) {
                            b.recyclerView.showEmpty();
                        } else {
                            // A page-1 load, whether the first load or a refresh, first removes
                            // every dir header, the banner header and all rows, then lets
                            // addHeader rebuild the banner.
                            if (mPage == 1) {
                                for (RecyclerArrayAdapter.ItemView dirView : dirViews) {
                                    mMyAdapter.removeHeader(dirView);
                                }
                                dirViews.clear();
                                mMyAdapter.removeHeader(commonView);
                                mMyAdapter.removeAll();
                                isAddCommon=false;
                            }
                            List<TestPojo> mTestPojo = new ArrayList<>();
                            List<TestPojo> mDirTestPojo = new ArrayList<>();
                            // Example: a response of [dir A, article B, dir C] gives one header
                            // listing A and C, and one appended row for B.
                            if (testPojo != null && testPojo.size() > 0) {
                                for (int i = 0; i < testPojo.size(); i++) {
                                    if (testPojo.get(i).dataType.equals("dir")) {
                                        mDirTestPojo.add(testPojo.get(i));
                                    } else {
                                        mTestPojo.add(testPojo.get(i));
                                    }
                                }
                            }
                            addHeader(mDirTestPojo);
                            mMyAdapter.addAll(mTestPojo);
                            // Redraws the whole list so that newly added headers and rows appear
                            // together.
                            mMyAdapter.notifyDataSetChanged();
                        }
                    }
                }) {
                });
    }

    private void addHeader(final List<TestPojo> mTestPojo) {
        // Adds the banner only once and only when recommendations exist. Header order follows call
        // order, so the banner sits above the dir header from the same page.
        if (!isAddCommon&&commonPojos!=null&&commonPojos.size()>0){
            commonView=new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    View v = LayoutInflater.from(act).inflate(R.layout.item_government_banner, null);
                    AutoSwitchView mAutoSwitchView=(AutoSwitchView)v.findViewById(R.id.vp);
                    // The banner height comes from the screen width minus 20dp: with 1080 px and
                    // 20dp = 60 px, it is 1020 * 9 / 16 = 573 px. The width is set to the full
                    // screen width.
                    int mWidth = DisplayUtil.getScreenWidth(act) - DisplayUtil.dip2px(act, 20);
                    int mHight = mWidth * 9 / 16;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAutoSwitchView.getLayoutParams();
                    layoutParams.width = DisplayUtil.getScreenWidth(act);
                    layoutParams.height = mHight;
                    mAutoSwitchView.setLayoutParams(layoutParams);
                    return v;
                }

                @Override
                public void onBindView(View headerView) {
                    AutoSwitchView mAutoSwitchView=(AutoSwitchView)headerView.findViewById(R.id.vp);
                    // Builds the adapter from commonPojos on each bind, so it shows the list held
                    // when the header is bound.
                    AutoSwitchAdapter mAutoSwitchAdapter = new AutoSwitchAdapter(act,
                            commonPojos, SpUtlis.getAppListPojo().appID, 1);
                    mAutoSwitchView.setAdapter(mAutoSwitchAdapter);
                    mAutoSwitchAdapter.notifyDataSetChanged();
                }
            };
            mMyAdapter.addHeader(commonView);
            isAddCommon=true;
        }
        // Each page that holds dir entries adds another header. dirViews keeps all of them, and a
        // page-1 load removes them.
        if (mTestPojo != null && mTestPojo.size() > 0) {
            view = new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    View v = LayoutInflater.from(act).inflate(R.layout.item_enterprise_dir, null);
                    return v;
                }

                @Override
                public void onBindView(View headerView) {
                    RecyclerView recyclerView = (RecyclerView) headerView.findViewById(R.id.recyclerView);
                    // The nested adapter uses the list captured for this header, so each page's
                    // dir header shows only that page's dir entries.
                    mAdapter = new SingleTypeBindingAdapter(act, mTestPojo, R.layout.item_enterprise_dir_item);
                    mAdapter.setItemDecorator(new BaseDataBindingAdapter.ItemDecorator<TestPojo>() {
                        @Override
                        public void decorator(BindingViewHolder holder, final int position, int type, final List<TestPojo> data) {
                            ItemEnterpriseDirItemBinding d = (ItemEnterpriseDirItemBinding) holder.getBinding();
                            d.tvTitle.setText(data.get(position).title);
                            GlideImageLoader.onDisplayImage(act, d.ivIcon, data.get(position).thumbHorizontal1);
                            d.ll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the entry at the clicked position from the same
                                    // captured list that the row displays.
                                    GotoNext.goNext(act, mTestPojo.get(position));
                                }
                            });
                        }
                    });
                    recyclerView.setAdapter(mAdapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(act));
                }
            };
            mMyAdapter.addHeader(view);
            dirViews.add(view);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from page 1, which triggers the clearing branch in getListData.
        mPage = 1;
        getListData();
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request, so a failed load-more is not retried for the same
        // page on the next scroll.
        mPage++;
        getListData();
    }

    @Override
    public void onClick(View v) {
        // Retries from the error view: shows progress, then refetches the current page.
        if (v.getId() == R.id.tv_error) {
            b.recyclerView.showProgress();
            getListData();
        }
    }

    @Override
    public void onItemClick(int position) {
        // Row positions come from mMyAdapter's data rows, so they select list entries and not
        // headers.
        this.position = position;
        GotoNext.goNext(act, mMyAdapter.getItem(position));
    }

    private long firstTime = 0;

    @Override
    public void onDismiss() {
        // Ignore dismissals that follow the previous one within 500 ms
        if ((System.currentTimeMillis() - firstTime) > 500) {
            // A dismissal finishes the activity unless isPass or isShare is set. Either way the
            // time is recorded, so the 500 ms window starts again.
            if (!isPass && !isShare) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow = null;
                }
                act.finish();
            }
            isShare = false;
            firstTime = System.currentTimeMillis();
        }
    }

}
