/*
 * Shared container for the personal-center entries: the intent's "name" extra is both the title
 * and the selector for what is shown. Most entries hide the top/bottom bar, show the divider and
 * add a fragment built from the saved app ID and the entry label. The help and about entries
 * instead load HTML or a URL from the intent into the web view, or show the no-data placeholder
 * when both are empty. The back button finishes the activity.
 */
package com.velmelio.shixunzhongguo.modle.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseAct;
import com.velmelio.shixunzhongguo.bean.AppListPojo;
import com.velmelio.shixunzhongguo.databinding.ActivityMyBinding;
import com.velmelio.shixunzhongguo.modle.fragment.MingPianFragment;
import com.velmelio.shixunzhongguo.modle.fragment.MyFragment;
import com.velmelio.shixunzhongguo.modle.fragment.MyWalletFragment;
import com.velmelio.shixunzhongguo.modle.modelview.MyViewMoudle;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.velmelio.shixunzhongguo.widget.StatusBarCompat;
import com.tencent.smtt.sdk.CookieSyncManager;

import java.util.ArrayList;

public class MyActivity extends BaseAct<ActivityMyBinding, MyViewMoudle> implements View.OnClickListener {
    private String title;
    private AppListPojo mPojo;
    private RelativeLayout without_data;//无数据的情况
    /**
     * Intent extras "content" and "url" for the web entries, read in setWeb.
     */
    String _html;
    String _url;
    private RelativeLayout ll_head;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Saved app info; its appID is passed to every fragment created below.
        mPojo = SpUtlis.getAppListPojo();
        title = getIntent().getStringExtra("name");
        without_data = findViewById(R.id.without_data);
        b.back.setOnClickListener(this);
        b.myTopBottom.setActivity(this);
        b.title.setText(title);
        // A null name extra makes this String switch throw NullPointerException; unknown names and
        // "我的广告" fall through with only the header set.
        switch (title) {
            case "我的关注":
                b.myTopBottom.setVisibility(View.GONE);
                b.line.setVisibility(View.VISIBLE);
                setFragment(MyFragment.newInstance(mPojo.appID, "我的关注"));
                break;
            case "帮助与反馈":
                b.myTopBottom.setVisibility(View.GONE);
                b.line.setVisibility(View.VISIBLE);
                setWeb();
                break;
            case "关于我们":
                b.myTopBottom.setVisibility(View.GONE);
                b.line.setVisibility(View.VISIBLE);
                setWeb();
                break;
            case "我的消费":
                b.myTopBottom.setVisibility(View.GONE);
                b.line.setVisibility(View.VISIBLE);
                setFragment(MyFragment.newInstance(mPojo.appID, "我的消费"));
                break;
            case "我的名片":
                b.myTopBottom.setVisibility(View.GONE);
                b.line.setVisibility(View.VISIBLE);
                setFragment(MingPianFragment.newInstance(mPojo.appID, "我的名片"));
                break;
            case "我的广告":
                break;
            case "我的评论":
                b.myTopBottom.setVisibility(View.GONE);
                b.line.setVisibility(View.VISIBLE);
                setFragment(MyFragment.newInstance(mPojo.appID, "我的评论"));
                break;
            case "我的收藏":
                b.myTopBottom.setVisibility(View.GONE);
                b.line.setVisibility(View.VISIBLE);
                setFragment(MyFragment.newInstance(mPojo.appID, "我的收藏"));
                break;
            case "我的账户":
                b.myTopBottom.setVisibility(View.GONE);
                b.myTopBottom.setVisibility(View.GONE);
                // Title is set again here although it already matches the extra.
                b.title.setText("我的账户");
                setFragment(MyWalletFragment.newInstance(mPojo.appID, "我的账户"));
                break;
        }
    }

    /**
     * Either extra is enough; when both are null or empty the placeholder is shown and the web
     * view is left as laid out.
     */
    private void setWeb() {
        _html = getIntent().getStringExtra("content");
        _url = getIntent().getStringExtra("url");
        if((_html==null || _html.isEmpty())&&(_url==null||_url.isEmpty())) {
            without_data.setVisibility(View.VISIBLE);
        } else {
            without_data.setVisibility(View.GONE);
            setWebData(_html,_url);
        }
    }

    /**
     * Hides the placeholder, shows the container and commits an add of the fragment into
     * fragment_container.
     */
    private void setFragment(Fragment fragment) {
        without_data.setVisibility(View.GONE);
        b.fragmentContainer.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commit();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Non-empty HTML is loaded inline as UTF-8 text/html with no base URL; otherwise the URL extra
     * is loaded.
     */
    private void setWebData(String html, String url) {
        b.webview.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(html)) {
            b.webview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        } else {
            b.webview.loadUrl(url);
        }
        CookieSyncManager.createInstance(this);  //Create a singleton CookieSyncManager within a context
        CookieSyncManager.getInstance().sync(); // sync cookies
        /**
         * 以下方法是防止  QQ浏览器出现的 "内容由qq浏览器提供"
         */
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                // Runs on every layout change of the window's decor view, searching view text for
                // the string and hiding only the first matching view.
                ArrayList<View> outView = new ArrayList<View>();
                getWindow().getDecorView().findViewsWithText(outView, "QQ浏览器",
                        View.FIND_VIEWS_WITH_TEXT);
                int size = outView.size();
                if (outView != null && outView.size() > 0) {
                    outView.get(0).setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
