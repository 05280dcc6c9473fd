// Stand-in for the Tencent LiteAV live-push SDK: only the members this app calls; state flags only, no camera and no stream.
package com.tencent.rtmp;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Keeps state flags only, unlike the LiteAV pusher, which drives the camera and streams video;
 * setConfig, pausing, resuming and rotation do nothing here.
 */
public class TXLivePusher {

    private TXCloudVideoView mPreviewView;
    private String mPushUrl;
    private boolean mPushing;
    private boolean mFrontCamera = true;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
    }

    public void startCameraPreview(TXCloudVideoView view) {
        mPreviewView = view;
    }

    public void stopCameraPreview(boolean isNeedClearLastImg) {
        mPreviewView = null;
    }

    public boolean isPreviewing() {
        return mPreviewView != null;
    }

    // 0 on start, -1 for an empty url.
    public int startPusher(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        mPushUrl = url;
        mPushing = true;
        return 0;
    }

    public void stopPusher() {
        mPushing = false;
    }

    public void pausePusher() {
    }

    public void resumePusher() {
    }

    public boolean isPushing() {
        return mPushing;
    }

    public String getPushUrl() {
        return mPushUrl;
    }

    public void switchCamera() {
        mFrontCamera = !mFrontCamera;
    }

    public boolean isFrontCamera() {
        return mFrontCamera;
    }

    public void setRenderRotation(int rotation) {
    }
}
