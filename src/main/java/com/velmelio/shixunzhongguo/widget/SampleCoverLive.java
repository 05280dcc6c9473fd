/*
 * A GSY standard player shown as a live cover. init hides the progress bar, the time labels and
 * the bottom background, and forwards taps on the cover image to an OnImgClickListener.
 * byStartedClick records whether the user has tapped the UI or started dragging the seek bar.
 * While it is false, the preparing, buffering and playing states keep the bottom bar, the start
 * button and the bottom progress bar hidden. changeUiToNormal clears the flag again.
 */
package com.velmelio.shixunzhongguo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.utils.GlideImageLoader;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class SampleCoverLive extends StandardGSYVideoPlayer {

    TextView bf_count;

    String mCoverOriginUrl;
    int mDefaultRes;
    /**
     * Set by a UI toggle or a seek-bar drag, and cleared in changeUiToNormal. It decides whether
     * controls may stay visible during playback.
     */
    protected boolean byStartedClick;
    TextView mView1, mView2;
    LinearLayout mLayout;
    SeekBar mBar;
    ImageView mCoverImage;
    OnImgClickListener mOnClickListener;

    public SampleCoverLive(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleCoverLive(Context context) {
        super(context);
    }

    public SampleCoverLive(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mCoverImage = (ImageView) findViewById(R.id.thumbImage);
        mBar= (SeekBar) findViewById(R.id.progress);
        mView1= (TextView) findViewById(R.id.current);
        mView2= (TextView) findViewById(R.id.total);
        mLayout= (LinearLayout) findViewById(R.id.layout_bottom);
        mStartButton= (ImageView) findViewById(R.id.start);
        bf_count = (TextView) findViewById(R.id.bf_count);
        // The thumbnail layout is shown only before playback (-1 or normal) or after an error.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
        // The progress bar, the time texts and the bottom background are hidden once, here;
        // nothing in this class shows them again.
        mBar.setVisibility(INVISIBLE);
        mView1.setVisibility(INVISIBLE);
        mView2.setVisibility(INVISIBLE);
        mLayout.setBackgroundResource(R.color.transparent);
        updateStartImage();

        mCoverImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is forwarded as it is, with the cover view as the argument.
                mOnClickListener.ImgClicked(v);
            }
        });
    }

    public interface OnImgClickListener{
        void ImgClicked(View v);
    }

    public void setOnImgClick(OnImgClickListener listener){
        mOnClickListener=listener;
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // The superclass decides first; the two flags are then cleared, so drags in fullscreen
        // neither seek nor change the volume.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸滑动进度和声音
        mChangePosition = false;
        mShowVKey = false;
    }

    /**
     * The url and resource are kept for startWindowFullscreen. A null or empty url shows the
     * resource; otherwise the image loads through GlideImageLoader, which is not given the
     * resource.
     */
    public void loadCoverImage(String url, int res) {
        mCoverOriginUrl = url;
        mDefaultRes = res;
        if (!TextUtils.isEmpty(url)) {
            GlideImageLoader.onDisplayImage(getContext(), mCoverImage, url);
        } else {
            mCoverImage.setImageResource(res);
        }
    }


    public void setBfCount(String s) {
        // Null or empty text leaves the label as it is, including its visibility.
        if (!TextUtils.isEmpty(s)) {
            bf_count.setVisibility(View.VISIBLE);
            bf_count.setText(s);
        }
    }

    public void hideBfCount() {
        bf_count.setVisibility(View.GONE);
    }

    public void ShowBfCount() {
        bf_count.setVisibility(VISIBLE);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The player returned for fullscreen is cast to this class and receives the stored url and
        // resource, so it shows the same cover.
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        SampleCoverLive sampleCoverVideo = (SampleCoverLive) gsyBaseVideoPlayer;
        sampleCoverVideo.loadCoverImage(mCoverOriginUrl, mDefaultRes);
        return gsyBaseVideoPlayer;
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }

    /**
     * 当前的播放状态
     */
    public boolean isplaying() {
        return mCurrentState == CURRENT_STATE_PLAYING;
    }

    public void ClearCoverImg() {
        Glide.clear(mCoverImage);
    }

    public TextView getBf_count() {
        return bf_count;
    }

    /**
     * Only the playing state gets the pause icon; error and every other state show the same play
     * image.
     */
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.video_click_pause_selector);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.mipmap.play_big);
            } else {
                imageView.setImageResource(R.mipmap.play_big);
            }
        }
    }

    @Override
    protected void onClickUiToggle() {
        // In locked fullscreen a tap only shows the lock button and returns, without toggling the
        // UI or setting byStartedClick.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }

        byStartedClick = true;
        super.onClickUiToggle();
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        byStartedClick = false;
    }

    @Override
    protected void changeUiToPreparingShow() {
        // The preparing UI always hides the controls, whatever byStartedClick holds.
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample changeUiToPreparingShow");
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, GONE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow");
        // The controls stay hidden unless the user has tapped or dragged since the UI was last
        // normal.
        if (!byStartedClick) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
            setViewShowState(mBottomProgressBar, GONE);
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Debuger.printfLog("Sample changeUiToPlayingShow");
        if (!byStartedClick) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
            setViewShowState(mBottomProgressBar, GONE);
        }
    }

    @Override
    public void startAfterPrepared() {
        // After the superclass starts playback, the controls are hidden whatever byStartedClick
        // holds.
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, GONE);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Set before the superclass handles the drag, so the playing and buffering states that
        // follow keep the controls visible.
        byStartedClick = true;
        super.onStartTrackingTouch(seekBar);
    }


}
