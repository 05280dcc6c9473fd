/*
 * Manages an embedded video view for a native-style player API: concrete subclasses supply the
 * view (getPlayView) and a gate (assertPlayer), while this class handles geometry, attaching to
 * and detaching from the parent, full-screen switching and shared status. The usual flow is a
 * constructor with a parent, then javaPlayerCreate to record the geometry, then javaPlayerOpen to
 * attach and lay out the view, and finally javaPlayerStop to detach it. Many fields are static, so
 * the activity, context, status, screenshot path and parameters are shared by every instance and
 * overwritten by each new construction. A Handler defers pause/resume polling and a delayed
 * re-layout.
 */
package com.calnolor.video.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.calnolor.video.Util;
import com.calnolor.video.VenusActivity;
import com.calnolor.video.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;

public abstract class PlayerCommon implements BasePlayer{

	public static final int PLAYER_TYPE_SYSTEMPLAYER = 0;
	public static final int PLAYER_TYPE_DMPPLAYER = 1;
	public static final int PLAYER_TYPE_MIGUPLAYER = 2;
	protected ViewGroup mParent;
	protected File mPicLocation;
	/**
	 * Static, so the most recent constructor sets it for all instances.
	 */
	protected static String mPicPath = "";
	/**
	 * Held in milliseconds: javaPlayerOpen multiplies the seconds it is given by 1000, so 12
	 * becomes 12000.
	 */
	protected static int mPosTime = 0;
	protected static int mBufferPercent = 0;
	/**
	 * Set by javaPlayerFullScreen and onConfigurationChanged; resizeSurfaceView acts only while
	 * this is false.
	 */
	protected static boolean mIsPortrait = false;
	private int nHeight;
	protected int nLeft;
	protected int nTop;
	private int nWidth;
	/**
	 * Portrait geometry, filled by javaPlayerCreate only when the requested orientation is exactly
	 * portrait, or by javaPlayerSavePortraitData. While the width or height is still zero,
	 * newLayout ignores a restore to it.
	 */
	private int mPortraitLeft = 0;
	private int mPortraitTop = 0;
	private int mPortraitWidth = 0;
	private int mPortraitHeight = 0;
	/**
	 * Full-screen size, measured from the display the first time full screen is requested while
	 * either value is zero, then reused.
	 */
	protected int mFullWidth = 0;
	protected int mFullHeight = 0;
	public static boolean isPlayerOpened = false;

	/**
	 * Overwritten by each constructor; the one-argument constructor stores a null activity, but
	 * javaPlayerCreate, javaPlayerFullScreen and javaPlayerStop all dereference it.
	 */
	protected static Activity mActivity;
	protected static Context mContext;
	protected static FrameLayout.LayoutParams mLayoutParams;

	protected static int mResType = 0;
	public int renderWidth = 0;
	public int renderHeight = 0;
	protected String mUrl = "";
	/**
	 * Milliseconds; javaPlayerGetDuration divides by 1000, so 90500 is reported as 90.
	 */
	protected int mDuration = 0;
	protected int mAlreadBufferTime = 0;
	protected boolean isInPlayingState = true;
	/**
	 * Start at -1 and are returned unchanged by the error getters; nothing in this class assigns
	 * them.
	 */
	protected int mErrorInfo = -1;
	protected int mErrorSpec = -1;
	public static boolean canUseVRView = false;
	
	/**
	 * Each constant carries a code equal to its position, 0 to 8; the handler compares the shared
	 * status by identity, not by code.
	 */
	enum PlayerStatus
	{
		Player_Status_Idle(0),
		Player_Status_Connecting(1),
		Player_Status_Ready(2),
		Player_Status_Buffering(3),
		Player_Status_Playing(4),
		Player_Status_Paused(5),
		Player_Status_Stopped(6),
		Player_Status_Finished(7),
		Player_Status_Error(8);

		private int nStatus;
		PlayerStatus(int status)
		{
			nStatus = status;
		}
		protected int getStatus()
		{
			return nStatus;
		}
	};
	protected static PlayerStatus mPlayerStatus = PlayerStatus.Player_Status_Idle;
	protected static final int Enum_Res_Type_Video = 0x00000000;
	protected static final int Enum_Res_Type_Audio = 0x00000001;

