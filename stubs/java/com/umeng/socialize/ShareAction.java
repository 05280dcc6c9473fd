// Stand-in for the Umeng share SDK: only the members this app calls; share() keeps the action as the last one and reports success.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private static ShareAction sLastShare;

    private SHARE_MEDIA mPlatform;
    private UMImage mImage;
    private UMWeb mWeb;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    public static ShareAction getLastShare() {
        return sLastShare;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mImage = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return mPlatform;
    }

    public UMImage getImage() {
        return mImage;
    }

    public UMWeb getWeb() {
        return mWeb;
    }

    /**
     * onStart fires at once and onResult on a later main-looper turn; nothing opens WeChat,
     * whereas Umeng launches it and may answer onError or onCancel.
     */
    public void share() {
        sLastShare = this;
        final UMShareListener listener = mListener;
        if (listener == null) {
            return;
        }
        listener.onStart(mPlatform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(mPlatform);
            }
        });
    }
}
