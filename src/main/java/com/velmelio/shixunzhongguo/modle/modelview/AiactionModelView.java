/*
 * Plays one video, described by the AiAction passed in the activity intent, in the bound player,
 * with rotation handled by OrientationUtils. initUI sets the source and title, wires the
 * fullscreen and back buttons, then starts playback. The pause, resume and destroy hooks forward
 * to the player so playback follows the activity lifecycle.
 */
package com.velmelio.shixunzhongguo.modle.modelview;

import android.view.View;

import com.velmelio.shixunzhongguo.base.BaseViewModle;
import com.velmelio.shixunzhongguo.bean.AiAction;
import com.velmelio.shixunzhongguo.databinding.ActivityAiactionBinding;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public class AiactionModelView extends BaseViewModle<ActivityAiactionBinding> {
    public static final String TAG = "AiactionModelView";
    //横竖屏切换
    OrientationUtils orientationUtils;
    //播放的视频信息
    AiAction aiAction;

    @Override
    public void initUI() {
        // The intent must carry an AiAction under "aiAction", because the next line reads its
        // address and title.
        aiAction = (AiAction) act.getIntent().getSerializableExtra("aiAction");
        b.videoplayer.setUp(aiAction.address, true, aiAction.title);
        b.videoplayer.getTitleTextView().setVisibility(View.VISIBLE);
        b.videoplayer.getBackButton().setVisibility(View.VISIBLE);
        orientationUtils = new OrientationUtils(act, b.videoplayer);
        b.videoplayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
            }
        });
        b.videoplayer.setIsTouchWiget(true);
        b.videoplayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When getScreenType() returns 0, back triggers the fullscreen button, which runs
                // resolveByClick, instead of leaving; otherwise the player callbacks are cleared
                // and the activity finishes.
                if (orientationUtils.getScreenType() == 0) {
                    b.videoplayer.getFullscreenButton().performClick();
                } else {
                    b.videoplayer.setVideoAllCallBack(null);
                    act.finish();
                }
            }
        });
        b.videoplayer.startPlayLogic();
    }

    @Override
    public void initNet() {

    }

    @Override
    public void onPause() {
        super.onPause();
        b.videoplayer.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        b.videoplayer.onVideoResume();
    }

    @Override
    public void onDestory() {
        super.onDestory();
        GSYVideoManager.releaseAllVideos();
        // The null check covers a destroy that happens before initUI has created orientationUtils.
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }
}
