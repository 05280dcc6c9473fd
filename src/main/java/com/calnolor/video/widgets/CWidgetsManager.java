/*
 * Fetches widget content over the network and decides when a fetch is due. getNetData sets a busy
 * flag and broadcasts a pull action. The service's receiver answers that broadcast by calling
 * StartWidgetNetRequestThread, which tries the WLAN and WAP URLs on a worker thread, caches the
 * JSON, downloads each item's image and clears the busy flag. checkWidgetTime compares the last
 * request time, loaded from a file on first use, with the configured interval and allowed hours.
 * init must run before either path, because both read configManager or wifiManager.
 */
package com.calnolor.video.widgets;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.calnolor.video.MyApplication;
import com.calnolor.video.Util;
import com.calnolor.video.VenusConstEventString;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CWidgetsManager {
	 WifiManager wifiManager = null;
	 /**
	  * Set when the last response failed to parse and cleared together with nNetTrycount after a
	  * successful one.
	  */
	 boolean bNetRetry = false;
     int  nNetTrycount = 0;
     /**
      * Keeps fetches from overlapping: getNetData sets it and the worker's run clears it at its
      * end.
      */
     boolean bGetWidgetsNetData = false;
     CConfigManager configManager = null;
     List<CMsgElement> itemList = null;
     /**
      * Counts the fetches getNetData has started; nothing here resets it.
      */
     int bTryCount = 0;
     int getTryCount()
     {
    	 return bTryCount;
     }
     public CWidgetsManager()
     {	 
     }

     public void init( CConfigManager configMgr, WifiManager mgr)
     {
         wifiManager = mgr;
         configManager = configMgr;
         itemList = new ArrayList<CMsgElement>();
     }


     public void getNetData()
     {
    	 // While a fetch is in flight, further calls do nothing, so bTryCount grows once per
    	 // started fetch.
    	 if( bGetWidgetsNetData == false )
    	 {
    		 bGetWidgetsNetData = true;
    		 bTryCount++;
    		 // The service's receiver handles this action by starting the worker thread, so this
    		 // method returns at once and the fetch runs asynchronously.
    		 Intent intentCheckPull = new Intent( VenusConstEventString.WIDGETS_PULL_NET );
    		 MyApplication.getInstance().sendBroadcast( intentCheckPull );
    	 }
     }
     public void updata( Intent intent,Context onthis ){}
     public void freshWidgetData(){}

	 public static String GetFilePath()
	 {
		 MyApplication.getInstance();
		return MyApplication.appAbsPath;
	 }
     
	 void StartWidgetNetRequestThread()
	 {
		Runnable getNetDataTask = new Runnable(  )   
	  	{   
	        // On a successful parse it writes the raw response to widgetsData.txt, downloads every
	        // message image and resets the retry state; otherwise it marks a retry and returns
	        // false.
	        boolean  getWidgetsContent(String dataURL, boolean bNetIsWIFI, boolean bProxy)
	        {
	     	   boolean rt = false;
	     	   Util.Trace("VenusWidget requst data:"+dataURL);
	 		   String contentStr = CNetRequest.GetNetData(dataURL, bNetIsWIFI, bProxy);
	 		   CJsonAnalysis obj = new CJsonAnalysis();
		       if( obj.AnalyWidgetsJson(contentStr) )
		       {
		    	   Util.Trace("VenusWidget requst data"+obj.getMsgList().size());
	               // 写缓存文件
		    	   Util.Trace("VenusWidget save to file");
	               // The raw response text is cached rather than the parsed list, so a reader of
	               // the file must parse it again.
	               CIOCommon.writeFile( CWidgetsManager.GetFilePath(),"widgetsData.txt", contentStr);	  
	               for( int i=0;i<obj.getMsgList().size();i++ )
	               {
	            	   	CMsgElement msgEM = (CMsgElement) obj.getMsgList().get(i);
	            	    String strImage = msgEM.getMsgImage();
  			 		    CNetRequest.GetNetFile( strImage,bNetIsWIFI );
	               }
	               bNetRetry = false;
	               nNetTrycount = 0;    
	               rt = true;
		       }
		       else
		       {
		    	   bNetRetry = true;
		       }
		       return rt;
	        }
	  		@Override   
	  		public void run()   
	  		{ 		
	  		   String strWlanUrl = configManager.getWidgetsWlanURL();
      		   String strCmwapUrl = configManager.getWidgetCmwapURL();   	  		   
	  		   // The resource is looked up by its name "netType" at run time and only selects the
	  		   // default URLs used when the config gives none.
	  		   String netType = MyApplication.getInstance().getResources().getString( MyApplication.getInstance().getResources().getIdentifier("netType", "string", MyApplication.getInstance().getPackageName()) );
	  		   if( strWlanUrl==null || strWlanUrl.length() == 0)
	  		   {
	  			   strWlanUrl = CConfigManager.getDefaultWidgetsURL(netType, true);
	  		   }
	  		   
	  		   if( strCmwapUrl==null || strCmwapUrl.length() == 0)
	  		   {
	  			   strCmwapUrl = CConfigManager.getDefaultWidgetsURL(netType, false);
	  		   }
	  		   boolean bRequestResult = false;

      		   boolean  bTryWifi = false;//是否已尝试过WIFI方式请求
      		   boolean  bTryWap = false;//是否已尝试过WAP方式请求
      		   // At most two attempts, each with a different URL. With WiFi enabled, pass one uses
      		   // WLAN and pass two uses WAP. With WiFi off, pass one uses WAP and pass two falls
      		   // through to the last branch and uses WLAN.
      		   for( int i=0;i<2;i++)
      		   {
      			   String dataURL = null;
      			   boolean bIsWlan = true;
      			   if( wifiManager.isWifiEnabled() && bTryWifi == false )
      			   {
      				   //设置网络类型为wifi
      				   dataURL = strWlanUrl;
      				   bTryWifi = true;
      				   bIsWlan = true;
      			   }
      			   else
      			   if( bTryWap == false )
      			   {
      				   dataURL = strCmwapUrl;
      				   bTryWap = true;
      				   bIsWlan = false;
      			   }
      			   else
      			   if( bTryWifi == false )
      			   {
      				   //设置网络类型为wifi
      				   dataURL = strWlanUrl;
      				   bTryWifi = true;
      				   bIsWlan = true;
      			   }
      			   boolean bProxy = false;
      			   // bProxy is true whenever dataURL contains the substring "c2".
      			   if(dataURL.indexOf("c22") != -1 || dataURL.indexOf("c2") != -1 )//是否代理
      		       {
      		    	   bProxy = true;
      		       }
      			   // The first successful URL ends the loop, so the second URL is requested only
      			   // after the first fails.
      			   if( getWidgetsContent(dataURL, bIsWlan,bProxy))
      			   {
      				   bRequestResult = true;
      				   break;
      			   }
      		   }
      		   if( bRequestResult == true )
      		   {
      			   freshWidgetData();
      		   }
	  		   // Cleared whatever the result, so the next getNetData call can start a new fetch.
	  		   bGetWidgetsNetData = false;
	  		}//run   
	  	};//inner class
	  	Thread threadMonit = new Thread( null, getNetDataTask, "getNetDataTask");
	  	threadMonit.start();
	 }
     //更新请求网络时间
     void updateNetTime(  )
     {
		  Date curDateTime = new Date( System.currentTimeMillis() );
		  // Stores epoch milliseconds as decimal text, the form checkWidgetTime parses with
		  // Long.parseLong.
		  CIOCommon.writeFile(MyApplication.getInstance().appAbsPath, "widgetslastRequestTime.txt", String.format("%d", curDateTime.getTime()));
     }
	 /**
	  * Null until the first checkWidgetTime call loads it from widgetslastRequestTime.txt.
	  */
	 Date lastGetNetDateTime = null;
	 /**
	  * Returns true only while the service reports the screen on and a request is due.
	  */
	 boolean checkWidgetTime()
	 {
		 boolean result = false;
		 if(CWidgetsService.getInstence().bIsScreenOn)//亮屏发起请求
		 {
			 if(lastGetNetDateTime == null)
			 {
				 String strLastRequestTime = CIOCommon.readFile( MyApplication.getInstance().appAbsPath,"widgetslastRequestTime.txt");
				 // An empty file means no earlier request, so the call stores the current time and
				 // reports a fetch as due. When the file already holds a time, the first call only
				 // loads it and returns false.
				 if( strLastRequestTime.length() == 0 )
				 {
					 strLastRequestTime = String.format("%d", System.currentTimeMillis());
					 CIOCommon.writeFile(MyApplication.getInstance().appAbsPath, "widgetslastRequestTime.txt", strLastRequestTime);
					 lastGetNetDateTime = new Date( Long.parseLong(strLastRequestTime) );
					 result = true;
				 }
				 else
				 {	 		
					 lastGetNetDateTime = new Date( Long.parseLong(strLastRequestTime) );		  
				 }
			 }
			 else
			 {		 		 
				Date curDateTime = new Date( System.currentTimeMillis() );
				// If the clock went backwards, the base is reset to now, so the elapsed time is 0
				// and this call does not report a fetch.
				if( curDateTime.getTime() < lastGetNetDateTime.getTime() )//发现时间倒叙
				{
					lastGetNetDateTime = curDateTime;
				}
				long lMinSecond = (curDateTime.getTime()-lastGetNetDateTime.getTime());
				// Elapsed milliseconds must exceed the interval, and the hour must lie in [start,
				// end). For example, with an interval of 3600000, start 8 and end 22, a last
				// request at 8:00 and a check at 9:30 give 5400000 > 3600000 and hour 9, so a
				// fetch is due.
				if(lMinSecond > configManager.getWidgetRequestTime() && curDateTime.getHours() >= configManager.getWidgetStartTime() 
						&& curDateTime.getHours() < configManager.getWidgetEndTime()) //超过请求间隔且在允许时段内发起新的请求
				{
					// Both the cached value and the file are updated, so a restarted process
					// measures from this request.
					lastGetNetDateTime = curDateTime;
					updateNetTime( );
					result = true;
				}	 
			 }
		 }	 
		 return result; 
	}
}
