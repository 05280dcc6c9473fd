/*
 * Calls the remote video service over HTTP and turns its JSON replies into lists. The instance
 * methods UrlAllList, Snapshot_Image and UrlRealList send the uid and token read from default
 * shared preferences at construction. They return the raw response body, or "0" when the status is
 * not 200 or the request fails. The static methods Analys_List, Analys_Snapshot and
 * JsonReal_address parse those strings, and MiguCloud feeds each fetch result straight into its
 * matching parser. The application context is held in a static field shared by all instances, and
 * Analys_List publishes its result through a static list field.
 */
package com.calnolor.migu_demand;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DemandList {
	private static final String TAG = "DemandList";
	/**
	 * Overwritten by every constructor; pref() dereferences it, so it must be set before pref() is
	 * called.
	 */
	private static Context mContext = null;
	/**
	 * Replaced with a fresh list on each successful Analys_List parse, so lists returned earlier
	 * are not changed by later parses.
	 */
	private static List<HashMap<String, Object>> firstList = new ArrayList<HashMap<String, Object>>();
	/**
	 * Captured once in the constructor, defaulting to empty; later preference changes are seen
	 * only by a new instance.
	 */
	String uid;
	String token;

	public SharedPreferences pref() {
		return GetSharedPreferences.prefs(mContext.getApplicationContext());
	}

	public DemandList(Context c) {
		mContext = c.getApplicationContext();
		uid = pref().getString("uid", "");
		token = pref().getString("atoken", "");
	}

	/**
	 * Posts a JSON body built by string concatenation; for offset 0 and limit 10 it is
	 * {"uid":<uid>,"token":"<token>","offset":0,"limit":10,"status":53,"public_flag":41}. The uid
	 * is inserted without quotes, so it must be numeric text for the body to be valid JSON.
	 */
	String UrlAllList(int offset, int limit) {// 网络加载
		String url = Constant.query_videolist;
		// The "0" sentinel is returned on a non-200 status or an exception; passing it to
		// Analys_List makes JSONObject throw JSONException, because it is not an object.
		String strResult = "0";
		int status = 53, public_flag = 41;
		HttpPost httppost = new HttpPost(url);
		httppost.addHeader("Content-Type", "application/json");
		String info= "{\"uid\":" + uid.toString().trim() + "," + "\"token\":\""
				+ token + "\"" + "," + "\"offset\":" + offset + ","
				+ "\"limit\":" + limit + "," + "\"status\":" + status+","+ "\"public_flag\":" + public_flag+"}";
	        DefaultHttpClient client=new DefaultHttpClient();
	        try {
	            StringEntity entity = new StringEntity(info.toString());
	            httppost.setEntity(entity);
	            HttpResponse httpResp= client.execute(httppost);
				Log.v("uuu", String.valueOf(httpResp.getStatusLine().getStatusCode())+"kk");
				if (httpResp.getStatusLine().getStatusCode() == 200) { // 获取请求对象中的响应码
					strResult= EntityUtils.toString(httpResp.getEntity());
	            }
	          
	        } catch (ClientProtocolException e) {
	            e.printStackTrace();
	        } catch (IOException e) {
	            e.printStackTrace();
	        } finally {
	            // Runs on success and on failure, releasing the connections of the client that was
	            // created for this call alone.
	            client.getConnectionManager().shutdown();
	        }
		System.out.println("end url...");
		return strResult.toString();   
	}

	
	/**
	 * 获取快照信息
	 * @param vid 视频id
	 * @return url(json)
	 */
	String Snapshot_Image(String vid) {// 网络加载
		// Same request pattern as UrlAllList, but the body carries only uid, token and a quoted
		// vid.
		String url = Constant.query_Snapshoturl;
		String strResult = "0";
		HttpPost httppost = new HttpPost(url);
		httppost.addHeader("Content-Type", "application/json");
		 String  info= "{\"uid\":" + uid.toString().trim() + "," + "\"token\":\""
			+ token + "\"" + "," + "\"vid\":" + "\"" +vid + "\"" + "}";
		 // 不记录token
		 Log.v("Snapshot_Image", "vid:" + vid);
			DefaultHttpClient client=new DefaultHttpClient();
			try {
		            StringEntity entity = new StringEntity(info.toString());
		            httppost.setEntity(entity);
		            HttpResponse httpResp= client.execute(httppost);
					Log.v("uuu", String.valueOf(httpResp.getStatusLine().getStatusCode())+"kk");
					if (httpResp.getStatusLine().getStatusCode() == 200) { // 获取请求对象中的响应码
						strResult= EntityUtils.toString(httpResp.getEntity());
						Log.v("Snapshot_Image result", strResult+"");
		            }
		          
		        } catch (ClientProtocolException e) {
		            e.printStackTrace();
		        } catch (IOException e) {
		            e.printStackTrace();
		        } finally {
		            client.getConnectionManager().shutdown();
		        }
			return strResult.toString();  
			
			
	}

	// 解析list
	@SuppressLint("NewApi")
	static List<HashMap<String, Object>> Analys_List(String jsonStr)
			throws JSONException {
		List<HashMap<String, Object>> list = null;
		if (!TextUtils.isEmpty(jsonStr)) {
			// Strips a leading byte order mark, which JSONObject would otherwise reject.
			if (jsonStr != null && jsonStr.startsWith("\ufeff")) {
				jsonStr = jsonStr.substring(1);
			}
			JSONObject jsonobject = new JSONObject(jsonStr);
			String str = Tools.getStringFromJson(jsonobject, "ret");
			// Any ret other than "0" leaves list null, so callers get null both for empty input
			// and for a service-side error.
			if (str.equals("0")) {
				Log.v(TAG, str + "a");
				JSONObject jsonresult = jsonobject.getJSONObject("result");
				JSONArray jsonarray = jsonresult.getJSONArray("list");
				firstList = new ArrayList<HashMap<String, Object>>();
				if (jsonarray != null) {
					for (int i = 0; i < jsonarray.length(); i++) {
						JSONObject json = jsonarray.getJSONObject(i);
						if (json != null) {
							// Each entry becomes a map with five keys; duration is stored as the
							// int from getIntFromJson and the other fields as strings.
							HashMap<String, Object> map = new HashMap<String, Object>();
							map.put("vid", Tools.getStringFromJson(json, "vid"));
							map.put("cover_img",
									Tools.getStringFromJson(json, "cover_img"));
							map.put("title",
									Tools.getStringFromJson(json, "title"));
							map.put("duration",
									Tools.getIntFromJson(json, "duration"));
							map.put("location",
									Tools.getStringFromJson(json, "location"));
							firstList.add(map);
						}
					}
				}
				list = firstList;
			}
		}
		return list;
	}
	
	@SuppressLint("NewApi")
	static List<String> Analys_Snapshot(String jsonStr) throws JSONException {
		// Unlike Analys_List, ret is logged but not checked; a reply without result.snapshot
		// throws JSONException, and null is returned only for empty input.
		if (!TextUtils.isEmpty(jsonStr)) {
			if (jsonStr != null && jsonStr.startsWith("\ufeff")) {
				jsonStr = jsonStr.substring(1);
			}
			JSONObject jsonobject = new JSONObject(jsonStr);
			String str = Tools.getStringFromJson(jsonobject, "ret");
		
				Log.v(TAG, str + "a");
				JSONObject jsonresult = jsonobject.getJSONObject("result");
				List<String> list = new ArrayList<String>();
				JSONArray jsonarray = jsonresult.getJSONArray("snapshot");
				for (int i = 0; i < jsonarray.length(); i++) {
					String json = jsonarray.getString(i);
					list.add(json);
				}
				Log.v(TAG, list+"ddddd");
				return list;
			} 
			return null;
		
	}


	// 根据vid获取url地址
	String UrlRealList(String vid) {// 网络加载
		// A GET whose parameters sit in the query string, with vtype left empty.
		String url = Constant.query_spotviurl + "?uid=" + uid+"&vid="+vid+"&token="+token+"&vtype=";
		String strResult = "0";

		HttpGet httpRequest = new HttpGet(url);
		HttpClient httpclient = new DefaultHttpClient();
		try {
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == 200) { // 获取请求对象中的响应码
				strResult = EntityUtils.toString(httpResponse.getEntity());

				Log.v("UrlRealList", strResult + "gggg");
			}
		} catch (ClientProtocolException e) {
			Log.e(TAG, "UrlRealList request failed", e);
		} catch (IOException e) {
			Log.e(TAG, "UrlRealList request failed", e);
		} catch (Exception e) {
			Log.e(TAG, "UrlRealList request failed", e);
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return strResult.toString();
	}

	// 解析realUrl,播放时调用此函数
	@SuppressLint("NewApi")
	static List<HashMap<String, Object>> JsonReal_address(String str)
			throws JSONException {
		// Empty input gives null, whereas a missing key further down throws JSONException.
		if (TextUtils.isEmpty(str)) {
			return null;
		}
		if (str != null && str.startsWith("\ufeff")) {
			str = str.substring(1);
		}
		JSONObject jsonobject = new JSONObject(str);
		// The values are discarded; getString throws when ret or, below, title is absent, so these
		// lines reject replies that lack those keys.
		jsonobject.getString("ret");
		JSONObject jsonObject = jsonobject.getJSONObject("result");
		jsonObject.getString("title");
		
		JSONArray jsonArray = jsonObject.getJSONArray("list");
		List<HashMap<String, Object>> RealList = new ArrayList<HashMap<String, Object>>();
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				if (json != null) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("vtype", Tools.getStringFromJson(json, "vtype"));
					map.put("vurl", Tools.getStringFromJson(json, "vurl"));																		
					RealList.add(map);
				}
			}
		}
		return RealList;
	}

}
