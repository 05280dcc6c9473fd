/*
 * Runs named actions for a caller that passes an action name, a JSON array of arguments and a
 * callback id, and maps each action to an Android or app helper. execute matches the name, reads
 * its arguments by position, calls a private helper and wraps any string result in an OK
 * LuaResult. Most actions answer at once. Date and time picks answer later through the static
 * handler, which forwards the text to LuaManager under the callback id saved by
 * setDateOrTimeListen. Location fixes answer later as an event sent to VenusActivity. One shared
 * instance comes from getInstance, and most helpers reach the current activity through
 * VenusActivity's static fields.
 */
package com.calnolor.video.luatojava;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import cn.cmvideo.ugc.user.RSA;

import com.HBuilder.integrate.webview.SDK_WebView;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.eguan.drivermonitor.manager.ServiceManager;
import com.iflytek.gnome.share.android.aes.AESUtil;
import com.igexin.sdk.PushManager;
import com.calnolor.activity.AppActivity;
import com.calnolor.video.MyApplication;
import com.calnolor.video.PermissionManager;
import com.calnolor.video.Util;
import com.calnolor.video.VenusActivity;
import com.calnolor.video.WDViewClient;
import com.calnolor.video.luatojava.base.LuaContent;
import com.calnolor.video.luatojava.base.LuaResult;
import com.calnolor.video.talkingData.talkingData;
import com.calnolor.video.utils.DolbyUtils;
import com.calnolor.video.widgets.CIOCommon;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Holds the picker callback id, the location session and the activity context that the helpers
 * share.
 */
public class Utils extends LuaContent{
	
	/**
	 * execute compares action names case-sensitively with equals, so a caller must send them
	 * exactly as written.
	 */
	private static final String ACTION_GETAPPBASEINFOSTRING ="getAppBaseInfoString"; 

	private static final String ACTION_OPENAP ="openAp"; 
	private static final String ACTION_CLOSEAP ="closeAp";
	private static final String ACTION_GETDEVICEIP ="getDeviceIp";
	private static final String ACTION_CREATEQRIMAGE ="createQRImage";
	private static final String ACTION_RSAEncrypt = "RSAEncrypt";
	private static final String ACTION_GetDSN = "getDSN";
	private static final String DSN_PROPERTY_NAME = "ro.serialno";

	private static final String ACTION_GetUuid = "getUuid";
	
	/**
	 * The picker listeners put this what-code on their messages, and m_Handler forwards only
	 * messages that carry it.
	 */
	public static final int Imessage_id = 0x0101;
	
	 /**
	  * Holds the current location session; each location request replaces both fields, and the
	  * listener uses them to stop the session after its first non-null fix.
	  */
	 private LocationClient mLocClient = null;
	 private BDLocationListener listener = null;
	
	private static final String ACTION_GetUpnpDeviceIP = "getUpnpDeviceIP";
	
	
	private static final String ACTION_SetDateOrTimeListen = "setDateOrTimeListen";
	private static final String ACTION_GetDate = "getDate";
	private static final String ACTION_GetTime = "getTime";
	private static final String ACTION_GetStorageSize = "getStorageSize";
	
	private static final String ACTION_AppRecommend = "appRecommend";
	private static final String ACTION_AppBackground = "appBackground";
	private static final String ACTION_GetAudioTime = "getAudioTime";
	private static final String ACTION_getNetworkOperator = "getNetworkOperator";
	
	private static final String ACTION_getMaxCpuFreq = "getMaxCpuFreq";
	private static final String ACTION_getNumCores = "getNumCores";
	private static final String ACTION_getTotalMemory = "getTotalMemory";
	private static final String ACTION_getCpuInfo = "getCpuInfo";
	private static final String ACTION_createDolby = "createDolby";
	
	
	private static final String ACTION_GetBackFlag = "getBackFlag";
	
	private static final String ACTION_BackToPre = "backToPre";

	private static final String ACTION_initThirdSDK = "initThirdSDK";
	
