// Stand-in for GSYVideoPlayer: only the members this app calls; turns the activity between portrait and landscape on request (no sensor listener).
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private final Activity mActivity;
    private final GSYBaseVideoPlayer mVideoPlayer;
    private int mScreenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        mActivity = activity;
        mVideoPlayer = videoPlayer;
    }

    // Portrait -> landscape, landscape -> portrait.
    public void resolveByClick() {
        if (mScreenType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            mScreenType = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            mScreenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        mActivity.setRequestedOrientation(mScreenType);
        if (mVideoPlayer.getFullscreenButton() != null) {
            mVideoPlayer.getFullscreenButton().setSelected(mScreenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    // 0 = landscape, 1 = portrait (ActivityInfo values).
    public int getScreenType() {
        return mScreenType;
    }

    public void releaseListener() {
        // No orientation sensor listener is registered by this stand-in.
    }
}
