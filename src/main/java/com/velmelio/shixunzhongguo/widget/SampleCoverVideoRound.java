/*
 * Rounds the corners of the cover video player while it sits in a list, and turns the clipping off
 * on the player returned for fullscreen.
 */
package com.velmelio.shixunzhongguo.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Cover player for list cells: SampleCoverVideo clipped to rounded corners while it is not fullscreen.
 */
public class SampleCoverVideoRound extends SampleCoverVideo {

    public SampleCoverVideoRound(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleCoverVideoRound(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        //圆角
        final float radius = 8 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Outline is read from the view's current size, so the rounding follows resizes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        // The fullscreen player is a separate instance, so clipping is turned off on it and the
        // inline player stays rounded.
        gsyBaseVideoPlayer.setClipToOutline(false);
        return gsyBaseVideoPlayer;
    }
}
