package com.velmelio.shixunzhongguo.widget;

import android.content.Context;
import android.graphics.Outline;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.utils.GlideImageLoader;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Cover player for list cells: the same cover and start icon as SampleCoverVideo, clipped to
 * rounded corners while it is not fullscreen.
 */
public class SampleCoverVideoRound extends StandardGSYVideoPlayer {

    public ImageView mCoverImage;
    String mCoverOriginUrl;
    int mDefaultRes;

    public SampleCoverVideoRound(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleCoverVideoRound(Context context) {
        super(context);
    }

    public SampleCoverVideoRound(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mCoverImage = (ImageView) findViewById(R.id.thumbImage);
        mStartButton = (ImageView) findViewById(R.id.start);

        // The cover shows only before playback starts or after an error.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
        updateStartImage();

        //圆角
        final float radius = 8 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸滑动进度和声音
        mChangePosition = false;
        mShowVKey = false;
    }

    public void loadCoverImage(String url, int res) {
        mCoverOriginUrl = url;
        mDefaultRes = res;
        // A null or empty URL shows res directly.
        if (!TextUtils.isEmpty(url)) {
            GlideImageLoader.displayImage(getContext(), mCoverImage, url, res);
        } else {
            mCoverImage.setImageResource(res);
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The fullscreen player gets the same cover and no rounded corners.
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        SampleCoverVideoRound sampleCoverVideo = (SampleCoverVideoRound) gsyBaseVideoPlayer;
        sampleCoverVideo.setClipToOutline(false);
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
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.video_click_pause_selector);
            } else {
                imageView.setImageResource(R.mipmap.play_big);
            }
        }
    }
}