	private static final String ACTION_IflyEcncrypt = "iflyEncrypt";
	private static final String ACTION_IflyDecrypt = "iflyDecrypt";
	private static final String SHAREDPREFERENCES_NAME = "first_pref";
	
	private static final String ACTION_GETLATLNG = "getLatlng";
	private static final String ACTION_CopyText = "copyText";
	private static final String ACTION_OnLineServer = "onlineServer";
	private static final String ACTION_GetDCIMPath = "getDCIMPath";
	private static final String ACTION_ENCRYPT = "encrypt";
	
	private static final String ACTION_RelesseWimo = "releaseWimo";
	private static final String ACTION_initWimo = "initWimo";
	private static final String ACTION_getWimoLocalPath = "getWimoLocalPath";
	
	private static final String ACTION_RUNVIDEOALBUM = "runVideoAlbum";
	
	private static final String ACTION_SetWebTouch = "setWebTouch";
	private static final String ACTION_ForbidWebTouch = "forbidWebTouch";
	
	/**
	 * Holds the callback id saved by setDateOrTimeListen; each call overwrites it, and while it is
	 * null picked dates and times are logged but never returned.
	 */
	public static String Utils_Loading=null;
	private static Utils instance = null;
	public Context mContext = null;
	public boolean initFlag = false;
	/**
	 * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
	 * first loads this class; it turns msg.obj into text with String.valueOf and passes it to
	 * LuaManager.nativeAsyncRet as an OK result.
	 */
	public static Handler m_Handler = new Handler(){
		public void handleMessage(Message msg) {  
			
			Util.Trace("[Utils]...msg.what =="+msg.what);
			int what=msg.what;
			switch (msg.what)
			{
			case Imessage_id:
				if (Utils_Loading != null)	{     
					Util.Trace("[Utils]...Utils_Loading =="+Utils_Loading);
					LuaManager.getInstance().nativeAsyncRet(Utils_Loading,
							new LuaResult(LuaResult.Status.OK,
									String.valueOf(msg.obj)).getJSONString());
				}
				break;
			}
	    };
	};
	
	/**
	 * Creates the instance lazily on the first call; the constructor copies
	 * VenusActivity.appActivity at that moment, so mContext is null if this runs before that field
	 * is set.
	 */
	public static Utils getInstance()
    {
        if( instance == null )
        {
           instance = new Utils(); 
        }
        return instance;
    }
	
	public Utils()
	{
		mContext = VenusActivity.appActivity;
	}
	
	/**
	 * Returns false for every action, whatever its name.
	 */
	public boolean isSynch(String action) {
		return false;
	}

