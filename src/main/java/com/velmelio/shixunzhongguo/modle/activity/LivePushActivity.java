/*
 * Drives a camera preview and RTMP push through TXLivePusher, with a single start/stop button
 * gated by a server permission check. onCreate builds the pusher and its config, starts the
 * preview, asks the server whether this user may push, requests runtime permissions, and registers
 * a call-state listener and an auto-rotate observer. The shared isPush flag records whether a push
 * was started here: onStop and onResume pause and resume the stream only while it is set, and back
 * press or destroy stops it. Starting reports status "2" to the server and stopping reports "1".
 * Display rotation changes update the pusher's home orientation and restart the preview.
 */
package com.velmelio.shixunzhongguo.modle.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseActivity;
import com.velmelio.shixunzhongguo.bean.BaseResult;
import com.velmelio.shixunzhongguo.utils.JsonUtils;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 处理好来电监听：来电暂停推流和恢复推流
 * 处理好生命周期：切后台暂停推流和恢复推流
 * 处理好屏幕旋转
 */

public class LivePushActivity extends BaseActivity{

    TXCloudVideoView tx_cvv;
    TXLivePushConfig mLivePushConfig;
    /**
     * True from a successful start click until a stop click, back press or destroy; lifecycle
     * pause/resume and status reporting all key off it.
     */
    boolean isPush = false;
    /**
     * Stays false until the permission query returns code 200, so the start button does nothing
     * before the reply arrives or after a failed query.
     */
    boolean canPush = false;
    TXLivePusher mLivePusher;
    AppCompatButton start_push, switch_camera;
    AppCompatTextView push_status;
    /**
     * Registered in initListener and released in unInitPhoneListener, which uses both this field
     * and mPhoneListener.
     */
    ActivityRotationObserver mActivityRotationObserver;
    PhoneStateListener mPhoneListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_push);
        tx_cvv = (TXCloudVideoView) findViewById(R.id.pusher_tx_cloud_view);
        start_push = (AppCompatButton) findViewById(R.id.start_push);
        switch_camera = (AppCompatButton) findViewById(R.id.switch_camera);
        push_status = (AppCompatTextView) findViewById(R.id.push_status);
        // Keeps the display on while the preview or push runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 创建配置管理
        mLivePushConfig = new TXLivePushConfig();
        // 创建 LivePusher
        mLivePusher = new TXLivePusher(LivePushActivity.this);
        // The same config object is mutated later by the rotation code and applied again with
        // setConfig each time.
        mLivePusher.setConfig(mLivePushConfig);
        // 启动预览
        mLivePusher.startCameraPreview(tx_cvv);
        // Asynchronous: canPush changes only when the response arrives, after onCreate has
        // returned.
        checkPushPermission();
        checkPublishPermission();
        initListener();
    }

    /**
     * The call-state listener is handed the pusher rather than the activity, and the rotation
     * observer gets a main-looper handler so its onChange runs on the main thread where it touches
     * the pusher.
     */
    private void initListener() {

        mPhoneListener = new TXPhoneStateListener(mLivePusher);
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);

        mActivityRotationObserver = new ActivityRotationObserver(new Handler(Looper.getMainLooper()));
        mActivityRotationObserver.startObserver();
    }

    /**
     * Undoes both registrations from initListener; LISTEN_NONE stops call-state callbacks for this
     * listener.
     */
    private void unInitPhoneListener() {
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
        mActivityRotationObserver.stopObserver();
    }

    @Override
    protected void onStart() {
        Log.e("pt2019", "onStart: ", null);
        super.onStart();
        //绑定按钮事件
        switch_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLivePusher.switchCamera();
            }
        });

        // Listeners are assigned in onStart, so every return to the foreground replaces the
        // previous ones.
        start_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three outcomes: idle with permission starts, pushing stops, idle without
                // permission is ignored.
                if (!isPush && canPush) {
                    // The stream name is the app's DB value followed directly by the phone number
                    // with no separator, e.g. DB "db1" and phone "123" end the path in db1123;
                    // trim only strips surrounding whitespace.
                    String rtmpUrl =
                            "rtmp://push.video.example/live/" + SpUtlis.getAppListPojo().DB
                                    + SpUtlis.getUserMsgPojo().phoneNo;
                    mLivePusher.startPusher(rtmpUrl.trim());
                    start_push.setBackgroundResource(R.mipmap.live_push_stop);
                    push_status.setText("直播中");
                    isPush = true;
                    // Reported after the push starts; the stop branch below reports "1".
                    setUserLivePushStatus("2");
                } else if(isPush) {
                    mLivePusher.stopPusher();
                    start_push.setBackgroundResource(R.mipmap.live_push_start);
                    isPush = false;
                    push_status.setText("未开始");
                    setUserLivePushStatus("1");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only a push that onStop paused; an idle pusher is left alone.
        if (isPush) {
            mLivePusher.resumePusher();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses the stream whenever the activity stops being visible, such as when sent to the
        // background.
        if (isPush) {
            mLivePusher.pausePusher();
        }
    }


    /**
     * Chooses orientation from the portrait/landscape configuration rather than the exact display
     * rotation: portrait gives HOME_DOWN with render rotation 0, landscape gives HOME_RIGHT with
     * render rotation 90.
     */
    private void setRotationForActivity2() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mLivePushConfig.setHomeOrientation(TXLiveConstants.VIDEO_ANGLE_HOME_DOWN);
            mLivePusher.setConfig(mLivePushConfig);
            mLivePusher.setRenderRotation(0);
        } else {
            mLivePushConfig.setHomeOrientation(TXLiveConstants.VIDEO_ANGLE_HOME_RIGHT);
            mLivePusher.setConfig(mLivePushConfig);
            mLivePusher.setRenderRotation(90);
        }

        mLivePusher.setConfig(mLivePushConfig);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request 100 a single denial returns before the preview restarts; any other request
        // code goes straight to restarting it.
        if (requestCode == 100) {
            for (int ret : grantResults) {
                if (ret != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
        }
        mLivePusher.startCameraPreview(tx_cvv);
    }

    /**
     * On API 23 and above collects whichever of storage, camera, microphone and phone-state
     * permissions are not granted and requests them together under code 100, returning false;
     * below 23, or with nothing missing, returns true. Results arrive in
     * onRequestPermissionsResult.
     */
    private boolean checkPublishPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            final List<String> missingPermissions = new ArrayList<String>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager
                    .PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager
                    .PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager
                    .PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (missingPermissions.size() != 0) {
                ActivityCompat.requestPermissions(this, missingPermissions.toArray(new String[0]), 100);
                return false;
            }
        }
        return true;
    }

    /**
     * Maps the exact display rotation to a home orientation, e.g. ROTATION_90 gives HOME_RIGHT,
     * ROTATION_270 gives HOME_LEFT and ROTATION_0 falls to the default HOME_DOWN; render rotation
     * is kept at 0 and the preview is rebuilt afterwards.
     */
    private void setRotationForActivity() {
        int angle = 0;
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                angle = TXLiveConstants.VIDEO_ANGLE_HOME_RIGHT;
                break;
            case Surface.ROTATION_180:
                angle = TXLiveConstants.VIDEO_ANGLE_HOME_UP;
                break;
            case Surface.ROTATION_270:
                angle = TXLiveConstants.VIDEO_ANGLE_HOME_LEFT;
                break;
            default:
                angle = TXLiveConstants.VIDEO_ANGLE_HOME_DOWN;
                break;
        }
        mLivePusher.setRenderRotation(0);
        mLivePushConfig.setHomeOrientation(angle);
        mLivePusher.setConfig(mLivePushConfig);
        // The preview is stopped and started again so it is rebuilt after the new config has been
        // set.
        mLivePusher.stopCameraPreview(true);
        mLivePusher.startCameraPreview(tx_cvv);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each configuration change re-derives the orientation from the current display rotation.
        setRotationForActivity();
    }

    /**
     * Stops an active push and reports status "1" before releasing the preview and the listeners;
     * onDestroy runs the same steps for exits that do not go through the back key.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isPush) {
            mLivePusher.stopPusher();
            setUserLivePushStatus("1");
            isPush = false;
        }
        mLivePusher.stopCameraPreview(true);
        unInitPhoneListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isPush) {
            mLivePusher.stopPusher();
            setUserLivePushStatus("1");
            isPush = false;
        }
        mLivePusher.stopCameraPreview(true);
        unInitPhoneListener();
    }

    /**
     * Asks the server whether this user may push; a null phone number is sent as an empty string,
     * and the app ID and DB identify the app.
     */
    private void checkPushPermission() {
        ((PostRequest) EasyHttp.post("http://app.example:8080/api/index/queryUserLivePushPermission")
                .params("phoneNo", SpUtlis.getUserMsgPojo().phoneNo == null ? "" : SpUtlis.getUserMsgPojo().phoneNo)
                .params("appID", SpUtlis.getAppListPojo().appID + "")
                .params("appDB", SpUtlis.getAppListPojo().DB))
                .execute(new CallBackProxy<BaseResult<String>, String>(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Toast.makeText(LivePushActivity.this, "获取直播权限失败", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onSuccess(String s) {
                        // Only a JSON code of 200 grants pushing; any other code, like the error
                        // path, leaves canPush false.
                        int code = JsonUtils.getIntValue(s, "code");
                        if (code==200) {
                            canPush = true;
                        }
                    }
                }) {
                });
    }

    /**
     * Reports push status to the server, "2" on start and "1" on stop. Both callbacks are empty,
     * so a failed report changes nothing locally.
     */
    private void setUserLivePushStatus(String s) {
        ((PostRequest) EasyHttp.post("http://app.example:8080/api/index/setUserLivePushStatus")
                .params("phoneNo", SpUtlis.getUserMsgPojo().phoneNo)
                .params("appID", SpUtlis.getAppListPojo().appID + "")
                .params("appDB", SpUtlis.getAppListPojo().DB)
                .params("status", s))
                .execute(new CallBackProxy<BaseResult<String>, String>(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {

                    }
                    @Override
                    public void onSuccess(String s) {
                    }
                }) {
                });
    }

    /**
     * 处理拨打电话状态监听
     */
    private static class TXPhoneStateListener extends PhoneStateListener {
        /**
         * Held weakly, so this listener, which the telephony service keeps registered, does not by
         * itself keep the pusher reachable.
         */
        WeakReference<TXLivePusher> mPusher;

        public TXPhoneStateListener(TXLivePusher pusher) {
            super();
            mPusher = new WeakReference<TXLivePusher>(pusher);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);

            // Null once the pusher has been collected, which is why each case checks before use.
            TXLivePusher pusher = mPusher.get();
            // Ringing and off-hook both pause; idle resumes, whether or not a push was running.
            switch (state) {
                //电话等待接听
                case TelephonyManager.CALL_STATE_RINGING:
                    if (pusher != null)
                        pusher.pausePusher();
                    break;
                //电话接听
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (pusher != null)
                        pusher.pausePusher();
                    break;
                //电话挂机
                case TelephonyManager.CALL_STATE_IDLE:
                    if (pusher != null)
                        pusher.resumePusher();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Watches the system auto-rotate setting and adjusts the pusher when the user toggles it;
     * registered by startObserver in initListener and removed by stopObserver.
     */
    private class ActivityRotationObserver extends ContentObserver {
        ContentResolver mResolver;
        public ActivityRotationObserver(Handler handler) {
            super(handler);
            mResolver = LivePushActivity.this.getContentResolver();
        }

        //是否开启了开关
        public boolean isActivityCanRotation(Context context) {
            boolean canRotation;
            // A missing setting defaults to 0, which counts as rotation off.
            canRotation = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) != 0;
            return canRotation;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            boolean flag = isActivityCanRotation(LivePushActivity.this);
            // With auto-rotate on, orientation follows the display; with it off, output is pinned
            // to HOME_DOWN with no render rotation, and the config is applied only while a push is
            // live.
            if (flag) {
                setRotationForActivity();
            } else {
                mLivePushConfig.setHomeOrientation(TXLiveConstants.VIDEO_ANGLE_HOME_DOWN);
                mLivePusher.setRenderRotation(0);
                if (mLivePusher.isPushing()) {
                    mLivePusher.setConfig(mLivePushConfig);
                }
            }
        }

        public void startObserver() {
            // notifyForDescendants is false, so only this exact setting URI triggers onChange.
            mResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this);
        }

        public void stopObserver() {
            mResolver.unregisterContentObserver(this);
        }
    }
}
