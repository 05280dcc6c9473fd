/*
 * Shows the entries of one vote as two pager pages: a two-column grid for voting and a ranked
 * list. initUI reads the TestPojo argument, registers on EventBus and posts a directory request;
 * the success callback keeps the entries whose dataType is "vote_entity" and builds both pages,
 * the pager adapter and the tab indicator. The rank page shows a list produced by
 * DisplayUtil.sortVoteList from the same entries. A PayBackPojo event makes the grid adapter vote,
 * and a TestPojo event writes an updated entry into both pages; currItem, kept in step by page
 * changes, tells which page was clicked. onDestory unregisters from EventBus.
 */
package com.velmelio.shixunzhongguo.modle.modelview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseViewModle;
import com.velmelio.shixunzhongguo.bean.BaseResult;
import com.velmelio.shixunzhongguo.bean.PayBackPojo;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.databinding.FragVoteListBinding;
import com.velmelio.shixunzhongguo.modle.adapter.ViewPagerAdapter;
import com.velmelio.shixunzhongguo.modle.adapter.VoteListAdapter;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoteListModelView extends BaseViewModle<FragVoteListBinding> {

    /**
     * Page sent with the request; while it is 1, each response replaces pojoList and gridList
     * instead of appending to them.
     */
    private int mPage = 1;
    private TestPojo mTestPojo;
    /**
     * Pager pages in order; setPageList appends the grid page and then the rank page.
     */
    private List<View> gridList = new ArrayList<>();
    private ViewPagerAdapter mAdapter;
    /**
     * Entries kept from the response, passed to the grid adapter and used to build the ranking.
     */
    private List<TestPojo> pojoList = new ArrayList<>();
    private String[] mTitles = {"投票", "排行"};
    /**
     * Arrays.asList gives a fixed-size list backed by mTitles; its order must match the page order
     * in gridList.
     */
    private List<String> titleList = Arrays.asList(mTitles);
    VoteListAdapter voteAdapter, voteAdapter2;
    /**
     * Ranked entries the rank adapter is built on.
     */
    List<TestPojo> sortList;
    /**
     * Index of the selected page, 0 for the grid and 1 for the ranking; it starts at 0 to match
     * the first page shown.
     */
    private int currItem = 0;

    @Override
    public void initUI() {
        // Lets the layout's data bindings call into this object.
        b.setViewmodle(this);
        mTestPojo = (TestPojo) frag.getArguments().getSerializable("mTestPojo");
        pojoList = new ArrayList<>();
        // Registering here is what lets the two @Subscribe methods receive events until onDestory
        // unregisters.
        EventBus.getDefault().register(this);
        getListData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getListData() {
        // Asks for up to 100 entries of this page, scoped by the stored app's appID and DB and by
        // this vote's uniqueID; CallBackProxy unwraps the BaseResult so the callback gets the bare
        // list.
        EasyHttp.post("http://vote.example:8080/api/index/directory")
                .params("page", mPage + "")
                .params("count", "100")
                .params("appID", SpUtlis.getAppListPojo().appID + "")
                .params("uniqueID", mTestPojo.uniqueID + "")
                .params("appDB", SpUtlis.getAppListPojo().DB)
                .params("recommend", "")
                .execute(new CallBackProxy<BaseResult<List<TestPojo>>, List<TestPojo>>(new SimpleCallBack<List<TestPojo>>() {
                    @Override
                    public void onError(ApiException e) {
                        int code = e.getCode();
                        // The error message is shown as a short toast; nothing is retried.
                        Toast.makeText(act, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(List<TestPojo> list) {
                        if (list != null && list.size() >= 0) {
                            // On page 1, old entries and old pages are dropped so a repeated load
                            // does not duplicate them.
                            if (mPage == 1) {
                                pojoList.clear();
                                gridList.clear();
                            }
                            for (int i = 0; i < list.size(); i++) {
                                // Only vote entries are kept; for example, 5 returned items of
                                // which 3 are "vote_entity" give 3 entries on both pages.
                                if (list.get(i).dataType.equals("vote_entity"))
                                    pojoList.add(list.get(i));
                            }
                            // The pages, adapters and indicator are rebuilt on every successful
                            // response.
                            setPageList();
                        }
                    }
                }) {
                });
    }

    private void setPageList() {
        // A voteStatus of "2" shows voteType; any other value leaves its visibility unchanged.
        if (mTestPojo.voteStatus.equals("2")) {
            b.voteType.setVisibility(View.VISIBLE);
        }
        // A 60dp blank footer adds scroll room below the last item.
        View footerView = new View(getContext());
        footerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(60)));
        // gridList
        RecyclerView recyclerView = new RecyclerView(act);
        recyclerView.setPadding(DisplayUtil.dip2px(5), 0, DisplayUtil.dip2px(5), 0);
        recyclerView.setLayoutManager(new GridLayoutManager(act, 2));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The last argument, 1 here and 2 for the rank adapter, tells the adapter which page it
        // serves.
        voteAdapter = new VoteListAdapter(act, R.layout.item_vote_list, pojoList, mTestPojo != null ? mTestPojo : new TestPojo(), 1);
        voteAdapter.addFooterView(footerView);
        recyclerView.setAdapter(voteAdapter);
        // Added first, so the grid is page 0, matching title index 0 and the initial currItem.
        gridList.add(recyclerView);

        View footerView2 = new View(getContext());
        footerView2.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(60)));
        // gridList
        RecyclerView recyclerView2 = new RecyclerView(act);
        recyclerView2.setPadding(DisplayUtil.dip2px(5), 0, DisplayUtil.dip2px(5), 0);
        recyclerView2.setLayoutManager(new LinearLayoutManager(act));
        recyclerView2.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The ranking is derived from the same filtered entries as the grid.
        sortList = DisplayUtil.sortVoteList(pojoList);
        voteAdapter2 = new VoteListAdapter(act, R.layout.item_vote_rank, sortList, mTestPojo != null ? mTestPojo : new TestPojo(), 2);
        voteAdapter2.addFooterView(footerView2);
        recyclerView2.setAdapter(voteAdapter2);
        // Added second, so the ranking is page 1.
        gridList.add(recyclerView2);

        mAdapter = new ViewPagerAdapter();
        mAdapter.add(gridList);
        b.viewPager.setAdapter(mAdapter);
        // Built after the pager adapter is set, so the indicator's tabs line up with existing
        // pages.
        initMagicIndicator();
        // When the grid adapter reports changed data, the ranking is recomputed into sortList and
        // the rank adapter is told to redraw.
        voteAdapter.setOnDataChange(new VoteListAdapter.OnDataChangeListener() {
            @Override
            public void DataChange(List<TestPojo> data) {
                sortList = DisplayUtil.sortVoteList(data);
                voteAdapter2.notifyDataSetChanged();
            }
        });
    }

    /**
     * 支付成功后执行投票
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PayBackPojo backPojo) {
        // Runs on the main thread; only code 0 triggers the vote, and other codes are ignored.
        if (backPojo.getCode() == 0)
            voteAdapter.toVote();
    }

    /**
     * Both handlers are named Event, so EventBus tells them apart by parameter type; this one runs
     * on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TestPojo info) {
        // The clicked entry is read before updata, which may change that adapter's data. Its
        // position in the other adapter is found with indexOf, so both pages show the updated
        // entry. Only an update of the clicked entry is taken.
        VoteListAdapter clicked = currItem == 0 ? voteAdapter : voteAdapter2;
        // voteAdapter and voteAdapter2 stay null until the first successful response, so earlier
        // events are dropped.
        if (clicked == null || !clicked.isClicked(info)) {
            return;
        }
        if (currItem == 0) {
            // clickPos must be a valid index into the clicked adapter's data.
            TestPojo pojo = voteAdapter.getData().get(voteAdapter.clickPos);
            int index = voteAdapter2.getData().indexOf(pojo);
            voteAdapter.updata(info);
            // Example: if grid position 3 holds entry X that sits at rank index 0, rank row 0 is
            // replaced by info and only that row is redrawn.
            voteAdapter2.getData().set(index, info);
            voteAdapter2.notifyItemChanged(index);
        } else if (currItem == 1) {
            TestPojo pojo = voteAdapter2.getData().get(voteAdapter2.clickPos);
            int index = voteAdapter.getData().indexOf(pojo);
            voteAdapter2.updata(info);
            voteAdapter.getData().set(index, info);
            voteAdapter.notifyItemChanged(index);
        }
    }

    private void initMagicIndicator() {
        b.magicIndicator.setBackgroundResource(R.drawable.round_indicator_bg);
        CommonNavigator commonNavigator = new CommonNavigator(act);
        // Adjust mode spreads the two titles across the navigator's width.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Two titles, one per page.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(titleList.get(index));
                // ClipPagerTitleView draws text in tab_color and the part covered by the indicator
                // in white.
                clipPagerTitleView.setTextColor(act.getResources().getColor(R.color.tab_color));
                clipPagerTitleView.setClipColor(Color.WHITE);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // false jumps straight to the page without a smooth scroll.
                        b.viewPager.setCurrentItem(index, false);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Line height equals the 38dp navigator height, so the indicator is a full-height
                // rounded block behind the selected title rather than a thin underline.
                float mNavigatorHeight = DisplayUtil.dip2px(38);
                float mIndicatorHeight = UIUtil.dip2px(context, 1);
                indicator.setLineHeight(mNavigatorHeight);
                indicator.setRoundRadius(DisplayUtil.dip2px(5));
                indicator.setColors(act.getResources().getColor(R.color.tab_color));
                return indicator;
            }
        });
        b.magicIndicator.setNavigator(commonNavigator);
        // Pager callbacks are forwarded so the indicator follows swipes as well as taps.
        b.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                b.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                b.magicIndicator.onPageSelected(position);
                // currItem is read by Event(TestPojo) to pick the clicked adapter.
                currItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                b.magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    public void onDestory() {
        // The base class's destroy handling runs before unregistering.
        super.onDestory();
        //取消订阅接收事件
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Nothing runs here; the request is started from initUI.
     */
    @Override
    public void initNet() {

    }
}
