/*
 * Shows the user's ads in a pull-to-refresh list, fetched through ContentApiUtils.adList and drawn
 * by ListAdAdapter over a list that this activity owns and changes in place. When it is started
 * with the "isSel" extra set it works as a picker: the bottom bar appears once ads are loaded, and
 * the confirm button posts the chosen ad on EventBus before finishing. The activity registers on
 * EventBus in onCreate and unregisters in onDestroy. Pull-to-refresh and EventAdBean events of
 * type 1 or 2 all reload the list from offset 0. The other buttons open the agreement page or the
 * add-ad screen.
 */
package com.velmelio.shixunzhongguo.modle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseActivity;
import com.velmelio.shixunzhongguo.bean.EventAdBean;
import com.velmelio.shixunzhongguo.bean.MyAdBean;
import com.velmelio.shixunzhongguo.modle.adapter.ListAdAdapter;
import com.velmelio.shixunzhongguo.modle.fragment.ToastFragment;
import com.velmelio.shixunzhongguo.utils.ClickUtil;
import com.velmelio.shixunzhongguo.utils.ContentApiUtils;
import com.velmelio.shixunzhongguo.utils.L;
import com.velmelio.shixunzhongguo.widget.StatusBarCompat;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One instance serves as the refresh listener for the recycler view and as the click listener for
 * all four buttons.
 */
public class MyAdActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener {

    private TextView title, agreement, sure, addAd;
    private ImageView back;
    private LinearLayout llBottom;
    /**
     * Picker-mode flag read from the intent in init; it is passed to the adapter and decides
     * whether onSuccess may show the bottom bar.
     */
    private boolean isSel = false;
    private int curPosition = 0;
    private EasyRecyclerView recyclerView;
    /**
     * Sent to adList as the page offset; at 0, onSuccess replaces the list instead of appending.
     * Every assignment in this class sets it to 0 just before a fetch.
     */
    private int offset=0;

    /**
     * The adapter gets this same list instance, so the network callbacks change it in place and
     * then notify the adapter.
     */
    private List<MyAdBean> adList;
    private ListAdAdapter listAdAdapter;

    ToastFragment toastFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        setContentView(R.layout.activity_ad_list);
        EventBus.getDefault().register(this);
        back = findViewById(R.id.back);
        llBottom = findViewById(R.id.ll_bottom);
        title = findViewById(R.id.title);
        agreement = findViewById(R.id.agreement);
        sure = findViewById(R.id.sure);
        addAd = findViewById(R.id.add_ad);
        recyclerView = findViewById(R.id.recyclerView);
        addAd.setOnClickListener(this);
        back.setOnClickListener(this);
        sure.setOnClickListener(this);
        agreement.setOnClickListener(this);
        init();
    }

    private void init() {
        isSel = getIntent().getBooleanExtra("isSel", false);
        // Starts hidden; only a successful load in picker mode makes it visible.
        llBottom.setVisibility(View.GONE);

        recyclerView.setErrorView(R.layout.view_error);
        recyclerView.setEmptyView(R.layout.view_ad);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshingColorResources(R.color.e5red);
        recyclerView.setRefreshListener(this);

        if (adList == null) {
            adList = new ArrayList<>();
        }

        // The adapter is given the shared list, the picker flag and the bottom bar view.
        listAdAdapter = new ListAdAdapter(this, adList, isSel, llBottom);
        recyclerView.setAdapter(listAdAdapter);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Rows fade in and out over 1000 ms each.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);

        getAdList();
    }

    private void getAdList() {
        ContentApiUtils.adList(offset, new SimpleCallBack<List<MyAdBean>>() {
            @Override
            public void onError(ApiException e) {
                // Failures are logged and the list keeps whatever it held before. An empty list
                // shows the error view; otherwise the refresh spinner is stopped.
                L.d(e.toString());
                if (adList.isEmpty()) {
                    recyclerView.showError();
                } else {
                    recyclerView.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(List<MyAdBean> o) {
                // An offset of 0 marks a fresh load, so old rows are dropped first. With 5 rows
                // shown and 3 returned, the list ends with 3 rows, not 8.
                if (offset == 0) {
                    adList.clear();
                }
                int size = o.size();
                adList.addAll(o);
                listAdAdapter.notifyDataSetChanged();
                // Outside picker mode the bar is left GONE as init set it; in picker mode it
                // tracks whether any ads are loaded.
                if (isSel) {
                    if (adList.size() > 0) {
                        llBottom.setVisibility(View.VISIBLE);
                    } else {
                        llBottom.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting the offset makes the success handler clear the old rows rather than append to
        // them.
        offset = 0;
        getAdList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventAdBean eventAdBean) {
        // Types 1 and 2 both trigger a full reload. Any other type is ignored, including the type
        // 3 event this activity posts itself while it is still registered.
        switch (eventAdBean.getType()) {
            case 1:
                offset = 0;
                getAdList();
                break;
            case 2:
                offset = 0;
                getAdList();
                break;
        }
    }

    @Override
    public void onClick(View view) {
      // Every button action is skipped when ClickUtil.canClick returns false.
      if(ClickUtil.canClick()){
          switch (view.getId()) {
              case R.id.back:
                  finish();
                  break;
              case R.id.sure:
                  // The confirm button sends the ad at the adapter's curPosition (the row last
                  // tapped) as a type 3 event and then finishes.
                  MyAdBean bean = adList.get(listAdAdapter.curPosition);
                  EventAdBean adBean = new EventAdBean();
                  adBean.setType(3);
                  adBean.setAdBean(bean);
                  EventBus.getDefault().post(adBean);
                  finish();
                  break;
              case R.id.agreement:
                  WebViewActivity.startActivity(this,"用户协议","http://portal.example/ad_contract.html");
                  break;
              case R.id.add_ad:
                  startActivity(new Intent(this, AddAdActivity.class));
          }
      }

    }

    /**
     * Builds a new ToastFragment with the given value under the "adBi" argument and shows it with
     * the tag "ToastFragment".
     */
    private void toastTip(int adBi) {
        toastFragment = new ToastFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("adBi", adBi);
        toastFragment.setArguments(bundle);
        if (!toastFragment.isAdded()) {
            toastFragment.show(getSupportFragmentManager(), "ToastFragment");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The registration check keeps unregister from running on an instance that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