	protected static final int Enum_Set_Player_Param_Thread_Num = 0x00000000;
	protected static final int Enum_Set_Player_Param_HLS_PlayList_Size_Limit = 0x00000001;			//configure the playlist.m3u8 size for hls protocol
	protected static final int Enum_Set_Player_Param_Audio_Fade_Out = 0x00000002;
	protected static final int Enum_Set_Player_Param_Max_Buffer_Time = 0x00000003;
	protected static final int Enum_Set_Player_Param_Dolby_Daa_End_Point = 0x00000004;      // dolby audio device select
	protected static final int Enum_Set_Player_Param_Dolby_Daa_Dap_OnOff = 0x00000005;               // dolby audio on-off
	protected static final int Enum_Set_Player_Param_Dolby_Daa_Enhancement = 0x00000006;             // dolby audio volume Level
	protected static final int Enum_Set_Player_Param_Http_Long_Connection = 0x00000007;
	protected static final int Enum_Set_Player_Param_Buffer_Size_Limit = 0x00000008;
	protected static final int Enum_Set_Player_Param_Default_Buffer_Time = 0x00000009;
	protected static final int Enum_Set_Player_Param_View_Scale_Type = 0x0000000a;
	protected static final int Enum_Set_Player_Param_IPV6_Surpported = 0x0000000b;
	protected static final int Enum_Set_Player_Param_Clear_Bytes = 0x0000000c;
	protected static final int Enum_Set_Player_Param_VR_Switch_Display_Mode = 0x0000000d;
    protected static final int Enum_Set_Player_Param_VR_Switch_Interactive_Mode = 0x0000000e;
    protected static final int Enum_Set_Player_Param_IS_VR_Source = 0x0000000f;
	
	protected static final int Enum_Get_Player_Param_Dolby_Daa_End_Point = 0x00000000;		// dolby audio device select
	protected static final int Enum_Get_Player_Param_Dolby_Daa_Dap_OnOff = 0x00000001;              // dolby audio on-off
	protected static final int Enum_Get_Player_Param_Dolby_Daa_Enhancement = 0x00000002;		// dolby audio volume Level
	protected static final int Enum_Get_Player_Param_Downloaded_Size = 0x00000003;
	protected static final int Enum_Get_Player_Param_Player_Steam_IP = 0x00000004;
	protected static final int Enum_Get_Player_Param_Is_Using_Dolby = 0x00000005;
	protected static final int Enum_Get_Player_Param_Screen_Shot_Path = 0x00000006;
	protected static final int Enum_Get_Player_Param_Mobile_Bytes = 0x00000007;
	protected static final int Enum_Get_Player_Param_Wifi_Bytes = 0x00000008;
    protected static final int Enum_Get_Player_Param_VR_Display_Mode = 0x00000009;
    protected static final int Enum_Get_Player_Param_VR_Interactive_Mode = 0x0000000a;

	/**
	 * Tunable values with their defaults; nBufferSizeLimit starts at the int default of 0. The
	 * setters store whatever they are given, without range checks.
	 */
	static class PlayerParams {
		int nThreadNum = 1;
		int nHlsSize = 3;
		int nAudilFadeOut = 0;
		int nMaxBufferTime = 30;
		int nDolbyPoint = 2;
		int nDolbyOnOff = 0;
		int nDolbyLevel = 0;
		int nHttpConnection = 0;
		int nDefaultBufferTime = 1000;
		int nBufferSizeLimit;
		
		public int getThreadNum() {
			return nThreadNum;
		}
		public void setThreadNum(int nThreadNum) {
			this.nThreadNum = nThreadNum;
		}
		public int getHlsSize() {
			return nHlsSize;
		}
		public void setHlsSize(int nHlsSize) {
			this.nHlsSize = nHlsSize;
		}
		public int getAudilFadeOut() {
			return nAudilFadeOut;
		}
		public void setAudilFadeOut(int nAudilFadeOut) {
			this.nAudilFadeOut = nAudilFadeOut;
		}
		public int getMaxBufferTime() {
			return nMaxBufferTime;
		}
		public void setMaxBufferTime(int nMaxBufferTime) {
			this.nMaxBufferTime = nMaxBufferTime;
		}
		public int getDolbyPoint() {
			return nDolbyPoint;
		}
		public void setDolbyPoint(int nDolbyPoint) {
			this.nDolbyPoint = nDolbyPoint;
		}
		public int getDolbyOnOff() {
			return nDolbyOnOff;
		}
		public void setDolbyOnOff(int nDolbyOnOff) {
			this.nDolbyOnOff = nDolbyOnOff;
		}
		public int getDolbyLevel() {
			return nDolbyLevel;
		}
		public void setDolbyLevel(int nDolbyLevel) {
			this.nDolbyLevel = nDolbyLevel;
		}
		public int getHttpConnection() {
			return nHttpConnection;
		}
		public void setHttpConnection(int nHttpConnection) {
			this.nHttpConnection = nHttpConnection;
		}
		public int getBufferSizeLimit() {
			return nBufferSizeLimit;
		}
		public void setBufferSizeLimit(int nBufferSizeLimit) {
			this.nBufferSizeLimit = nBufferSizeLimit;
		}
		public int getDefaultBufferTime() {
			return nDefaultBufferTime;
		}
		public void setDefaultBufferTime(int nDefaultBufferTime) {
			this.nDefaultBufferTime = nDefaultBufferTime;
		}
	}

