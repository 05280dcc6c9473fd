/*
 * Shows the recommended feed. initRecycle sets up the list, adapter, load-more footer, a scroll
 * listener and a loading dialog, then initData requests a page with markHot. Refresh and load-more
 * reuse the same request with offset 0 or the id of the last loaded item; the callback replaces
 * rows on the first page and appends otherwise. Tapping an item first fetches app info for its
 * appID and stores it through SpUtlis, then opens a web or video detail screen chosen by the
 * item's dataType. Video playback is released when the playing row scrolls out of view, on pause
 * and on destroy.
 */
package com.velmelio.shixunzhongguo.modle.modelview;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseViewModle;
import com.velmelio.shixunzhongguo.bean.AppListPojo;
import com.velmelio.shixunzhongguo.bean.BaseResult;
import com.velmelio.shixunzhongguo.bean.SxContentList;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.databinding.FragSxRecommendListBinding;
import com.velmelio.shixunzhongguo.modle.activity.VideoDetailActivity;
import com.velmelio.shixunzhongguo.modle.activity.WBViewActivity;
import com.velmelio.shixunzhongguo.modle.adapter.MyAdapter;
import com.velmelio.shixunzhongguo.utils.ClickUtil;
import com.velmelio.shixunzhongguo.utils.ContentApiUtils;
import com.velmelio.shixunzhongguo.utils.L;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 时讯列表
 */

public class SxRecommendListModelView extends BaseViewModle<FragSxRecommendListBinding> implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnItemClickListener, RecyclerArrayAdapter.OnLoadMoreListener {
    public static final String TAG = "SxModelView";
    /**
     * Paging cursor for markHot: 0 for the first page, otherwise the id of the last item in the
     * adapter.
     */
    private int offset = 0;
    private List<TestPojo> listSx;
    private MyAdapter myAdapter;
    /**
     * Kept as a field because the scroll listener reads the first and last visible positions from
     * it.
     */
    private LinearLayoutManager mLinearLayoutManager;
    private Dialog dialog;

    @Override
    public void initUI() {
        initRecycle();
    }

    private void initRecycle() {
        //初始化默认状态ui
        b.recycleView.setErrorView(R.layout.view_error);
        b.recycleView.setEmptyView(R.layout.view_empty);
        //初始化适配器
        listSx = new ArrayList<>();
        mLinearLayoutManager = new LinearLayoutManager(act);
        b.recycleView.setLayoutManager(mLinearLayoutManager);
        myAdapter = new MyAdapter(act, act, true);
        myAdapter.setIsSx(true);
        myAdapter.setOnItemClickListener(this);
        b.recycleView.setAdapterWithProgress(myAdapter);
        b.recycleView.setRefreshListener(this);
        //初始化加载更多视图
        myAdapter.setNoMore(R.layout.view_nomore);
        myAdapter.setMore(R.layout.view_more, this);
        // The listener is the field declared further down; it is already set here because field
        // initialisers run at construction, before initUI.
        b.recycleView.addOnScrollListener(scoll);
        // The dialog is built only once per instance; the null check stops a second initRecycle
        // from creating another.
        if (dialog == null) {
            dialog = new Dialog(act);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_loading);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        // Shown before the first request; both callbacks in initData dismiss it when the response
        // or error arrives.
        dialog.show();
        initData();
    }

    @Override
    public void initNet() {

    }

