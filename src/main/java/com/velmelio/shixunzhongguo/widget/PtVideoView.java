/*
 * Wraps one MediaPlayer and a SurfaceView that it creates and centers in this layout, and keeps
 * its own play state in mState. setVideoPathAndStart resets the player, installs the internal
 * callbacks and prepares asynchronously. The prepared callback sizes the surface and starts
 * playback, and the other callbacks update the state and pass events on to the listeners the
 * caller set. Surface callbacks attach the display, or stop and reset the player. A one-second
 * Timer reports device-wide received kilobytes through a Handler bound to the thread that built
 * the view. After release() the player field is null.
 */
package com.velmelio.shixunzhongguo.widget;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 视频播放选择器
 */
public class PtVideoView extends RelativeLayout implements
		MediaPlayer.OnSeekCompleteListener, SurfaceHolder.Callback {
	/**
	 * Values of mState. PLAYER_PREPARED holds only while the prepared callback runs, because that
	 * callback starts playback and moves the state on to PLAYER_PLAYING.
	 */
	public static final int PLAYER_IDLE = 1;
	public static final int PLAYER_PREPARED = 2;
	public static final int PLAYER_PLAYING = 3;
	public static final int PLAYER_PAUSED = 4;
	public static final int PLAYER_END = 5;
	/**
	 * Modes for setScalingMode: the original mode keeps the video's aspect ratio, and any other
	 * value makes the surface fill the whole view.
	 */
	public static final int VIDEO_SCALING_MODE_ORIGINAL = 1;// 设置原始分辨率大小显示
	public static final int VIDEO_SCALING_MODE_STRETCH = 2;// 设置全屏显示,图像会被拉伸，变形

	private static final String TAG = "PtVideoView";

	private SurfaceView mSurfaceView = null;
	private Uri mVideoUri = null;
	private MediaPlayer mMP = null;
	private Context mContext = null;
	private int mVideoWidth = 0;
	private int mVideoHeight = 0;
	/**
	 * Surface size computed for the original-ratio mode. These keep their last values while the
	 * video size is unknown.
	 */
	private int mTextureViewWidth4VideoWidth = 0;
	private int mTextureViewHeight4VideoHeight = 0;
	private int mVideoScalingMode = VIDEO_SCALING_MODE_ORIGINAL;
	/**
	 * Only this class changes it. PLAYER_END lasts until a seek completes, looping restarts the
	 * video, the surface is destroyed or a new video is prepared.
	 */
	private int mState = PLAYER_IDLE;
	private int mVideoBufCurPercentage = 0;
	private MediaPlayer.OnInfoListener mInfoListener = null;
	private MediaPlayer.OnErrorListener mErrorListener = null;
	private MediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = null;
	private MediaPlayer.OnPreparedListener mPreparedListener = null;
	private MediaPlayer.OnSeekCompleteListener mSeekCompleteListener = null;
	private MediaPlayer.OnCompletionListener mCompletionListener = null;
	private Timer mTimer = null;
	private PtVideoView.OnSecondTimerListener mSecondTimerListener = null;
	/**
	 * Device-wide received byte counts at the previous and the current tick. Their difference is
	 * the traffic of one timer period.
	 */
	private long net_total_byte_pre = 0, net_total_byte_cur = 0;
	private TimerTask mTimerTask = null;

	public PtVideoView(Context context) {
		super(context);
		init1();
	}

	public PtVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init1();
	}

	public PtVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init1();
	}

	/**
	 * 接口声明：1S定时接口
	 */
	public static interface OnSecondTimerListener {
		void onTimer(MediaPlayer mp, int iState, long KBytes);
	}

	// Handle Timer
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {

				net_total_byte_cur = getTotalRxBytes(mContext);
				// Example: counters of 2,000,000 and then 2,500,000 give 500,000 / 1024 = 488 KB
				// for that second, and the current value becomes the next baseline.
				long KBytes = (net_total_byte_cur - net_total_byte_pre) / 1024;
				net_total_byte_pre = net_total_byte_cur;
				mSecondTimerListener.onTimer(mMP, mState, KBytes);
			}
		} // end of handleMessage()

	};

	MediaPlayer.OnPreparedListener preparedCallback = new MediaPlayer.OnPreparedListener() {
		public void onPrepared(MediaPlayer mp) {
			mState = PLAYER_PREPARED;
			mVideoWidth = mp.getVideoWidth();
			mVideoHeight = mp.getVideoHeight();
			// Only the original mode resizes here, because the video size is first known at this
			// point; the stretch layout already fills the view.
			if (mVideoScalingMode == VIDEO_SCALING_MODE_ORIGINAL) {
				computeViewSize4OriginalVideo();
				LayoutParams rllp = new LayoutParams(mTextureViewWidth4VideoWidth, mTextureViewHeight4VideoHeight);
				rllp.addRule(RelativeLayout.CENTER_IN_PARENT);
				mSurfaceView.setLayoutParams(rllp);
				requestLayout();
				invalidate();
			}

			// The caller is told before playback starts, and the state then goes straight to
			// playing.
			mPreparedListener.onPrepared(mp);
			mMP.start();
			mState = PLAYER_PLAYING;
		}
	};

	MediaPlayer.OnBufferingUpdateListener bufferingCallback = new MediaPlayer.OnBufferingUpdateListener() {
		@Override
		public void onBufferingUpdate(MediaPlayer mp, int percent) {
			mVideoBufCurPercentage = percent;
			if (mBufferingUpdateListener != null) {
				mBufferingUpdateListener.onBufferingUpdate(mp, percent);
			}
		}
	};

	MediaPlayer.OnCompletionListener completionCallback = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			mState = PLAYER_END;
			if (mCompletionListener != null) {
				mCompletionListener.onCompletion(mp);
			}
		}
	};

	MediaPlayer.OnErrorListener errorCallback = new MediaPlayer.OnErrorListener() {
		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			if (mErrorListener != null) {
				mErrorListener.onError(mp, what, extra);
			}
			// Returning false tells MediaPlayer that the error was not handled, so it then calls
			// the completion callback, which sets PLAYER_END.
			return false;
		}
	};

	MediaPlayer.OnInfoListener infoCallback = new MediaPlayer.OnInfoListener() {
		@Override
		public boolean onInfo(MediaPlayer mp, int what, int extra) {
			if (mInfoListener != null) {
				mInfoListener.onInfo(mp, what, extra);
			}
			return false;
		}
	};

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		// A finished seek keeps the current state; after the end, the player counts as paused.
		if (mState == PLAYER_END) {
			mState = PLAYER_PAUSED;
		}
		if (mSeekCompleteListener != null) {
			mSeekCompleteListener.onSeekComplete(mp);
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Attaches the display only while idle. This covers a surface that is created after
		// setVideoPathAndStart but before preparation finished; openVideo attaches the display
		// itself when the surface already exists.
		if (mState == PLAYER_IDLE && mMP != null) {
			mMP.setDisplay(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (mMP != null) {
			// stop when in playing state
			if (mState == PLAYER_PLAYING) {
				mMP.stop();
			}
			// reset the player back to idle
			mMP.reset();
		}
		// The view is idle afterwards, whatever the player was doing, and playback needs
		// setVideoPathAndStart again. The timer and any queued ticks are dropped so that no report
		// arrives for a reset player.
		mState = PLAYER_IDLE;
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		mHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Bytes received over all network interfaces since boot, as TrafficStats counts them.
	 */
	public static long getTotalRxBytes(Context context) {
		return TrafficStats.getTotalRxBytes();
	}

	/**
	 * Shared by every constructor: creates the player and a full-size, centered SurfaceView, and
	 * registers this view for its surface callbacks so that surfaceCreated can attach the display
	 * later.
	 */
	private void init1() {
		mMP = new MediaPlayer();
		mContext = getContext();

		mSurfaceView = new SurfaceView(mContext);
		LayoutParams rllp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rllp.addRule(RelativeLayout.CENTER_IN_PARENT);
		mSurfaceView.setLayoutParams(rllp);
		this.addView(mSurfaceView);

		SurfaceHolder mSurfaceHolder = mSurfaceView.getHolder();
		mSurfaceHolder.addCallback(this);
	}

	/**
	 * Parses the string with Uri.parse and opens it at once. Playback begins by itself when
	 * preparation finishes.
	 */
	public void setVideoPathAndStart(String videoPath) {
		mVideoUri = Uri.parse(videoPath);
		openVideo();
	}

	private void openVideo() {
		try {
			// reset() returns the player to idle from any state, so a new video can be opened
			// while another plays; the listeners are then installed again.
			mMP.reset();
			mMP.setScreenOnWhilePlaying(true);
			mMP.setOnPreparedListener(preparedCallback);
			mMP.setOnBufferingUpdateListener(bufferingCallback);
			mMP.setOnCompletionListener(completionCallback);
			mMP.setOnErrorListener(errorCallback);
			mMP.setOnInfoListener(infoCallback);
			mMP.setOnSeekCompleteListener(this);

			mMP.setDataSource(mContext, mVideoUri);
			// reset() dropped the display, and surfaceCreated does not run again for a surface
			// that already exists, so the display is set again once the player has its source.
			if (mSurfaceView.getHolder().getSurface().isValid()) {
				mMP.setDisplay(mSurfaceView.getHolder());
			}
			mMP.setAudioStreamType(AudioManager.STREAM_MUSIC);

			// The buffer percentage starts from 0 for each new source.
			mVideoBufCurPercentage = 0;
			mMP.prepareAsync();

			// Any earlier timer is cancelled first, so only one series of one-second reports runs
			// at a time.
			if (mTimer != null) {
				mTimer.cancel();
				mTimer = null;
				mTimerTask.cancel();
				mTimerTask = null;
			}
			mTimerTask = new TimerTask() {
				@Override
				public void run() {
					mHandler.sendEmptyMessage(0);
				}
			};
			mTimer = new Timer();
			mTimer.schedule(mTimerTask, 1000, 1000); // 周期1S执行
			// The baseline is taken here, so the first tick, one second later, reports only
			// traffic since this open.
			net_total_byte_pre = getTotalRxBytes(mContext);
		} catch (IOException e) {
			e.printStackTrace();
			errorCallback.onError(mMP, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
		}
	}

	/**
	 * Resizes the surface at once. In original mode it uses the last known video size; in any
	 * other mode it fills this view.
	 */
	public void setScalingMode(int mode) {
		mVideoScalingMode = mode;
		LayoutParams rllp;
		if (mVideoScalingMode == VIDEO_SCALING_MODE_ORIGINAL) {
			computeViewSize4OriginalVideo();
			rllp = new LayoutParams(mTextureViewWidth4VideoWidth, mTextureViewHeight4VideoHeight);
		} else {
			rllp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}
		rllp.addRule(RelativeLayout.CENTER_IN_PARENT);
		mSurfaceView.setLayoutParams(rllp);
		requestLayout();
		invalidate();
	}

	/**
	 * Stops the one-second reports by cancelling the timer and its task and dropping queued tick
	 * messages. Playback is not touched.
	 */
	public void setTimerRelease() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
			mTimerTask.cancel();
			mTimerTask = null;
		}
		if (mHandler != null) {
			mHandler.removeMessages(0);
		}
	}

	/**
	 * If looping is turned on after the video ended, playback restarts from 0 here; otherwise only
	 * the player's looping flag changes.
	 */
	public void setVideoLooping(boolean looping) {
		if (mMP != null) {
			mMP.setLooping(looping);
			if (looping == true) { // 循环播放的处理
				if (mState == PLAYER_END) {
					mMP.seekTo(0);
					mMP.start();
					mState = PLAYER_PLAYING;
				}
			}
		}
	}

	/**
	 * The position is in milliseconds. The call is ignored while idle, when the player has no
	 * prepared media, and the result arrives later in onSeekComplete.
	 */
	public void VideoSeek(int mesc) {
		if (mMP != null) {
			if (mState == PLAYER_PREPARED || mState == PLAYER_PLAYING || mState == PLAYER_PAUSED || mState == PLAYER_END) {
				mMP.seekTo(mesc);
			}
		}
	}

	/**
	 * Example: a 1280x720 video in a view 1080 wide gives 1080 by 1080*720/1280 = 607 (integer
	 * division). A 720x1280 video in a view 1920 high gives 1920*720/1280 = 1080 by 1920. Square
	 * videos take the else branch.
	 */
	private void computeViewSize4OriginalVideo() {
		/**
		 * 按视频宽高比计算SurfaceView尺寸，较长的一边占满本控件
		 */
		if (mVideoWidth > 0 && mVideoHeight > 0) {
			if (mVideoWidth > mVideoHeight) {
				mTextureViewWidth4VideoWidth = getWidth();
				mTextureViewHeight4VideoHeight = (getWidth() * mVideoHeight) / mVideoWidth;
			} else {
				mTextureViewHeight4VideoHeight = getHeight();
				mTextureViewWidth4VideoWidth = (getHeight() * mVideoWidth) / mVideoHeight;
			}
		}
	}

	// ////////////////////////////////////////Other APIs

	public int getVideoBufferPercentage() {
		// The last percent from the buffering callback, reset to 0 when a video is opened.
		return mVideoBufCurPercentage;
	}

	public void setPlayerInfoListener(MediaPlayer.OnInfoListener l) {
		mInfoListener = l;
	}

	public void setPlayerErrorListener(MediaPlayer.OnErrorListener l) {
		mErrorListener = l;
	}

	public void setBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
		mBufferingUpdateListener = l;
	}

	public void setPreparedListener(MediaPlayer.OnPreparedListener l) {
		mPreparedListener = l;
	}

	public void setSecondTimerListener(PtVideoView.OnSecondTimerListener listener) {
		mSecondTimerListener = listener;
	}

	public void setSeekCompleteListener(MediaPlayer.OnSeekCompleteListener l) {
		mSeekCompleteListener = l;
	}

	public void setCompletionListener(MediaPlayer.OnCompletionListener l) {
		mCompletionListener = l;
	}

	/**
	 * Stops the timer, then resets and releases the player. The field is null afterwards, which
	 * the null checks in start, pause, seek and looping rely on.
	 */
	public void release() {
		setTimerRelease();
		if (mMP != null) {
			mMP.reset();
			mMP.release();
			mMP = null;
		}
	}

	public void start() {
		// Idle and end are not accepted. After the end, a completed seek first moves the state to
		// paused.
		if (mMP != null && (mState==PLAYER_PAUSED||mState==PLAYER_PLAYING||mState==PLAYER_PREPARED)) {
			mMP.start();
			mState = PLAYER_PLAYING;
		}
	}

	public void pause() {
		if (mMP != null) {
			if (mState == PLAYER_PLAYING) {
				mMP.pause();
				mState = PLAYER_PAUSED;
			}
		}
	}
	public int getPlayState() {
		return mState;
	}
}
