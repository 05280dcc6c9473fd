/*
 * A GSY standard player that shows a cover image and its own start-button icons. loadCoverImage
 * stores the url and fallback resource, and startWindowFullscreen passes them on to the fullscreen
 * player so the cover stays the same. Dragging in fullscreen neither seeks nor changes the volume.
 */
package com.velmelio.shixunzhongguo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.utils.GlideImageLoader;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class SampleCoverVideo extends StandardGSYVideoPlayer {

    public ImageView mCoverImage;
    String mCoverOriginUrl;
    int mDefaultRes;

    public SampleCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mCoverImage = (ImageView) findViewById(R.id.thumbImage);

        mStartButton= (ImageView) findViewById(R.id.start);

        // The thumbnail layout is shown only before playback (-1 or normal) or after an error.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
        updateStartImage();
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // The superclass decides first; the two flags are then cleared so that a fullscreen drag
        // does nothing to position or volume.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸滑动进度和声音
        mChangePosition = false;
        mShowVKey = false;
    }

    public void loadCoverImage(String url, int res) {
        mCoverOriginUrl = url;
        mDefaultRes = res;
        // A null or empty url shows the resource directly; otherwise the resource is passed to
        // GlideImageLoader along with the url.
        if (!TextUtils.isEmpty(url)) {
            GlideImageLoader.displayImage(getContext(), mCoverImage, url, res);
        } else {
            mCoverImage.setImageResource(res);
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The fullscreen player is cast to this class and given the same url and resource.
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) gsyBaseVideoPlayer;
        sampleCoverVideo.loadCoverImage(mCoverOriginUrl, mDefaultRes);
        return gsyBaseVideoPlayer;
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }

    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            // The pause icon appears only while playing; error and all other states use the same
            // play image.
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.video_click_pause_selector);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.mipmap.play_big);
            } else {
                imageView.setImageResource(R.mipmap.play_big);
            }
        }
    }
}
