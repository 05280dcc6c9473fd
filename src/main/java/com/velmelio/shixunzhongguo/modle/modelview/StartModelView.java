/*
 * Drives a home screen built from three independently loaded parts under a collapsing app bar: a
 * row of tabs from a server directory, a five-column grid of locally stored apps, and a paged,
 * pull-to-refresh list of hot content. initUI wires the views and starts all three requests. As
 * the bar collapses, the header fades and switches between the search bar and a compact strip of
 * small tab icons. The page counter is shared by refresh, load-more and their error rollback, and
 * daoSession is shared by grid loads and app-list reloads triggered through EventBus. Any playing
 * list video is released when it scrolls out of view, on pause and on destroy, and onDestory also
 * drops pending reloads and unregisters from EventBus.
 */
package com.velmelio.shixunzhongguo.modle.modelview;

import android.content.Intent;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.velmelio.shixunzhongguo.App;
import com.velmelio.shixunzhongguo.HomeActivity;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseViewModle;
import com.velmelio.shixunzhongguo.bean.AppListPojo;
import com.velmelio.shixunzhongguo.bean.BaseResult;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.databinding.FragStartBinding;
import com.velmelio.shixunzhongguo.greendao.DaoSession;
import com.velmelio.shixunzhongguo.modle.activity.CameraActivity;
import com.velmelio.shixunzhongguo.modle.activity.SearchActivity;
import com.velmelio.shixunzhongguo.modle.adapter.AppAdapter;
import com.velmelio.shixunzhongguo.modle.adapter.MyAdapter;
import com.velmelio.shixunzhongguo.utils.ClickUtil;
import com.velmelio.shixunzhongguo.utils.ContentApiUtils;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;
import com.velmelio.shixunzhongguo.utils.GotoNext;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.velmelio.shixunzhongguo.widget.MyItemLinearLayoutV;
import com.velmelio.shixunzhongguo.widget.StatusBarCompat;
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

