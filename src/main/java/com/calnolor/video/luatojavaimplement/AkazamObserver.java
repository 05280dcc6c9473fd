/*
 * Maps action names from execute to four handlers, reading their arguments by position from the
 * JSONArray. initAkazm and sendData each parse a JSON object string into a MapData of string
 * values on a new background thread and submit it to AkazamStatistics. setClientID and updateInfo
 * only write to the trace. The threadSendData field links successive sendData calls, and isSynch
 * reports every action as asynchronous.
 */
package com.calnolor.video.luatojavaimplement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import com.akazam.data.MapData;
import com.akazam.util.MySdkActivityLifecycleCallbacks;
import com.calnolor.video.MyApplication;
import com.calnolor.video.Util;
import com.calnolor.video.luatojava.base.LuaContent;
import com.calnolor.video.luatojava.base.LuaResult;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AkazamObserver extends LuaContent {

	private static final String ACTION_InitAkazm = "initAkazm";//初始化埋点
	private static final String ACTION_SendData = "sendData";//发送数据
	private static final String ACTION_SetClientID = "setClientID";//设置clientID
	private static final String ACTION_UpdateInfo = "updateInfo";//发送imei/imsi
	
	public static final int Imessage_id = 0x0101;
	/**
	 * Thread started by the latest sendData call, kept so the next call can interrupt it before
	 * replacing it.
	 */
	Thread threadSendData= null;

	public AkazamObserver() {
	}

	public Context mContext = null;

	/**
	 * A missing or wrong-typed argument makes getInt or getString throw JSONException, which
	 * returns JSON_EXCEPTION. An unknown action returns INVALID_ACTION. Only sendData fills
	 * result.
	 */
	public LuaResult execute(String action, JSONArray args, String callbackId) {
		LuaResult.Status status = LuaResult.Status.OK;
		String result = "";// 默认执行成功返回值

		Util.Trace("[AkazamObserver]...action =" + action + "...callbackId=="
				+ callbackId);

		try {
			if (action.equals(ACTION_SendData)) {
				// Arguments are deviceType, deviceId, type and json, e.g. [1, "d1", 2,
				// "{\"k\":\"v\"}"]. sendData returns 0, so result becomes "0".
				int i = sendData(args.getInt(0), args.getString(1),args.getInt(2), args.getString(3));
				result += String.valueOf(i);
			} else if (action.equals(ACTION_SetClientID)) {
				setClientID(args.getString(0));
			} else if (action.equals(ACTION_InitAkazm)) {
				initAkazm(args.getString(0));
			} else if (action.equals(ACTION_UpdateInfo)) {
				updateInfo(args.getString(0), args.getString(1));
			} else {
				return new LuaResult(LuaResult.Status.INVALID_ACTION);
			}
			return new LuaResult(status, result);

		} catch (JSONException e) {
			return new LuaResult(LuaResult.Status.JSON_EXCEPTION);
		}

	}
	
	
	/**
	 * Nothing is stored or sent; the two values are only traced.
	 */
	private void updateInfo(String imei, String imsi) {
		Util.Trace( "the imei is=="+imei+",imsi is==" +imsi);
		
	}

	/**
	 * Returns at once; the registration, parsing and SDK init all run on a new thread.
	 */
	private void initAkazm(final String json){
		Util.Trace( "the initAkazm params is=="+json);
		
		new Thread(new Runnable() {
			@SuppressLint("NewApi")
			public void run() {
				// registerActivityLifecycleCallbacks exists only from API 14, so this runtime
				// check is what the NewApi suppression above relies on.
				if(Build.VERSION.SDK_INT >= 14){
					MyApplication.getInstance().registerActivityLifecycleCallbacks(new MySdkActivityLifecycleCallbacks());
				}
				
				//把传入的JSON参数转成KV对象
				MapData map = new MapData();
		        // Each value is kept as text through optString. If json is not valid object text,
		        // the error is only printed, the map stays empty, and init still runs with null
		        // IDs.
		        try {
		             JSONObject js = new JSONObject(json);

		              Iterator<?> it = js.keys();
		              while (it.hasNext()) {
		                    String key = it.next().toString();
		                    String value = js.optString(key);
		                    map.put(key, value);
		                }
	            } catch (JSONException e) {
	                      e.printStackTrace();
	            }
		        
		        // Each ID tries its first key and falls back to a second spelling only when the
		        // first gives null. For example, {"clientId":"c1"} yields clientId "c1".
		        String sessionId =  map.get("sessionID");
				String clientId = map.get("clientID");
				String appchannel = map.get("channelID");
				if(sessionId == null){
					sessionId = map.get("sessionId");
			    }

				if(clientId == null){
					clientId = map.get("clientId");
			    }

				if(appchannel == null){
					appchannel = map.get("appchannel");
			    }
				
				Util.Trace("the init akazm value is==="+
						sessionId +";  "+
						clientId +";  "+
						appchannel +".");
				// After init, the whole map, including the ID keys, is also submitted as client
				// data.
				new com.akazam.sdk.AkazamStatistics().init(
						MyApplication.getInstance().getApplicationContext(), //上下文
						0,
						sessionId,
						clientId,
						appchannel);//渠道
				
				//提交参数
				com.akazam.sdk.AkazamStatistics.addClientData(map);
			}
		}).start();
	}

	/**
	 * Only traces the value; the ID is not kept anywhere.
	 */
	private void setClientID(String clientID) {
		Util.Trace("the client id is==="+clientID);
	}

	/**
	 * Always returns 0 before the data is sent. deviceType, deviceId and type appear only in the
	 * trace; only json is parsed and submitted.
	 */
	public int sendData(final int deviceType,final String deviceId,final int type, final String json) {

		int errcode = 0;
		
		Runnable sendDataTask = new Runnable() {
			public void run() {
				Util.Trace("[akazam]..."
						+"deviceType="+deviceType
						+"...deviceId="+deviceId
						+"...type="+type
						+"...json="+json);
				// Parsed the same way as in initAkazm, so malformed json submits an empty map.
				MapData map = new MapData();
		        try {
		              JSONObject js = new JSONObject(json);

		              Iterator<?> it = js.keys();
		              while (it.hasNext()) {
		                    String key = it.next().toString();
		                    String value = js.optString(key);
		                    map.put(key, value);
		                }
	            } catch (JSONException e) {
	                      e.printStackTrace();
	            }
	            
		    	com.akazam.sdk.AkazamStatistics.addClientData(map);
	        }
		};
		
		
		
		try {
			// The previous thread, if any, is interrupted before the field is overwritten. The
			// task never checks its interrupt flag, so the interrupt affects it only inside
			// blocking calls.
			if(threadSendData != null) {
				Util.Trace("interrupt");
				threadSendData.interrupt();
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		//发送数据的地方，通过线程
		threadSendData = new Thread(null,sendDataTask, "sendDataTask");
		Util.Trace("start");
		threadSendData.start();
		
		return errcode;
	}
	
	/**
	 * false for every action, including sendData, whose work finishes after execute has returned.
	 */
	@Override
	public boolean isSynch(String action) {
		return false;
	}

}
