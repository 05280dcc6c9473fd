/*
 * Shows a paged, pull-to-refresh list of content items for one account, described by a
 * SxMarkInfo.MarkInfoBean and optionally narrowed to image-text or video by the type argument.
 * initView reads the arguments, and initRecycle wires the list, adapter and listeners and then
 * fires the first initData request. onRefresh resets the offset to 0 and onLoadMore sets it to the
 * id of the last loaded item; both then call initData again. Each loaded item is stamped with the
 * account's name, logo and user id before it is appended. Tapping an item fetches app info, saves
 * it through SpUtlis, and opens a web view or a video detail screen depending on the item's
 * dataType.
 */
package com.velmelio.shixunzhongguo.modle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseFrag;
import com.velmelio.shixunzhongguo.bean.AppListPojo;
import com.velmelio.shixunzhongguo.bean.BaseResult;
import com.velmelio.shixunzhongguo.bean.SxContentList;
import com.velmelio.shixunzhongguo.bean.SxMarkInfo;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.databinding.FragSxContentListBinding;
import com.velmelio.shixunzhongguo.modle.activity.VideoDetailActivity;
import com.velmelio.shixunzhongguo.modle.activity.WBViewActivity;
import com.velmelio.shixunzhongguo.modle.adapter.SxContentListAdapter;
import com.velmelio.shixunzhongguo.modle.modelview.SxContentListModelView;
import com.velmelio.shixunzhongguo.utils.ClickUtil;
import com.velmelio.shixunzhongguo.utils.ContentApiUtils;
import com.velmelio.shixunzhongguo.utils.L;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SxContentListFragment extends BaseFrag<FragSxContentListBinding, SxContentListModelView> implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnItemClickListener, RecyclerArrayAdapter.OnLoadMoreListener {
    public static final String TAG = SxContentListFragment.class.getSimpleName();
    private SxContentListAdapter sxAdapter;
    private List<TestPojo> listSx;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Account whose content is listed: its appid selects the content, and its user name, logo and
     * user id are copied onto every loaded item.
     */
    private SxMarkInfo.MarkInfoBean sxMarkInfoBean;
    /**
     * Defaults to 1. A value of 2 limits the list to image_text and 3 limits it to video; any
     * other value leaves dataType empty.
     */
    private int type;
    /**
     * Paging cursor sent with each request: 0 means the first page, otherwise it is the id of the
     * last item already shown.
     */
    private int offset = 0;
    String dataType = "";

    public static SxContentListFragment newInstance(int type, SxMarkInfo.MarkInfoBean mTestPojo) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        // The bean travels in the arguments Bundle so initView can read it back, including after
        // the fragment is recreated from its arguments.
        args.putSerializable("sxMarkInfoBean", mTestPojo);
        SxContentListFragment fragment = new SxContentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // With no type argument this falls back to 1, which sends an empty dataType in initData.
        type = getArguments().getInt("type", 1);
        sxMarkInfoBean = (SxMarkInfo.MarkInfoBean) getArguments().getSerializable("sxMarkInfoBean");
        initRecycle();
    }

    private void initRecycle() {
        b.recycleView.setErrorView(R.layout.view_error);
        b.recycleView.setEmptyView(R.layout.view_empty_sx);
        listSx = new ArrayList<>();
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        b.recycleView.setLayoutManager(mLinearLayoutManager);
        sxAdapter = new SxContentListAdapter(getActivity(), sxMarkInfoBean);
        sxAdapter.setOnItemClickListener(this);
        b.recycleView.setAdapterWithProgress(sxAdapter);
        b.recycleView.setRefreshListener(this);
        // Footers for the paging state: view_more is shown while this fragment acts as the
        // load-more listener, and view_nomore is shown once no more data is available.
        sxAdapter.setNoMore(R.layout.view_nomore);
        sxAdapter.setMore(R.layout.view_more, this);
        b.recycleView.addOnScrollListener(scoll);
        // The first request always runs with offset 0, so its result replaces the list and its
        // failure shows the full error view.
        initData();
    }


    /**
     * Updates the logo on the account bean, so later pages pick it up, and rewrites appIcon on
     * every item already in the adapter. If the adapter is not built yet or is empty, only the
     * bean changes.
     */
    public void setLogo(String appIcon) {
        sxMarkInfoBean.setLogo(appIcon);
        if (sxAdapter != null && sxAdapter.getAllData() != null && sxAdapter.getAllData().size() > 0) {
            for (int i = 0; i < sxAdapter.getAllData().size(); i++) {
                sxAdapter.getAllData().get(i).appIcon = appIcon;
            }
            sxAdapter.notifyDataSetChanged();
        }
    }

    private void initData() {
        if (type == 2) {
            dataType = "image_text";
        } else if (type == 3) {
            dataType = "video";
        }
        // The offset is copied here because the callback runs later, after onRefresh or onLoadMore
        // may already have changed the field. This copy decides whether the response replaces the
        // list (0) or is appended to it.
        final int reqOffset = offset;
        ContentApiUtils.sxMarkContentList(offset, "" + sxMarkInfoBean.getAppid(), dataType,
                new SimpleCallBack<SxContentList>() {

                    @Override
                    public void onError(ApiException e) {
                        L.d(e);
                        // A failed first page shows the error view; a failed later page only
                        // pauses the load-more footer, so rows already shown stay.
                        if (reqOffset == 0) {
                            b.recycleView.showError();
                        } else {
                            sxAdapter.pauseMore();
                        }
                    }

                    @Override
                    public void onSuccess(SxContentList s) {
                        try {
                            L.d(s);
                            if (s.getContent_list() == null || s.getContent_list().size() < 0) {
                                b.recycleView.showEmpty();
                            } else {
                                // Page 0 clears the existing rows before adding new ones, so a
                                // refresh does not duplicate items.
                                if (reqOffset == 0) {
                                    sxAdapter.removeAll();
                                }
                                // Account fields are written into each item, so they travel with
                                // it into the adapter and into the Intent built on click.
                                for (int i = 0; i < s.getContent_list().size(); i++) {
                                    s.getContent_list().get(i).appName = sxMarkInfoBean.getUser_name();
                                    s.getContent_list().get(i).appIcon = sxMarkInfoBean.getLogo();
                                    s.getContent_list().get(i).user_id = sxMarkInfoBean.getUser_id();
                                }
                                sxAdapter.addAll(s.getContent_list());
                                sxAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            // An exception while filling the list is only printed, and the list
                            // keeps whatever rows it already had.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        offset = 0;
        initData();
    }

    @Override
    public void onItemClick(int position) {
        // A tap is ignored unless ClickUtil.canClick allows it.
        if (ClickUtil.canClick()) {
            getAppInfo(sxAdapter.getAllData().get(position));
        }
    }


    // 获取应用信息 点击出进入应用
    private void getAppInfo(TestPojo mData) {
        ((PostRequest) EasyHttp.post("http://app.example:8080/api/index/appInfo").
                params("appID", mData.appID))
                .execute(new CallBackProxy<BaseResult<AppListPojo>, AppListPojo>(new SimpleCallBack<AppListPojo>() {

            @Override
            public void onError(ApiException e) {
                // A failure only shows the error message as a toast, and the toast is skipped when
                // the fragment is no longer attached.
                L.d(e);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(AppListPojo appListPojo) {
                // A missing or empty DB is given a default before the record is stored, so
                // whatever later reads it from SpUtlis sees a non-empty value.
                if (appListPojo.DB == null || appListPojo.DB.isEmpty()) {
                    appListPojo.DB = "SXZG";
                }
                // The app info is stored before either screen is started.
                SpUtlis.setAppListPojo(appListPojo);

                // Items whose dataType is neither image_text nor video still store the app info
                // but open nothing.
                if (mData.dataType.equals("image_text")) //图文
                {
                    Intent intent = new Intent(getActivity(), WBViewActivity.class);
                    // The two screens read the item under different extra keys: mTestPojo here and
                    // TestPojo for the video screen.
                    intent.putExtra("mTestPojo", mData);
                    intent.putExtra("isContenUrl", true);
                    intent.putExtra("isShiXun", true);
                    getActivity().startActivity(intent);
                } else if (mData.dataType.equals("video")) //视频
                {
                    Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
                    intent.putExtra("TestPojo", mData);
                    intent.putExtra("isShiXun", true);
                    getActivity().startActivity(intent);
                }
            }
        }) {
        });
    }


    /**
     * Watches scrolling to release a video once its row leaves the visible range.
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
            firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();//第一条item的位置
            lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition(); //当前屏幕所看到的子项中最后一项的Position

            // Acts only when a play position of 0 or more is set, the play tag is
            // PicFragmentModelView, and that position lies outside the first-to-last visible
            // range. For example, with rows 3 to 7 visible, a video at 1 is released and one at 5
            // is not.
            if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                int playPosition = GSYVideoManager.instance().getPlayPosition();
                if (GSYVideoManager.instance().getPlayTag().equals("PicFragmentModelView")
                        && (playPosition < firstVisibleItem || playPosition > lastVisibleItem)) {
                    // Full-screen playback is left running. Otherwise all videos are released and
                    // the list is redrawn so the rows rebind.
                    if (!GSYVideoManager.isFullState(getActivity())) {
                        GSYVideoManager.releaseAllVideos();

                        sxAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };

    @Override
    public void onLoadMore() {
        // The next page starts from the last loaded item's id, not from a row count: if the last
        // item has id 1840, the request goes out with offset 1840. An empty adapter falls back to
        // 0, which then replaces the list like a refresh.
        if (sxAdapter != null && sxAdapter.getCount() > 0) {
            offset = sxAdapter.getAllData().get(sxAdapter.getCount() - 1).id;
        } else {
            offset = 0;
        }
        initData();// 加载更多数据逻辑
    }

    @Override
    @NotNull
    public String getFragmentTitle() {
        return null;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_sx_content_list;
    }
}
