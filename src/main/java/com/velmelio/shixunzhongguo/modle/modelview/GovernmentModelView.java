/*
 * Drives a detail screen for one TestPojo read from the launching intent under "mData". initUI
 * sets up the list and its listeners, then setData adds an info header and calls addBanner, which
 * may add a banner of recommended items before getListData fetches the paged directory. Each
 * response is split in two: "dir" entries become a nested-list header per page, tracked in
 * dirViews, and all other entries fill the main adapter. mPage is shared by refresh, load-more and
 * the fetch, and a page-1 response resets headers and items. Video playback is released when its
 * row scrolls off screen, on pause and on destroy, and destroy also posts mData on the EventBus.
 */
package com.velmelio.shixunzhongguo.modle.modelview;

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
import com.velmelio.shixunzhongguo.databinding.ActivityGovernmentBinding;
import com.velmelio.shixunzhongguo.databinding.ItemGovernmentDirItemBinding;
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

public class GovernmentModelView extends BaseViewModle<ActivityGovernmentBinding> implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, RecyclerArrayAdapter.OnItemClickListener, PopupWindow.OnDismissListener {
    /**
     * Play tag matched against GSYVideoManager's current tag in the scroll listener; only videos
     * playing under this tag are released when their row leaves the screen.
     */
    public static final String TAG = "RecyclerView2List";
    private LinearLayout mErrorView;
    private TextView mTvError;
    /**
     * 1-based page number sent with each directory request; onRefresh sets it to 1, and onLoadMore
     * increments it before fetching.
     */
    private int mPage = 1;
    /**
     * Read from the intent in initUI and dereferenced without a null check in setData and
     * getListData, so the intent must carry it.
     */
    private TestPojo mData;
    private MyAdapter mMyAdapter;
    private RecyclerArrayAdapter.ItemView view;
    /**
     * Holds at most one header per loaded page that had "dir" entries, in the order the pages
     * arrived.
     */
    private List<RecyclerArrayAdapter.ItemView> dirViews = new ArrayList<>();
    private SingleTypeBindingAdapter mAdapter;
    private CustomPopWindow mCustomPopWindow;
    private List<String> mImages;
    /**
     * Last position passed to onItemClick.
     */
    private int position;
    /**
     * Read by onDismiss: while this or isShare is true, a dismiss does not finish the activity.
     */
    private boolean isPass = false;
    private boolean isShare = false;

    /**
     * Order matters: the error view is installed before getErrorView is read for mTvError, and
     * setData runs last because it starts the header and network chain.
     */
    @Override
    public void initUI() {
        mData = (TestPojo) act.getIntent().getSerializableExtra("mData");

        b.recyclerView.setErrorView(R.layout.view_error);
        b.recyclerView.setEmptyView(R.layout.view_empty);

        mErrorView = (LinearLayout) b.recyclerView.getErrorView();
        mTvError = mErrorView.findViewById(R.id.tv_error);

        mMyAdapter = new MyAdapter(act,act);
        // Kept in a field so the scroll listener reads visible positions from the same manager
        // that lays out the list.
        mLinearLayoutManager = new LinearLayoutManager(act);
        b.recyclerView.setLayoutManager(mLinearLayoutManager);
        b.recyclerView.addOnScrollListener(scroll);
        b.recyclerView.setRefreshingColorResources(R.color.e5red);


        b.recyclerView.setAdapterWithProgress(mMyAdapter);

        b.recyclerView.setRefreshListener(this);
        // Reaching the view_more footer calls onLoadMore for the next page.
        mMyAdapter.setMore(R.layout.view_more, this);
        mMyAdapter.setOnItemClickListener(this);
        // Tapping the error text goes to onClick, which retries the current page.
        mTvError.setOnClickListener(this);

        b.myTopBottom.setActivity(act);

        setData();
    }

