/*
 * Shows a paged, pull-to-refresh list of content items whose layout and adapter mode depend on the
 * "type" fragment argument. initUI reads the arguments and sets up the list. If the parent item
 * has a recommend value, it first fetches recommended items for an auto-switching banner header,
 * then loads page 1. Refresh resets mPage to 1 and load-more increments it; both call getListData,
 * which posts to the directory endpoint, merges the locally stored like and collect state into
 * each item and appends the results. Item clicks remember the item and its position, open a viewer
 * or next screen, and lock clicks for two seconds. A TestPojo event replaces the remembered item
 * if it still matches. For the default type, a scroll listener releases off-screen videos and
 * posts scroll direction events.
 */
package com.velmelio.shixunzhongguo.modle.modelview;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseViewModle;
import com.velmelio.shixunzhongguo.bean.BaseResult;
import com.velmelio.shixunzhongguo.bean.EventSlide;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.bean.UserCollections;
import com.velmelio.shixunzhongguo.bean.UserLike;
import com.velmelio.shixunzhongguo.databinding.FragmentPicBinding;
import com.velmelio.shixunzhongguo.modle.activity.BigImgActivity;
import com.velmelio.shixunzhongguo.modle.adapter.AutoSwitchAdapter;
import com.velmelio.shixunzhongguo.modle.adapter.MyAdapter;
import com.velmelio.shixunzhongguo.utils.ContentApiUtils;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;
import com.velmelio.shixunzhongguo.utils.GotoNext;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.velmelio.shixunzhongguo.widget.loopviewpage.AutoSwitchView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能模块：图片资源
 */
public class PicFragmentModelView extends BaseViewModle<FragmentPicBinding> implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnItemClickListener {
    public static final String TAG = "PicFragmentModelView";

    /**
     * Page 1 makes getListData replace the list, and any higher page makes it append.
     */
    private int mPage = 1;
    private MyAdapter mMyAdapter;
    private LinearLayout mErrorView;
    private TextView mTvError;
    private LinearLayoutManager mLinearLayoutManager;

