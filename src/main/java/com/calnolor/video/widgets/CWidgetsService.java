/*
 * Runs a long-lived Android service that hosts the widget and notification managers, restarts
 * itself and routes broadcasts to them. onCreate publishes the instance statically, builds one
 * CConfigManager shared by both managers, registers a single receiver and starts a handler loop
 * that calls startService every nHitTime milliseconds. Each onStart passes the intent to the
 * widget manager while the screen is on, schedules a config reload a minute later, and then either
 * updates the notification manager or prepares the push action name. The receiver tracks screen
 * state, reloads config, starts widget fetches and hands push payloads to the notification
 * manager.
 */
package com.calnolor.video.widgets;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.calnolor.video.MyApplication;
import com.calnolor.video.Util;
import com.calnolor.video.VenusConstEventString;
import com.calnolor.video.notification.CNotificationCustom;

import java.io.File;

public class CWidgetsService extends Service implements Runnable {
	/**
	 * Set in onCreate; getInstence returns null before any service instance has been created.
	 */
	private static CWidgetsService m_handle = null;
	/**
	 * Static, so a later onCreate reuses the handler instead of creating a new one.
	 */
	private static Handler hourHandler = null;
	public CWidgetsManager widgetManager = null;
	public CNotificationManager pullNewsManager = null;
	CConfigManager configManager = null;
	/**
	 * Delay in milliseconds between self-restarts in run, so 5000 restarts the service every 5
	 * seconds.
	 */
	int nHitTime = 5000;
	public static boolean bIsServiceExist = false;
	/**
	 * Starts true and is updated by the receiver; onStart and CWidgetsManager.checkWidgetTime read
	 * it to skip work while the screen is off.
	 */
	static boolean bIsScreenOn = true;
	public static CWidgetsService getInstence(){return m_handle;};
	/**
	 * A fixed prefix plus the PUSH_APPID meta-data value, set in onCreate when the push flag is
	 * "yes" or lazily in onStart.
	 */
	public static String getuiaction = null;//个推

	public final int J_DELAY_MSG = 0;
	// 延时读取配置文件
	Handler delay = new Handler()  
	{  
		@Override
		public void handleMessage(Message msg) {  
			switch (msg.what)  
			{  
			// Each onStart posts one of these with a 60-second delay. Because run calls
			// startService every nHitTime, reloads keep following that pace after the first
			// minute. The file is read only if it exists, reusing the current config object.
			case J_DELAY_MSG:  
			{
				MyApplication  my = MyApplication.getInstance();
				String configUrl = my.appAbsPath;
				File configFile = new File(configUrl, "widgetConfig.xml");
				if( configFile.exists()){
					if( configManager == null )
					{
						configManager = new CConfigManager();
					}	
					configManager.ReadConfigXml(configFile);
				}	
			}    
			break;  
			}
		}  
	};

