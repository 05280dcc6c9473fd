/*
 * Plays the URL bound to a list item in a PtVideoView and registers itself as that view's player
 * listener. On prepare it seeks to a saved position when one is set. Finishing a seek resumes
 * playback, and reaching the end restarts the same URL.
 */
package com.velmelio.shixunzhongguo.modle.viewholder;

import android.media.MediaPlayer;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.widget.PtVideoView;

public class VideoTestViewHolder extends BaseViewHolder<String> implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, PtVideoView.OnSecondTimerListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnCompletionListener {
    //播放记录时间戳
    private int  video_pos_record = 0;
    //当前播放位置
    private int cur_video_pos = 0;
    private String url;
    private PtVideoView mSampleCoverVideo;

    public VideoTestViewHolder(ViewGroup parent) {
        super(parent, R.layout.test_video);
        mSampleCoverVideo = $(R.id.videoplayer);
    }

    /**
     * Playback is started before the listeners are attached; the URL is kept so onCompletion can
     * reload it.
     */
    @Override
    public void setData(String s) {
        mSampleCoverVideo.setVideoPathAndStart(s);
        mSampleCoverVideo.setBufferingUpdateListener(this);
        mSampleCoverVideo.setPlayerInfoListener(this);
        mSampleCoverVideo.setPreparedListener(this);
        mSampleCoverVideo.setSecondTimerListener(this);
        mSampleCoverVideo.setSeekCompleteListener(this);
        mSampleCoverVideo.setCompletionListener(this);
        url=s;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (video_pos_record > 0) {//恢复播放记录
            mSampleCoverVideo.VideoSeek(video_pos_record);
        }
    }

    @Override
    public void onTimer(MediaPlayer mAudioPlayer, int total_time, long cur_time) {
            // The position is copied only when the first int argument equals 3, and it is not fed
            // back into video_pos_record here.
            if (total_time == 3) //状态：播放中
                cur_video_pos = mAudioPlayer.getCurrentPosition();
    }



    @Override
    public void onSeekComplete(MediaPlayer mAudioPlayer) {
        // Restarts playback after each seek, including the resume seek made in onPrepared.
        mSampleCoverVideo.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        video_pos_record = 0;
        // Reloading the stored URL makes the item play again from the start.
        mSampleCoverVideo.setVideoPathAndStart(url);
    }
}
