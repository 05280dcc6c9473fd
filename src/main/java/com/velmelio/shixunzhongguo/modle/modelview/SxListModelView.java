/*
 * Shows a paged list of users: follows when the "type" fragment argument is 1, fans when it is 2.
 * The list belongs to the signed-in user or to another user, whose id comes in the "userId"
 * argument. initUI sets up the EasyRecyclerView and adapter, then initData picks one of four list
 * requests. Pull-to-refresh resets the offset to 0, and load-more sets it to the id of the last
 * loaded row; both then call initData again. Each callback compares the offset captured at request
 * time to decide whether to replace the rows or append to them.
 */
package com.velmelio.shixunzhongguo.modle.modelview;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseViewModle;
import com.velmelio.shixunzhongguo.bean.SxListItem;
import com.velmelio.shixunzhongguo.databinding.FragSxFocusListBinding;
import com.velmelio.shixunzhongguo.modle.activity.HomeShiXunActivity;
import com.velmelio.shixunzhongguo.modle.adapter.SxItemAdapter;
import com.velmelio.shixunzhongguo.utils.ContentApiUtils;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.velmelio.shixunzhongguo.utils.ToastUtils;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 时讯列表
 */

public class SxListModelView extends BaseViewModle<FragSxFocusListBinding> implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnItemClickListener, RecyclerArrayAdapter.OnLoadMoreListener {
    public static final String TAG = "SxListModelView";
    /**
     * offset is the paging cursor passed to every list request: 0 for the first page, otherwise
     * the id of the last row shown. position records the last tapped row. type is 1 for follows
     * and 2 for fans.
     */
    private int offset = 0, position = 0, type;
    private SxItemAdapter shiXunAdapter;
    private TextView txNoData;
    /**
     * Id of the user whose lists are shown, read from the fragment arguments; it is 0 when the
     * argument is absent.
     */
    private int userId;

    @Override
    public void initUI() {
        initRecycle();
    }

    private void initRecycle() {
        // The fragment must have arguments set before initUI runs, because getArguments() is used
        // without a null check.
        type = getFrag().getArguments().getInt("type", 0);
        userId = getFrag().getArguments().getInt("userId", 0);
        //初始化默认状态ui
        b.recycleView.setErrorView(R.layout.view_error);
        b.recycleView.setEmptyView(R.layout.view_sx);
        // Kept in a field so initData can set the empty-state text for follows or fans before each
        // request.
        txNoData = (TextView) b.recycleView.getEmptyView().findViewById(R.id.tx_no);
        //初始化适配器
        b.recycleView.setLayoutManager(new LinearLayoutManager(act));
        shiXunAdapter = new SxItemAdapter(act);
        shiXunAdapter.setOnItemClickListener(this);
        b.recycleView.setAdapterWithProgress(shiXunAdapter);
        b.recycleView.setRefreshListener(this);
        //初始化加载更多视图
        shiXunAdapter.setNoMore(R.layout.view_nomore);
        // This view model is the load-more listener, so reaching the footer calls onLoadMore
        // below.
        shiXunAdapter.setMore(R.layout.view_more, this);
        // Called last, so the first request starts only after the empty view, adapter and footers
        // exist.
        initData();
    }

    @Override
    public void initNet() {

    }

