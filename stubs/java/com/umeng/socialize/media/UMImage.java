// Stand-in for the Umeng share SDK: only the members this app calls; an image to share (bitmap, url or resource).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final Bitmap mBitmap;
    private final String mUrl;
    private final int mResId;
    private UMImage mThumb;

    public UMImage(Context context, Bitmap bitmap) {
        mBitmap = bitmap;
        mUrl = null;
        mResId = 0;
    }

    public UMImage(Context context, String url) {
        mBitmap = null;
        mUrl = url;
        mResId = 0;
    }

    public UMImage(Context context, int resId) {
        mBitmap = null;
        mUrl = null;
        mResId = resId;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }

    public UMImage getThumbImage() {
        return mThumb;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public String toUrl() {
        return mUrl;
    }

    public int getResId() {
        return mResId;
    }
}