	/**
	 * A missing or wrongly typed argument throws JSONException, which becomes a JSON_EXCEPTION
	 * result with no payload; an unknown name yields INVALID_ACTION. Every other path returns
	 * status OK with result, which stays the empty string for actions that only cause side
	 * effects.
	 */
	@Override
	public LuaResult execute(String action, JSONArray args, String callbackId) {
		LuaResult.Status status = LuaResult.Status.OK;
		String result = "";
		Util.Trace("[Utils]...action =" + action + "...callbackId=="+callbackId);
		try {
			// This must be called before getDate or getTime for their picks to reach the caller.
			if (action.equals(ACTION_SetDateOrTimeListen)) {
				Utils_Loading=callbackId;
			} 
			else if (action.equals(ACTION_GetDate)) {
				 // Only opens the dialog; the chosen value arrives later through m_Handler and is
				 // not part of this call's result.
				 getDate();
			}
			else if (action.equals(ACTION_GetTime)) {
				getTime();
			}
			else if (action.equals(ACTION_GetStorageSize)) {
				result =String.valueOf(getStorageSize(args.getString(0),args.getInt(1)));
			}
			else if (action.equals(ACTION_AppRecommend)) {
				appRecommend(args.getString(0));
			}
			else if (action.equals(ACTION_AppBackground)) {
				javaBackgroundApp();
			}
			else if (action.equals(ACTION_GetAudioTime)) {
				result =String.valueOf(getAudioTime(args.getString(0)));
			}
			else if (action.equals(ACTION_getNetworkOperator)) {
				result = getNetworkOperator();
			}
			else if (action.equals(ACTION_getMaxCpuFreq)) {
				result = getMaxCpuFreq();
			}
			else if (action.equals(ACTION_getNumCores)) {
				result = String.valueOf(getNumCores());
			}
			else if (action.equals(ACTION_getTotalMemory)) {
				result = getTotalMemory();
			}
			else if (action.equals(ACTION_getCpuInfo)) {
				result = getCpuInfo();
			}
			else if(action.equals(ACTION_createDolby)){
				Util.Trace("createDolbyAudioProcessing");
				DolbyUtils.getInstance().createDolbyAudioProcessing();
			}
			else if (action.equals(ACTION_GETLATLNG)) {
				getLatlngFromBaiduLocSDK(args.getInt(0));
			}else if(action.equals(ACTION_CopyText)){
				copyText(args.getString(0));
			}else if(action.equals(ACTION_ENCRYPT)){
				result = encrypt(args.getString(0));
			}else if(action.equals(ACTION_GetDCIMPath)){
				result = getDCIMPath();
			}else if(action.equals(ACTION_OnLineServer)){
				onLineServer(args.getString(0));
			}
			else if (action.equals(ACTION_GetBackFlag)) {
				// The back flag from the web view client is returned as its String.valueOf text.
				result =String.valueOf(WDViewClient.getBackFlag());
			}
			else if (action.equals(ACTION_BackToPre)) {
				backToPre();
			}
			else if (action.equals(ACTION_initThirdSDK)) {
				// Starts the player first, then two service start-ups, and starts the push service
				// only when the configured flag equals yes, ignoring case.
				VenusActivity.getInstance().mPlayer.initPlayer();
				//初始易观
				startEguanService();
				//初始talkingdata
				talkingData.getInstance().initTalkingData();
				//初始个推
				if("yes".equalsIgnoreCase(Util.getGetuiFlag())){
					PushManager.getInstance().initialize(VenusActivity.appContext);
				}
			}
			else if(action.equals(ACTION_IflyEcncrypt)) {
				result =iflyEncrypt(args.getString(0));
			}
			else if(action.equals(ACTION_IflyDecrypt)) {
				result =iflyDecrypt(args.getString(0));
			}
			else if (action.equals(ACTION_GETAPPBASEINFOSTRING)) {
				result = getAppBaseInfoString();
			}
			else if (action.equals(ACTION_OPENAP)) {
				// The access point and QR helpers return booleans, which are sent back as the
				// strings 1 and 0.
				boolean opflag = ApManager.getInstance().openAp(
						args.getString(0), args.getString(1));
				if (opflag)
					result = "1";
				else
					result = "0";
			}
			else if (action.equals(ACTION_CLOSEAP)) {
				ApManager.getInstance().closeAp();
			}
			else if (action.equals(ACTION_GETDEVICEIP)) {
				result = ApManager.getInstance().getDeviceIp(args.getString(0));
			}
			else if (action.equals(ACTION_CREATEQRIMAGE)) {
				boolean flag = QRCodeUtil.createQRImage(args.getString(0),
						args.getString(1), args.getString(2));
				if (flag)
					result = "1";
				else
					result = "0";
			}
			else if(action.equals(ACTION_RSAEncrypt)){
				// Encryption failures are only printed, so result stays the empty string.
				try{
					result = RSA.encrypt(args.getString(0));
				}catch(Exception e){
					e.printStackTrace();
				}
			}else if(action.equals(ACTION_GetDSN)) {
				result = property_get(DSN_PROPERTY_NAME);
			}else if(action.equals(ACTION_GetUuid)) {
				result = new DeviceUuidFactory(VenusActivity.appActivity).getDeviceUuid();
			}else if(action.equals(ACTION_RUNVIDEOALBUM)) {
				runVideoAlbum();
			}else if(action.equals(ACTION_SetWebTouch)) {
				setWebTouch();
			}else if(action.equals(ACTION_ForbidWebTouch)) {
				forbidWebTouch();
			}
			else {
				return new LuaResult(
						LuaResult.Status.INVALID_ACTION);
			}
		} catch (JSONException e) {
			return new LuaResult(
					LuaResult.Status.JSON_EXCEPTION);
		}

		return new LuaResult(status, result);
	}

	

