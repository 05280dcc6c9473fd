/*
 * Sets up a three-column staggered grid with error and empty views, pull-to-refresh and a retry
 * tap on the error text. mPage is the shared page counter: onRefresh resets it to 1 and onLoadMore
 * increments it. Start-up, refresh, load-more and retry all end in getListData.
 */
package com.velmelio.shixunzhongguo.modle.modelview;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseViewModle;
import com.velmelio.shixunzhongguo.databinding.ActivityImageBinding;
import com.velmelio.shixunzhongguo.utils.ToastUtils;

public class ImageModelView extends BaseViewModle<ActivityImageBinding> implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private LinearLayout mErrorView;
    private TextView mTvError;
    private int mPage = 1;

    @Override
    public void initUI() {
        b.recyclerView.setErrorView(R.layout.view_error);
        b.recyclerView.setEmptyView(R.layout.view_empty);
        // The error view is read only after setErrorView installs it, so mTvError comes from that
        // layout.
        mErrorView =(LinearLayout) b.recyclerView.getErrorView();
        mTvError = mErrorView.findViewById(R.id.tv_error);
        // Three spans laid out vertically, since 1 is StaggeredGridLayoutManager.VERTICAL.
        b.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, 1));

        b.recyclerView.setRefreshingColorResources(R.color.e5red);
        getListData();

        b.recyclerView.setRefreshListener(this);
        mTvError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry shows a toast and the progress view, then fetches the current mPage again.
                ToastUtils.showShort("ReTry");
                b.recyclerView.showProgress();
                getListData();
            }
        });

    }

    @Override
    public void initNet() {

    }


    @Override
    public void onRefresh() {
        // Restarts paging from the first page.
        mPage = 1;
        getListData();
    }

    @Override
    public void onLoadMore() {
        // Advances to the next page before fetching it.
        mPage++;
        getListData();
    }

    private void getListData(){
        
    }


}