    /**
     * Every path ends in getListData: no recommend value, a failed request, or success with or
     * without items. So the directory always loads, and any banner header is added before the
     * directory headers.
     */
    private void addBanner(){
        if(mData.recommend != null && !mData.recommend.isEmpty()){
            ContentApiUtils.recommend(mData.recommend, new SimpleCallBack<List<TestPojo>>() {
                @Override
                public void onError(ApiException e) {
                    getListData();
                }

                @Override
                public void onSuccess(final List<TestPojo> commonPojos) {
                    // A null or empty result adds no banner, and the list still loads below.
                    if (commonPojos != null && commonPojos.size() > 0) {
                        mMyAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                            @Override
                            public View onCreateView(ViewGroup parent) {
                                View view = LayoutInflater.from(act).inflate(R.layout.item_government_banner, null);
                                AutoSwitchView autoSwitchView = view.findViewById(R.id.vp);
                                // Gives a 16:9 frame of the screen width plus 25dp; for a 1080 px
                                // wide screen, 1080*9/16 = 607 px (integer division) plus the
                                // pixel value of 25dp.
                                int height = DisplayUtil.getScreenWidth(act)*9/16+DisplayUtil.dip2px(act,25);
                                // The cast requires the AutoSwitchView's parent in
                                // item_government_banner to be a RelativeLayout, or it throws
                                // ClassCastException.
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) autoSwitchView.getLayoutParams();
                                layoutParams.width = DisplayUtil.getScreenWidth(act);
                                layoutParams.height = height;
                                layoutParams.bottomMargin = DisplayUtil.dip2px(act,5);
                                autoSwitchView.setLayoutParams(layoutParams);

                                return view;
                            }

                            @Override
                            public void onBindView(View headerView) {
                                AutoSwitchView autoSwitchView = headerView.findViewById(R.id.vp);
                                // A new adapter is built on each bind from the captured result
                                // list and the stored app's appID.
                                AutoSwitchAdapter autoSwitchAdapter = new AutoSwitchAdapter(act, commonPojos, SpUtlis.getAppListPojo().appID, 2);
                                autoSwitchView.setAdapter(autoSwitchAdapter);
                                autoSwitchAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                    getListData();
                }
            });
        }else{
            getListData();
        }




    }


    /**
     * Sets the title and adds the info header first, so it sits above the banner and directory
     * headers that follow; addBanner is called only after this header is added.
     */
    private void setData() {
        b.tvTitle.setText(mData.title);
        mMyAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = LayoutInflater.from(act).inflate(R.layout.item_government, null);
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                RelativeLayout rl_text = headerView.findViewById(R.id.rl_text);
                RelativeLayout ll_bottom = headerView.findViewById(R.id.ll_bottom);
                MyZqLinearLayout ly_zq_share_bt = headerView.findViewById(R.id.ly_zq_share);
                // Both strips take the color from DisplayUtil.MainColor.
                ll_bottom.setBackgroundColor(DisplayUtil.MainColor(act));
                rl_text.setBackgroundColor(DisplayUtil.MainColor(act));
                ImageView img = headerView.findViewById(R.id.img);
                TextView intro_tx = headerView.findViewById(R.id.intro_tx);
                TextView tv_pv = headerView.findViewById(R.id.tv_pv);
                TextView tx_address = headerView.findViewById(R.id.tx_address);
                TextView tx_phone = headerView.findViewById(R.id.tx_phone);
                TextView tx_web = headerView.findViewById(R.id.tx_web);
                intro_tx.setText(mData.summary);
                GlideImageLoader.onDisplayImage(act,img,mData.thumbPortrait);
                // A null mData shows "0" as the view count.
                DisplayUtil.setTextNum(tv_pv,mData != null ? mData.pv : "0","");
                tx_address.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // reserve4 is shown as the address; a null or empty value shows the
                        // placeholder text instead.
                        DialogUtils.showDialogPrompt(act,"地址",mData != null && mData.reserve4 != null && !mData.reserve4.isEmpty() ? mData.reserve4 : "暂无地址信息");
                    }
                });
                tx_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // reserve3 is shown as the phone number, and the dialog's dial button
                        // tries to call it.
                        DialogUtils.showDialogPrompt(act, "电话",mData != null && mData.reserve3 != null && !mData.reserve3.isEmpty() ? mData.reserve3 : "暂无电话信息", "拨打", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // Dials only when reserve3 is non-empty and ConstUtils.checkMobile
                                // accepts it; otherwise it shows a toast and places no call.
                                if (mData != null && mData.reserve3 != null && !mData.reserve3.isEmpty() && ConstUtils.checkMobile(mData.reserve3)) {
                                    AppUtils.callPhone(act, mData.reserve3);
                                } else {
                                    ToastUtils.showShort("无法拨打该电话~~ 可能是电话号码出错了!");
                                }
                            }
                        });
                    }
                });

                tx_web.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // reserve5 opens in WebViewActivity under mData.title; a null or empty
                        // value shows a toast instead.
                        if (mData != null && mData.reserve5 != null && !mData.reserve5.isEmpty()) {
                            WebViewActivity.startActivity(act,mData.title,mData.reserve5);
                        } else {
                            ToastUtils.showShort("暂无官网信息");
                        }
                    }
                });
            }
        });

        addBanner();
    }

    /**
     * Nothing runs here; the first request is started from initUI through setData and addBanner.
     */
    @Override
    public void initNet() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing video once the screen is paused.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onDestory() {
        super.onDestory();
        if(mData != null){
            // Posts the shown item to the default EventBus so subscribers for TestPojo receive it
            // as the screen closes.
            EventBus.getDefault().post(mData);
        }
        GSYVideoManager.releaseAllVideos();
    }

    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Compares the playing row's position with the first and last visible rows after each scroll.
     */
    private RecyclerView.OnScrollListener scroll = new RecyclerView.OnScrollListener() {
        int firstVisibleItem, lastVisibleItem;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newStatus) {
            super.onScrollStateChanged(recyclerView, newStatus);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
            lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();


            // A negative play position means no video is playing, so nothing is checked.
            if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                //当前播放的位置
                int position = GSYVideoManager.instance().getPlayPosition();
                //对应的播放列表TAG
                if (GSYVideoManager.instance().getPlayTag().equals(TAG)
                        && (position < firstVisibleItem || position > lastVisibleItem)) {

                    // A full-screen video keeps playing; otherwise all videos are released and the
                    // rows are rebound so the released row redraws.
                    if (!GSYVideoManager.isFullState(act)) {
                        GSYVideoManager.releaseAllVideos();
                        mMyAdapter.notifyDataSetChanged();
                    }
                }
            }

        }
    };

    /**
     * 获得列表数据
     */
    private void getListData() {
        // Sends page, a fixed count of 20, the stored app's appID and DB, and mData.uniqueID.
        // CallBackProxy unwraps the BaseResult envelope so the callback gets the List<TestPojo>
        // directly.
        EasyHttp.post("http://content.example:8080/api/index/directory")
                .params("page", "" + mPage)
                .params("count", "20")
                .params("appID", "" + SpUtlis.getAppListPojo().appID)
                .params("uniqueID", "" + mData.uniqueID)
                .params("appDB", SpUtlis.getAppListPojo().DB)
                .execute(new CallBackProxy<BaseResult<List<TestPojo>>, List<TestPojo>>(new SimpleCallBack<List<TestPojo>>() {
                    @Override
                    public void onError(ApiException e) {
                        // An error with code 200 leaves the list as it is; any other code shows
                        // the error view, whose text retries.
                        if (e.getCode() != 200) {
                            b.recyclerView.showError();
                        }
                    }

                    @Override
                    public void onSuccess(List<TestPojo> testPojos) {
                        if (testPojos == null || testPojos.size() < 0) {
                            // A null result shows the empty view and leaves existing items and
                            // headers in place.
                            b.recyclerView.showEmpty();
                        } else {

                            // Page 1 (first load or refresh) clears the directory headers and all
                            // items before adding. Later pages append.
                            if (mPage == 1) {
                                for (RecyclerArrayAdapter.ItemView dirView : dirViews) {
                                    mMyAdapter.removeHeader(dirView);
                                }
                                dirViews.clear();
                                mMyAdapter.removeAll();
                            }

                            // testPojos1 collects non-"dir" items for the main list, and
                            // testPojos2 collects "dir" items for this page's header.
                            List<TestPojo> testPojos1 = new ArrayList<TestPojo>();
                            List<TestPojo> testPojos2 = new ArrayList<TestPojo>();


                            if (testPojos != null && testPojos.size() > 0) {
                                for (int i = 0; i < testPojos.size(); i++) {
                                    // Calls equals on dataType, so every item needs a non-null
                                    // dataType or this throws.
                                    if (testPojos.get(i).dataType.equals("dir")) {
                                        testPojos2.add(testPojos.get(i));
                                    } else {
                                        testPojos1.add(testPojos.get(i));
                                    }
                                }
                            }

                            // dirViews keeps every directory header added, and page 1 removes them.
                            addHeader(testPojos2);

                            // Items append after all headers; on page 1 they replace the list
                            // cleared above.
                            mMyAdapter.addAll(testPojos1);
                            mMyAdapter.notifyDataSetChanged();
                        }
                    }
                }) {
                });
    }


    /**
     * Wraps one page's "dir" items in a header holding a nested vertical list; with null or empty
     * input no header is added, but the page-1 scroll below still runs.
     */
    private void addHeader(final List<TestPojo> mTestPojo) {
        if (mTestPojo != null && mTestPojo.size() > 0) {
            view = new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    View view = LayoutInflater.from(act).inflate(R.layout.item_enterprise_dir, null);
                    return view;
                }

                @Override
                public void onBindView(View headerView) {
                    RecyclerView recyclerView = headerView.findViewById(R.id.recyclerView);
                    // A new adapter over the captured list is created each time the header binds.
                    mAdapter = new SingleTypeBindingAdapter(act, mTestPojo, R.layout.item_government_dir_item);
                    mAdapter.setItemDecorator(new BaseDataBindingAdapter.ItemDecorator<TestPojo>() {
                        @Override
                        public void decorator(BindingViewHolder holder, final int position, int viewType, final List<TestPojo> list) {
                            ItemGovernmentDirItemBinding itemBinding = (ItemGovernmentDirItemBinding) holder.getBinding();
                            // Even positions (0, 2, 4…) get the gray_1 background and odd
                            // positions get gray_2, alternating row shades.
                            if(position%2 == 0){
                                itemBinding.ll.setBackgroundResource(R.drawable.radius_8_gray_1_government);
                            }else{
                                itemBinding.ll.setBackgroundResource(R.drawable.radius_8_gray_2_government);
                            }

                            itemBinding.tvTitle.setText(list.get(position).title);

                            GlideImageLoader.onDisplayImage(act,itemBinding.ivIcon,list.get(position).thumbHorizontal1);

                            itemBinding.ll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // position indexes the same captured list the adapter shows,
                                    // so the tapped item is opened.
                                    GotoNext.goNext(act,mTestPojo.get(position));
                                }
                            });
                        }
                    });
                    recyclerView.setAdapter(mAdapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(act));
                }
            };
            // addHeader appends, so page 2's directory header sits below page 1's.
            mMyAdapter.addHeader(view);
            dirViews.add(view);
        }
        // Runs after the first page only, so loading more keeps the current position.
        if (mPage == 1) {
            b.recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onLoadMore() {
        // The next fetch appends rather than replaces, because mPage is no longer 1.
        mPage++;
        getListData();
    }

    @Override
    public void onRefresh() {
        // With mPage at 1 the response removes every directory header and item before adding the
        // new ones.
        mPage = 1;
        getListData();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_error) {
            // Shows progress and refetches the current mPage; banner and info headers are not
            // rebuilt.
            b.recyclerView.showProgress();
            getListData();
        }
    }


    @Override
    public void onItemClick(int position) {
        this.position = position;
        // Opens the tapped main-list item through GotoNext.
        GotoNext.goNext(act, mMyAdapter.getItem(position));
    }

    /**
     * Time in ms of the last accepted dismiss; starting at 0 lets the first dismiss through.
     */
    private long firstTime = 0;

    @Override
    public void onDismiss() {
        // Dismisses within 500 ms of the last accepted one are ignored; for example, accepted at
        // t, a second at t+300 is skipped and one at t+600 is handled.
        if (System.currentTimeMillis() - firstTime > 500) {
            if (!isPass && !isShare) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow = null;
                }
                act.finish();
            }
            // Cleared on every accepted dismiss, so a set isShare spares only one dismiss from
            // finishing the activity.
            isShare = false;
            firstTime = System.currentTimeMillis();
        }
    }
}