public class StartModelView extends BaseViewModle<FragStartBinding> implements AppBarLayout.OnOffsetChangedListener,
        RecyclerArrayAdapter.OnItemClickListener, View.OnClickListener ,
        RecyclerArrayAdapter.OnLoadMoreListener ,
        SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "StartModelView";
    /**
     * Hot-list page currently requested: reset to 1 by onRefresh, incremented by onLoadMore and
     * decremented again when a later page fails.
     */
    private int page = 1;
    private DaoSession daoSession;
    private List<AppListPojo> mAppList;
    private BaseQuickAdapter appAdapter;
    /**
     * Status bar text mode last chosen by onOffsetChanged, kept so setTopColor can apply it again.
     */
    private boolean topColor = false;
    /**
     * Created on the first EventBus event and used to delay grid reloads.
     */
    private Handler handler;
    private MyAdapter mMyAdapter;
    Intent intent;
    /**
     * Tab icons; newItemTab reads its icon index from this array and from myStartTabIconS, so
     * the icon index must stay below 5.
     */
    private int[] myStartTabIcon = {
            R.mipmap.icon_start_news,
            R.mipmap.icon_start_where,
            R.mipmap.icon_start_activity,
            R.mipmap.icon_start_live,
            R.mipmap.icon_start_my
    };
    /**
     * Small-icon versions of myStartTabIcon for the collapsed strip, indexed the same way.
     */
    private int[] myStartTabIconS = {
            R.mipmap.icon_start_s_news,
            R.mipmap.icon_start_s_where,
            R.mipmap.icon_start_s_activity,
            R.mipmap.icon_start_s_live,
            R.mipmap.icon_start_s_my
    };
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Stops list video playback once the playing row leaves the visible range, so audio does not
     * keep running for an off-screen item.
     */
    private RecyclerView.OnScrollListener scoll = new RecyclerView.OnScrollListener() {
        int firstVisibleItem,lastVisibleItem;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
            lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
            // A non-negative play position means some row currently owns the player.
            if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                //当前播放的位置
                int position = GSYVideoManager.instance().getPlayPosition();
                //对应的播放列表TAG
                if (GSYVideoManager.instance().getPlayTag().equals("PicFragmentModelView")
                        && (position < firstVisibleItem || position > lastVisibleItem)) {
                    //滑出了可见范围
                    //是否全屏
                    if (!GSYVideoManager.isFullState(act)) {
                        GSYVideoManager.releaseAllVideos();
                        // Rebinds the rows so the released player's row returns to its idle state.
                        mMyAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };
    @Override
    public void initUI() {
        EventBus.getDefault().register(this);
        // Pushes the header content below the status bar; the tab layout gets an extra 18dp on top
        // of that.
        b.startApp.setPadding(0, DisplayUtil.getStatusBarHeight(act),0,0);
        b.startSearch.setPadding(0, DisplayUtil.getStatusBarHeight(act),0,0);
        b.startTabLy.setPadding(0, DisplayUtil.getStatusBarHeight(act)+DisplayUtil.dip2px(18),0,0);
        b.ablBar.addOnOffsetChangedListener(this);
        b.recycleApp.setLayoutManager(new GridLayoutManager(act, 5));
        b.startSearch.findViewById(R.id.scanning).setOnClickListener(this);
        b.startSearch.findViewById(R.id.ly_search).setOnClickListener(this);

        b.recycleView.setErrorView(R.layout.view_error);
        b.recycleView.setEmptyView(R.layout.view_empty);
        mMyAdapter = new MyAdapter(act, act, true);
        mLinearLayoutManager = new LinearLayoutManager(act);
        b.recycleView.setLayoutManager(mLinearLayoutManager);
        b.recycleView.addOnScrollListener(scoll);
        mMyAdapter.setOnItemClickListener(this);
        // The progress view shows until the adapter receives data.
        b.recycleView.setAdapterWithProgress(mMyAdapter);
        b.recycleView.setRefreshListener(this);
        mMyAdapter.setNoMore(R.layout.view_nomore);
        // Registers this class as the load-more listener, so reaching the end of the list calls
        // onLoadMore.
        mMyAdapter.setMore(R.layout.view_more, this);
        b.fabTop.setOnClickListener(this);

        // The three loads run asynchronously and touch different views, so they can complete in
        // any order.
        requestData();

        showLocalApp();

        getStartHot();

    }
    /**
     * Builds the tab row from the server directory; on error no tabs are added and the rows stay
     * empty.
     */
    private void requestData() {
        EasyHttp.post("http://api.example:8080/api/index/directory")
                .params("appID", "1")
                .params("uniqueID", "0")
                .params("page", "1")
                .params("count", "20")
                .params("appDB", "sxzg55")
                .execute(new CallBackProxy<BaseResult<List<TestPojo>>, List<TestPojo>>(new SimpleCallBack<List<TestPojo>>() {
                    @Override
                    public void onSuccess(List<TestPojo> data) {
                        // Tab i takes icon i, so only the first 4 server entries are used; the
                        // fixed "我的" tab takes the next icon and opens tab data.size().
                        int count = Math.min(data.size(), myStartTabIcon.length - 1);
                        for (int i = 0; i < count; i++) {
                            newItemTab(data.get(i).title, i, i);
                        }
                        // Example: with 6 entries, tabs 0 to 3 use icons 0 to 3, and "我的" uses
                        // icon 4 and opens tab 6. With 2 entries, "我的" uses icon 2 and opens tab
                        // 2.
                        newItemTab("我的", count, data.size());
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                }) {
                });
    }

    /**
     * Adds one tab twice: a full tab in the expanded row and a small icon in the collapsed strip.
     * Both use icon index icon and open tab i when clicked.
     */
    private void newItemTab(String title, int icon, int i) {
        LinearLayout layout = (LinearLayout) b.startTab.findViewById(R.id.start_tab_ly_b);
        LinearLayout mLayoutS = (LinearLayout) b.startApp.findViewById(R.id.start_tab_ly_s);

        View view = View.inflate(act, R.layout.layout_start_tab_item, null);
        MyItemLinearLayoutV start_tab = view.findViewById(R.id.start_tab);
        start_tab.setView(myStartTabIcon[icon], title);
        // Zero width with weight 1 splits the row equally among all tabs.
        LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        Params.weight = 1;
        view.setLayoutParams(Params);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.canClick()){
                    getoShiXun(i);
                }
            }
        });
        layout.addView(view);
        View viewS = View.inflate(act, R.layout.layout_start_tab_item_s, null);
        ImageView start_tab_s = viewS.findViewById(R.id.start_tab_s);
        start_tab_s.setImageResource(myStartTabIconS[icon]);
        // The small icon is 20dp square and spaced 15dp from its left neighbour.
        LinearLayout.LayoutParams Parste = new LinearLayout.LayoutParams(DisplayUtil.dip2px(20), DisplayUtil.dip2px(20));
        Parste.leftMargin = DisplayUtil.dip2px(15);
        start_tab_s.setLayoutParams(Parste);
        start_tab_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.canClick()){
                    getoShiXun(i);
                }
            }
        });
        mLayoutS.addView(start_tab_s);
    }

    /**
     * Loads the app info and stores it with SpUtlis before opening HomeActivity on tab i. On
     * failure only a toast with the error message appears and nothing is navigated.
     */
    private void getoShiXun(final int i) {
        EasyHttp.post("http://api.example:8080/api/index/appInfo")
                .params("appID", "1")
                .execute(new CallBackProxy<BaseResult<AppListPojo>, AppListPojo>(new SimpleCallBack<AppListPojo>() {
                    @Override
                    public void onSuccess(AppListPojo data) {
                        SpUtlis.setAppListPojo(data);
                        intent = new Intent(context, HomeActivity.class);
                        intent.putExtra("appID", data.appID);
                        intent.putExtra("template", data.template);
                        intent.putExtra("top", true);
                        intent.putExtra("curTab", i);
                        act.startActivity(intent);
                    }

                    @Override
                    public void onError(ApiException e) {
                        Toast.makeText(act, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }) {
                });
    }

    /**
     * Shows at most five stored apps, newest-loaded last becoming first. When the table is empty,
     * it downloads the list, stores it and calls itself again.
     */
    private void showLocalApp() {
        // The DAO session is fetched from the App once and then reused.
        if (daoSession == null)
            daoSession = ((App) act.getApplication()).getDaoSession();
        mAppList = daoSession.loadAll(AppListPojo.class);
        if (mAppList != null && mAppList.size() > 0) {
            List<AppListPojo> mListAPP = new ArrayList<>();
            for (int i = 0; i < mAppList.size(); i++) {
                // Inserting at index 0 reverses the load order.
                mListAPP.add(0, mAppList.get(i));
            }
            if (mListAPP.size() > 5) {
                // Example: with 7 rows r1..r7 the reversed list is r7..r1, so r2 and r1 are
                // deleted from the database and r7..r3 are shown.
                for (int i = 5; i < mListAPP.size(); i++) {
                    daoSession.delete(mListAPP.get(i));
                }
                mListAPP = mListAPP.subList(0, 5);
            }
            appAdapter = new AppAdapter(R.layout.item_start_app, mListAPP, act);
            b.recycleApp.setAdapter(appAdapter);
        } else {
            ContentApiUtils.mainApp(new SimpleCallBack<List<AppListPojo>>() {
                @Override
                public void onSuccess(List<AppListPojo> t) {
                    if (t != null && t.size() > 0) {
                        for (int i = 0; i < t.size(); i++) {
                            daoSession.insert(t.get(i));
                        }
                        // The recursion happens only after a non-empty insert, so an empty server
                        // reply shows nothing and does not loop.
                        showLocalApp();
                    }
                }

                @Override
                public void onError(ApiException e) {
                }
            });

        }

    }

    /**
     * Fetches the current page of hot content into mMyAdapter; page 1 replaces the list and later
     * pages append to it.
     */
    private void getStartHot() {
        ContentApiUtils.mainHot(page, new SimpleCallBack<List<TestPojo>>() {
            @Override
            public void onSuccess(List<TestPojo> t) {
                if (t == null || t.size() < 0) {
                    b.recycleView.showEmpty();
                } else {
                    if (page == 1) {
                        mMyAdapter.removeAll();
                    }
                    mMyAdapter.addAll(t);
                    mMyAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(ApiException e) {
                // A failed later page rolls back the counter and pauses load-more. Example: page 3
                // fails, page returns to 2, and the next onLoadMore asks for 3 again.
                if (page > 1) {
                    page--;
                    mMyAdapter.pauseMore();
                } else if (mMyAdapter.getCount() == 0) {
                    b.recycleView.showError();
                } else {
                    b.recycleView.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // verticalOffset is zero when expanded and negative when collapsing, so its absolute value
        // is the distance scrolled.
        int currentScrollY = Math.abs(verticalOffset);
        // Below 20dp of scroll the header is fully opaque on blue, with the search bar shown and
        // the compact strip hidden.
        if (currentScrollY < DisplayUtil.dip2px(20)) {//应该是不用滑动的时候  完全展开
            b.startApp.setAlpha(1);
            b.startSearch.setAlpha(1);
            b.startTab.setAlpha(1);
            b.toolbar.setBackgroundColor(act.getResources().getColor(R.color.start_blue));
            StatusBarCompat.setStatusTextColor(false, act);
            topColor = false;
            b.ryBg.setBackgroundColor(act.getResources().getColor(R.color.start_blue));
            b.startApp.setVisibility(View.GONE);
            b.startSearch.setVisibility(View.VISIBLE);
        } else if (currentScrollY < DisplayUtil.dip2px(30)) {//  滑动一点点的时候
            b.startApp.setAlpha(0.1f);
            b.startSearch.setAlpha(0.1f);
            b.startTab.setAlpha(0.1f);
            b.startApp.setVisibility(View.GONE);
            b.startSearch.setVisibility(View.VISIBLE);
            b.toolbar.setBackgroundColor(act.getResources().getColor(R.color.start_blue));
            StatusBarCompat.setStatusTextColor(false, act);
            topColor = false;
        } else {//滑动一点点以上的时候
            // Alpha ramps with scroll distance. Example: if 30dp converts to 90px and the range is
            // 300px, an offset of 150 gives 150/210, about 0.71, reaching 1 at an offset of 210.
            float a = (float) currentScrollY / (float) (totalScrollRange - DisplayUtil.dip2px(30));
            b.startApp.setVisibility(View.VISIBLE);
            b.startSearch.setVisibility(View.GONE);
            b.startApp.setAlpha(a);
            b.startSearch.setAlpha(a);
            b.startTab.setAlpha(a);
            StatusBarCompat.setStatusTextColor(true, act);
            topColor = true;
            // The top button and white background appear only once the bar is fully collapsed.
            if (currentScrollY < totalScrollRange) {
                b.ryBg.setBackgroundColor(act.getResources().getColor(R.color.start_blue));
                b.fabTop.setVisibility(View.GONE);
            } else {
                b.fabTop.setVisibility(View.VISIBLE);
                b.ryBg.setBackgroundColor(act.getResources().getColor(R.color.white));
            }
        }

    }


    /**
     * Applies the last status bar text mode again without recalculating it from the scroll offset.
     */
    public void setTopColor() {
        StatusBarCompat.setStatusTextColor(topColor, act);
    }

    @Override
    public void onItemClick(int position) {
        if (ClickUtil.canClick()){
            TestPojo mTest = mMyAdapter.getAllData().get(position);
            AppListPojo mAppPojo= new AppListPojo();
            mAppPojo.appID = Integer.valueOf(mTest.appID);
            mAppPojo.DB = mTest.appDB;
            SpUtlis.setAppListPojo(mAppPojo);
            GotoNext.goNext(act, mTest, true);
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.canClick()) {
            switch (v.getId()) {
                case R.id.scanning:
                    Intent intent = new Intent(act, CameraActivity.class);
                    intent.putExtra("isStart",true);
                    act.startActivity(intent);
                    break;
                case R.id.ly_search:
                    Intent mIntent = new Intent(act, SearchActivity.class);
                    mIntent.putExtra("isStart",true);
                    act.startActivity(mIntent);
                    break;
                // Scrolls the list to the top and expands the bar with animation, which drives
                // onOffsetChanged back to the expanded state.
                case R.id.fab_top:
                    b.recycleView.scrollToPosition(0);
                    b.ablBar.setExpanded(true, true);
                    break;
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AppListPojo appListPojo) {
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(runnable, 1000);
    }
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
           showLocalApp();
        }
    };

    @Override
    public void initNet() {

    }

    @Override
    public void onRefresh() {
        // Page 1 makes getStartHot clear the list before adding the reply.
        page = 1;
        getStartHot();
    }

    @Override
    public void onLoadMore() {
        page++;
        getStartHot();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onDestory() {
        super.onDestory();
        if (handler!=null){
            // Dropping pending runnables keeps showLocalApp from running after teardown.
            handler.removeCallbacksAndMessages(null);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        GSYVideoManager.releaseAllVideos();
    }
}