    private void initData() {
        // Captured before the async call so the callback decides replace or append by the offset
        // this request was sent with, even if refresh or load-more has changed the field
        // meanwhile.
        final int reqOffset = offset;
        ContentApiUtils.markHot(offset, new SimpleCallBack<SxContentList>() {
            @Override
            public void onSuccess(SxContentList response) {
                try {
                    // Dismissed on every response. The isShowing guard means later pages do not
                    // touch a dialog that is already closed.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    L.d(response);
                    // Offset 0 (first load or refresh) replaces all items; any other offset
                    // appends response.getContent_list() to the end.
                    if (reqOffset == 0) {
                        myAdapter.removeAll();
                    }
                    myAdapter.addAll(response.getContent_list());
                    myAdapter.notifyDataSetChanged();
                    //没有数据时显示空状态
                    if (myAdapter.getAllData() == null || myAdapter.getAllData().size() < 1) {
                        b.recycleView.showEmpty();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // An empty batch is added on error, so the items already loaded stay as they were.
                myAdapter.addAll(new ArrayList());
                myAdapter.notifyDataSetChanged();
                L.d(e);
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
        if (ClickUtil.canClick()) {
            // The tapped item is read from the adapter's data and passed on; nothing opens until
            // the app-info request succeeds.
            getAppInfo(myAdapter.getAllData().get(position));
        }
    }

    /**
     * Posts the item's appID. CallBackProxy unwraps the BaseResult, so the success callback
     * receives the AppListPojo directly. Errors are logged and shown as a toast.
     */
    private void getAppInfo(final TestPojo mData) {
        EasyHttp.post("http://appinfo.example:8080/api/index/appInfo")
                .params("appID", mData.appID)
                .execute(new CallBackProxy<BaseResult<AppListPojo>, AppListPojo>(new SimpleCallBack<AppListPojo>() {
                    @Override
                    public void onError(ApiException e) {
                        L.d(e);
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(AppListPojo appListPojo) {
                        // A null or empty DB field is replaced with "SXZG" before the info is
                        // stored, so the stored info carries a non-empty DB.
                        if (appListPojo.DB == null || appListPojo.DB.isEmpty()) {
                            appListPojo.DB = "SXZG";
                        }
                        SpUtlis.setAppListPojo(appListPojo);
                        // Only "image_text" and "video" open a screen; for any other dataType the
                        // app info is stored and nothing else happens.
                        if (mData.dataType.equals("image_text")) {
                            Intent mIntent = new Intent(context, WBViewActivity.class);
                            mIntent.putExtra("mTestPojo", mData);
                            mIntent.putExtra("isContenUrl", true);
                            mIntent.putExtra("isShiXun", true);
                            context.startActivity(mIntent);
                        } else if (mData.dataType.equals("video")) {
                            Intent mIntent = new Intent(context, VideoDetailActivity.class);
                            mIntent.putExtra("TestPojo", mData);
                            mIntent.putExtra("isShiXun", true);
                            context.startActivity(mIntent);
                        }
                    }
                }) {
                });
    }

    @Override
    public void onLoadMore() {
        if (myAdapter != null && myAdapter.getCount() > 0) {
            // The next page is keyed by the id of the last item: if the last item's id is 120, the
            // request is sent with offset 120. With no items the offset is 0, which replaces the
            // list.
            offset = myAdapter.getAllData().get(myAdapter.getCount() - 1).id;
        } else {
            offset = 0;
        }
        initData();
    }

    /**
     * Releases video playback when the playing row leaves the visible range of the list.
     */
    private RecyclerView.OnScrollListener scoll = new RecyclerView.OnScrollListener() {
        int lastVisibleItem;
        int firstVisibleItem;

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
            lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
            // A negative play position means no row is playing, so no check is made.
            int playPosition = GSYVideoManager.instance().getPlayPosition();
            if (playPosition >= 0) {
                //对应的播放列表TAG
                if (GSYVideoManager.instance().getPlayTag().equals("PicFragmentModelView")) {
                    // Example: rows 3 to 7 are visible and row 9 is playing. Since 9 > 7, playback
                    // is released unless the player is in full screen.
                    if ((playPosition < firstVisibleItem || playPosition > lastVisibleItem)) {
                        //播放项滑出可见区域时释放视频，全屏时除外
                        if (GSYVideoManager.isFullState(act))
                            return;
                        GSYVideoManager.releaseAllVideos();
                        // Rebinds all rows so the row that was playing reflects the released
                        // player.
                        myAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback whenever the screen is paused, not only when a row scrolls away.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onDestory() {
        super.onDestory();
        GSYVideoManager.releaseAllVideos();
    }

}
