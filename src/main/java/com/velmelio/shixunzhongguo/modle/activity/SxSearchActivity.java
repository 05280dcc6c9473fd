/*
 * Runs a search screen in one of two modes: with an SxMarkInfo.MarkInfoBean extra it searches that
 * account's content items, and without one it searches accounts. Results and search history share
 * one EasyRecyclerView, and whichever adapter was attached last is the one shown. A keyboard
 * search, a tapped history row or a refresh resets offset to 0 and calls gotoSearch, which shows a
 * shared loading dialog and sends the query to getSearchData or getSearchContent by mode. Their
 * callbacks replace the items when the request started at offset 0, otherwise append, and reattach
 * the result adapter. onLoadMore increments offset, and in content mode a scroll listener releases
 * video playback that leaves the screen.
 */
package com.velmelio.shixunzhongguo.modle.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.velmelio.shixunzhongguo.bean.ShiXunBean;
import com.velmelio.shixunzhongguo.bean.SxContentList;
import com.velmelio.shixunzhongguo.bean.SxMarkInfo;
import com.velmelio.shixunzhongguo.modle.adapter.ShixunAdapter;
import com.velmelio.shixunzhongguo.modle.adapter.SxContentListAdapter;
import com.velmelio.shixunzhongguo.utils.ContentApiUtils;
import com.velmelio.shixunzhongguo.utils.InputMethodUtils;
import com.velmelio.shixunzhongguo.utils.L;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.velmelio.shixunzhongguo.widget.StatusBarCompat;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SxSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnItemClickListener,
        RecyclerArrayAdapter.OnLoadMoreListener, View.OnClickListener {

    private ImageView back;
    private TextView title;
    private LinearLayout ly_search;
    private EasyRecyclerView recycleView;
    private ShixunAdapter shiXunAdapter;
    private SxContentListAdapter sxAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private ImageView x;
    private EditText search;
    /**
     * Page counter: onLoadMore increments it, and every new search or refresh resets it to 0. Each
     * request copies it so its callback knows whether to replace or append.
     */
    private int offset = 0;
    private int position = 0;
    /**
     * searchList is the persisted history, newest first, at most ten entries; searchList2 is a
     * display copy of it with one extra clear-history row at the end.
     */
    private List<String> searchList, searchList2;
    private CommonAdapter commonAdapter;
    private int type;
    /**
     * A non-null value here selects content-search mode for the whole screen; it is read once from
     * the intent in init.
     */
    private SxMarkInfo.MarkInfoBean sxMarkInfoBean;

    /**
     * Created lazily by the first gotoSearch call and reused by later searches; each request
     * callback dismisses it.
     */
    Dialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sx_search);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        init();
    }


    private void init() {
        searchList = SpUtlis.getSearchList();
        searchList2 = new ArrayList<>();
        sxMarkInfoBean = (SxMarkInfo.MarkInfoBean) getIntent().getSerializableExtra("sxMarkInfoBean");
        back = (ImageView) findViewById(R.id.back_icon);
        title = (TextView) findViewById(R.id.title);
        ly_search = (LinearLayout) findViewById(R.id.ly_search);
        recycleView = (EasyRecyclerView) findViewById(R.id.recyclerview);
        recycleView.setErrorView(R.layout.view_error);
        recycleView.setEmptyView(R.layout.view_sx_search_no);
        x = (ImageView) findViewById(R.id.x);
        search = (EditText) findViewById(R.id.search);
        x.setOnClickListener(this);
        back.setOnClickListener(this);
        ly_search.setOnClickListener(this);
        mLinearLayoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(mLinearLayoutManager);
        // The mode decides which result adapter is built, and only that adapter is non-null
        // afterwards. Later code checks sxMarkInfoBean or null-checks shiXunAdapter to pick the
        // right one.
        if (sxMarkInfoBean != null) {
            sxAdapter = new SxContentListAdapter(this, sxMarkInfoBean);
            sxAdapter.setOnItemClickListener(this);
            recycleView.setAdapterWithProgress(sxAdapter);
            recycleView.setRefreshListener(this);
            sxAdapter.setNoMore(R.layout.view_nomore);
            sxAdapter.setMore(R.layout.view_more, this);
            // Added only in content mode, because the listener calls sxAdapter, which is null in
            // account mode.
            recycleView.addOnScrollListener(scoll);
        } else {
            search.setHint("搜索视讯号");
            shiXunAdapter = new ShixunAdapter(this);
            shiXunAdapter.setOnItemClickListener(this);
            recycleView.setAdapterWithProgress(shiXunAdapter);
            shiXunAdapter.setNoMore(R.layout.view_nomore);
            shiXunAdapter.setMore(R.layout.view_more, this);
        }
        recycleView.setRefreshListener(this);
        if (searchList.size() > 0) {

        }
        // History is attached right after the result adapter, so the screen opens on history
        // whenever any exists.
        setHistory();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                // Emptying the field hides the clear icon and brings history back over the
                // results.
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
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodUtils.showOrHide(SxSearchActivity.this, search);
                    offset = 0;
                    if (!search.getText().toString().isEmpty()) {
                        gotoSearch(search.getText().toString(), 0);
                        // Removing then re-adding moves a repeated query to the front without
                        // duplicating it. A new query added to a 10-entry list makes 11, and the
                        // last entry is dropped to bring it back to 10.
                        if (searchList.contains(search.getText().toString())) {
                            searchList.remove(search.getText().toString());
                        }
                        searchList.add(0, search.getText().toString());
                        if (searchList.size() > 10) {
                            searchList.remove(searchList.size() - 1);
                        }
                        SpUtlis.putSearchList(searchList);
                    } else {
                        // An empty submit shows history instead of searching.
                        setHistory();
                    }
                    return true;
                }
                return false;
            }
        });

    }


    /**
     * The page argument reaches only the account search; the content search ignores it and pages
     * by offset alone.
     */
    private void gotoSearch(String search, int page) {
        if (dialog == null) {
            dialog = new Dialog(this);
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
        dialog.show();
        if (sxMarkInfoBean != null) {
            getSearchContent(search);
        } else {
            getSearchData(search, page);
        }

    }


    /**
     * Rebuilds the history adapter from scratch on every call. With no history it does nothing, so
     * whatever adapter is attached stays visible.
     */
    private void setHistory() {
        if (searchList.size() > 0) {
            searchList2.clear();
            searchList2.addAll(searchList);
            // Appended last so convert can spot it by position: with 3 history entries searchList2
            // has 4 items, and position 3 shows the clear-history view instead of a query.
            searchList2.add("清空历史记录");
            commonAdapter = new CommonAdapter<String>(this, searchList2, R.layout.item_search) {
                @Override
                public void convert(final ViewHolder viewHolder, final String mData) {
                    viewHolder.setText(R.id.tx_search, mData);
                    if (viewHolder.getAdapterPosition() == (searchList2.size() - 1)) {
                        viewHolder.setVisible(R.id.ll, false);
                        viewHolder.setVisible(R.id.clear_history, true);
                        viewHolder.setVisible(R.id.line, false);
                    } else {
                        viewHolder.setVisible(R.id.ll, true);
                        viewHolder.setVisible(R.id.clear_history, false);
                    }

                    // Removes the row from the adapter's data by position and from the persisted
                    // history by value, then saves the history.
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
                            InputMethodUtils.showOrHide(SxSearchActivity.this, search);
                            // Tapping the final row wipes both the persisted history and the
                            // adapter's data.
                            if (viewHolder.getAdapterPosition() == (searchList2.size() - 1)) {
                                searchList.clear();
                                SpUtlis.putSearchList(searchList);
                                commonAdapter.getDatas().clear();
                                commonAdapter.notifyDataSetChanged();
                            } else {
                                // Other rows copy their query into the field, move it to the front
                                // of history, save, and start a fresh search.
                                search.setText(mData);
                                search.setSelection(mData.length());
                                if (searchList.contains(search.getText().toString())) {
                                    searchList.remove(search.getText().toString());
                                    searchList.add(0, search.getText().toString());
                                }
                                SpUtlis.putSearchList(searchList);
                                offset = 0;
                                gotoSearch(search.getText().toString(), 0);

                            }

                        }
                    });
                }
            };
            // Attaching this adapter replaces any results on screen; a later search callback
            // reattaches the result adapter.
            recycleView.setAdapterWithProgress(commonAdapter);


        }
    }


    /**
     * Account search. The callback uses reqOffset, captured at request time, so an onLoadMore that
     * runs before the response cannot change whether this response replaces or appends.
     */
    private void getSearchData(String keyword, final int page) {
        final int reqOffset = offset;
        ContentApiUtils.markSearchList(offset, page, keyword, new SimpleCallBack<List<ShiXunBean>>() {
            @Override
            public void onError(ApiException e) {
                dialog.dismiss();
                // Any error code other than 200 shows the empty view.
                if (e.getCode() != 200) {
                    recycleView.showEmpty();
                }
                shiXunAdapter.addAll(new ArrayList<ShiXunBean>());
                shiXunAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(List<ShiXunBean> sxMarkInfos) {
                try {
                    dialog.dismiss();
                    // The first page replaces earlier results; later pages append.
                    if (reqOffset == 0) {
                        shiXunAdapter.removeAll();
                    }
                    shiXunAdapter.addAll(sxMarkInfos);
                    shiXunAdapter.notifyDataSetChanged();
                    // Reattaching the result adapter switches the list from history back to
                    // results.
                    recycleView.setAdapterWithProgress(shiXunAdapter);
                    if (shiXunAdapter.getAllData() == null || shiXunAdapter.getAllData().size() < 1) {
                        recycleView.showEmpty();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Content search within the launching account. The app id is turned into a string by
     * concatenation, and paging uses offset alone.
     */
    private void getSearchContent(String keyword) {
        final int reqOffset = offset;
        ContentApiUtils.markContentSearch(offset, sxMarkInfoBean.getAppid() + "", keyword, new SimpleCallBack<SxContentList>() {
            @Override
            public void onError(ApiException e) {
                L.d(e);
                dialog.dismiss();
                if (e.getCode() != 200) {
                    recycleView.showEmpty();
                }

            }

            @Override
            public void onSuccess(SxContentList sxContentLists) {
                try {
                    L.d(sxContentLists);
                    dialog.dismiss();
                    // A null content list shows the empty view and leaves the current items
                    // unchanged.
                    if (sxContentLists.getContent_list() == null) {
                        recycleView.showEmpty();
                    } else {
                        if (reqOffset == 0) {
                            sxAdapter.removeAll();
                        }
                        // Each item is stamped with the account's realm, logo and user id, so the
                        // adapter and detail screens get the account info the response does not
                        // carry.
                        for (int i = 0; i < sxContentLists.getContent_list().size(); i++) {
                            sxContentLists.getContent_list().get(i).appName = sxMarkInfoBean.getRealm();
                            sxContentLists.getContent_list().get(i).appIcon = sxMarkInfoBean.getLogo();
                            sxContentLists.getContent_list().get(i).user_id = sxMarkInfoBean.getUser_id();
                        }

                        sxAdapter.addAll(sxContentLists.getContent_list());

                        sxAdapter.notifyDataSetChanged();
                        recycleView.setAdapterWithProgress(sxAdapter);
                        if (sxAdapter.getAllData() == null || sxAdapter.getAllData().size() < 1) {
                            recycleView.showEmpty();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Pull-to-refresh reruns the current query from the first page.
     */
    @Override
    public void onRefresh() {
        offset = 0;
        gotoSearch(search.getText().toString(), 0);
    }


    /**
     * In content mode the item's dataType picks the screen: "image_text" opens WBViewActivity and
     * "video" opens VideoDetailActivity, both given the item itself. Any other type does nothing.
     * In account mode it opens the account's home screen by user id.
     */
    @Override
    public void onItemClick(int position) {
        this.position = position;
        if (sxMarkInfoBean != null) {
            if (sxAdapter.getAllData().get(this.position).dataType.equals("image_text")) {
                Intent intent = new Intent(this, WBViewActivity.class);
                intent.putExtra("mTestPojo", (Serializable) sxAdapter.getAllData().get(this.position));
                intent.putExtra("isContenUrl", true);
                intent.putExtra("isShiXun", true);
                startActivity(intent);
            } else if (sxAdapter.getAllData().get(this.position).dataType.equals("video")) {
                Intent intent = new Intent(this, VideoDetailActivity.class);
                intent.putExtra("TestPojo", (Serializable) sxAdapter.getAllData().get(this.position));
                intent.putExtra("isShiXun", true);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(this, HomeShiXunActivity.class);
            intent.putExtra("sxUserId", shiXunAdapter.getItem(position).getUser_id());
            startActivity(intent);
        }

    }

    /**
     * The second argument is the number of accounts already loaded, or 0 when none are loaded or
     * in content mode. With 20 accounts shown, the next call sends offset 1 and page 20.
     */
    @Override
    public void onLoadMore() {
        offset++;
        gotoSearch(search.getText().toString(), shiXunAdapter != null && shiXunAdapter.getCount() > 0 ? shiXunAdapter.getCount() : 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finishActivity();
                break;
            case R.id.ly_search:
                break;
            // Clearing the text triggers afterTextChanged, which hides this icon and shows
            // history.
            case R.id.x:
                search.setText("");
                break;

        }
    }

    private int firstVisibleItem;
    private int lastVisibleItem;
    /**
     * Stops the shared video player when its playing row scrolls out of view, unless it is full
     * screen.
     */
    private RecyclerView.OnScrollListener scoll = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
            lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
            // A negative play position means nothing is playing, so nothing is checked.
            if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                //当前播放的位置
                int position = GSYVideoManager.instance().getPlayPosition();
                //对应的播放列表TAG
                if (GSYVideoManager.instance().getPlayTag().equals("PicFragmentModelView")
                        && (position < firstVisibleItem || position > lastVisibleItem)) {
                    if (!GSYVideoManager.isFullState(SxSearchActivity.this)) {
                        GSYVideoManager.releaseAllVideos();
                        // Redraws the rows so the released item's player view resets.
                        sxAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };
}
