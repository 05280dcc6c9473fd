/*
 * Shows a file or page in an X5WebView under a title bar with a back button. actionStart packs the
 * URL and title into the Intent, and onCreate reads them back under the same keys. The web view's
 * resume, pause and destroy calls follow the activity's own lifecycle.
 */
package com.velmelio.shixunzhongguo.modle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseActivity;
import com.velmelio.shixunzhongguo.widget.StatusBarCompat;
import com.velmelio.shixunzhongguo.widget.X5WebView;

/**
 * 文件预览：标题栏加一个打开文件地址的 X5WebView。
 */
public class FileDisplayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys shared by actionStart and onCreate; changing the key on one side only loses the
     * value.
     */
    private static final String FILE_URL = "fileUrl";
    private static final String FILE_TITLE = "fileTitle";

    private ImageView back;
    private TextView title;
    private X5WebView webview;

    public static void actionStart(Context context, String fileUrl, String title) {
        Intent intent = new Intent(context, FileDisplayActivity.class);
        intent.putExtra(FILE_URL, fileUrl);
        intent.putExtra(FILE_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarCompat.setStatusTextColor(true, this);
        setContentView(R.layout.activity_file_display);
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        webview = findViewById(R.id.webview);
        back.setOnClickListener(this);

        String fileUrl = getIntent().getStringExtra(FILE_URL);
        // A missing title extra gives null, which the TextView shows as empty text.
        title.setText(getIntent().getStringExtra(FILE_TITLE));
        // With a null or empty URL nothing is loaded and the view stays blank. setSetting runs
        // before loadUrl so that it applies to the first load.
        if (!TextUtils.isEmpty(fileUrl)) {
            webview.setSetting();
            webview.loadUrl(fileUrl);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumed after the activity itself, the mirror of onPause below.
        webview.onResume();
    }

    @Override
    protected void onPause() {
        // Paused before super.onPause, so the web view stops while the activity is still in a
        // valid state.
        webview.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Released before the activity is torn down; the view must not be used after this call.
        webview.destroy();
        super.onDestroy();
    }
}
