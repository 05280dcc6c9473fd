/*
 * Shows a refreshable list of ShiXunBean items loaded by ContentApiUtils.markList with cursor
 * paging: the offset is 0 for a refresh and the last loaded item's id for load-more. initUI must
 * run first, because it registers with EventBus and builds the adapter that every other method
 * reads. Tapping a row opens HomeShiXunActivity for that row's user. EventBus MarkInfoBean events
 * copy the follow state into every matching row, and onDestory unregisters.
 */
package com.velmelio.shixunzhongguo.modle.modelview;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseViewModle;
import com.velmelio.shixunzhongguo.bean.ShiXunBean;
import com.velmelio.shixunzhongguo.bean.SxMarkInfo;
import com.velmelio.shixunzhongguo.databinding.FragSxFocusListBinding;
import com.velmelio.shixunzhongguo.modle.activity.HomeShiXunActivity;
import com.velmelio.shixunzhongguo.modle.adapter.ShixunAdapter;
import com.velmelio.shixunzhongguo.utils.ClickUtil;
import com.velmelio.shixunzhongguo.utils.ContentApiUtils;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SxFocusListModelView extends BaseViewModle<FragSxFocusListBinding>
        implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnItemClickListener,
        RecyclerArrayAdapter.OnLoadMoreListener {
    public static final String TAG = "SxFocusListModelView";
    private ShixunAdapter shiXunAdapter;
    /**
     * Paging cursor: 0 means refresh, otherwise it holds the id of the last item already shown.
     */
    private int offset = 0;
    private int position = 0;

    @Override
    public void initUI() {
        EventBus.getDefault().register(this);
        initRecycle();
    }

    private void initRecycle() {
        b.recycleView.setErrorView(R.layout.view_error);
        b.recycleView.setEmptyView(R.layout.view_empty);
        b.recycleView.setLayoutManager(new LinearLayoutManager(act));
        shiXunAdapter = new ShixunAdapter(act);
        shiXunAdapter.setOnItemClickListener(this);
        b.recycleView.setAdapterWithProgress(shiXunAdapter);
        b.recycleView.setRefreshListener(this);
        shiXunAdapter.setNoMore(R.layout.view_nomore);
        shiXunAdapter.setMore(R.layout.view_more, this);
        shiXunAdapter.setError(R.layout.view_error);
        initData();
    }

    /**
     * Requests one page starting at offset, also sending the current item count, which is 0 when
     * the adapter is empty or not yet built.
     */
    private void initData() {
        // Captured so the reply is judged by the offset it was sent with, even if offset changes
        // before the reply arrives.
        final int reqOffset = offset;
        ContentApiUtils.markList(offset,
                shiXunAdapter != null && shiXunAdapter.getCount() > 0 ? shiXunAdapter.getCount() : 0,
                new SimpleCallBack<List<ShiXunBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failed refresh shows the error view; a failed load-more pauses paging.
                        if (reqOffset == 0) {
                            b.recycleView.showError();
                        } else {
                            shiXunAdapter.pauseMore();
                        }
                    }

                    @Override
                    public void onSuccess(List<ShiXunBean> list) {
                        try {
                            //偏移为0时表示刷新
                            if (reqOffset == 0) {
                                shiXunAdapter.removeAll();
                            }
                            shiXunAdapter.addAll(list);
                            shiXunAdapter.notifyDataSetChanged();
                            // The empty view appears only when the adapter is still empty after a
                            // successful load.
                            if (shiXunAdapter.getAllData() == null || shiXunAdapter.getAllData().size() < 1) {
                                b.recycleView.showEmpty();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //同步关注状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SxMarkInfo.MarkInfoBean bean) {
        if (bean != null && shiXunAdapter != null && shiXunAdapter.getCount() > 0) {
            for (int i = 0; i < shiXunAdapter.getAllData().size(); i++) {
                if (shiXunAdapter.getAllData().get(i).getUser_id() == bean.getUser_id()) {
                    shiXunAdapter.getAllData().get(i).setIs_follow(bean.getIs_follow());
                    shiXunAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public void onDestory() {
        super.onDestory();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRefresh() {
        // Offset 0 makes the reply clear the adapter before adding the new items.
        offset = 0;
        initData();
    }

    @Override
    public void onItemClick(int position) {
        if (ClickUtil.canClick()) {
            this.position = position;
            Intent intent = new Intent(act, HomeShiXunActivity.class);
            // The opened screen receives the tapped row's user id as "sxUserId".
            intent.putExtra("sxUserId", shiXunAdapter.getItem(position).getUser_id());
            act.startActivity(intent);
        }
    }

    @Override
    public void onLoadMore() {
        //以最后一条的id作为下一页的偏移
        if (shiXunAdapter != null && shiXunAdapter.getCount() > 0) {
            // Example: if the last shown item has id 57, the next request uses offset 57.
            offset = shiXunAdapter.getAllData().get(shiXunAdapter.getCount() - 1).getId();
        } else {
            // With no items shown, load-more falls back to offset 0 and so behaves like a refresh.
            offset = 0;
        }
        initData();
    }

    @Override
    public void initNet() {

    }
}
