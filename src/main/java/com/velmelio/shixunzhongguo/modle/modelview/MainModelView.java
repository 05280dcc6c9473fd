/*
 * Builds a swipeable home screen from server pages. initDatas fetches the page list, and
 * requestNext then makes one view per page in order: a WebView when the page has link0, otherwise
 * a RecyclerView grid of apps loaded by requestData. Web pages recurse at once; grid pages
 * continue from their request callback. gridList therefore stays in the same order as pagePojos
 * and is handed to the ViewPagerAdapter once, after the last page. The title label shows the title
 * of whichever page the indicator selects.
 */
package com.velmelio.shixunzhongguo.modle.modelview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseViewModle;
import com.velmelio.shixunzhongguo.bean.AppListPojo;
import com.velmelio.shixunzhongguo.bean.BaseResult;
import com.velmelio.shixunzhongguo.bean.PagePojo;
import com.velmelio.shixunzhongguo.databinding.ActivityMainBinding;
import com.velmelio.shixunzhongguo.modle.adapter.AppAdapter;
import com.velmelio.shixunzhongguo.modle.adapter.ViewPagerAdapter;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;
import com.velmelio.shixunzhongguo.utils.L;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class MainModelView extends BaseViewModle<ActivityMainBinding> {
    /**
     * A public static column count for each app grid, shared by every instance.
     */
    public static int number_columns = 3;

    /**
     * Holds one view per entry of pagePojos, at the same index.
     */
    private List<View> gridList = new ArrayList<>();
    private ViewPagerAdapter mAdapter;

    private List<PagePojo> pagePojos = new ArrayList<>();
    /**
     * Makes sure the first page's title is set only once, by the first successful page-list load.
     */
    private boolean isSetTitle = false;

    @Override
    public void initUI() {
        b.setViewmodle(this);
        initViews();
        initDatas();
    }

    @Override
    public void initNet() {

    }


    /**
     * 初始化view
     */
    private void initViews() {
        // Top padding is the status bar height plus 15dp, so the title sits below the status bar.
        b.pageName
                .setPadding(0, DisplayUtil.getStatusBarHeight(act) + DisplayUtil.dip2px(15), 0, 0);
        mAdapter = new ViewPagerAdapter();
        b.viewPager.setAdapter(mAdapter);
        b.indicator.setVisibility(View.VISIBLE);
        // Page changes are listened for on the indicator, which is bound to the pager.
        b.indicator.setViewPager(b.viewPager);
        b.indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position indexes pagePojos directly, which works because the pager's views
                // were built in the same order; a blank title leaves the previous one showing.
                if (pagePojos.get(position) != null && pagePojos.get(position).title != null && !pagePojos.get(position).title.isEmpty()) {
                    b.pageName.setText(pagePojos.get(position).title);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @SuppressLint("JavascriptInterface")
    private void setWebView(WebView webview, String url) {
        WebSettings webSettings = webview.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each load fetch from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setDefaultTextEncodingName("utf-8");
        // Exposes this view model to page JavaScript under the name WebViewJavascriptBridge.
        webview.addJavascriptInterface(this, "WebViewJavascriptBridge");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                //在当前WebView中加载, tel:链接不处理
                if (!s.startsWith("tel:")) {
                    // Returning true in every case means tel: links are dropped, and all other
                    // links load inside this same WebView.
                    view.loadUrl(s);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String myurl, Bitmap favicon) {
                // The base method is called only when the started URL equals the page's initial
                // URL.
                if (myurl.equals(url)) {
                    super.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                L.d(error.toString());
            }
        });
        webview.loadUrl(url);
    }

    private void initDatas() {
        EasyHttp.post("http://app.example:8080/api/index/appPage")
                .execute(new CallBackProxy<BaseResult<List<PagePojo>>, List<PagePojo>>(new SimpleCallBack<List<PagePojo>>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failed page-list request leaves pagePojos empty, so the pager gets no
                        // views.
                        int code = e.getCode();
                    }

                    @Override
                    public void onSuccess(List<PagePojo> list) {
                        pagePojos.addAll(list);
                        if (gridList.size() > 0) {
                            gridList.clear();
                        }
                        if (pagePojos.size() > 0) {
                            // Starts the in-order build at page 0; the adapter is filled only when
                            // requestNext runs past the last page.
                            requestNext(0);
                            if (!isSetTitle && pagePojos.get(0) != null && pagePojos.get(0).title != null && !pagePojos.get(0).title.isEmpty()) {
                                b.pageName.setText(pagePojos.get(0).title);
                                isSetTitle = true;
                            }
                        }
                    }
                }) {
                });
    }

    /**
     * Example with pages A (link0 set), B (no link0) and C (link0 set): requestNext(0) adds
     * WebView A and calls requestNext(1). B starts requestData and returns. Its callback adds B's
     * grid and calls requestNext(2), which adds WebView C; requestNext(3) then gives all three
     * views to the adapter.
     */
    private void requestNext(int index) {
        if (index >= pagePojos.size()) {
            mAdapter.add(gridList);
            return;
        }
        PagePojo page = pagePojos.get(index);
        // A page without link0 is shown as a native app grid, which needs its own request by
        // pageID.
        if (page.link0 == null || page.link0.isEmpty()) {
            requestData(page.pageID, index);
            return;
        }
        WebView webView = new WebView(act);
        setWebView(webView, page.link0);
        gridList.add(webView);
        requestNext(index + 1);
    }

    private void requestData(String id, int index) {
        EasyHttp.post("http://app.example:8080/api/index/app")
                .params("pageID", id)
                .execute(new CallBackProxy<BaseResult<List<AppListPojo>>, List<AppListPojo>>(new SimpleCallBack<List<AppListPojo>>() {
                    @Override
                    public void onError(ApiException e) {
                        int code = e.getCode();
                        // An empty placeholder View keeps gridList aligned with pagePojos, so
                        // later pages still match their titles.
                        gridList.add(new View(act));
                        requestNext(index + 1);
                    }

                    @Override
                    public void onSuccess(List<AppListPojo> list) {
                        RecyclerView gridView = new RecyclerView(act);
                        gridView.setPadding(DisplayUtil.dip2px(15),0,DisplayUtil.dip2px(15),0);
                        // The grid uses number_columns columns with 15dp padding on each side;
                        // AppAdapter binds each AppListPojo to item_app.
                        gridView.setLayoutManager(new GridLayoutManager(act, number_columns));
                        gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                        gridView.setAdapter(new AppAdapter(R.layout.item_app, list, act));
                        gridList.add(gridView);
                        requestNext(index + 1);
                    }
                }) {
                });
    }

}
