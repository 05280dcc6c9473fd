/*
 * Shows a web page in the binding's webview, using the title and URL extras that startActivity
 * puts on the intent. init reads them and setData sets the title, loads the page, syncs cookies
 * and hides a label view after each layout. The back key and back press step through the webview's
 * history before closing the screen. Lifecycle methods pause and resume the webview, and onDestroy
 * tears it down.
 */
package com.velmelio.shixunzhongguo.modle.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseAct;
import com.velmelio.shixunzhongguo.databinding.ActivityWebviewBinding;
import com.velmelio.shixunzhongguo.modle.modelview.WebViewMoudle;
import com.velmelio.shixunzhongguo.widget.StatusBarCompat;
import com.tencent.smtt.sdk.CookieSyncManager;

import java.util.ArrayList;

public class WebViewActivity extends BaseAct<ActivityWebviewBinding, WebViewMoudle> implements View.OnClickListener {

    public final static String TAG = "WebViewActivity";
    public final static String TITLE = "web_title";
    public final static String URL = "web_url";
    private String _title;
    private String _url;
    private String _html;

    /**
     * Fills exactly the two extras that init reads back; a missing title only hides the title
     * view.
     */
    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_webview;
    }


    @Override
    public void init() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        _title = getIntent().getStringExtra(TITLE);
        _url = getIntent().getStringExtra(URL);
        setData();
    }

    /**
     * Back goes to the previous page when the webview has one and consumes the key; otherwise
     * normal handling closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (b.webview != null && b.webview.canGoBack()) {
                b.webview.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("JavascriptInterface")
    private void setData() {
        b.back.setOnClickListener(this);
        // A null or empty title makes the view INVISIBLE, which keeps its layout space.
        if (_title != null && !_title.isEmpty()) {
            b.title.setVisibility(View.VISIBLE);
            b.title.setText(_title);
            b.title.setSelected(true);
        } else b.title.setVisibility(View.INVISIBLE);
        // A local asset page loads first; the real content load follows.
        b.webview.loadUrl("file:///android_asset/empty.html");
        // Inline HTML, when set, takes priority over the URL; the settings call runs only on the
        // URL path, before loading.
        if (!TextUtils.isEmpty(_html)) {
            b.webview.loadDataWithBaseURL(null, _html, "text/html", "UTF-8", null);
        } else {
            b.webview.setSetting();
            b.webview.loadUrl(_url);
        }
        CookieSyncManager.createInstance(this);  //Create a singleton CookieSyncManager within a context
        CookieSyncManager.getInstance().sync(); // sync cookies in CookieManager with core so they can be used by webview
        // Hide the first view showing the "QQ浏览器" text
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                ArrayList<View> outView = new ArrayList<View>();
                getWindow().getDecorView().findViewsWithText(outView, "QQ浏览器", View.FIND_VIEWS_WITH_TEXT);
                int size = outView.size();
                if (outView != null && outView.size() > 0) {
                    outView.get(0).setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the webview's timers as well as the view, undoing what onPause paused.
        b.webview.resumeTimers();
        b.webview.onResume();
    }

    @Override
    protected void onPause() {

        // The webview pauses before the activity's own pause handling.
        b.webview.onPause();
        super.onPause();
    }


    @Override
    public void onBackPressed() {
        if (b.webview.canGoBack()) {
            b.webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearWebview();
    }

    /**
     * Stops loading and detaches the client before clearing and destroying, so no page callbacks
     * reach a finished activity. Any exception is printed so onDestroy still completes.
     */
    private void clearWebview() {
        try {
            if (b.webview != null) {
                b.webview.stopLoading();
                b.webview.setWebViewClient(null);
                b.webview.clearHistory();
                b.webview.clearCache(true);
                b.webview.loadUrl("about:blank");
                b.webview.removeAllViews();
                b.webview.destroy();
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finishActivity();
                break;
            default:
                break;
        }
    }
}