    private int uniqueID;
    private int appID;
    private int type;
    /**
     * Mirrors the adapter's data in the same order, so Event can index it by the clicked position.
     */
    private List<TestPojo> testPojoList = new ArrayList<>();
    /**
     * Scratch values that getListData overwrites for every item; only the first record of each is
     * used.
     */
    private List<UserLike> list = new ArrayList<>();
    private List<UserCollections> clist = new ArrayList<>();
    /**
     * False during the click lock; only a message to mHandler sets it back to true.
     */
    private boolean isGo = true;
    // 点击防抖：延时后重新允许点击
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isGo = true;
        }
    };
    /**
     * May be null; its recommend string decides whether a banner is loaded and is also sent with
     * every page request.
     */
    TestPojo fatherData;

    @Override
    public void initUI() {
        EventBus.getDefault().register(this);
        // The fragment arguments must be present, because all four reads dereference them
        // directly.
        uniqueID = frag.getArguments().getInt("uniqueID");
        appID = frag.getArguments().getInt("appID");
        type = frag.getArguments().getInt("type");
        fatherData = (TestPojo) frag.getArguments().getSerializable("testPojo");
        b.recyclerView.setErrorView(R.layout.view_error);
        b.recyclerView.setEmptyView(R.layout.view_empty);
        mErrorView = (LinearLayout) b.recyclerView.getErrorView();
        mTvError = (TextView) mErrorView.findViewById(R.id.tv_error);
        // Type 2 is a two-column staggered grid with 3dp padding on three sides; types 3 and 4
        // keep the recycler's current layout manager; type 5 and the default use a vertical list.
        if (type == 2) {
            b.recyclerView.setRecyclerPadding(DisplayUtil.dip2px(3), DisplayUtil.dip2px(3), DisplayUtil.dip2px(3), 0);
            b.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            b.recyclerView.setClipToPadding(false);
            mMyAdapter = new MyAdapter(act, 2);
        } else if (type == 3) {
            mMyAdapter = new MyAdapter(act, 3);
        } else if (type == 4) {
            mMyAdapter = new MyAdapter(act, 4);
        } else if (type == 5) {
            mMyAdapter = new MyAdapter(act, 5);
            mLinearLayoutManager = new LinearLayoutManager(act);
            b.recyclerView.setLayoutManager(mLinearLayoutManager);
        } else {

            mMyAdapter = new MyAdapter(act, act);
            mLinearLayoutManager = new LinearLayoutManager(act);
            b.recyclerView.setLayoutManager(mLinearLayoutManager);
            // Only the default branch adds the scroll listener, which is also the only branch
            // where both mLinearLayoutManager is set and the listener can read it.
            b.recyclerView.addOnScrollListener(scoll);
        }
        mMyAdapter.setOnItemClickListener(this);
        b.recyclerView.setRefreshingColorResources(R.color.e5red);
        b.recyclerView.setAdapterWithProgress(mMyAdapter);
        b.recyclerView.setRefreshListener(this);
        // Retry from the error view reloads at the current mPage.
        mTvError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b.recyclerView.showProgress();
                getListData();
            }
        });
        mMyAdapter.setNoMore(R.layout.view_nomore);
        // Registers this object as the load-more listener, so reaching the footer calls
        // onLoadMore.
        mMyAdapter.setMore(R.layout.view_more, this);
        // The list loads whether the recommend call fails or succeeds. The banner header is added
        // only when that call returns at least one item.
        if (fatherData != null && fatherData.recommend != null &&
                !fatherData.recommend.isEmpty()) {
            ContentApiUtils.recommend(fatherData.recommend, new SimpleCallBack<List<TestPojo>>() {
                @Override
                public void onError(ApiException e) {
                    getListData();
                }

                @Override
                public void onSuccess(List<TestPojo> mTestPojos) {
                    if (mTestPojos != null && mTestPojos.size() > 0) {
                        mMyAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                            @Override
                            public View onCreateView(ViewGroup parent) {
                                View view = LayoutInflater.from(act).inflate(R.layout.item_government_banner, null);
                                AutoSwitchView vp = view.findViewById(R.id.vp);
                                // The height is 9:16 of the screen width minus 20dp. For example,
                                // a 1080 px screen at 3x density gives (1080 - 60) * 9 / 16 = 573
                                // after integer division.
                                int height = (DisplayUtil.getScreenWidth(act) - DisplayUtil.dip2px(act, 20)) * 9 / 16;
                                RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) vp.getLayoutParams();
                                para.width = DisplayUtil.getScreenWidth(act);
                                para.height = height;
                                vp.setLayoutParams(para);
                                return view;
                            }

                            @Override
                            public void onBindView(View headerView) {
                                AutoSwitchView vp = headerView.findViewById(R.id.vp);
                                // A new banner adapter over the fetched items is created on every
                                // bind of the header.
                                AutoSwitchAdapter mAdapter = new AutoSwitchAdapter(act, mTestPojos, appID, 1);
                                vp.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                    getListData();
                }
            });
        } else {
            getListData();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing video when the screen is paused.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void initNet() {
    }

    @Override
    public void onDestory() {
        super.onDestory();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        GSYVideoManager.releaseAllVideos();
    }

    private void getListData() {
        // Requests 20 items for the current page, scoped by appID, uniqueID, the stored app DB
        // name and the recommend value, or an empty string when there is none.
        EasyHttp.post("http://api.example:8080/api/index/directory")
                .params("page", "" + mPage)
                .params("count", "20")
                .params("appID", "" + appID)
                .params("uniqueID", "" + uniqueID)
                .params("appDB", SpUtlis.getAppListPojo().DB)
                .params("recommend", fatherData != null && fatherData.recommend != null &&
                        !fatherData.recommend.isEmpty() ? fatherData.recommend : "")
                .execute(new CallBackProxy<BaseResult<List<TestPojo>>,
                        List<TestPojo>>(new SimpleCallBack<List<TestPojo>>() {
                    @Override
                    public void onError(ApiException e) {
                        // An error carrying code 200 changes nothing on screen; any other code
                        // shows the error view.
                        if (e.getCode() == 200) {
                        } else {
                            b.recyclerView.showError();
                        }
                    }

                    @Override
                    public void onSuccess(List<TestPojo> t) {
                        // A null result shows the empty view, while an empty list falls through
                        // and appends nothing.
                        if (t == null) {
                            b.recyclerView.showEmpty();
                        } else {
                            // On the first page both the mirror list and the adapter are cleared,
                            // so a refresh replaces stale rows.
                            if (mPage == 1) {
                                testPojoList.clear();
                                mMyAdapter.removeAll();
                            }
                            for (int i = 0; i < t.size(); i++) {
                                // Local like and collect records are looked up per item by app,
                                // uniqueID, dataType and resourceID, plus id for collections. With
                                // no record, both flags become false.
                                list = DisplayUtil.getUserLikes(act, "" + appID, "" + t.get(i).uniqueID, "" + t.get(i).dataType,
                                        "" + t.get(i).resourceID);
                                clist = DisplayUtil.getCollectionsList(act, "" + appID, "" + t.get(i).uniqueID, "" + t.get(i).dataType,
                                        "" + t.get(i).resourceID,
                                        "" + t.get(i).id);
                                if (list != null && list.size() > 0) {
                                    t.get(i).setIsLike(list.get(0).getIsLike());
                                } else {
                                    t.get(i).setIsLike(false);
                                }
                                if (clist != null && clist.size() > 0) {
                                    t.get(i).setIsCollect(clist.get(0).getIsCollect());
                                } else {
                                    t.get(i).setIsCollect(false);
                                }
                            }
                            // Both collections are appended together so positions in testPojoList
                            // keep matching the adapter.
                            testPojoList.addAll(t);
                            mMyAdapter.addAll(t);
                            mMyAdapter.notifyDataSetChanged();
                        }
                    }
                }) {
                });
    }

    /**
     * Applies only when the remembered item is still the same object at the remembered position
     * and the incoming uniqueID matches. mData then moves to the new object so later events
     * compare against it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TestPojo mTestPojo) {
        if (mData == null || position >= testPojoList.size() || testPojoList.get(position) != mData
                || mTestPojo.uniqueID != mData.uniqueID) {
            return;
        }
        testPojoList.set(position, mTestPojo);
        mMyAdapter.update(mTestPojo, position);
        mData = mTestPojo;
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes getListData clear the old rows before adding the fresh ones.
        mPage = 1;
        getListData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is sent.
        mPage++;
        getListData();
    }

    /**
     * Last scroll direction posted: 0 for none yet, 1 for dy < 0, 2 for dy > 0.
     */
    private int flag = 0;
    TestPojo mData;
    private int position;

    /**
     * Every click, accepted or not, sets isGo to false and schedules another delayed re-enable
     * message.
     */
    @Override
    public void onItemClick(int position) {
        if (isGo) {
            this.position = position;
            mData = mMyAdapter.getAllData().get(position);
            if (type == 2) {
                Intent mIntent = new Intent(act, BigImgActivity.class);
                ArrayList<String> list = new ArrayList<>();
                ArrayList<String> list1 = new ArrayList<>();
                ArrayList<String> list2 = new ArrayList<>();
                // Builds three parallel lists in adapter order, using title, reserve3 as the URLs
                // and summary as the content, so "pos" indexes all three.
                for (int i = 0; i < mMyAdapter.getAllData().size(); i++) {
                    list.add(mMyAdapter.getAllData().get(i).title);
                    list1.add(mMyAdapter.getAllData().get(i).reserve3);
                    list2.add(mMyAdapter.getAllData().get(i).summary);
                }
                mIntent.putStringArrayListExtra("title_list", list);
                mIntent.putStringArrayListExtra("url_list", list1);
                mIntent.putStringArrayListExtra("content_list", list2);
                mIntent.putExtra("pos", this.position);
                act.startActivity(mIntent);
            } else if (type == 3) {

            } else if (type == 4) {

            } else {
                GotoNext.goNext(act, mData);
            }
        }
        isGo = false;
        mHandler.sendEmptyMessageDelayed(0, 2000);

    }

    /**
     * Attached only in the default layout, where mLinearLayoutManager is non-null.
     */
    private RecyclerView.OnScrollListener scoll = new RecyclerView.OnScrollListener() {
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
            // 正在播放的视频滑出可见区域时释放
            if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                int position = GSYVideoManager.instance().getPlayPosition();
                if (GSYVideoManager.instance().getPlayTag().equals(TAG)) {
                    if ((position < firstVisibleItem || position > lastVisibleItem)) {
                        if (!GSYVideoManager.isFullState(act)) {
                            GSYVideoManager.releaseAllVideos();
                            mMyAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }

            // Posts an EventSlide only when the direction changes; for example, continued downward
            // scrolling posts EventSlide(2) once.
            if (dy < 0) {
                if (flag != 1) {
                    EventBus.getDefault().post(new EventSlide(1));
                    flag = 1;

                }
            } else if (dy > 0) {
                if (flag != 2) {
                    EventBus.getDefault().post(new EventSlide(2));
                    flag = 2;
                }

            }
        }

    };
}
