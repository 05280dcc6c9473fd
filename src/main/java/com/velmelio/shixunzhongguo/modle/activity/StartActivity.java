/*
 * Acts as the start screen. On init it posts the installed package name and version name to an
 * update endpoint through the update-app library, and turns the JSON reply into an optional update
 * prompt. Back presses first leave full-screen video. Otherwise a first press shows a toast and
 * opens a two-second window in which a second press exits through AppManager. The isExit flag, set
 * by exit() and cleared by mHandler, carries the state between the two presses.
 */
package com.velmelio.shixunzhongguo.modle.activity;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Toast;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.AppManager;
import com.velmelio.shixunzhongguo.base.BaseAct;
import com.velmelio.shixunzhongguo.bean.VersionInfoPojo;
import com.velmelio.shixunzhongguo.databinding.ActivityStartBinding;
import com.velmelio.shixunzhongguo.modle.modelview.StartActModelView;
import com.velmelio.shixunzhongguo.utils.AppUtils;
import com.velmelio.shixunzhongguo.utils.JsonUtils;
import com.velmelio.shixunzhongguo.utils.UpdateAppHttpUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.listener.ExceptionHandler;

import java.util.HashMap;
import java.util.Map;

public class StartActivity extends BaseAct<ActivityStartBinding, StartActModelView> {


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_start;
    }

    @Override
    public void init() {
        super.init();
        // Runs after the base setup, on every init() call.
        checkAndUpdate();
    }

    @Override
    public void onBackPressed() {
        //先退出全屏
        if (GSYVideoManager.backFromWindowFull(this)) {
            // backFromWindowFull returns true when it used the press to leave full screen, so the
            // activity stays open in that case.
            return;
        }
        super.onBackPressed();
    }

    /**
     * Static, so all instances of this activity share it; it is true while the two-second window
     * after a first press is open.
     */
    private static boolean isExit = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //先退出全屏
            if (GSYVideoManager.backFromWindowFull(this)) {
                return true;
            }
            // For the back key super.onKeyDown is skipped, so the press goes to exit() instead of
            // the default back handling.
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message clears isExit; exit() sends one two seconds after the first press, which
            // closes the window.
            isExit = false;
        }
    };

    /**
     * Example: a press at 0 ms sets isExit; a press at 1500 ms exits; a press at 2500 ms finds the
     * flag cleared and starts over.
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            AppManager.getAppManager().AppExit(this, false);
        }
    }

    //更新检测
    private void checkAndUpdate() {
        final AppUtils.AppInfo appInfo = AppUtils.getAppInfo();
        Map<String,String> params = new HashMap<>();
        params.put("packageName", appInfo.getPackageName());
        params.put("versionNum", appInfo.getVersionName());

        new UpdateAppManager
                .Builder()
                //必须设置，当前Activity
                .setActivity(this)
                //必须设置，更新地址
                .setUpdateUrl("http://update.example:8080/api/index/appUpdate")
                //自定义网络框架，只要实现IUpdateHttpService接口即可
                .setHttpManager(new UpdateAppHttpUtil())
                .setPost(true)
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        e.printStackTrace();
                    }
                })
                //上传自定义参数
                .setParams(params)
                .build()
                .checkNewApp(new UpdateCallback() {
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        UpdateAppBean bean = new UpdateAppBean();
                        String data = JsonUtils.getValue(json, "data");
                        VersionInfoPojo info = JsonUtils.fromJson(data, VersionInfoPojo.class);
                        // Update is No when the server version equals the installed version name
                        // or is null or empty. So installed 1.2.0 with server 1.3.0 gives Yes, and
                        // server 1.2.0 gives No; null or empty fields become empty strings.
                        bean
                                //（必须）是否更新Yes,No
                                .setUpdate(appInfo.getVersionName().equals(info.version)||info.version==null||info.version.isEmpty() ? "No" : "Yes")
                                //（必须）新版本号，
                                .setNewVersion(info.version!=null&&!info.version.isEmpty()?info.version:"")
                                //（必须）下载地址
                                .setApkFileUrl(info.link!=null&&!info.link.isEmpty()?info.link:"")
                                //（必须）更新内容
                                .setUpdateLog(info.intro!=null&&!info.intro.isEmpty() ? info.intro:"")
                                //是否强制更新，可以不设置
                                .setConstraint(false);
                        return bean;
                    }
                });
    }
}