	/**
	 * Both touch actions only toggle the web touch flag on VenusActivity.
	 */
	private void forbidWebTouch() {
		VenusActivity.getInstance().setWebTouchFlag(false);
	}

	private void setWebTouch() {
		VenusActivity.getInstance().setWebTouchFlag(true);
	}

	/**
	 * Opens a picker for openable video content; the user's choice goes to the activity's
	 * onActivityResult under request code 104 and does not come back through execute.
	 */
	private void runVideoAlbum() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);	
		intent.setType("video/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);	  
		VenusActivity.appActivity.startActivityForResult(intent, 104);
		
	}
	
	/**
	 * Reads a system property by reflection on the hidden android.os.SystemProperties.get(String),
	 * with null as the receiver because the method is static. Any failure, such as the class or
	 * method not being found, is logged and yields null.
	 */
	String property_get(String key) {
        String result = null;
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method getMethod = systemProperties.getMethod("get", new Class<?>[]{String.class});
            result = (String)getMethod.invoke(null, key);
        } catch (Exception e) {
            Util.Trace("property_get_failed, key="+key+",reason="+e.getMessage());
        }
        return result;
    }

	/**
	 * Returns null when decryption throws, so the caller gets a null result and not an error
	 * status.
	 */
	private String iflyDecrypt(String str) {
		Util.Trace("the iflyDecrypt string is==="+str);
		String result =null;
		try {
			result = AESUtil.decrypt(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Util.Trace("the iflyDecrypt result is=="+result);
		return result;
	}

	private String iflyEncrypt(String str) {
		Util.Trace("the iflyEncrypt string is==="+str);
		String result = null;
		try {
			result = AESUtil.encrypt(str);
		} catch (Exception e) {
			e.printStackTrace();
		} 
		Util.Trace("the iflyEncrypt result is=="+result);
		return result;
	}
	
	/**
	 * 启动易观服务。
	 */
	private void startEguanService() {
		// Any value other than no, ignoring case, starts the service, and that includes null,
		// because equalsIgnoreCase returns false for a null argument.
		String egflag = Util.getTheValueOfEguanInit();
		Util.Trace("the getTheValueOfEguanInit is=="+egflag);
		if("no".equalsIgnoreCase(egflag)){
		}else {
			Util.Trace("EguanInit");
			String appkey = Util.getInstance().getThirdPartCfg("yiguan_key");
			String channel = Util.getInstance().getThirdPartCfg("channel");
			Util.Trace("the eguan key is="+appkey+",channel is="+channel);
			ServiceManager.getInstance().startProgress(VenusActivity.appActivity, appkey, channel);
		}
	}

	/**
	 * Goes back only when the web view exists, is visible and has history; otherwise nothing
	 * happens and the caller is not told.
	 */
	private void backToPre() {
				if(VenusActivity.getInstance().mWebview != null && VenusActivity.getInstance().mWebview.getVisibility() ==View.VISIBLE &&
						VenusActivity.getInstance().mWebview.canGoBack()){
					Util.Trace("webView::=======backToPre");
					VenusActivity.getInstance().mWebview.goBack();
				}
	}

	private void onLineServer(String str) {
		Util.Trace("on line server, the url is=="+str);
			// WEBVIEW页面跳转
			// 转向WEBVIEW页面
			Intent in = new Intent(Intent.ACTION_VIEW);
			// Opens the embedded web view activity, which receives the address under the extra key
			// url.
			in.setClassName(VenusActivity.appActivity, SDK_WebView.class.getName());

			Bundle info = new Bundle();
			info.putString("url", str);
			in.putExtras(info);
			VenusActivity.appActivity.startActivity(in);
	}

	private String getDCIMPath() {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		String s = null;
		try {
			// mkdirs creates the folder when it is missing, but its boolean result is not checked,
			// so the path is returned even if creation failed; null comes back only when an
			// exception is thrown.
			dir.mkdirs();
			s = dir.getAbsolutePath();
			Util.Trace("the DCIM path s is="+s);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return s;
	}

	private String encrypt(String str) {
		Util.Trace("the encrypt string is==="+str);
		// The class is written out in full because the simple name AESUtil is already bound by an
		// import of a different class; unlike iflyEncrypt, this method catches no exceptions.
		cn.cmvideo.migu.aesutil.AESUtil test = new cn.cmvideo.migu.aesutil.AESUtil();
		String result = test.encrypt(str);
		Util.Trace("the encrypted result is=="+result);
		return result;
	}

	@SuppressLint("NewApi")
	private void copyText(String str) {
		Util.Trace("the copy text is=="+str);
		// A null text is skipped, so the clipboard keeps its previous content.
		if(str!=null) {
			ClipboardManager cmb = (ClipboardManager) VenusActivity.appActivity
					.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(str);
		}
	}

	private String getCpuInfo() {
		String maxcpufreq = getMaxCpuFreq();
		String numCores = String.valueOf(getNumCores());
		String total = getTotalMemory();
		
		// Values go between quotes without escaping, e.g.
		// {"MaxCpuFreq":"1800000","NumCores":"8","TotalMemory":"3891456"}; building it costs one
		// child process, one directory listing and one file read.
		String info = "{\"MaxCpuFreq\":\""+maxcpufreq
				  		+"\",\"NumCores\":\""+numCores
				  		+"\",\"TotalMemory\":\""+total+"\"}";
		
		Util.Trace("the info is==="+info);
		return info;
	}
	private String getTotalMemory() {
		String str1 = "/proc/meminfo";
		String str2;
		// Takes only the first line of /proc/meminfo and strips its label and unit, so MemTotal:
		// 3891456 kB becomes 3891456, a count of kilobytes; an IOException gives N/A.
		try (FileReader fr = new FileReader(str1)) {
			BufferedReader localBufferedReader = new BufferedReader(fr, 8192);
			Util.Trace("aaaa");
			str2 = localBufferedReader.readLine();
			Util.Trace("aaaeeeea==="+str2);
			str2=str2.replaceAll("kB", "");
			Util.Trace("bbbb==="+str2);
			str2=str2.replaceAll("MemTotal:", "");
			Util.Trace("ccccc==="+str2);
		} catch (IOException e) {
			str2 = "N/A";
			e.printStackTrace();
		}
		return str2.trim();
	}


	/**
	 * Counts entries in /sys/devices/system/cpu whose names are cpu followed by exactly one digit,
	 * so cpu0 to cpu7 count as 8. listFiles returns null when the directory can't be read, and the
	 * exception this causes is caught and reported as 0 cores.
	 */
	private int getNumCores() {
	    //Private Class to display only CPU devices in the directory listing
	    class CpuFilter implements FileFilter {
	        @Override
	        public boolean accept(File pathname) {
	            //Check if filename is "cpu", followed by a single digit number
	            if(Pattern.matches("cpu[0-9]", pathname.getName())) {
	                return true;
	            }
	            return false;
	        }      
	    }  

	    try {
	        //Get directory containing CPU info
	        File dir = new File("/sys/devices/system/cpu/");
	        //Filter to only list the devices we care about
	        File[] files = dir.listFiles(new CpuFilter());
	        Util.Trace("TAG,CPU Count: "+files.length);
	        //Return the number of cores (virtual CPU devices)
	        return files.length;
	    } catch(Exception e) {
	    	Util.Trace("TAG,CPU Count: Failed.");
	    	e.printStackTrace();
	        //Default to return 0 cores
	        return 0;
	    }
	}
	private String getMaxCpuFreq() {
		String result = "";
		ProcessBuilder cmd;
		Process process = null;
		try{
			// Runs cat on the first core's maximum frequency file as a child process and gathers
			// its output in 24-byte reads. trim drops the trailing newline, and finally destroys
			// the process whether or not reading succeeded.
			String[] args = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
			cmd = new ProcessBuilder(args);
			process = cmd.start();
			InputStream in = process.getInputStream();
			byte[] re = new byte[24];
			while(in.read(re) != -1){
				result = result + new String(re);
			}
			in.close();
		}
		catch(IOException ex){
			ex.printStackTrace();
			result = "N/A";
		}
		finally {
			if (process != null) {
				process.destroy();
			}
		}
		return result.trim();
	}
	
	private String getNetworkOperator() {
		TelephonyManager tm = (TelephonyManager)VenusActivity.appActivity.getSystemService(VenusActivity.appActivity.TELEPHONY_SERVICE);
		String imsi = null;
		// A SIM state of 1 is the platform's SIM_STATE_ABSENT value and returns null; otherwise
		// the numeric operator code, MCC followed by MNC, is returned.
		if(1==tm.getSimState()) {
			Util.Trace("no simcard");
		}else {
			imsi = tm.getNetworkOperator();
			Util.Trace("the imsi is==="+imsi);
		}
		return imsi;
	}
	
	private void getDate() {
		Util.Trace("[Utils]...getDate");
		// The dialog opens at today's date. The listener sends year-month-day with the zero-based
		// month raised by one and no zero padding, so month 0 and day 5 give year-1-5.
		final Calendar dateAndTime=Calendar.getInstance(Locale.CHINA);
		DateFormat.getDateTimeInstance();
		DatePickerDialog.OnDateSetListener d=new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int year, 
					int monthOfYear, int dayOfMonth) {
				dateAndTime.set(Calendar.YEAR, year);
				dateAndTime.set(Calendar.MONTH, monthOfYear);
				dateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				String dData="";
				dData = year+"-"+(monthOfYear+1)+"-"+ dayOfMonth;
				
				Message msg = m_Handler.obtainMessage();
				msg.what = Imessage_id;
				msg.obj = dData;
				m_Handler.sendMessage(msg);
				Util.Trace("~~~~~~~~~~~~~~data=="+dData);
			}
		};

		// When either activity reference is missing, AppActivity.getInstance() is called and the
		// references are read again; if either is still null, no dialog opens and no callback ever
		// arrives.
		if (VenusActivity.getInstance() == null
				|| VenusActivity.appActivity == null) {
			AppActivity.getInstance();
			mContext = VenusActivity.appActivity;
		}
		if (VenusActivity.getInstance() != null
				&& VenusActivity.appActivity != null) {
			
			mContext = VenusActivity.appActivity;
			new DatePickerDialog(mContext, d, 
					dateAndTime.get(Calendar.YEAR), 
						dateAndTime.get(Calendar.MONTH),
							dateAndTime.get(Calendar.DAY_OF_MONTH)).show();
		}
		
	}
	
	private void getTime() {
		Util.Trace("[Utils]...getTime");
		// Follows the same flow as getDate with a 24-hour time picker; the text is hour:minute
		// without padding, so 9 and 5 become 9:5.
		final Calendar dateAndTime=Calendar.getInstance(Locale.CHINA);
		DateFormat.getDateTimeInstance();
		TimePickerDialog.OnTimeSetListener t=new TimePickerDialog.OnTimeSetListener() {
			
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				dateAndTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
				dateAndTime.set(Calendar.MINUTE, minute);
				String tTime =""+hourOfDay+":"+minute;
				Message msg = m_Handler.obtainMessage();
				msg.what = Imessage_id;
				msg.obj = tTime;
				m_Handler.sendMessage(msg);
			}
		};

		if (VenusActivity.getInstance() == null
				|| VenusActivity.appActivity == null) {
			AppActivity.getInstance();
			mContext = VenusActivity.appActivity;
		}
		if (VenusActivity.getInstance() != null
				&& VenusActivity.appActivity != null) {
			
			mContext = VenusActivity.appActivity;
			new TimePickerDialog(mContext, t, 
					dateAndTime.get(Calendar.HOUR_OF_DAY), 
						dateAndTime.get(Calendar.MINUTE),
							true).show();
		}
		
	}
	
	
	/**
	 * Multiplies the block size by the available block count when nNeedType is 0, or by the total
	 * block count for any other value, then divides by 1024 twice to get whole megabytes. For
	 * example, 4096-byte blocks times 262144 blocks is 1073741824 bytes, reported as 1024. A path
	 * that does not exist returns 0.
	 */
	public static int getStorageSize(String sPath, int nNeedType){
		// 0 to know about availablesize, otherwise allsize
		File pPath = new File(sPath);
		if(!pPath.exists()){
			return 0;
		}		
		StatFs statfs = new StatFs(pPath.getPath());
		// 获取block的SIZE
		long nBlockSize = statfs.getBlockSize();
		// 获取BLOCK数量
		long nAvailableBlock;
		int nSize;
		// 需要计算容量大小，返回MB，
		if (nNeedType == 0) {
			nAvailableBlock = statfs.getAvailableBlocks();
			// The product and divisions are done in long, and only the final megabyte count is
			// narrowed to int.
			nSize = (int)(nBlockSize * nAvailableBlock / 1024 / 1024);
			Util.Trace("getStorageSize path: " + sPath + ", availablesize: " + nSize);
		} else {
			nAvailableBlock = statfs.getBlockCount();
			nSize = (int)(nBlockSize * nAvailableBlock / 1024 / 1024);
			Util.Trace("getStorageSize path: " + sPath + ", allsize: " + nSize);
		}

		return nSize;
	}
	
	private void appRecommend(String sURL) {
		Util.Trace(
				"[Utils]...appRecommend...url==" + sURL);
		// Hands the address to whichever app handles ACTION_VIEW for it; if no app handles it,
		// startActivity throws ActivityNotFoundException.
		Uri uri = Uri.parse(sURL);
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.setData(uri);
		VenusActivity.appActivity.startActivity(intent);

	}
	
	private void javaBackgroundApp() {
		Util.Trace("=======javaBackgroundApp=======");
		// Launches the home screen, which moves the app to the background without finishing it.
		Intent i = new Intent(Intent.ACTION_MAIN);
		i.addCategory(Intent.CATEGORY_HOME);
		VenusActivity.appActivity.startActivity(i);
	}
	
	/**
	 * Prepares a MediaPlayer synchronously only to read the file's length in milliseconds, then
	 * rounds to whole seconds with Math.rint, which rounds halves to even: 2500 ms gives 2 and
	 * 3500 ms gives 4. Any failure returns 0, and release in finally frees the player on both
	 * paths.
	 */
	private int getAudioTime(String pFullname){
		final String mpFullname = pFullname;
		int nTime = 0;
		Util.Trace("mpFullname======"+mpFullname);
		MediaPlayer mediaPlayer = new MediaPlayer();
		mediaPlayer.reset();
		try {
			mediaPlayer.setDataSource(mpFullname);
			mediaPlayer.prepare();
			int Time = mediaPlayer.getDuration();
			nTime = (int) Math.rint(Time/1000.0);
			Util.Trace("dddd===="+nTime);
		} catch (Exception e) {
			nTime = 0;
			e.printStackTrace();
			Util.Trace("aaaa===="+e.toString());
		} finally {
			mediaPlayer.release();
		}
		Util.Trace("vvvv===="+nTime);
		return nTime;
	}
	
	/**
	 * These are the type values that getLatlngFromBaiduLocSDKAction recognises; any other value
	 * leaves the option's default GPS and priority settings.
	 */
	private static final int NETWORK_FIRSRT = 1;
	private static final int GPS_FIRST = 2;
	private static final int UNUSE_GPS = 0;
	public static int mType=0;
	/**
	 * Stores the type in mType, then either reports the granted permission and starts locating, or
	 * requests the location permission with request code 9 and starts nothing here.
	 */
	public void getLatlngFromBaiduLocSDK(int type) {
		mType = type;
		 if(PermissionManager.isGranted(PermissionManager.LOCATION)){
			 PermissionManager.nativeSendPermissionResult(Util.buildInt8((short)9,
							(short)1),"");
			 getLatlngFromBaiduLocSDKAction(type);
		}else if (!PermissionManager.isGranted(PermissionManager.LOCATION)) {
			 PermissionManager.requestPermission(PermissionManager.LOCATION,9);
		}
	}
	
	public void getLatlngFromBaiduLocSDKAction(int type) {
        /*
         * 判断定位是否已经开启
         */
        if (mLocClient != null && mLocClient.isStarted()){
        	return ;
        }
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll");
		option.disableCache(true);
		option.setAddrType("all");
		// GPS_FIRST differs from NETWORK_FIRSRT only in priority, and UNUSE_GPS turns GPS off.
		switch (type) {
		case NETWORK_FIRSRT:
			option.setOpenGps(true);
			option.setPriority(2);
			break;
		case GPS_FIRST:
			option.setOpenGps(true);
			option.setPriority(1);
			break;
		case UNUSE_GPS:
			option.setOpenGps(false);
			option.setPriority(2);
			break;
		default:
			break;
		}
		
		
		// Reports the first non-null fix as latitude;longitude;city, passed to VenusActivity as
		// event 19, then unregisters itself and stops the client; null fixes are skipped and the
		// session keeps running.
		listener = new BDLocationListener() {
			public void onReceiveLocation(BDLocation location) {
				Util.Trace("BaiduLoc==onReceiveLocation");
				if (location != null){
					StringBuffer s = new StringBuffer();
					s.append(location.getLatitude()).
						append(";").append(location.getLongitude())
						.append(";").append(location.getCity());
					Util.Trace("BaiduLoc==" + s.toString());
					VenusActivity.getInstance().nativesendeventstring(19, s.toString());

					// 得到有效地位置后就取消定位
					mLocClient.unRegisterLocationListener(listener);
					mLocClient.stop();
				}
			}
		};
		// Needs a non-null mContext; start begins the session and requestLocation asks for a fix
		// right away.
		mLocClient = new LocationClient(mContext.getApplicationContext());
		mLocClient.registerLocationListener(listener);
		mLocClient.setLocOption(option);
		mLocClient.start(); 
		mLocClient.requestLocation();
		
		
	}

	/**
	 * Joins the package name, the version code, the client id read from module/clientid.xml and
	 * the contents of channelid.ini under the app path with |, as in pkg|12|id|channel. If any
	 * exception is thrown, the result stays the empty string, because info is assigned only after
	 * every read.
	 */
	public String getAppBaseInfoString() {
		String info = "";
		try {
			String pageName = MyApplication.getInstance().getPackageName();
			int versionCode = MyApplication.getInstance().getPackageManager().getPackageInfo(pageName, 0).versionCode;

			String filename = "clientid.xml";
			String filepath = MyApplication.getInstance().appAbsPath + "module/";
			String cid = "";
			cid = CIOCommon.readFile(filepath,filename);
			String apppath  = MyApplication.getInstance().appAbsPath;
			String channelid = CIOCommon.readFile(apppath,"channelid.ini");
			info = pageName + "|" + versionCode + "|" + cid + "|" +channelid;
			Util.Trace("getAppBaseInfoString: " +info);
		} catch (Exception e) {
			Util.Trace(e.getMessage());
		}
		return info;
	}

}
