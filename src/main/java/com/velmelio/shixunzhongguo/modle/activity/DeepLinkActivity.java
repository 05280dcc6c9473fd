/*
 * Logs the scheme, host, path, query and the "param" parameter of an incoming link URI. It then
 * posts a jump to StartActivity and finishes itself.
 */
package com.velmelio.shixunzhongguo.modle.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.velmelio.shixunzhongguo.base.BaseActivity;
import com.velmelio.shixunzhongguo.utils.L;

public class DeepLinkActivity extends BaseActivity {
    private static final String TAG = "DeepLinkActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Uri uri = intent.getData();

        if (uri != null) {
            L.e(TAG, "scheme: " + uri.getScheme());
            L.e(TAG, "host: " + uri.getHost());
            L.e(TAG, "path: " + uri.getPath());
            L.e(TAG, "queryString: " + uri.getQuery());
            L.e(TAG, "queryParameter: " + uri.getQueryParameter("param"));
        }

        handler = new Handler();
        // Posting defers the start until after onCreate returns. The handler is kept in a field so
        // onDestroy can drop the post if it has not run yet.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(DeepLinkActivity.this,StartActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private Handler handler;
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 在销毁时移除所有callback和message,防止handler内存泄漏
        handler.removeCallbacksAndMessages(null);
    }

}
