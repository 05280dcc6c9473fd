/*
 * Routes the actions init, pay and exit to MiguSdk on VenusActivity.appActivity. For pay, it
 * builds a CommonInfo and one CommonPayInfo from two JSON object strings and Base64-encodes the
 * third argument. It then passes a callback that formats the outcome as JSON and posts it to a
 * static Handler. The Handler returns that text through LuaManager.nativeAsyncRet under the
 * callback id stored by the latest pay call. Because that id is one static field, a new pay
 * replaces the id of any earlier one that has not yet returned.
 */
package com.calnolor.video.luatojavaimplement;

import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.migu.sdk.api.CommonInfo;
import com.migu.sdk.api.CommonPayInfo;
import com.migu.sdk.api.MiguSdk;
import com.migu.sdk.api.PayCallBack;
import com.calnolor.video.Util;
import com.calnolor.video.VenusActivity;
import com.calnolor.video.luatojava.LuaManager;
import com.calnolor.video.luatojava.base.LuaContent;
import com.calnolor.video.luatojava.base.LuaResult;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONObject;

public class MigusdkObserver extends LuaContent {

	private static final String ACTION_INIT = "init";//初始化SDK
	private static final String ACTION_PAY = "pay";//打开支付页面
	private static final String ACTION_EXIT = "exit";//SDK退出
	
	/**
	 * Stays set after a result is delivered and is overwritten by each pay action.
	 */
	private static String MigupayCallbackId = null;
	
	private static MigusdkObserver instance = null;
	/**
	 * Creates the instance on the first call and returns that same object afterwards.
	 */
	public static MigusdkObserver getInstance() {
		if (instance == null) {
			instance = new MigusdkObserver();
		}

		return instance;
	}

	/**
	 * Receives results posted from the pay callback. Every message must carry a non-null obj,
	 * because toString is called before what is checked.
	 */
	private static Handler m_Handler = new Handler(){
		
		public void handleMessage(Message msg) {
			
			Util.Trace("[MigusdkObserver]...msg.what=="+msg.what);
			Util.Trace("[MigusdkObserver]...msg.obj=="+msg.obj.toString());
			
			// This is the same code the pay callback sets; messages with any other code are only
			// traced.
			if (msg.what == 0x0103) {
				if (MigupayCallbackId != null) {
					
					Util.Trace("[MigusdkObserver]...MigupayCallbackId =="+MigupayCallbackId);
					
					// The status is always OK; success or failure of the payment is reported only
					// through resultCode inside the text.
					LuaManager.getInstance().nativeAsyncRet(
						MigupayCallbackId,
						new LuaResult(LuaResult.Status.OK,msg.obj.toString())
						.getJSONString());
				}
			}
		};
	};

	public LuaResult execute(String action, JSONArray args, String callbackId) {
		LuaResult.Status status = LuaResult.Status.OK;
		String result = "";// 默认执行成功返回值

		Util.Trace("[MigusdkObserver]...action =" + action + "...callbackId=="
				+ callbackId);

		try {
			if (action.equals(ACTION_INIT)) {
				Util.Trace("[MigusdkObserver]...init");
				MiguSdk.initializeApp(VenusActivity.appActivity, null);
			} 
			
			else if (action.equals(ACTION_PAY)) {
				
				Util.Trace("[MigusdkObserver]...pay");
				
				// Saved before any parsing, so even a pay that fails to parse replaces the earlier
				// id.
				MigupayCallbackId = callbackId;
				
				// A missing index gives "" from optString, and parsing "" throws JSONException,
				// which the outer catch turns into JSON_EXCEPTION.
				JSONObject json = new JSONObject(args.optString(0));
				
				Util.Trace("[MigusdkObserver]...json "+json);
				
				CommonInfo commonInfo = new CommonInfo();
				commonInfo.setcType(json.optString("ctype"));
				commonInfo.setOrderId(json.optString("orderId"));
				commonInfo.setPrice(json.optString("price"));
				commonInfo.setOperType(json.optString("operCode"));
				// These flags are true only for the exact text "1": a JSON number 1 reads as "1"
				// and gives true, while "true" gives false.
				commonInfo.setMonthly(json.optString("isMonthly").equals("1") ? true : false);
				commonInfo.setSyn(json.optString("isSyn").equals("1") ? true : false);
				
				
				JSONObject json2 = new JSONObject(args.optString(1));
				
				Util.Trace("[MigusdkObserver]...json2 "+json2);
				
				CommonPayInfo payinfo = new CommonPayInfo();
				payinfo.setOrderId(json2.optString("orderId"));
				payinfo.setChannelId(json2.optString("channelId"));
				payinfo.setCpId(json2.optString("cpId"));
				payinfo.setContentId(json2.optString("contentId"));	
				payinfo.setProductId(json2.optString("productId"));
				payinfo.setDescription(json2.optString("description"));
				payinfo.setPrice(json2.optString("price"));
				payinfo.setScdChannel(json2.optString("scdChannel"));
				payinfo.setSpCode(json2.optString("spCode"));
				payinfo.setServCode(json2.optString("servCode"));
				
				
				// Base64.DEFAULT wraps lines and ends with a newline, so "ab" becomes "YWI=\n".
				byte[] encodeStr = null;
				try {
					encodeStr = Base64.encode(args.optString(2).getBytes("UTF-8"), Base64.DEFAULT);
					Util.Trace("[MigusdkObserver]...encodeStr ="+new String(encodeStr));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				
				// A null statusCode or message is written as the text null, e.g. (0, "200", null)
				// gives {"resultCode":"0","statusCode":"200","message":"null"}. Posting to
				// m_Handler moves delivery onto the Handler's thread.
				PayCallBack.IPayCallback callback = new PayCallBack.IPayCallback() {
					public void onResult(int resultCode, String statusCode,String message) {
						String result = String.format("{\"resultCode\":\"%d\",\"statusCode\":\"%s\",\"message\":\"%s\"}", 
								Integer.valueOf(resultCode),
								statusCode == null ? "null" : statusCode,
								message == null ? "null" : message);
						
						Util.Trace("[MigusdkObserver]...IPayCallback result"+result);
						Message msg = new Message();
						msg.what = 0x0103;
						msg.obj = result;
						m_Handler.sendMessage(msg);
					}
				};

				Util.Trace("[MigusdkObserver]...pay start");
				
				// The outcome arrives later through the callback; execute returns OK with an empty
				// result as soon as this call returns.
				MiguSdk.pay(VenusActivity.appActivity, commonInfo,
						new CommonPayInfo[] { payinfo }, new String(encodeStr),
						null, callback);
				
				Util.Trace("[MigusdkObserver]...pay end");
			}
			
			else if (action.equals(ACTION_EXIT)) {
				
				MiguSdk.exitApp(VenusActivity.appActivity);
			}
			
			else {
				return new LuaResult(LuaResult.Status.INVALID_ACTION);
			}
			
			return new LuaResult(status, result);

		} catch (Exception  e) {
			
			Util.Trace("[MigusdkObserver]...catch Trace "+e.getMessage());
			
			return new LuaResult(LuaResult.Status.JSON_EXCEPTION);
		}
	}

	/**
	 * false for every action, matching pay's result arriving through the callback id.
	 */
	@Override
	public boolean isSynch(String action) {
		return false;
	}
}
