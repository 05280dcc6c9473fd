/*
 * Search screen that first lists the saved search history and, when a query is entered, replaces
 * it with results from ContentApiUtils.search, or from ContentApiUtils.searchTop when started with
 * "isStart". The history list comes from SpUtlis and is kept newest-first; every change to it is
 * written back through SpUtlis.putSearchList. The same EasyRecyclerView switches between a
 * CommonAdapter that shows the history plus a clear-history row and a MyAdapter that shows the
 * results. A scroll listener releases the GSY video player when its row leaves the screen. Tapping
 * a result opens it through GotoNext, and in start mode an AppListPojo is stored first.
 */
package com.velmelio.shixunzhongguo.modle.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseActivity;
import com.velmelio.shixunzhongguo.bean.AppListPojo;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.modle.adapter.MyAdapter;
import com.velmelio.shixunzhongguo.utils.ClickUtil;
import com.velmelio.shixunzhongguo.utils.ContentApiUtils;
import com.velmelio.shixunzhongguo.utils.GotoNext;
import com.velmelio.shixunzhongguo.utils.InputMethodUtils;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.velmelio.shixunzhongguo.widget.MyTopButtonLayout;
import com.velmelio.shixunzhongguo.widget.StatusBarCompat;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener, RecyclerArrayAdapter.OnLoadMoreListener, RecyclerArrayAdapter.OnItemClickListener {
    private LinearLayout ly;
    private ImageView back, iconStartSearch, x;
    private EditText search;
    private EasyRecyclerView recyclerview;
    private LinearLayoutManager mLinearLayoutManager;
    private MyAdapter mMyAdapter;
    /**
     * Holds the latest search results; onItemClick indexes into it, and setSearch copies it into
     * MyAdapter in the same order.
     */
    private List<TestPojo> pojoList = new ArrayList<>();
    /**
     * Starts at 1 and is incremented by onLoadMore.
     */
    private int mPage = 1;
    /**
     * Compared with GSYVideoManager's play tag, so the scroll listener only releases playback that
     * belongs to this list.
     */
    public static final String TAG = "SearchActivity";
    private MyTopButtonLayout myTopBottom;

    /**
     * The saved history, newest at index 0; it is written back through SpUtlis after every change.
     */
    private List<String> searchList;

    private LinearLayout lySearch, llHead;
    /**
     * Display copy of the history with one extra clear-history entry at the end, so the history
     * adapter has one more row than searchList.
     */
    private List<String> searchList2;

    private CommonAdapter commonAdapter;
    private boolean isStart;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Chooses between the searchTop and search endpoints and decides whether a tapped result
        // is stored as an AppListPojo.
        isStart = getIntent().getBooleanExtra("isStart", false);
        searchList = SpUtlis.getSearchList();
        searchList2 = new ArrayList<>();
        recyclerview = findViewById(R.id.recyclerview);
        lySearch = findViewById(R.id.ly_search);
        llHead = findViewById(R.id.ll_head);
        ly = findViewById(R.id.ly);
        back = findViewById(R.id.back_icon);
        iconStartSearch = findViewById(R.id.icon_start_search);
        search = findViewById(R.id.search);
        x = findViewById(R.id.x);
        myTopBottom = findViewById(R.id.my_top_bottom);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        back.setOnClickListener(this);
        myTopBottom.setActivity(this);
        recyclerview.setEmptyView(R.layout.view_empty);
        mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(mLinearLayoutManager);
        recyclerview.addOnScrollListener(scoll);
        x.setOnClickListener(this);
        // With no saved history, setHistory installs no adapter, so the empty view is shown
        // directly.
        if (searchList.size() <= 0) {
            recyclerview.showEmpty();
        }
        setHistory();

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The x button clears the field, so tapping it lands in the else branch here,
                // which hides the button and shows the history again.
                if (!search.getText().toString().isEmpty()) {
                    x.setVisibility(View.VISIBLE);
                } else {
                    x.setVisibility(View.INVISIBLE);
                    setHistory();
                }
            }
        });

        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled, and returning true consumes it. A
                // non-empty query runs the search and moves the query to the front of the history:
                // with a history of [a, b, c], searching "b" gives [b, a, c]. An empty query just
                // shows the history again.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodUtils.showOrHide(SearchActivity.this, search);
                    if (!search.getText().toString().isEmpty()) {
                        getSeach(search.getText().toString());
                        if (searchList.contains(search.getText().toString())) {
                            searchList.remove(search.getText().toString());
                        }
                        searchList.add(0, search.getText().toString());
                        SpUtlis.putSearchList(searchList);
                    } else {
                        setHistory();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void setHistory() {
        if (searchList.size() > 0) {
            searchList2.clear();
            searchList2.addAll(searchList);
            // Sentinel row for clearing the history. convert and the item click handler recognise
            // it by its adapter position being size - 1, not by its text.
            searchList2.add("清空历史记录");
            // A new adapter is built on every call, so it always reflects the current searchList.
            commonAdapter = new CommonAdapter<String>(SearchActivity.this, searchList2, R.layout.item_search) {
                @Override
                public void convert(final ViewHolder viewHolder, final String mData) {
                    viewHolder.setText(R.id.tx_search, mData);
                    if (viewHolder.getAdapterPosition() == searchList2.size() - 1) {
                        viewHolder.setVisible(R.id.ll, false);
                        viewHolder.setVisible(R.id.clear_history, true);
                        viewHolder.setVisible(R.id.line, false);
                    } else {
                        viewHolder.setVisible(R.id.ll, true);
                        viewHolder.setVisible(R.id.clear_history, false);
                        viewHolder.setVisible(R.id.line, true);
                    }
                    // The delete icon removes the row from the adapter's data and the same string
                    // from the saved history, then saves the history.
                    viewHolder.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDatas.remove(getPosition(viewHolder));
                            commonAdapter.notifyDataSetChanged();
                            searchList.remove(mData);
                            SpUtlis.putSearchList(searchList);
                        }
                    });
                    viewHolder.setOnClickListener(R.id.ly_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InputMethodUtils.showOrHide(SearchActivity.this, search);
                            // Tapping the last row wipes both the saved history and the adapter's
                            // rows. Tapping any other row puts its text in the field with the
                            // cursor at the end and searches it, without moving it within the
                            // history.
                            if (viewHolder.getAdapterPosition() == searchList2.size() - 1) {
                                searchList.clear();
                                SpUtlis.putSearchList(searchList);
                                commonAdapter.getDatas().clear();
                                commonAdapter.notifyDataSetChanged();
                            } else {
                                search.setText(mData);
                                search.setSelection(mData.length());
                                getSeach(search.getText().toString());
                            }
                        }
                    });
                }
            };
            recyclerview.setAdapterWithProgress(commonAdapter);
        }
    }


    /**
     * Loading dialog shared by all searches.
     */
    Dialog dialog;

    private void getSeach(String s) {
        // The dialog is created and configured on the first search only; later searches just show
        // it again.
        if (dialog == null) {
            dialog = new Dialog(SearchActivity.this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_loading);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);  //此处可以设置dialog显示的位置
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        dialog.show();
        // Both endpoints share the same handling: dismiss the dialog, then either show the results
        // or show the empty view.
        if (isStart) {
            ContentApiUtils.searchTop(s, new SimpleCallBack<List<TestPojo>>() {
                @Override
                public void onError(ApiException e) {
                    dialog.dismiss();
                    // An error that carries code 200 leaves the current list as it is; any other
                    // code switches to the empty view.
                    if (e.getCode() != 200) {

                        recyclerview.showEmpty();
                    }
                }

                @Override
                public void onSuccess(List<TestPojo> o) {
                    dialog.dismiss();
                    setPojoList(o);
                }
            });
        } else {
            ContentApiUtils.search(s, new SimpleCallBack<List<TestPojo>>() {
                @Override
                public void onError(ApiException e) {
                    dialog.dismiss();
                    if (e.getCode() != 200) {

                        recyclerview.showEmpty();
                    }
                }

                @Override
                public void onSuccess(List<TestPojo> o) {
                    dialog.dismiss();
                    setPojoList(o);
                }
            });
        }

    }

    private void setPojoList(List<TestPojo> o) {
        // A null result shows the empty view. A non-null result replaces pojoList and rebuilds the
        // adapter, and if it had no items the empty view is shown as well.
        if (o == null || o.size() < 0) {
            recyclerview.showEmpty();
        } else {
            pojoList.clear();
            pojoList.addAll(o);
            setSearch();
        }
        if (o != null && o.size() == 0) {
            recyclerview.showEmpty();
        }
    }

    private void setSearch() {
        // MyAdapter is created once, refilled on each search and attached again, which replaces
        // the history adapter if that was showing.
        if (mMyAdapter == null) {
            mMyAdapter = new MyAdapter(this, this);
        }
        mMyAdapter.removeAll();
        mMyAdapter.addAll(pojoList);
        recyclerview.setAdapterWithProgress(mMyAdapter);
        mMyAdapter.setOnItemClickListener(this);
    }

    private RecyclerView.OnScrollListener scoll = new RecyclerView.OnScrollListener() {
        int firstVisibleItem;
        int lastVisibleItem;

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
            lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
            // A play position of 0 or more means a video is active. If it belongs to this list, is
            // outside the visible range and is not full screen, every video is released and the
            // rows are redrawn. For example, a video playing at row 2 while rows 5 to 9 are
            // visible is released.
            if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                //当前播放的位置
                int position = GSYVideoManager.instance().getPlayPosition();
                //对应的播放列表TAG
                if (GSYVideoManager.instance().getPlayTag().equals(TAG) && (position < firstVisibleItem || position > lastVisibleItem)) {
                    //如果滑出去了上面和下面
                    //是否全屏
                    if (!GSYVideoManager.isFullState(SearchActivity.this)) {
                        GSYVideoManager.releaseAllVideos();
                        mMyAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.x:
                search.setText("");
                break;
        }
    }

    //加载更多：
    @Override
    public void onLoadMore() {
        // Increments mPage and redraws the current rows.
        mPage++;
        mMyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position) {

        if (ClickUtil.canClick()) {
            // The click position maps straight onto pojoList because setSearch filled the adapter
            // from it in the same order.
            TestPojo data = pojoList.get(position);
            if(isStart){
                AppListPojo appListPojo=new AppListPojo();
                appListPojo.appID= Integer.valueOf(data.appID);
                appListPojo.DB=data.appDB;
                SpUtlis.setAppListPojo(appListPojo);
            }
            GotoNext.goNext(this, data,isStart);

        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing stops its window from outliving the activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
