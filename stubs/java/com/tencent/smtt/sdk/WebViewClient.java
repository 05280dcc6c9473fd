// Stand-in for the Tencent X5 WebView SDK: only the members this app calls; page events of com.tencent.smtt.sdk.WebView.
package com.tencent.smtt.sdk;

public class WebViewClient {

    public void onPageFinished(WebView view, String url) {
    }
}
