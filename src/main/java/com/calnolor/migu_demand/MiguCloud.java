/*
 * Offers one entry point that saves the caller's uid and tokens in default shared preferences,
 * then builds an uploader and a DemandList that work from them. Each query method returns null
 * until init has succeeded, and otherwise forwards to a DemandList fetch-and-parse pair or to the
 * uploader. The object also serves as its own upload listener, whose progress callback only logs;
 * setUploadListener can substitute a caller's listener. destory drops the helpers and the
 * singleton so the next getInstance builds a fresh, uninitialised object, while the static context
 * stays set.
 */
package com.calnolor.migu_demand;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.List;

public class MiguCloud implements UploadListener{
	
	private UploadFile mUpload_file;
	private DemandList playlist;
	private boolean mInitSucceeded;
	private UploadListener mListener;
	
	private static MiguCloud instance = null;
	private static Context mContext = null;
	/**
	 * These key strings match the ones DemandList reads in its constructor, which is how the
	 * credentials reach it.
	 */
	public static final String PREFS_LIVE_URL = "uid";
	public static final String PREFS_LIVE_TOKEN = "atoken";
	public static final String PREFS_LIVE_FTOKEN = "ftoken";
    public SharedPreferences pref() {
		return GetSharedPreferences.prefs(mContext.getApplicationContext());
	}
	public static MiguCloud getInstance() {

		// Created lazily on the first call; the public constructor still allows other instances.
		if (instance == null) {
			instance = new MiguCloud();
		}
		return instance;

	}

	/**
	 * 初始化参数设置-单例模式
	 * @param context
	 * @param uid
	 * @param atoken
	 * @param ftoken
	 * @return true代表初始化成功，false代表初始化失败
	 */
	public boolean init(Context context,String uid,String atoken,String ftoken){
		// A failed init clears the flag but keeps helpers from an earlier success, so guarded
		// methods return null while cancelUpload and setUploadListener, which check only
		// mUpload_file, still reach them.
		if (context == null || TextUtils.isEmpty(uid)||TextUtils.isEmpty(atoken)||TextUtils.isEmpty(ftoken)) {
			mInitSucceeded = false;
		} else {// 初始化成功
			mContext = context.getApplicationContext();
	        // The preferences must be committed before DemandList is built below, because its
	        // constructor reads uid and atoken from them.
	        pref().edit().putString(PREFS_LIVE_URL, String.valueOf(uid)).commit();
	        pref().edit().putString(PREFS_LIVE_TOKEN, String.valueOf(atoken)).commit();
	        pref().edit().putString(PREFS_LIVE_FTOKEN, String.valueOf(ftoken)).commit();
	        // 不记录token
	        LogUtil.getInstance().info("== call init uid="+uid);
	        // Registers the static singleton field, not necessarily this object, as the default
	        // upload listener.
	        mUpload_file = new UploadFile(mContext,instance);
			playlist = new DemandList(mContext);
			mInitSucceeded = true;
		}
		return mInitSucceeded;
	}
	/**
	 * 查询转码进度
	 */
	public String Transcode_progress_query(String uploadTime) {
		if(!mInitSucceeded || mUpload_file == null){
			return null;
		}
		return mUpload_file.Transcode_progress_query(uploadTime);
	}
	/**获取第一列表的数据
	 * @param offset 偏移量
	 * @param limit 每页个数 
	 * @return 视频信息的列表
	 * @throws Exception 
	 */
	public List<HashMap<String, Object>> Analys_List(int offset,int limit) throws Exception{
		if(!mInitSucceeded || playlist == null){
			return null;
		}
		// Example: Analys_List(0, 10) posts offset 0 and limit 10, and a failed request yields
		// "0", which then makes the parser throw.
		return DemandList.Analys_List(playlist.UrlAllList(offset,limit));
	}
	
	/**获取视频地址
	 * @param explore_id
	 * @return 真实播放url的列表
	 * @throws Exception 
	 */
	public List<HashMap<String, Object>> JsonReal_address(String explore_id) throws Exception{
		if(!mInitSucceeded || playlist == null){
			return null;
		}
		return DemandList.JsonReal_address(playlist.UrlRealList(explore_id));
	}
	/**
	 * 转码进度
	 * @param jsonStr
	 * @return
	 * @throws Exception
	 */
	public List<HashMap<String, Object>> Analys_Transcode(String jsonStr) throws Exception{
		if(!mInitSucceeded || playlist == null){
			return null;
		}
		return UploadFile.Analys_Transcode(jsonStr);
	}
	/**
	 * 获取快照信息
	 * @param vid 视频id
	 * @return url(json)
	 */
	public String Snapshot_Image(String vid){
		if(!mInitSucceeded || playlist == null){
			return null;
		}
		return playlist.Snapshot_Image(vid);	
	}
	/**获取截图的列表
	 * @param vid
	 * @return 获取截图的列表
	 * @throws Exception 
	 */
	public List<String> Analys_Snapshot(String vid) throws Exception{
		if(!mInitSucceeded || playlist == null){
			return null;
		}
		return DemandList.Analys_Snapshot(playlist.Snapshot_Image(vid));
	}
	public void uploadfile(String filePath,String fileName,Boolean isSys){
		if(!mInitSucceeded){
			return;
		}
		// Requires a successful init, since mUpload_file is created only there.
		mUpload_file.upload(filePath, fileName,isSys);
	}
	/**
	 * 取消上传
	 */
	public void cancelUpload(){
		if(mUpload_file == null){
			return;
		}
		mUpload_file.cancelUpload();
	}
	/**
	 * 销毁对象
	 */
	public void destory(){
		// The static context is not cleared here, so pref() keeps working on a later instance.
		playlist = null;
		mUpload_file = null;
		MiguCloud.instance = null;
	}
	
	public MiguCloud(){}
	
	/*************************************上传接口监听回调***************************************/
	@Override
	public void progress(int percentage) {
		Log.v("sssss", percentage+"ss");
	}

	@Override
	public void error(String error) {
	}

	@Override
	public void canceled() {
	}

	@Override
	public void finished(String vid) {
	}
	public void setUploadListener(UploadListener listener){
		// Does nothing before init; a null listener restores the singleton as the listener.
		if(mUpload_file !=null){
			if(listener == null)
				mUpload_file.setUploadListener(instance);
			else
				mUpload_file.setUploadListener(listener);
		}
	}
			
}