	@Override
	public void onCreate() {
		Util.Trace("CWidgetsService onCreate");
		CNotificationCustom.getInstance().DeleteNotification(1116);
		CNotificationCustom.getInstance().DeleteNotification(1688);
		m_handle = this;
		// Posting this runs run on the main looper right after onCreate, which starts the restart
		// loop.
		if (hourHandler == null) {
			hourHandler = new Handler();
			hourHandler.post(this);
		} else {
			hourHandler.removeCallbacks(this);
			hourHandler.post(this);
		}
		// The config is created before the managers because both init calls take it. Both managers
		// share this one instance, so a reload through the receiver reaches both.
		if( configManager == null )
		{
			configManager = new CConfigManager(); 
			configManager.InitConfigInfo(this, MyApplication.getInstance().appAbsPath,"widgetConfig.xml");
		}
		if( widgetManager == null )
		{
			widgetManager = new CWidgetsManager();
			widgetManager.init( configManager ,(WifiManager)getSystemService(Context.WIFI_SERVICE) );
		}
		
		if(pullNewsManager == null)
	    {
			pullNewsManager = new CNotificationManager();		
    		pullNewsManager.init(configManager,(WifiManager)getSystemService(Context.WIFI_SERVICE) );
	    }
		
		CNotificationCustom.getInstance();

        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentfilter.addAction(Intent.ACTION_SCREEN_ON);
        intentfilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		intentfilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentfilter.addAction(VenusConstEventString.WIDGETS_PULL_NET);
		intentfilter.addAction(VenusConstEventString.WAITVIEW_TEXT_CLICK24);
        intentfilter.addAction(VenusConstEventString.SEARCH_BTN_CLICK);
        intentfilter.addAction(VenusConstEventString.ACTION_WIDGET_CONFIG_INFO);
        intentfilter.addAction(VenusConstEventString.ACTION_WIDGET_ITEM_UP_2_4);
        intentfilter.addAction(VenusConstEventString.ACTION_WIDGET_ITEM_DOWN_2_4);
        // The push action joins the filter only when the flag is "yes"; otherwise this receiver
        // never matches push broadcasts.
        if("yes".equalsIgnoreCase(Util.getGetuiFlag()))
        {
           getuiaction = "com.igexin.sdk.action."+getGetuiAppid();
           intentfilter.addAction(getuiaction);
        }
        // From Android 13 on, a dynamically registered receiver must state whether it is exported;
        // this one is registered as not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBatInfoReceiver, intentfilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBatInfoReceiver, intentfilter );
        }
        bIsServiceExist = true;
		super.onCreate();
	}
	/**
	 * Reads PUSH_APPID from the application's manifest meta-data. Any exception, such as a missing
	 * meta-data bundle, is caught and the empty string is returned. A missing key yields null from
	 * Bundle.getString.
	 */
	public static String getGetuiAppid(){
		PackageManager mPackageManager = null;
        ApplicationInfo ai = null;
        String pushappid = "";
        try {
            mPackageManager = MyApplication.getInstance().getPackageManager();
            ai = mPackageManager
                    .getApplicationInfo(MyApplication.getInstance().getPackageName(),
                            PackageManager.GET_META_DATA);
            pushappid = ai.metaData.getString("PUSH_APPID");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
        	e.printStackTrace();
        }
        return pushappid;

	}
	@Override
	public IBinder onBind(Intent intent) {
		// Only started, never bound, so binding returns no interface.
		return null;
	}

	@Override
	public void onDestroy() {
		Util.Trace("CWidgetsService onDestroy");
		if( hourHandler != null )
		{
			// Removing the posted run first stops the restart loop before the receiver is
			// unregistered.
			hourHandler.removeCallbacks(this);
		}
		unregisterReceiver(mBatInfoReceiver);
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		
		// The system passes a null intent when it recreates a killed sticky service; that start
		// skips the widget update and the config reload.
		if (intent == null) {
			return;
		}
		if( CWidgetsService.bIsScreenOn )
		{
			widgetManager.updata(intent, this);	
		}

        Message message = new Message();         
        message.what = J_DELAY_MSG;
        delay.sendMessageDelayed(message, 60000);// 获取配置文件
        // Only the exact flag "no" leads to the notification manager's update; any other value
        // only ensures the push action name exists.
        if("no".equalsIgnoreCase(Util.getGetuiFlag()))
        {
			pullNewsManager.update();
        }else
        {
            if(getuiaction == null){
                getuiaction = "com.igexin.sdk.action."+getGetuiAppid();
            }
        }
	}
	// 屏幕、网络、widget及个推广播接收
	private final BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent == null) {
				return;
			}
			String action = intent.getAction();
			// Screen events are checked first; every later branch compares the action against a
			// specific constant.
			if(Intent.ACTION_SCREEN_ON.equals(action)) {				
				bIsScreenOn = true;
				Util.Trace("CWidgetsService screen on");
			}else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
				bIsScreenOn = false;
				Util.Trace("CWidgetsService screen off");
			}
			//重新加载widget配置
			else if( intent.getAction().equals(VenusConstEventString.ACTION_WIDGET_CONFIG_INFO) )
			{
		   		configManager.InitConfigInfo(getInstence(), MyApplication.getInstance().appAbsPath,"widgetConfig.xml");
				// Stops delivery to lower-priority receivers when the broadcast is ordered.
				abortBroadcast();   
			}
			else if( intent.getAction().equals(VenusConstEventString.WIDGETS_PULL_NET) )//拉取widget网络数据
			{
    			// Each pull broadcast starts a new thread; only getNetData's busy flag limits
    			// overlap.
    			widgetManager.StartWidgetNetRequestThread();
				abortBroadcast();  
			}
			else if( intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION) )////WIFI发生变化
			{
				
			}
			else if( intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION) )////网络发生变化
			{
				
			}
			else if( intent.getAction().equals( getuiaction ) )//个推
			{
				Bundle bundle = intent.getExtras();
			    // Code 10001 stores the task and message ids in static CConfigManager fields
			    // before showing the payload as a notification; code 10002 reads the client id and
			    // discards it.
			    switch (bundle.getInt("action"))
			    { 
		            case 10001:
	                    String taskid = bundle.getString("taskid");
	                    String messageid = bundle.getString("messageid");
	                    CConfigManager.taskid = taskid;
	                    CConfigManager.messageid = messageid;
	                    byte[] payload =  bundle.getByteArray("payload");

	                    if (payload != null) {
	                        // Decodes with the platform default charset, which is UTF-8 on
	                        // Android.
	                        String data = new String(payload);
	                        Util.Trace("getui data..." + data);
							pullNewsManager.showNotifycationByGetui(data);
	                    }
		            break;
		            case 10002:
		                bundle.getString("clientid");

		                break;
		            default:
		                break;
			    }
			}
		}
	};
	public boolean isWidgets2x4Exist()
	{
		return false;
	}	
	/**
	 * startService on a running service only triggers onStart again. The next post is scheduled
	 * only if startService does not throw, so an exception ends the loop.
	 */
	public void run() {
		if (this == null) {
			return;
		}
		Util.Trace("CWidgetsService run");
		try
		{
			startService(new Intent(this, CWidgetsService.class));
			hourHandler.postDelayed(this, nHitTime);
		}
		catch(Exception e)
		{
			Util.Trace("CWidgetsService run exception info : "+ e);
		}
	}
}
