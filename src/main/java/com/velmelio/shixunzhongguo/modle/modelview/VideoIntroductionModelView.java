/*
 * Loads an HTML summary for the TestPojo passed in the fragment arguments and shows it in the
 * tvSummary web view. initUI reads the arguments and starts reqData only when a TestPojo is
 * present. On success, the response's inline text is rendered if non-empty, otherwise its URL is
 * loaded, and then cookies are synced and a layout listener is added to hide one prompt view.
 * onDestory stops, clears and destroys the web view.
 */
package com.velmelio.shixunzhongguo.modle.modelview;

import android.text.TextUtils;
import android.view.View;

import com.velmelio.shixunzhongguo.base.BaseViewModle;
import com.velmelio.shixunzhongguo.bean.HtmlInfo;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.databinding.FragVideoIntroductionBinding;
import com.velmelio.shixunzhongguo.utils.ContentApiUtils;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;

public class VideoIntroductionModelView extends BaseViewModle<FragVideoIntroductionBinding> {
    private int mType;
    private TestPojo mTestPojo;

    @Override
    public void initUI() {
        // getArguments() must be non-null here; if the "mTestPojo" entry is absent, mTestPojo is
        // null and no request is sent.
        mTestPojo = (TestPojo) frag.getArguments().getSerializable("mTestPojo");
        mType = frag.getArguments().getInt("TYPE");
        if (mTestPojo != null) {
            // Colour 0 is fully transparent ARGB, so the page is drawn over the parent's
            // background instead of white.
            b.tvSummary.setBackgroundColor(0);
            reqData();
        }
    }

    public void reqData() {
        // Both ids are turned into strings by concatenation; onError is empty, so a failed request
        // leaves tvSummary as it was.
        ContentApiUtils.htmlContent(mTestPojo.dataType, mTestPojo.resourceID + "", mTestPojo.uniqueID + "", new SimpleCallBack<HtmlInfo>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(HtmlInfo info) {
                if (!TextUtils.isEmpty(info.text)) {
                    // A null base URL and history URL render the text as a standalone HTML page,
                    // decoded as UTF-8.
                    b.tvSummary.loadDataWithBaseURL(null, info.text, "text/html", "UTF-8", null);
                } else {
                    b.tvSummary.loadUrl(info.url);
                }
                //同步cookie
                CookieSyncManager.createInstance(act);
                // createInstance runs first so that getInstance has an instance to return.
                CookieSyncManager.getInstance().sync();
                // 隐藏QQ浏览器提示
                act.getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        ArrayList<View> outView = new ArrayList<>();
                        // FIND_VIEWS_WITH_TEXT collects views whose displayed text contains the
                        // string; only the first match is hidden.
                        act.getWindow().getDecorView().findViewsWithText(outView, "QQ浏览器", View.FIND_VIEWS_WITH_TEXT);
                        if (outView != null && outView.size() > 0) {
                            outView.get(0).setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onDestory() {
        super.onDestory();
        // The web view is torn down after the base class has finished its own destroy handling.
        clearWebview();
    }

    /**
     * 取消执行加载，清空所有缓存，删除回退记录，加载空白网页，移除webview
     */
    private void clearWebview() {
        // Order matters: loading is stopped and the client detached so no callbacks arrive, then
        // history and cache are cleared and a blank page loaded, and destroy comes last because
        // the view is unusable afterwards; any exception is printed and swallowed so teardown
        // cannot crash onDestory.
        try {
            if (b.tvSummary != null) {
                b.tvSummary.stopLoading();
                b.tvSummary.setWebViewClient(null);
                b.tvSummary.clearHistory();
                b.tvSummary.clearCache(true);
                b.tvSummary.loadUrl("about:blank");
                b.tvSummary.removeAllViews();
                b.tvSummary.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing runs here; the request is started from initUI.
     */
    @Override
    public void initNet() {
    }
}