	/**
	 * One instance shared by all players because it is static.
	 */
	protected static PlayerParams mPlayerParams = new PlayerParams();

	public PlayerCommon(Context context)
	{
		this(context, null);
	}

	public PlayerCommon(Context context, Activity activity) {
		this(context, activity, null);
	}

	/**
	 * The other two constructors pass a null parent, and addOrRemoveView dereferences mParent, so
	 * open, show and stop need this form. The folder name is appended to the storage path
	 * directly, with no separator added.
	 */
	public PlayerCommon(Context context, Activity activity, ViewGroup parent)
	{
		mContext = context;
		mActivity = activity;
		mParent = parent;
		StorageUtils sutil = new StorageUtils();
		mPicPath = sutil.getStoragePathByType(0).concat("CMScreenShot/");
	}

	public void initPlayer(){
	}

	@Override
	public void javaPlayerCreate(int left, int top, int width, int height){
		// keep the player in landscape proportions
		if(width < height) {
			width = width + height;
			height = width - height;
			width = width - height;
		}
		isInPlayingState = true;
		// The version result is discarded here.
		javaPlayerGetVersion();
		Util.Trace("javaPlayerCreate left: " + left + " top: " + top + " width: " + width + " height: " + height);
		nLeft = left;
		nTop = top;
		nWidth = width;
		nHeight = height;
		Util.Trace("javaPlayerCreate orientation: " + mActivity.getRequestedOrientation());
		mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Other requested orientations, such as landscape or unspecified, leave the saved portrait
		// geometry unchanged.
		if(mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
		{
			mPortraitLeft = left;
			mPortraitTop = top;
			mPortraitWidth = width;
			mPortraitHeight = height;
		}	
	}
	
	public abstract View getPlayView();
	public abstract boolean assertPlayer();
	
	@Override
	public void javaPlayerOpen(String url, int posTime){
		Util.Trace("javaPlayerOpen url: " + url + "; posTime: " + posTime);
		// Resets progress counters before attaching, so getters report 0 until a subclass updates
		// them.
		mPlayerStatus = PlayerStatus.Player_Status_Connecting;
		mUrl = url;
		mPosTime = posTime * 1000;
		mBufferPercent = 0;
		mDuration = 0;
		mAlreadBufferTime = 0;
		isPlayerOpened = true;

		Util.getInstance().requestAudioFocus();
		// The view is attached before newLayout so that the new layout params go onto a child of
		// the parent. The geometry is the one recorded by javaPlayerCreate.
		addOrRemoveView(getPlayView(), true);
		newLayout(nWidth, nHeight, nLeft, nTop);
	}

	@Override
	public void javaPlayerPause(){
		Util.Trace("javaPlayerPause");
		// Records the status only; the Media_Play handler case reads it to decide whether to
		// resume or stop polling.
		mPlayerStatus = PlayerStatus.Player_Status_Paused;
	}
	@Override
	public void javaPlayerPlay(){
		Util.Trace("javaPlayerPlay");
		Util.getInstance().requestAudioFocus();
	}
	@Override
	public void javaPlayerSeek(int position){
		Util.Trace("javaPlayerSeek");
	}
	@Override
	public void javaPlayerShow(int isVisible){
		Util.Trace("javaPlayerShow isVisible: " + isVisible);
		// Does nothing while assertPlayer() returns true. A hide request is skipped while the
		// activity is paused, so the view stays attached then.
		if(!assertPlayer()) {
			if(isVisible == 0) 
			{
				if(!VenusActivity.bActivityPaused)
				{
					getPlayView().setVisibility(View.GONE);
					addOrRemoveView(getPlayView(), false);
				}
			} 
			else
			{
				addOrRemoveView(getPlayView(), true);
				getPlayView().setVisibility(View.VISIBLE);
			}
		}
	}
	@Override
	public void javaPlayerFullScreen(int isFullScreen){
		Util.Trace("javaPlayerFullScreen isFullScreen: " + isFullScreen);
		mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// 0 restores the saved portrait geometry and 1 fills the display from (0,0); any other
		// value only sets the keep-screen-on flag.
		if(isFullScreen == 0) 
		{
			mIsPortrait = true;
			newLayout(mPortraitWidth, mPortraitHeight, mPortraitLeft, mPortraitTop);
		} 
		else if(isFullScreen == 1)
		{
			mIsPortrait = false;
			if(mFullWidth == 0 || mFullHeight == 0) 
			{
				DisplayMetrics dm = new DisplayMetrics();
				android.view.WindowManager wm = (WindowManager) mActivity.getWindowManager();
				wm.getDefaultDisplay().getMetrics(dm);
				mFullWidth = dm.widthPixels;
				mFullHeight = dm.heightPixels;
			}
			newLayout(mFullWidth, mFullHeight, 0, 0);
		}
	}
	
	@Override
	public void javaPlayerStop(){
		Util.Trace("javaPlayerStop");
		// Resets the playing flag and VR permission so the next open starts from defaults. The
		// screen may sleep again once the flag is cleared.
		isInPlayingState = true;
		isPlayerOpened = false;
		canUseVRView = false;
		mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Util.getInstance().abandonAudioFocus();
		addOrRemoveView(getPlayView(), false);
		mPlayerStatus = PlayerStatus.Player_Status_Stopped;
	}
	@Override
	public void javaPlayerMoveWindow(int left, int top, int width, int height){
		Util.Trace("javaPlayerMoveWindow left: " + left + " top: " + top + " width: " + width + " height: " + height);
		newLayout(width, height, left, top);
	}
	@Override
	public int javaPlayerGetDuration(){
		return mDuration / 1000;
	}
	@Override
	public int javaPlayerGetBufferPercent(){
		return mBufferPercent;
	}
	@Override
	public void javaPlayerSavePortraitData(int left, int top,int width, int height){
		Util.Trace("javaPlayerSavePortraitData width: " + width + " height: " + height);
		mPortraitLeft = left;
		mPortraitTop = top;
		mPortraitWidth = width;
		mPortraitHeight = height;
	}

	@Override
	public Object javaPlayerGetParam(int nType){
		// Numeric keys and any unknown key, including the VR mode keys, give an Integer 0; the
		// screenshot path and stream IP keys give an empty string.
		switch(nType) {
			case Enum_Get_Player_Param_Downloaded_Size:
			case Enum_Get_Player_Param_Dolby_Daa_End_Point:
			case Enum_Get_Player_Param_Dolby_Daa_Dap_OnOff:
			case Enum_Get_Player_Param_Dolby_Daa_Enhancement:
			case Enum_Get_Player_Param_Is_Using_Dolby:
			case Enum_Get_Player_Param_Mobile_Bytes:
			case Enum_Get_Player_Param_Wifi_Bytes:
				return 0;
			case Enum_Get_Player_Param_Screen_Shot_Path:
			case Enum_Get_Player_Param_Player_Steam_IP:
				return "";
			default:
				break;
		}
		return 0;
	}
	@Override
	public int javaPlayerGetParam2(int nType){
		return 0;
	}
	@Override
	public void javaPlayerSetParam(int nType, int nValue){
		switch (nType) {
			// Only this key has an effect: any non-zero value enables the VR view, and 0 disables
			// it. Other keys are ignored.
			case Enum_Set_Player_Param_IS_VR_Source:
				if (nValue == 0)
					canUseVRView = false;
				else
					canUseVRView = true;
				break;
			default:
				break;
		}
	}
	
	@Override
	public int javaPlayerGetErrorInfo(){
		return mErrorInfo;
	}
	@Override
	public int javaPlayerGetErrorSpec(){
		return mErrorSpec;
	}

	@Override
	public void javaPlayerSetResType(int nType)
	{
		mResType = nType;
	}
	
	public void onTouchEvent(MotionEvent e)
	{
	}
	
	public void onConfigurationChanged(boolean isPor)
	{
		Util.Trace("onConfigurationChanged isPor: " + isPor);
		mIsPortrait = isPor;
	}
	
	/**
	 * Acts only in landscape with display mode 1: it copies the render size, then re-lays out 100
	 * ms later through the handler.
	 */
	public void resizeSurfaceView()
	{
		Util.Trace("resizeSurfaceView mIsPortrait: " + mIsPortrait);
		if(mIsPortrait == false)
		{
			if(VenusActivity.getInstance().mDispalyMode == 1)
			{
				renderWidth = VenusActivity.getInstance().javaGetRenderWidth();
				renderHeight= VenusActivity.getInstance().javaGetRenderHeight();
				playerHandler.sendEmptyMessageDelayed(Enum_Msg_ReMeasureView, 100);
			}
		}
	}
	
	/**
	 * Skipped when assertPlayer() returns true or either dimension is zero, which covers portrait
	 * geometry that has never been saved. Each call builds fresh params and stores them in the
	 * shared static field.
	 */
	protected void newLayout(int width, int height, int left, int top)
	{
		if(!assertPlayer()) {
			Util.Trace("layout width: " + width + " height: " + height);
			if(width != 0 && height != 0) {
				mLayoutParams = new FrameLayout.LayoutParams(width, height);
				mLayoutParams.leftMargin = left;
				mLayoutParams.topMargin = top;
				getPlayView().setLayoutParams(mLayoutParams);
			}
		}
	}
	
	/**
	 * Checks the child index first, so repeated adds or removes have no effect; indexOfChild
	 * returns -1 when the view is absent.
	 */
	protected void addOrRemoveView(View view, boolean wantToAdd)
	{
		int indexOfView = mParent.indexOfChild(view);
		if(wantToAdd == true)
		{
			if(indexOfView == -1)
				mParent.addView(view);
		}
		else
		{
			if(indexOfView != -1)
				mParent.removeView(view);
		}
	}

	private final static int Enum_Msg_Media_Play = 0;
	private final static int Enum_Msg_ReMeasureView = 1;
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the player.
	 */
	public Handler playerHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what)
			{
				case Enum_Msg_Media_Play:
				{
					// While the activity is paused, this case repeats every 200 ms until the
					// status becomes Playing or Buffering, when it pauses, or Paused, when it
					// stops. Any other status keeps it polling. When the activity is not paused,
					// it resumes a Paused player.
					if(isPlayerOpened == true)
					{
						if(VenusActivity.bActivityPaused == true)
						{
							if(mPlayerStatus == PlayerStatus.Player_Status_Playing 
									|| mPlayerStatus == PlayerStatus.Player_Status_Buffering)
							{
								javaPlayerPause();
							}
							else if(mPlayerStatus != PlayerStatus.Player_Status_Paused)
								sendEmptyMessageDelayed(Enum_Msg_Media_Play, 200);
						}
						else
						{
							if(mPlayerStatus == PlayerStatus.Player_Status_Paused)
								javaPlayerPlay();
						}
					}
					break;
				}
				case Enum_Msg_ReMeasureView:
				{
					// Lays the view out one pixel narrower than the render size, at the top-left
					// corner: for example, 1920x1080 becomes 1919x1080 at (0,0).
					newLayout(renderWidth - 1, renderHeight, 0, 0);
					break;
				}
			}
		}
	};
	/**
	 * Reads the handler under the instance lock; the field itself is also public.
	 */
	public Handler getPlayerHandler()
	{
		synchronized (this)
		{
			return playerHandler;
		}
	}
	public interface PlayerListener
	{
		void onPlayerCreated();
		void onPlayerOpened();
		void onPlayerPlaying();
		void onPlayerPaused();
		void onPlayerBuffering();
	}
	
	/**
	 * Quality 100 is passed, but PNG output is lossless and ignores the quality hint. The
	 * try-with-resources block closes the stream. Failures are printed and not rethrown, so
	 * callers cannot detect them, and a partly written file may remain.
	 */
	public static void saveBitmapAsPng(Bitmap bmp, File f) {	
        try (FileOutputStream out = new FileOutputStream(f)) {	
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);	
            out.flush();	
        } catch (Exception e) {	
            e.printStackTrace();	
        }	
    }
}
