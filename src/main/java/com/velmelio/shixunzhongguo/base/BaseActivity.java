package com.velmelio.shixunzhongguo.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Plain activity that sets its own content view; it only joins the activity stack.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    public void finishActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }
}
