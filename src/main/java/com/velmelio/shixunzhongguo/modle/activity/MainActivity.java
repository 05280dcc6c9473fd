/*
 * Home screen that checks for an app update during init, implements double-back-to-exit, and
 * finishes itself when re-delivered an intent with an "exit" extra. init hides the navigation bar
 * when one exists, runs BaseAct's setup, clears the window background and posts the installed
 * package name and version name to the update endpoint. The update library passes the server reply
 * to parseJson, which builds the UpdateAppBean it acts on. The first back press sets the static
 * isExit flag and shows a hint; mHandler clears it two seconds later, and a second press inside
 * that window exits the app through AppManager.
 */
package com.velmelio.shixunzhongguo.modle.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Toast;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.AppManager;
import com.velmelio.shixunzhongguo.base.BaseAct;
import com.velmelio.shixunzhongguo.bean.VersionInfoPojo;
import com.velmelio.shixunzhongguo.databinding.ActivityMainBinding;
import com.velmelio.shixunzhongguo.modle.modelview.MainModelView;
import com.velmelio.shixunzhongguo.utils.AppUtils;
import com.velmelio.shixunzhongguo.utils.JsonUtils;
import com.velmelio.shixunzhongguo.utils.ToolbarUtils;
import com.velmelio.shixunzhongguo.utils.UpdateAppHttpUtil;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.listener.ExceptionHandler;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseAct<ActivityMainBinding, MainModelView> {

    /**
     * Static, so it is shared by all instances; true only during the two-second window after a
     * first back press.
     */
    private static boolean isExit = false;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Finishes this activity when it is brought back with exit=true; a missing extra defaults
        // to false.
        if (intent != null && intent.getBooleanExtra("exit", false)) {
            this.finish();
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public void init() {
        // Navigation UI is hidden before BaseAct's setup runs.
        if (ToolbarUtils.hasNavBar(this)) {
            ToolbarUtils.hideBottomUIMenu(this);
        }
        super.init();
        getWindow().setBackgroundDrawable(null);
        checkAndUpdate();
    }

    /**
     * Any message resets isExit; the only one sent is the delayed message from exit().
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }

    };

    //监听返回键
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            // Back never reaches super.onKeyDown, so the default back handling does not start
            // here.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    //退出应用
    private void exit() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // 2000 ms window: a second press before this message is handled exits; after it, the
            // hint shows again.
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            AppManager.getAppManager().AppExit(this, false);
        }
    }

    private void checkAndUpdate() {
        final AppUtils.AppInfo appInfo = AppUtils.getAppInfo();
        Map<String, String> params = new HashMap<>();
        params.put("packageName", appInfo.getPackageName());
        params.put("versionNum", appInfo.getVersionName());
        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(this)
                //更新地址
                .setUpdateUrl("http://app.example:8080/api/index/appUpdate")
                //实现httpManager接口的对象
                .setHttpManager(new UpdateAppHttpUtil())
                .setPost(true)
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        e.printStackTrace();
                    }
                })
                .setParams(params)
                .build()
                .checkNewApp(new UpdateCallback() {
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        // The update flag is "No" when the server version equals the installed
                        // version name or is null or empty, otherwise "Yes"; e.g. installed 1.2.0
                        // with server 1.3.0 gives Yes, and so would server 1.1.0, since only
                        // equality is tested. Null or empty link and intro become empty strings.
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        VersionInfoPojo versionInfoPojo = (VersionInfoPojo) JsonUtils.fromJson(JsonUtils.getValue(json, "data"), VersionInfoPojo.class);
                        updateAppBean
                                //（必须）是否更新Yes,No
                                .setUpdate(appInfo.getVersionName().equals(versionInfoPojo.version) || (versionInfoPojo.version == null || versionInfoPojo.version.isEmpty()) ? "No" : "Yes")
                                //（必须）新版本号，
                                .setNewVersion((versionInfoPojo.version == null || versionInfoPojo.version.isEmpty()) ? "" : versionInfoPojo.version)
                //（必须）下载地址
                                .setApkFileUrl((versionInfoPojo.link == null || versionInfoPojo.link.isEmpty()) ? "" : versionInfoPojo.link)
                //（必须）更新内容
                                .setUpdateLog((versionInfoPojo.intro == null || versionInfoPojo.intro.isEmpty()) ? "" : versionInfoPojo.intro)
                                .setConstraint(true);
                        return updateAppBean;
                    }
                });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }
}
