/*
 * Shows the comment list for one item, whose uniqueID arrives in the fragment arguments. initView
 * reads that ID, subscribes to EventBus, sets up the RecyclerView's error view, empty view,
 * adapter and animator, and then starts the network fetch. A successful fetch refills pList in
 * place and notifies the adapter, and a failed fetch shows the error view. PinglunPojo events
 * posted on the bus are added at the top of the list. An optional count label, handed in through
 * setPlNum, is updated on every load and on every new comment. The bus subscription ends in
 * onDestroy.
 */
package com.velmelio.shixunzhongguo.modle.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseFrag;
import com.velmelio.shixunzhongguo.bean.PinglunPojo;
import com.velmelio.shixunzhongguo.databinding.FragCommentsBinding;
import com.velmelio.shixunzhongguo.modle.adapter.PinglunAdapter;
import com.velmelio.shixunzhongguo.modle.modelview.CommentsModelView;
import com.velmelio.shixunzhongguo.utils.ContentApiUtils;
import com.velmelio.shixunzhongguo.utils.L;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class CommentsFragment extends BaseFrag<FragCommentsBinding, CommentsModelView> {


    private LinearLayoutManager mLinearLayoutManager;
    private PinglunAdapter mAdapter;
    private String uniqueID;
    /**
     * pList is the list given to PinglunAdapter, so the success callback clears and refills this
     * same object instead of reassigning it before it notifies the adapter.
     */
    private List<PinglunPojo> pList = new ArrayList<>();
    /**
     * Supplied from outside and possibly null, so every write to it is guarded.
     */
    private TextView TxPlNum;

    public static CommentsFragment newInstance(String uniqueID) {
        Bundle bundle = new Bundle();
        bundle.putString("uniqueID", uniqueID);
        CommentsFragment fragment = new CommentsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_comments;
    }

    @Override
    public void initView() {
        // getArguments() returns null unless the fragment was built through newInstance, so that
        // factory is a precondition for this call.
        uniqueID = getArguments().getString("uniqueID");
           /*注册 EventBus*/
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this); //注册EventBus
        }

        b.recyclerView.setErrorView(R.layout.view_error);
        b.recyclerView.setEmptyView(R.layout.view_empty);
        // tx_no is looked up inside recyclerView after the error and empty views are set, so that
        // the shared no-data text can be relabelled for comments.
        TextView noData=b.recyclerView.findViewById(R.id.tx_no);
        noData.setText("暂无评论");

        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        b.recyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new PinglunAdapter(getActivity(), pList);
        b.recyclerView.setAdapter(mAdapter);
        /*列表增删动画*/
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        b.recyclerView.setItemAnimator(itemAnimator);
        getCommentList();
    }



    /**
     * Only results and events that arrive after this call reach the label, so it has to be set
     * before the fetch completes for the loaded count to show.
     */
    public void setPlNum(TextView plNum){
        TxPlNum=plNum;
    }
    /*查询评论列表*/
    private void getCommentList() {
        ContentApiUtils.getCommentList(uniqueID + "", new SimpleCallBack<List<PinglunPojo>>() {
            @Override
            public void onError(ApiException e) {
                L.e(e.toString());
                pList.addAll(new ArrayList<PinglunPojo>());
                mAdapter.notifyDataSetChanged();
                b.recyclerView.showError();
            }

            @Override
            public void onSuccess(List<PinglunPojo> pinglunPojos) {
                // The label first gets the server's count (for example "7" for seven comments) and
                // the list is then replaced; an empty result sets "0" and switches to the empty
                // view.
                if (TxPlNum!=null){
                    TxPlNum.setText(pinglunPojos.size()+"");
                }
                pList.clear();
                pList.addAll(pinglunPojos);
                mAdapter.notifyDataSetChanged();
                if (pList == null || pList.size() < 1) {
                    if (TxPlNum!=null){
                        TxPlNum.setText("0");
                    }
                    b.recyclerView.showEmpty();
                }
            }
        });
    }

    /*收到新评论后插入列表顶部*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PinglunPojo commentsBean) {
        if (b.noData.getVisibility() == View.VISIBLE) {
            b.noData.setVisibility(View.GONE);
        }
        mAdapter.addData(0, commentsBean);
        if (TxPlNum!=null){
            TxPlNum.setText(pList.size()+"");
        }
        b.recyclerView.scrollToPosition(0);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the bus stops delivering comments to a
        // destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @NotNull
    @Override
    public String getFragmentTitle() {
        return "评论";
    }








}
