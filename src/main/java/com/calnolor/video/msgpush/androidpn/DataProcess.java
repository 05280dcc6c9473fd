/*
 * Turns incoming push payloads into Android notifications. setContentId takes a content id and
 * node id from the payload's first contents entry. When the first <item> in
 * NotificationServiceCfg.xml reads "true", it starts a worker thread. That thread POSTs the ids to
 * the push server, parses the reply into the shared itemInfo, swaps the image URL for a locally
 * cached file and shows the notification. The HTTP helpers share one header and proxy setup, the
 * two XML readers scan item tags the same way, and worker threads lock on the instance while they
 * fill and read itemInfo.
 */
package com.calnolor.video.msgpush.androidpn;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.util.Xml;

import com.calnolor.video.MyApplication;
import com.calnolor.video.Util;
import com.calnolor.video.VenusConstEventString;
import com.calnolor.video.connection.SystemConnectionManager;
import com.calnolor.video.notification.CNotificationCustom;
import com.calnolor.video.widgets.CIOCommon;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class DataProcess {
	/**
	 * Created by getInstance on its first call; the constructor is public, so other instances can
	 * also exist.
	 */
	private static DataProcess sInstance = null;
	/**
	 * User-Agent shared by all requests, filled on the first SetHttpClientParam call and reused
	 * after that.
	 */
	static String strUserAgent = null;

	WifiManager wifiManager = null;
	Thread threadMonitNotification = null;
	/**
	 * Result of indexOf("appAction") from the last setContentId call: -1 when the text is absent,
	 * otherwise its offset anywhere in the payload.
	 */
	private int judgePTPFlag = -1;
	/**
	 * Set on each setContentId call: 1 when getButtonState returned exactly "true"
	 * (case-sensitive), otherwise -1.
	 */
	private int judgeButtonFlag = -1;

	public DataProcess() {
		if (wifiManager == null) {
			wifiManager = (WifiManager) MyApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
		}
	}
	
	public static DataProcess getInstance() {
		if (sInstance == null) {
			sInstance = new DataProcess();
		}

		return sInstance;
	}

	/**
	 * Written by setContentId, which resets both to null at the start of each call.
	 */
	public String contId;
	public String nodeId;

	/**
	 * Returns false only when JSON parsing throws, but the button check and request step run
	 * either way. Example: {"contents":[{"contId":"5","nodeId":"9"}]} with the button on requests
	 * contentId=5&nodeId=9.
	 */
	public boolean setContentId(String jsonString) {
		boolean flag;
		contId = null;
		nodeId = null;
		try {
			// Point-to-point pushes carry "appAction" and use the push-specific id keys
			judgePTPFlag = jsonString.indexOf("appAction");
			// Wrapping makes the payload the value of "Results"; it must be a JSON object with a
			// "contents" array, or a JSONException is thrown.
			jsonString = "{\"Results\":" + jsonString + "}\n";
			JSONObject jsonObjectTmpTop = new JSONObject(jsonString);
			JSONArray notificationArray = jsonObjectTmpTop
					.getJSONObject("Results").getJSONArray("contents");
			if (notificationArray.length() > 0) {
				JSONObject objnotification = (JSONObject) notificationArray
						.get(0);
				if(judgePTPFlag<0){
					// optString yields an empty string for a missing key, so both ids are non-null
					// whenever contents has at least one entry.
					contId = objnotification.optString("contId");
					nodeId = objnotification.optString("nodeId");
				} else{
					contId = objnotification.optString("pushContId");
					nodeId = objnotification.optString("pushNodeId");
				}
				Util.Trace("setContentId I get contId:" + contId + ",nodeId:"
						+ nodeId+",judgePTPFlag:"+judgePTPFlag);
			}
			flag = true;
		} catch (JSONException e) {
			Util.Trace("setContentId jsonString exception: " + e.getMessage());
			flag = false;
		}
		
	    if (getButtonState().equals("true")) {
			judgeButtonFlag = 1;
		} else {
			judgeButtonFlag = -1;
		}
		// An empty contents array or a parse failure leaves the ids null and skips the request.
		if (contId != null && nodeId != null && judgeButtonFlag == 1) {
			
			String tempUrl = "contentId=" + encodeQueryValue(contId) + "&nodeId=" + encodeQueryValue(nodeId);

			Util.Trace("setContentId the tempUrl: " + tempUrl);
			
			StartNotificationNetRequestThread(tempUrl);
		}
		return flag;
	}

	/**
	 * URL-encodes one query value as UTF-8, e.g. "a b&c" becomes "a+b%26c". UTF-8 is always
	 * supported, so the IllegalStateException is not expected in practice.
	 */
	private static String encodeQueryValue(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Logs a close failure instead of throwing, so it can be called from finally blocks; a null
	 * stream is ignored.
	 */
	private static void closeStream(InputStream is) {
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Runs one fetch-and-notify cycle on a new thread and returns at once; threadMonitNotification
	 * keeps only the most recently started thread.
	 */
	public void StartNotificationNetRequestThread(String param) {

		final String disParam = param; 
		Runnable getNetDataTask = new Runnable() {
			
			// False means the reply did not parse as a JSON object, which includes the empty
			// string GetNetData returns after a failed request.
			boolean getNotificationContent(String dataURL, boolean bIsWlan, boolean bProxy) {
				Util.Trace("StartNotificationNetRequestThread requst URL = " + dataURL + ", bIsWlan = " + bIsWlan + ", bProxy = " + bProxy);
				String str = GetNetData(dataURL, bIsWlan, bProxy);
				return AnalyNotificationJson(str);
			}
			
			@Override
			public void run() {
				boolean bRequestResult = false;
				boolean bIsWlan = true;
				boolean bProxy = false;
				
				
				String strWlanUrl = "http://push.example/iworld//publish/resource/isj2/widget/msgData.jsp?" + disParam + "&objType=";
				// Counted as WLAN when Wi-Fi is enabled or the current APN type is 1;
				// SetHttpClientParam uses this to choose the bearer header or proxy.
				if(wifiManager.isWifiEnabled() || 1 == SystemConnectionManager.getInstance().GetCurrentAPNType()){
					bIsWlan = true;
                }else{
                	bIsWlan = false;
                }
				
				if (strWlanUrl != null &&
					( (strWlanUrl.indexOf("c22") != -1) ||
					  (strWlanUrl.indexOf("c2") != -1) ) ) {
					bProxy = true;
				}
				
				
				// Locking the instance keeps concurrent workers from interleaving their writes and
				// reads of the shared itemInfo.
				synchronized (DataProcess.this) {
				if (true == getNotificationContent(strWlanUrl, bIsWlan, bProxy)) {
					bRequestResult = true;
				}
				
				
				// Replaces the remote image URL with the cached local path, or with null when the
				// download fails or the URL lacks "http".
				if (itemInfo.img != null) {
					itemInfo.img = GetNetFile(itemInfo.img, bIsWlan);
				}
				
				
				if (bRequestResult) {		
					Util.Trace("Here I push the Message");
					// The notification is shown from this worker thread, which gets its own Looper
					// first. The looper is quit before it loops, so Looper.loop() handles what is
					// already queued and returns, and the thread ends.
					Looper.prepare();
	                showNotication(itemInfo);
				}
				}
				if (bRequestResult) {
					Looper.myLooper().quitSafely();
	                Looper.loop();
				}
			}
		};
		threadMonitNotification = new Thread(null, getNetDataTask, "getNetDataTask");
		threadMonitNotification.start();
	}
	
	/**
	 * Reads channelid.ini under appAbsPath, calling UnzipVenus first when the file is missing, and
	 * keeps at most 30 characters: a 35-character file yields its first 30. Stays null when
	 * readFile returns null.
	 */
	public static String getChannelID() {
		MyApplication _app = MyApplication.getInstance();
		String file = "" + _app.appAbsPath + "channelid.ini";
		String tmp = null;
		File f = new File(file);
		if (f.exists() == false) {
			_app.UnzipVenus();
			f = new File(file);
		}
		_app = MyApplication.getInstance();
		tmp = CIOCommon.readFile(_app.appAbsPath, "channelid.ini");
		Util.Trace("channelid is:" + tmp);
		if (tmp != null && tmp.length() > 30) {
			tmp = tmp.substring(0, 30);
		}

		return tmp;
	}
	
	/**
	 * Adds channel id and User-Agent headers to every request. On WLAN it adds a bearer-type
	 * header and sets no proxy; otherwise it routes through the fixed proxy only when bIsNeedProxy
	 * is true.
	 */
	public static void SetHttpClientParam(HttpClient httpClient, HttpPost httpRequest, boolean bIsWlan, boolean bIsNeedProxy){	
		
		String channelID = getChannelID();
		Util.Trace("SetHttpClientParam entry");
		Util.Trace("SetHttpClientParam bIsWlan = "+bIsWlan+", bIsNeedProxy = "+bIsNeedProxy);
		if (channelID != null) {
			// Trimming happens after the 30-character cut, so the header value can be shorter than
			// 30.
			channelID = channelID.trim();
			httpRequest.addHeader("X_UP_CLIENT_CHANNEL_ID", channelID); 
		}
		
		if (strUserAgent == null) {
			strUserAgent = Util.getUserAgent();
		}
		httpRequest.addHeader("User-Agent", strUserAgent);
		
		if (false == bIsWlan) {
			if (true == bIsNeedProxy) {
				// Mobile data connections go through the carrier's WAP gateway
				String PROXY_HOST = "10.0.0.172";
				int PROXY_PORT = 80;
				HttpHost proxy = new HttpHost(PROXY_HOST, PROXY_PORT);
				httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
						proxy);
			}
		} else {
			httpRequest.addHeader("X-UP-BEAR-TYPE", "WLAN"); 
		}
	}
	
	/**
	 * Sends a POST to strUrl and returns the body decoded as UTF-8. Any non-200 status or I/O
	 * failure yields an empty string, never null.
	 */
	public static String GetNetData(String strUrl, boolean bIsWlan, boolean bIsNeedProxy) {
		
		String rel = new String();
		HttpPost httpRequest = new HttpPost(strUrl);
		HttpClient httpClient = new DefaultHttpClient();

		SetHttpClientParam(httpClient, httpRequest, bIsWlan, true);

		Util.Trace("GetNetData entry");
		try {
			HttpResponse response = httpClient.execute(httpRequest);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				rel = EntityUtils.toString(response.getEntity(), "utf-8");
				Util.Trace("GetNetData content = " + rel);
			} else {
				Util.Trace("GetNetData error:"
						+ response.getStatusLine().getStatusCode());
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Each call builds its own client, so shutting its connection manager down here
			// releases that call's connections.
			httpClient.getConnectionManager().shutdown();
		}
		return rel;
	}

	/**
	 * Returns a local path for the image at strUrl. A cached file is returned without network
	 * access; otherwise the body of a 200 reply is written and its path returned. Returns null for
	 * a non-200 reply, an I/O failure or a URL without "http".
	 */
	public static String GetNetFile(String strUrl, boolean bIsWlan) {
		Util.Trace("GetNetFile entry");
		
		MyApplication _app = MyApplication.getInstance();
		String fileDir = _app.appAbsPath  + "files/";
		// Cached images are named after the URL hash
		String fileName = (strUrl.hashCode() & 0x7fffffff) + ".png";
		String file = fileDir + fileName;
		File f = new File(file);
		if (f.exists()) {
			return file;
		}

		if (strUrl.indexOf("http") == -1) {
			return null;
		}

		HttpPost httpRequest = new HttpPost(strUrl);
		HttpClient httpClient = new DefaultHttpClient();
		
		SetHttpClientParam(httpClient, httpRequest, bIsWlan, true);
		
		try {
			HttpResponse response = httpClient.execute(httpRequest);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				InputStream input = response.getEntity().getContent();
				try {
				// openFileOutput writes fileName into the app's private files directory, replacing
				// any existing file of that name.
				OutputStream outStream = MyApplication.getInstance()
						.openFileOutput(fileName, MyApplication.MODE_PRIVATE);
				try {
				byte[] buffer = new byte[4096];
				for (;;) {
					int nread = input.read(buffer, 0, buffer.length);
					if (nread == -1)
						break;
					outStream.write(buffer, 0, nread);
				}
				outStream.flush();
				} finally {
				outStream.close();
				}
				} finally {
				input.close();
				}
				Util.Trace("GetNetFile remote file is:" + strUrl);
				return file;
			} else {
				Util.Trace("GetNetFile error:"
						+ response.getStatusLine().getStatusCode());
			}
		} catch (IOException e) {
			// Removes a partly written file so a later call does not take it as a cache hit.
			f = new File(file);
			if (f != null && f.exists()) {
				f.delete();
			}
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}

		return null;
	}

	/**
	 * Shows contents[0]'s pushTitle and pushContent as a standard text notification. getString and
	 * getJSONObject throw for a missing key or empty array, so those cases and bad JSON return
	 * false.
	 */
	public boolean notificationPush(String notification) {
		try{
        JSONObject jsonObject = new JSONObject(notification);
		JSONArray contents = jsonObject.getJSONArray("contents");
		JSONObject jsonObject2 = contents.getJSONObject(0);
		String pushTitle = jsonObject2.getString("pushTitle");
		String pushContent = jsonObject2.getString("pushContent");
			
		CNotificationCustom.getInstance()
		.ShowNotificationStandardText(
				7850,
				pushTitle, pushContent, "",
				"", 1,
				1, 0, pushContent,VenusConstEventString.CLICK_NOTIFICATION_EVENT_PULLNEW);
		return true;
    	} catch(JSONException e){
    		Util.Trace("notification json exception: " + e.getMessage());
    		return false;
    	}
	}
	
	/**
	 * Fields of the last parsed server reply; img is later overwritten with the local file path.
	 */
	class NotificationInfo {
		public String name;
		public String subname;
		public String param;
		public String img;
	};
	
	
	/**
	 * Shared by every worker thread; the synchronized block in the worker guards access to it.
	 */
	NotificationInfo itemInfo = new NotificationInfo();

	/**
	 * Re-parses the reply from its "Results" wrapper, so the reply must be a JSON object; missing
	 * keys become empty strings. On a parse failure itemInfo keeps its earlier values.
	 */
	public boolean AnalyNotificationJson(String strJsonContent) {
		Util.Trace("AnalyNotificationJson entry");
		try{
		strJsonContent = "{\"Results\":" + strJsonContent + "}\n";
		JSONObject tempObject = new JSONObject(strJsonContent);
		String tempContents = tempObject.optString("Results");
		JSONObject jsonObjectTmp = new JSONObject(tempContents);
		itemInfo.name = jsonObjectTmp.optString("name");
		itemInfo.subname = jsonObjectTmp.optString("subname");
		itemInfo.param = jsonObjectTmp.optString("param");
		itemInfo.img = jsonObjectTmp.optString("img");
        return true;
    	} catch(JSONException e){
    		Util.Trace("notification json exception: " + e.getMessage());
    		return false;
    	}
	}

	/**
	 * Passes the same id 7850 and click event as notificationPush; subname serves as both the body
	 * text and the ninth argument.
	 */
	void showNotication(NotificationInfo itemInfo) {
        Util.Trace("showNotication");
        Util.Trace("the push notificationInfo : name = "+itemInfo.name 
        		+", subname = "+itemInfo.subname 
        		+", itemInfo.param = "+itemInfo.param
        		+", itemInfo.img = "+itemInfo.img);
        CNotificationCustom.getInstance()
				.ShowNotificationStandardText(
						7850,
						itemInfo.name, itemInfo.subname, itemInfo.param,
						itemInfo.img, 1,
						1, 0, itemInfo.subname,VenusConstEventString.CLICK_NOTIFICATION_EVENT_PULLNEW);
        
	}
	/**
	 * Returns the first attribute of the first <item>, whatever its name. Example: <item
	 * on="false"/> gives "false", which stops setContentId from requesting. "true" is returned
	 * when the file is missing, has no item, or fails to parse.
	 */
	private String getButtonState() {
		String state = "true";
		
		String xmlPath = MyApplication.getInstance().appAbsPath
                + "module/NotificationServiceCfg.xml";
		File xmlFile = new File(xmlPath);
		if (xmlFile==null || xmlFile.exists() == false) {
			return state;
		}
		FileInputStream is = null;
		try {
			is = new FileInputStream(xmlPath);
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "UTF-8");

			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					// The first <item> carries the button state
					if (parser.getName().equalsIgnoreCase("item")) {
						state = parser.getAttributeValue(0);
						Util.Trace("getButtonState state=" + state);
						return state;
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			Util.Trace("getButtonState exception: " + e.getMessage());
			e.printStackTrace();
		} finally {
			closeStream(is);
		}
		Util.Trace("getButtonState result = "+state);
		return state;
	}
	
	/**
	 * Returns true at the first <item> whose first attribute equals Id; the second attribute is
	 * only logged. An unreadable file or parse failure returns false.
	 */
	public boolean isSubscribe(String Id, String pathName) {
		String name1 = null;
		String value = null;
		String name2 = pathName;
		FileInputStream is = null;
		try {
			is = new FileInputStream(name2);

			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "UTF-8");

			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if (parser.getName().equalsIgnoreCase("item")) {
						name1 = parser.getAttributeValue(0);
						value = parser.getAttributeValue(1);
						Util.Trace("isSubscribe name=" + name1 + ", value = "
								+ value);

						if (name1.equals(Id)) {
							return true;
						}
					}

					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			Util.Trace("isSubscribe exception: " + e.getMessage());
			e.printStackTrace();
		} finally {
			closeStream(is);
		}
		return false;
	}

}