    private void initData() {
        // Captured before the async call because a refresh or load-more can change offset before
        // the response arrives. The callback must judge by the offset this request was sent with.
        final int reqOffset = offset;
        // The signed-in user's own lists are used only when stored info exists and its user id
        // equals userId. With no stored info, every list is treated as another user's. A type
        // other than 1 or 2 sends no request.
        if (SpUtlis.getSxInfo() == null || userId != SpUtlis.getSxInfo().getUser_id()) {//他人
            if (type == 1) {//关注
                txNoData.setText("暂无关注");
                ContentApiUtils.taFollowList(offset, userId, new SimpleCallBack<List<SxListItem>>() {
                    @Override
                    public void onSuccess(List<SxListItem> response) {
                        try {
                            // A first-page response (offset 0) replaces the rows. A later page is
                            // appended: after load-more with offset 57, the new rows follow the
                            // existing ones.
                            if (reqOffset == 0) {
                                shiXunAdapter.removeAll();
                            }
                            shiXunAdapter.addAll(response);
                            shiXunAdapter.notifyDataSetChanged();
                            //没有数据时显示空状态
                            if (shiXunAdapter.getAllData() == null || shiXunAdapter.getAllData().size() < 1) {
                                b.recycleView.showEmpty();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure an empty batch is handed to the adapter, leaving the existing
                        // rows in place.
                        shiXunAdapter.addAll(new ArrayList());
                        shiXunAdapter.notifyDataSetChanged();
                    }
                });
            } else if (type == 2) {//粉丝
                txNoData.setText("暂无粉丝");
                // Handled exactly like the follows branch, but the request returns the fans of
                // userId.
                ContentApiUtils.taFansList(offset, userId, new SimpleCallBack<List<SxListItem>>() {
                    @Override
                    public void onSuccess(List<SxListItem> response) {
                        try {
                            if (reqOffset == 0) {
                                shiXunAdapter.removeAll();
                            }
                            shiXunAdapter.addAll(response);
                            shiXunAdapter.notifyDataSetChanged();
                            //没有数据时显示空状态
                            if (shiXunAdapter.getAllData() == null || shiXunAdapter.getAllData().size() < 1) {
                                b.recycleView.showEmpty();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        shiXunAdapter.addAll(new ArrayList());
                        shiXunAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else {//自己
            if (type == 1) {//关注
                txNoData.setText("暂无关注");
                // Own follows list: no user id is passed, so the request is for the signed-in
                // account.
                ContentApiUtils.myFollowList(offset, new SimpleCallBack<List<SxListItem>>() {
                    @Override
                    public void onSuccess(List<SxListItem> response) {
                        try {
                            if (reqOffset == 0) {
                                shiXunAdapter.removeAll();
                            }
                            shiXunAdapter.addAll(response);
                            shiXunAdapter.notifyDataSetChanged();
                            //没有数据时显示空状态
                            if (shiXunAdapter.getAllData() == null || shiXunAdapter.getAllData().size() < 1) {
                                b.recycleView.showEmpty();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        shiXunAdapter.addAll(new ArrayList());
                        shiXunAdapter.notifyDataSetChanged();
                    }
                });
            } else if (type == 2) {//粉丝
                txNoData.setText("暂无粉丝");
                // Own fans list, with the same replace-or-append handling as the other three
                // branches.
                ContentApiUtils.myFansList(offset, new SimpleCallBack<List<SxListItem>>() {
                    @Override
                    public void onSuccess(List<SxListItem> response) {
                        try {
                            if (reqOffset == 0) {
                                shiXunAdapter.removeAll();
                            }
                            shiXunAdapter.addAll(response);
                            shiXunAdapter.notifyDataSetChanged();
                            //没有数据时显示空状态
                            if (shiXunAdapter.getAllData() == null || shiXunAdapter.getAllData().size() < 1) {
                                b.recycleView.showEmpty();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        shiXunAdapter.addAll(new ArrayList());
                        shiXunAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    public void onDestory() {
        super.onDestory();
    }


    @Override
    public void onRefresh() {
        // Resetting to 0 makes the next response replace all rows instead of appending to them.
        offset = 0;
        initData();
    }

    @Override
    public void onItemClick(int position) {
        this.position = position;
        // Only rows whose follow_info type is 2 open the home page; any other value shows a short
        // toast instead.
        if (shiXunAdapter.getItem(position).getFollow_info().getType() == 2) {
            Intent mIntent = new Intent();
            mIntent.setClass(act, HomeShiXunActivity.class);
            // In the follows list (type 1) the target is the row's follow_id; in the fans list it
            // is the row's user_id.
            mIntent.putExtra("sxUserId", type == 1 ? shiXunAdapter.getItem(position).getFollow_id() : shiXunAdapter.getItem(position).getUser_id());
            act.startActivity(mIntent);
        } else {
            ToastUtils.showShort("该用户暂未认证");
        }
    }


    @Override
    public void onLoadMore() {
        // The cursor is the id of the last row, not a row count: if the last row's id is 57, the
        // next request is sent with offset 57. An empty adapter falls back to 0, which makes the
        // response replace the list.
        if (shiXunAdapter != null && shiXunAdapter.getCount() > 0) {
            offset = shiXunAdapter.getAllData().get(shiXunAdapter.getCount() - 1).getId();
        } else {
            offset = 0;
        }
        initData();
    }
}
