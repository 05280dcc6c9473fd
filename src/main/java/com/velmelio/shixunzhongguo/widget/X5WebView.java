/*
 * A WebView subclass whose constructor changes nothing, so these settings apply only after a
 * caller invokes setSetting.
 */
package com.velmelio.shixunzhongguo.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * X5 内核的 WebView，setSetting 打开网页所需的设置。
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSetting() {
        WebSettings webSetting = getSettings();
        // Turns on JavaScript and DOM storage, fits wide pages to the screen width, and turns zoom
        // off.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setDefaultTextEncodingName("utf-8");
    }
}
