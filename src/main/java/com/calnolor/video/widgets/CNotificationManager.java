/*
 * Polls a server for two kinds of messages, general notifications and user-specific "community"
 * messages, and shows them through CNotificationCustom. update() is the entry point: it stops the
 * worker threads when the config flag is off, and otherwise uses checkTime() and
 * checkCommunityNotificationTime() to decide whether a request is due, keeping at most one worker
 * of each kind running through a busy flag. Each worker picks a URL by connection type, adds the
 * msgparam.txt query prefix, fetches through CNetRequest, parses the reply into the shared
 * itemInfo, downloads the icon and then displays it. Request timestamps and server markers are
 * kept in files under the app path, so the schedule and the last-seen marker survive restarts.
 * init() must supply the config manager first; without one, update() treats notifications as
 * disabled.
 */
package com.calnolor.video.widgets;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Xml;

import com.calnolor.video.MyApplication;
import com.calnolor.video.Util;
import com.calnolor.video.VenusConstEventString;
import com.calnolor.video.connection.SystemConnectionManager;
import com.calnolor.video.notification.CNotificationCustom;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class CNotificationManager {

    /**
     * Holds one parsed message. Only the single instance itemInfo is used, and the parsers never
     * reset it, so any optional field missing from a later reply keeps the value from an earlier
     * parse rather than its default.
     */
    class notificationInfo {

        public int nType = 2; // 通知样式 int
        public int enablesound = 1; //是否允许声音       int
        public int enablevibrate = 1; //  是否允许震动    int
        public int enableDelete = 0; // 是否允许侧滑删除  int
        public int enableHide = 0; //  是否允许隐藏     int
        /**
         * Holds a server marker (nodeID or maxId), not a clock time. It is written to
         * notifylastUpTime.txt or communityUpTime.txt and sent back as checkTime or maxId on the
         * next request.
         */
        public String lastUpTime = new String(); //通知时间  string
        public String titck = new String(); //ticker文本   string
        public String tile = new String(); // 标题   string
        public String content = new String(); // 内容 string
        /**
         * Starts as the icon URL from JSON and is then replaced by the result of
         * CNetRequest.GetNetFile; null means no icon download is attempted.
         */
        public String iconFile = null; // icon文件url路径 string
    }

    static final String notificationType = "strNotificationType";
    CConfigManager configManager = null;
    WifiManager wifiManager = null;
    /**
     * Set to true when a fetch fails to produce usable content; a success clears it and resets
     * nNetTrycount to 0.
     */
    boolean bNetRetry = false;
    /**
     * Busy flags: update() sets each one before starting its worker, and the worker clears it when
     * it finishes, so repeated update() calls start no second thread of that kind while one is
     * running.
     */
    boolean bGetNotificationNetData = false;
    boolean bGetCommunityNetData = false;
    int nNetTrycount = 0;
    int nCountNumber = 0; // 通知倒数器
    /**
     * Comma-joined contentId values from the last polling reply; getNotificationVomsList appends
     * it to the list request. It is static, so every instance shares it.
     */
    public static String contIdStr = "";

    /**
     * Null until the first checkCommunityNotificationTime() call loads it from
     * communityRequestTime.txt.
     */
    private Date lastGetCommunityNetDateTime = null; // 上次提取通知时间
    /**
     * A random offset in seconds, 0 to 1799, drawn once per instance and added to the start of the
     * daily window.
     */
    private int readomCommunityIndex = 0; // 随机制数
    private boolean firstCommunityupdate = true;

    notificationInfo itemInfo = new notificationInfo();

    /**
     * Kept so update() can interrupt the workers when notifications are disabled. Each start
     * replaces the previous reference.
     */
    Thread threadMonitCommunity = null;
    Thread threadMonitNotification = null;
    private int readomNotificationIndex = 0; // 随机index
    private boolean firstUpdate = true;
    private Date lastGetNetDateTime = null; // 上次提取通知时间

    /**
     * @param mgr
     * @param wifiMgr
     */
    public void init(CConfigManager mgr, WifiManager wifiMgr) {
        configManager = mgr;
        wifiManager = wifiMgr;
    }

    /**
     * Returns the config flag, or false when init() has not supplied a config manager.
     */
    public boolean enableNotification() {

        boolean bRet = true;

        if (configManager != null) {
            bRet = configManager.getEnableNotificationFlag();
        } else {
            bRet = false;
        }

        return bRet;
    }

    /**
     * Decides whether the current time lies inside today's community window. For example, with a
     * begin hour of 8, an offset of 600 and an end hour of 22, the window opens at 8*3600+600 =
     * 29400 s (08:10:00). It still passes at 21:59, but fails from 22:00 on, because only the hour
     * is compared with the end. On a pass, the time is stored in memory and in the file, so the
     * next interval counts from now.
     */
    private boolean checkCommunityTime(Date curDateTime) 
    {
        boolean bRet = true;
        int notificationCommunityBeginTime = 0;
        if (firstCommunityupdate) 
        {
            try{
                // Drawn only on the first call, so the offset stays fixed for the life of this
                // instance.
                readomCommunityIndex = (int) (Math.random() * 1800);
                Util.Trace("$$$ checkCommunityTime readomCommunityIndex===" + readomCommunityIndex);
            } catch (Exception e) {
                Util.Trace("$$$checkCommunityTime readomCommunityIndex Error");
            }
            firstCommunityupdate = false;
        }
        
        // The window start uses the notification begin hour, but the end uses
        // getCommunityEndTime(); the two schedules share a start hour and differ in their end hour
        // and offset.
        notificationCommunityBeginTime = (configManager.getNotificationBeginTime() * 3600) + readomCommunityIndex;
        // 比对时(以秒换算)
        if(curDateTime.getHours() * 3600 
            + curDateTime.getMinutes()*60 
            + curDateTime.getSeconds() >= notificationCommunityBeginTime
            && curDateTime.getHours() < configManager.getCommunityEndTime())
        {
            lastGetCommunityNetDateTime = curDateTime;
            // Stored as decimal milliseconds, so checkCommunityNotificationTime() can restore it
            // with Long.parseLong after a restart.
            CIOCommon.writeFile(MyApplication.getInstance().appAbsPath, "communityRequestTime.txt",String.format("%d", lastGetCommunityNetDateTime.getTime()));
        } 
        else 
        {
            bRet = false;
        }
        return bRet;
    }

    /**
     * On the first call, this only loads state. If no timestamp file exists, it writes "now" and
     * returns true, so a fresh install requests at once without the window check. If a stored time
     * exists, it loads it and returns false. On later calls, a request is due only when more than
     * getCommunityRequestTime() milliseconds have passed and the window check passes.
     */
    public boolean checkCommunityNotificationTime() {
        boolean bFlag = true;

        if (lastGetCommunityNetDateTime == null) 
        {
            String strLastRequestTime = CIOCommon.readFile(MyApplication.getInstance().appAbsPath, "communityRequestTime.txt");
            if (strLastRequestTime.length() == 0) 
            {
                strLastRequestTime = String.format("%d", System.currentTimeMillis());
                CIOCommon.writeFile(MyApplication.getInstance().appAbsPath, "communityRequestTime.txt",strLastRequestTime);
                lastGetCommunityNetDateTime = new Date(Long.parseLong(strLastRequestTime));
            } 
            else
            {
                // A stored timestamp means a request already happened, so a restart does not
                // trigger one at once; the next call compares elapsed time against it.
                lastGetCommunityNetDateTime = new Date(Long.parseLong(strLastRequestTime));
                bFlag = false;
            }
        } 
        else
        {
            Date curDateTime = new Date(System.currentTimeMillis());

            // If the clock was moved back before the last request, clamping makes the elapsed time
            // 0 below, so the full interval is waited again from now.
            if (curDateTime.getTime() < lastGetCommunityNetDateTime.getTime())
            {
                // 防止手动变时候系统时间造成的更新错误
                lastGetCommunityNetDateTime = curDateTime;
            }

            // 时间对比（单位是毫秒）
            long lMinSecond = curDateTime.getTime() - lastGetCommunityNetDateTime.getTime();
            // Example: with an interval of 3600000 ms and a last request at 10:00, a check at
            // 10:30 gives 1800000, which is not greater, so the result is false.
            if (lMinSecond > configManager.getCommunityRequestTime())
            {
                bFlag = checkCommunityTime(curDateTime);
            }
            else
            {
                bFlag = false;
            }
        }
        return bFlag;
    }

    /**
     * Each call either stops the workers or may start them. interrupt() only sets each thread's
     * interrupt status, and the worker code here does not poll it, so a fetch already under way
     * runs on to its end.
     */
    public void update() {

        if (!enableNotification()) {
            try {
                if (threadMonitCommunity != null) {
                    threadMonitCommunity.interrupt();
                }

                if (threadMonitNotification != null) {
                    threadMonitNotification.interrupt();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else
        {
            // The notification schedule is checked without regard to the user ID; only the
            // community request below needs one.
            if (true == checkTime()) 
            {
                Util.Trace("notification trigger by time out");
                if (bGetNotificationNetData == false) 
                {
                    // The flag is set before the thread starts, and the worker clears it, which
                    // keeps a later update() from starting a second notification request.
                    bGetNotificationNetData = true;

                    try {
                        StartNotificationNetRequestThread();
                    } catch (Throwable e) {
                    	  e.printStackTrace();
                    }

                }
            }

            // Community polling runs only when userId.txt holds a non-empty ID.
            String userID = CIOCommon.readFile(MyApplication.getInstance().appAbsPath, "userId.txt");
            if ((userID != null) && (userID.length() != 0) ) 
            {
                if (true == checkCommunityNotificationTime()) 
                {
                    Util.Trace("community trigger by time out  for todo");
                    if (bGetCommunityNetData == false) 
                    {
                        bGetCommunityNetData = true;
                        StartCommunityNetRequestThread();
                    }
                }
            }
        }
    }

    /**
     * Wraps the raw body as {"Results": body} and reads Results.community[0], so the body must be
     * an object holding a "community" array. tick, title and content are required and assigned in
     * that order, so a failure on a later key leaves the earlier fields already changed. A null
     * body becomes {"Results":null}, getJSONObject throws JSONException, and the method returns
     * false.
     */
    public boolean AnalyCommunityJson(String strJsonContent) {
        boolean bRet = false;

        Util.Trace("VenusNotification AnalyCommunityJson:" + strJsonContent);
        
        JSONObject objnotification;
        
        try 
        {
            // The trailing newline is whitespace, which the JSON parser accepts.
            String strJson = "{\"Results\":" + strJsonContent + "}\n";

            JSONArray array = new JSONObject(strJson).getJSONObject("Results").getJSONArray("community");// 特殊处理
            // Only the first element is used; an empty array makes get(0) throw JSONException,
            // which returns false.
            objnotification = (JSONObject) array.get(0);
            
            itemInfo.titck = objnotification.getString("tick"); // ticker文本  必填
            itemInfo.tile = objnotification.getString("title"); // 标题        必填
            itemInfo.content = objnotification.getString("content"); // 内容    必填
        }
        catch (JSONException e) {
            return bRet;
        }

        // Each optional key has its own try, so one missing or non-integer value does not skip the
        // rest, and a missing key keeps the field's earlier value.
        try {
            itemInfo.nType = objnotification.getInt("type"); // 通知样式
        } catch (JSONException ex) {

        }

        try {
            itemInfo.enablesound = objnotification.getInt("enablesound"); // 是否允许声音
        } catch (JSONException ex) {

        }

        try {
            itemInfo.enablevibrate = objnotification.getInt("enablevibrate"); // 是否允许震动
        } catch (JSONException ex) {

        }

        try {
            itemInfo.enableDelete = objnotification.getInt("enableDelete"); // 是否允许侧滑删除
        } catch (JSONException ex) {

        }

        try {
            itemInfo.enableHide = objnotification.getInt("enableHide"); // 是否允许隐藏
        } catch (JSONException ex) {

        }

        try {
            itemInfo.iconFile = objnotification.getString("icon");
        } catch (JSONException ex) {

        }

        // nodeID is optional here, yet the worker always writes lastUpTime to communityUpTime.txt;
        // when the key is absent, the earlier marker is written again.
        try {
            itemInfo.lastUpTime = objnotification.getString("nodeID"); // 时间
        } catch (JSONException ex) {

        }
        bRet = true;
        return bRet;
    }

    /**
     * Same wrapping and first-element rule as AnalyCommunityJson, but it reads the "notification"
     * array, and nodeID is required along with tick, title and content; if any of them is missing,
     * it returns false.
     */
    public boolean AnalyNotificationJson(String strJsonContent) {
        boolean bRet = false;

        Util.Trace("VenusNotification AnalyNotificationJson:" + strJsonContent);

        JSONObject objnotification;

        try 
        {
            // 在某种情况下 服务器返回的Json没有Results返回，因此需特殊处理，添加实例头和结尾
            String strJson = "{\"Results\":" + strJsonContent + "}\n";

            JSONArray array = new JSONObject(strJson).getJSONObject("Results").getJSONArray("notification");// 特殊处理,添加实例头和结尾
            objnotification = (JSONObject) array.get(0);        
            
            // This marker goes to notifylastUpTime.txt on success and is sent as checkTime in the
            // next legacy request.
            itemInfo.lastUpTime = objnotification.getString("nodeID"); // 通知时间      必填
            itemInfo.titck = objnotification.getString("tick"); // ticker文本     必填
            itemInfo.tile = objnotification.getString("title"); // 标题           必填
            itemInfo.content = objnotification.getString("content"); // 内容  必填
        } 
        catch (JSONException e) 
        {// 必填项不全的话，直接退出
            return bRet;
        }

        try {
            itemInfo.nType = objnotification.getInt("type"); // 通知样式
        } catch (JSONException ex) {

        }

        try {
            itemInfo.enablesound = objnotification.getInt("enablesound"); // 是否允许声音
        } catch (JSONException ex) {

        }

        try {
            itemInfo.enablevibrate = objnotification.getInt("enablevibrate"); // 是否允许震动
        } catch (JSONException ex) {

        }

        try {
            itemInfo.enableDelete = objnotification.getInt("enableDelete"); // 是否允许侧滑删除
        } catch (JSONException ex) {

        }

        try {
            itemInfo.enableHide = objnotification.getInt("enableHide"); // 是否允许隐藏
        } catch (JSONException ex) {

        }

        try {
            itemInfo.iconFile = objnotification.getString("icon");
        } catch (JSONException ex) {

        }

        bRet = true;
        return bRet;
    }
    /**
     * Used only for push type "1006". It expects an object with a "contents" array and replaces
     * iconFile with contents[0].img. Any failure is logged and leaves iconFile unchanged.
     */
    private void AnalyNotificationJson_Image(String strJsonContent) {
        Util.Trace("AnalyNotificationJson_Image entry");
        Util.Trace("the image content is==" + strJsonContent);
        try {
            String strJson = "{\"Results\":" + strJsonContent + "}\n";
            // optString turns the Results object back into text, which is then parsed again as its
            // own object.
            String JsonTemp = new JSONObject(strJson).optString("Results");
            JSONArray array2 = new JSONObject(JsonTemp).getJSONArray("contents");
            Util.Trace("the get image is==" + array2);
            JSONObject objnotification2 = (JSONObject) array2.get(0);
            itemInfo.iconFile = objnotification2.getString("img");// icon
            Util.Trace("the itemInfo.iconFile is==" + itemInfo.iconFile);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    
    /**
     * Reads a polling reply: pushTitle fills both the ticker and the content, and maxId becomes
     * the marker. A blank maxId returns false and leaves contIdStr as it was. Otherwise the
     * contentId of every element in contents is joined with commas; for example, ids 11, 12 and 13
     * give "11,12,13". Any exception, including a missing key or a null body, returns false.
     */
    private boolean AnalyNotificationJson_polling(String strJsonContent) {
        Util.Trace("AnalyNotificationJson_polling entry");
        Util.Trace("the voms content is==" + strJsonContent);
        boolean bRet = true;
        JSONObject objnotification = null;
        try {
            String strJson = "{\"Results\":" + strJsonContent + "}\n";
            String JsonTemp = new JSONObject(strJson).optString("Results");
            JSONObject jsObj = new JSONObject(JsonTemp);
            itemInfo.titck = jsObj.getString("pushTitle"); // ticker文本
            itemInfo.tile = jsObj.getString("title"); // 标题
            itemInfo.lastUpTime = jsObj.getString("maxId");// 通知时间
            itemInfo.content = jsObj.getString("pushTitle"); // 内容
            // trim() makes a maxId made only of whitespace count as blank too.
            if (itemInfo.lastUpTime == "" || itemInfo.lastUpTime.trim().length() == 0) {
                Util.Trace("jdoe lastUpTime = null ");
                bRet = false;
            } else {
                Util.Trace("jdoe lastUpTime not  null ");
                JSONArray array2 = jsObj.getJSONArray("contents");
                Util.Trace("the get jsonArray2222 is==" + array2);
                // Cleared only once maxId is known to be present, so the list is built from this
                // reply alone.
                contIdStr = "";
                for (int i = 0; i < array2.length(); i++) {
                    objnotification = (JSONObject) array2.get(i);
                    String strTemp = objnotification.getString("contentId");
                    contIdStr = contIdStr + strTemp;
                    int de = i + 1;
                    // de is the next index, so a comma is added only between items, never after
                    // the last one.
                    if (de < array2.length()) {
                        contIdStr = contIdStr + ",";
                    }

                }
                Util.Trace("the finally ContId Str ==" + contIdStr);
                if (contIdStr != null && contIdStr.trim().length() != 0) {
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            bRet = false;
        }

        return bRet;
    }
    /**
     * Only type 2 is displayed; a reply with any other type is dropped without notice. All three
     * show methods pass 7850 and an empty fourth argument; they differ only in the display call
     * and the click event constant.
     */
    void showCommunity(notificationInfo itemInfo) {
        if (itemInfo.nType == 2) 
        {
            CNotificationCustom.getInstance().ShowNotificationStandardText(7850, itemInfo.titck, itemInfo.tile, "", itemInfo.iconFile, itemInfo.enablesound, itemInfo.enablevibrate,
                    itemInfo.enableHide, itemInfo.content, VenusConstEventString.CLICK_NOTIFICATION_EVENT_COMMUNITY);
        }
    }
    /**
     * Used for legacy replies and for VOMS replies whose push type is not "1006".
     */
    void showNotication(notificationInfo itemInfo)
    {
        if (itemInfo.nType == 2) 
        {
            CNotificationCustom.getInstance().ShowNotificationStandardText(7850, itemInfo.titck, itemInfo.tile, "", itemInfo.iconFile, itemInfo.enablesound, itemInfo.enablevibrate,
                    itemInfo.enableHide, itemInfo.content, VenusConstEventString.CLICK_NOTIFICATION_EVENT_PULLNEW);
        }
    }
    /**
     * Used for push type "1006", with ShowNewNotificationStandardText in place of the standard
     * call.
     */
    void showNewNotication(notificationInfo itemInfo) {
        if (itemInfo.nType == 2) {
            Util.Trace("the itemInfo.tick=" + itemInfo.titck + ",itemInfo.tile=" + itemInfo.tile + ",itemInfo.iconFile=" + itemInfo.iconFile + ",itemInfo.content=" + itemInfo.content);
            CNotificationCustom.getInstance().ShowNewNotificationStandardText(7850, itemInfo.titck, itemInfo.tile, "", itemInfo.iconFile, itemInfo.enablesound, itemInfo.enablevibrate,
                    itemInfo.enableHide, itemInfo.content, VenusConstEventString.CLICK_NOTIFICATION_EVENT_PULLNEW);
        }
    }

    // XOR with a repeating key
    private String encrypt(String strOld, String strKey) {
        // Bytes come from the platform default charset. j wraps to 0 after the last key byte, so a
        // 2-byte key is applied at positions 0, 1, 0, 1 and so on.
        byte[] data = strOld.getBytes();
        byte[] key = strKey.getBytes();
        int j = 0;
        for (int i = 0; i < strOld.length(); i++) {
            data[i] ^= key[j];
            j++;
            if (j == key.length) {
                j = 0;
            }
        }

        return new String(data);
    }

    /**
     * Reads module/msgparam.txt under the app path and returns null for empty content. Callers add
     * "&" and place the result first in the query, so "a=1" yields "URL?a=1&userID=42".
     */
    public String getMsgParam() {
        String strParam = CIOCommon.readFile(MyApplication.getInstance().appAbsPath + "module/", "msgparam.txt");

        if (strParam.length() == 0) 
        {
        	strParam = null;
        } 
        return strParam;
    }

    void StartCommunityNetRequestThread() 
    {
        Runnable getNetDataTask = new Runnable() {
            // Fetches and parses one community reply. On success, it saves the nodeID marker and
            // the raw body to files and clears the retry state; otherwise, it sets bNetRetry.
            boolean getCommunityContent(String dataURL, boolean bIsWlan, boolean bProxy) {
                Util.Trace("VenusCommunity requst data:" + dataURL);
                String strContent = CNetRequest.GetNetData(dataURL, bIsWlan, bProxy);

                if (AnalyCommunityJson(strContent)) 
                {
                    CIOCommon.writeFile(MyApplication.getInstance().appAbsPath, "communityUpTime.txt", itemInfo.lastUpTime);
                    CIOCommon.writeFile(MyApplication.getInstance().appAbsPath, "communityInfo.txt", strContent);
                    bNetRetry = false;
                    nNetTrycount = 0;
                    return true;
                } else {
                    bNetRetry = true;
                    return false;
                }
            }

            @Override
            public void run() {
                // Locks the manager instance, the same monitor that the notification worker and
                // showNotifycationByGetui use, because all of them write itemInfo and the retry
                // fields.
                synchronized (CNotificationManager.this) {
                String strWlanUrl = configManager.getCommunityWlanURL();
                String strCmwapUrl = configManager.getCommunityCmwapURL();

                MyApplication.getInstance().getResources().getString(MyApplication.getInstance().getResources().getIdentifier("netType", "string", MyApplication.getInstance().getPackageName()));
                boolean bRet = false;
                boolean bProxy = false;
                boolean bIsWlan = true;
                
                // The user ID is read again inside the thread; when it is empty, only the busy
                // flag is cleared and no request is made.
                String userID = CIOCommon.readFile(MyApplication.getInstance().appAbsPath, "userId.txt");
                if ((userID != null) && (userID.length() != 0)) 
                {
                    String dataURL = strWlanUrl;
                    // The WLAN URL is used when Wi-Fi is enabled or the APN type is 1; otherwise
                    // the cmwap URL is used, and bIsWlan tells CNetRequest which connection it is.
                    if (wifiManager.isWifiEnabled() || SystemConnectionManager.getInstance().GetCurrentAPNType() == 1) 
                    {
                        dataURL = strWlanUrl;
                        bIsWlan = true;
                    }
                    else
                    {
                        dataURL = strCmwapUrl;
                        bIsWlan = false;
                    }

                    // bProxy is decided by these substrings of the chosen URL and passed through
                    // to CNetRequest.
                    if ((dataURL.indexOf("c22") != -1) || (dataURL.indexOf("c2") != -1))
                        bProxy = true;
                    else
                        bProxy = false;

                    String strParam = getMsgParam();
                    if (strParam != null)
                    {
                        strParam += "&";
                    } 
                    else
                    {
                        strParam = "";
                    }
                    
                    // With param "a=1" and user "42", this gives "URL?a=1&userID=42"; with no
                    // param file, it gives "URL?userID=42".
                    String strUrl = dataURL + "?" + strParam + "userID=" + userID;

                    if (getCommunityContent(strUrl, bIsWlan, bProxy)) 
                    {
                        bRet = true;
                    }

                    if (dataURL != null && dataURL.indexOf("c22") == -1 && dataURL.indexOf("c2") != -1) 
                    {
                       
                    }


                    // The download runs whenever iconFile is non-null, whether or not this fetch
                    // succeeded.
                    if (itemInfo.iconFile != null) 
                    {
                        itemInfo.iconFile = CNetRequest.GetNetFile(itemInfo.iconFile, bIsWlan);
                    }
                    
                    if (bRet == true) {
                        showCommunity(itemInfo);
                    }

                    // Clearing the flag here lets a later update() start the next community
                    // request.
                    bGetCommunityNetData = false;
                } 
                else 
                {
                    bGetCommunityNetData = false;
                    Util.Trace("Venus Community userID is invaild:");
                }
                }
            }
        };

        // Both workers are given the same thread name.
        threadMonitCommunity = new Thread(null, getNetDataTask, "getNetDataTask");
        threadMonitCommunity.start();

    }

    /**
     * Starts the general notification worker. It chooses between a two-step VOMS exchange and a
     * single legacy request, based on CConfigManager.getVomsType(). It always sends the last saved
     * marker, so the server can limit its reply to newer items.
     */
    void StartNotificationNetRequestThread() {
        Runnable getNetDataTask = new Runnable() {

            @Override
            public void run() {
                synchronized (CNotificationManager.this) {
                Util.Trace("StartNotificationNetRequestThread run");
                String strWlanUrl = configManager.getNotificationWlanURL();
                                                                            
                String netType = MyApplication.getInstance().getResources().getString(MyApplication.getInstance().getResources().getIdentifier("netType", "string", MyApplication.getInstance().getPackageName()));
                boolean bRet = false;
                boolean bProxy = false;
                boolean bIsWlan = true;
                // The saved marker from the last successful parse; when no marker is saved, "0" is
                // sent.
                String strlastUpTime = CIOCommon.readFile(MyApplication.getInstance().appAbsPath, "notifylastUpTime.txt");
                if(strlastUpTime =="")
                {
                	strlastUpTime = "0";
                }
                // An empty configured WLAN URL falls back to the default for this netType; true
                // selects the WLAN variant.
                if (strWlanUrl == null || strWlanUrl.length() == 0) {

                    strWlanUrl = CConfigManager.getDefaultNotificationURL(netType, true);
                }
                Util.Trace("StartNotificationNetRequestThread before");
                String dataURL = strWlanUrl;
                Util.Trace("StartNotificationNetRequestThread dataUrl: " + dataURL);
                Util.Trace("StartNotificationNetRequestThread wifiManager: " + wifiManager);
                // With no WifiManager, no request is made in this run.
                if (wifiManager == null)
                {
                    Util.Trace("StartNotificationNetRequestThread wifiManager null");
                } 
                else
                {
                    Util.Trace("StartNotificationNetRequestThread wifiManager not null");
                    Util.Trace("StartNotificationNetRequestThread SystemConnectionManager instance: " + SystemConnectionManager.getInstance());
                    // The cmwap URL is chosen only when Wi-Fi is off and the APN type is not 1; it
                    // has the same empty-to-default fallback, with false for the non-WLAN variant.
                    if (wifiManager.isWifiEnabled() == false && 1 != SystemConnectionManager.getInstance().GetCurrentAPNType()) 
                    {
                        Util.Trace("StartNotificationNetRequestThread yes");
                        String strCmwapUrl = configManager.getNotificationCmwapURL();
                        if (strCmwapUrl == null || strCmwapUrl.length() == 0) 
                        {
                            strCmwapUrl = CConfigManager.getDefaultNotificationURL(netType, false);
                        }
                        dataURL = strCmwapUrl;
                        bIsWlan = false;
                    }

                    if (dataURL != null && (dataURL.indexOf("c22") != -1 || dataURL.indexOf("c2") != -1)) 
                    {
                        bProxy = true;
                    }
                    String strParam = getMsgParam();
                    if (strParam != null) 
                    {
                        strParam += "&";
                    } 
                    else 
                    {
                        strParam = "";
                    }

                    // Sends the current config flag to the server as enableNoti.
                    String strEnableNotification = "";
                    if (enableNotification() == false) 
                    {
                        strEnableNotification = "false";
                    } 
                    else 
                    {
                        strEnableNotification = "true";
                    }
                    // 新的消息推送服务
                    boolean isVoms = CConfigManager.getVomsType();
                    if (isVoms) {
                        // 渠道号的处理
                        String channelId = CNetRequest.getChannelID();
                        // For example: "URL?a=1&type=T&maxId=0&channelId=C", where T is the push
                        // type and C is the channel ID.
                        String strUrl = dataURL + "?" + strParam + "type=" + CConfigManager.getPushType() + "&maxId=" + strlastUpTime + "&channelId=" + channelId;
                        if (getNotificationContentVOMS(strUrl, bIsWlan, bProxy)) 
                        {
                            bRet = true;
                        }
                        boolean bFlag = false;
                        if (bRet == true) 
                        {
                            if (getNotificationVomsList(dataURL, bIsWlan, bProxy)) 
                            {
                                bFlag = true;
                            }
                        }

                        if (itemInfo.iconFile != null) 
                        {
                            itemInfo.iconFile = CNetRequest.GetNetFile(itemInfo.iconFile, bIsWlan);
                        }
                        
                        if (bFlag == true) 
                        {
                            // Push type "1006" selects the new-style display;
                            // getNotificationVomsList also reads the image for that type.
                            if (CConfigManager.getPushType().trim().equals("1006")) {
                                showNewNotication(itemInfo);
                            } else {
                                showNotication(itemInfo);
                            }
                        }

                    } 
                    else 
                    {

                        // The legacy path makes one request, with checkTime set to the saved
                        // marker and enableNoti set to the config flag.
                        String strUrl = dataURL + "?" + strParam + "checkTime=" + strlastUpTime + "&enableNoti=" + strEnableNotification;
                        if (getNotificationContent(strUrl, bIsWlan, bProxy)) 
                        {
                            bRet = true;
                        }
                        if (itemInfo.iconFile != null) 
                        {
                            itemInfo.iconFile = CNetRequest.GetNetFile(itemInfo.iconFile, bIsWlan);
                        }
                        if (bRet == true) 
                        {
                            showNotication(itemInfo);
                        }
                    }
                    // Cleared so the next update() may start another notification request.
                    bGetNotificationNetData = false;
                }
                }
            }

        };

        threadMonitNotification = new Thread(null, getNetDataTask, "getNetDataTask");
        threadMonitNotification.start();
    }

    /**
     * Builds the list URL from two config.xml items, wlan_serverandportal and xmppMsgPushPath,
     * followed by "contentId=" and contIdStr. When the path item is missing, it returns false
     * without a request. A non-empty body counts as success, with no further JSON check except the
     * image parse for type "1006". It then saves the maxId marker from the polling step and the
     * raw body.
     */
    protected boolean getNotificationVomsList(String dataURL, boolean bIsWlan, boolean bProxy) {
          boolean bRet = false;
        String waln_serverUrl = getConfigUrl("wlan_serverandportal");
        String xmppMsgPushPathUrl="";
            xmppMsgPushPathUrl = getConfigUrl("xmppMsgPushPath");
        if(xmppMsgPushPathUrl !=null){
            // The parts are joined with no separators added. For example, server "S" and path "P?"
            // with ids "11,12" give "SP?contentId=11,12".
            xmppMsgPushPathUrl = waln_serverUrl + xmppMsgPushPathUrl + "contentId="+contIdStr;
            Util.Trace("VenusNotification VOMS requst data:" + xmppMsgPushPathUrl);
            String strContent = CNetRequest.GetNetData(xmppMsgPushPathUrl, bIsWlan, bProxy);
            Util.Trace("the finally content is==" + strContent);
            if (strContent != null && strContent.length() > 0) {
            	if(CConfigManager.getPushType().trim().equals("1006"))
            	{
            		AnalyNotificationJson_Image(strContent);
            	}
                CIOCommon.writeFile(MyApplication.getInstance().appAbsPath, "notifylastUpTime.txt", itemInfo.lastUpTime);
                CIOCommon.writeFile(MyApplication.getInstance().appAbsPath, "notificationInfo.txt", strContent);
                bNetRetry = false;
                nNetTrycount = 0;
                bRet = true;
            } else {
                bNetRetry = true;
                bRet = false;
            }
        }
        return bRet;

    }
    /**
     * Looks up the value of an <item> in a config.xml that sits in a folder named after a zip file
     * under data/data/<package>/module/. When the module folder cannot be listed, or no file name
     * contains "zip", it returns null; with no such name, fileName is null, so the File
     * constructor throws, and the exception is caught.
     */
    private String getConfigUrl(String ID)
    {
        File filetest = null;
        String configXML = "data/data/" + MyApplication.getInstance().getPackageName() + "/module/";
        File file = new File(configXML);
        File[] files = file.listFiles();
        if (files == null) 
        {
            return null;
        }
        String configXML2 = null;
        for (File file1 : files) 
        {
            filetest = file1;
            if (filetest.getName().indexOf("zip") > 0) 
            {
                // Cuts the name one character before "zip". For example, in "pack.zip",
                // indexOf("zip") is 5, so the folder is "pack". When several files match, the last
                // one in listFiles() order wins, and that order is not specified.
                configXML2 = configXML + "" + filetest.getName().substring(0, filetest.getName().indexOf("zip") - 1) + "/config.xml";
                Util.Trace("CNotificationManager::::::::::: configXML2 is " + configXML2);
            }
        }
        
        Util.Trace("the id is==" + ID);
        String fileName = configXML2;
        String result = null;
        FileInputStream inputStream = null;
        try 
        {
            File pkgFile = new File(fileName);
            if (!pkgFile.exists()) 
            {
                Util.Trace("getServiceName the file is null");
                return result;
            }
            inputStream = new FileInputStream(fileName);
            XmlPullParser parser = Xml.newPullParser(); // 得到pull解析器
            parser.setInput(inputStream, "UTF-8"); // 设置输入流 并指明编码方式
            // 产生第一个事件
            int eventType = parser.getEventType();

            // 只要不是文档结束事件，就继续循环
            while (eventType != XmlPullParser.END_DOCUMENT) 
            {
                switch (eventType) 
                {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    // 获得解析器当前元素的名称
                    String parserName = parser.getName();

                    if (parserName.equalsIgnoreCase("item")) 
                    {
                        // Reads attributes by position: the first is taken as the id and the
                        // second as the value, and their names are not checked.
                        String idString = parser.getAttributeValue(0);
                        String msgString = parser.getAttributeValue(1);
                        // The loop does not stop at a match, so when ids repeat, the last matching
                        // item wins.
                        if (idString.equals(ID)) 
                        {
                            result = msgString;
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    break;
                }
                // 继续下一个
                eventType = parser.next();
            }
        } catch (Exception e) {
            Util.Trace("getServiceName exception: " + e.getMessage());
            e.printStackTrace();
        } finally {
            // The stream is closed whether parsing succeeded or threw.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        Util.Trace("getServiceName result = " + result);
        return result;

    }

    /**
     * Only fetches and parses the polling reply; it saves nothing. The caller saves state through
     * getNotificationVomsList.
     */
    protected boolean getNotificationContentVOMS(String strUrl, boolean bIsWlan, boolean bProxy) {
        Util.Trace("VenusNotification VOMS requst data:" + strUrl);
        String strContent = CNetRequest.GetNetData(strUrl, bIsWlan, bProxy);
        return AnalyNotificationJson_polling(strContent);

    }

    /**
     * Makes the legacy single request. On a successful parse, it saves the nodeID marker and the
     * raw body to files and clears the retry state; otherwise, it sets bNetRetry.
     */
    boolean getNotificationContent(String strUrl, boolean bIsWlan, boolean bProxy) {
        boolean bRet = false;
        Util.Trace("VenusNotification requst data:" + strUrl);
        String strContent = CNetRequest.GetNetData(strUrl, bIsWlan, bProxy);

        if (AnalyNotificationJson(strContent)) {
            CIOCommon.writeFile(MyApplication.getInstance().appAbsPath, "notifylastUpTime.txt", itemInfo.lastUpTime);
            CIOCommon.writeFile(MyApplication.getInstance().appAbsPath, "notificationInfo.txt", strContent);
            bNetRetry = false;
            nNetTrycount = 0;
            bRet = true;
        } else {
            bNetRetry = true;
            bRet = false;
        }
        return bRet;
    }

    /**
     * The notification counterpart of checkCommunityTime, with its own random offset and
     * getNotificationEndTime() as the end hour. For example, with a begin hour of 9 and an offset
     * of 0, it passes from 09:00:00 until the end hour begins. A pass records the time in
     * notificationlastRequestTime.txt.
     */
    private boolean checkNotificationTime(Date curDateTime) {
        boolean bRet = true;
        int notificationBeginTime = 0;
        if (firstUpdate) {
            try {
                // 30分钟内的随机偏移（秒）
                readomNotificationIndex = (int) (Math.random() * 1800);
                Util.Trace("$$$readomNotificationIndex===" + readomNotificationIndex);
            } catch (Exception e) {
                Util.Trace("$$$readomNotificationIndex Error");
            }

            firstUpdate = false;
        }
        notificationBeginTime = (configManager.getNotificationBeginTime() * 3600) + readomNotificationIndex;
        // 比对时(以秒换算)
        if (curDateTime.getHours() * 3600 + curDateTime.getMinutes() * 60 + curDateTime.getSeconds() >= notificationBeginTime && curDateTime.getHours() < configManager.getNotificationEndTime()) {
            lastGetNetDateTime = curDateTime;

            CIOCommon.writeFile(MyApplication.getInstance().appAbsPath, "notificationlastRequestTime.txt", String.format("%d", lastGetNetDateTime.getTime()));
        } else {
            bRet = false;
        }
        return bRet;
    }

    /**
     * Mirrors checkCommunityNotificationTime, using notificationlastRequestTime.txt and
     * getNotificationRequestTime(). The first call loads state, returning true only when no
     * timestamp had been saved; later calls need both the elapsed interval and the window check to
     * pass.
     */
    boolean checkTime() {

        boolean bFlag = true;

        if (lastGetNetDateTime == null) {
            String strLastRequestTime = CIOCommon.readFile(MyApplication.getInstance().appAbsPath, "notificationlastRequestTime.txt");
            if (strLastRequestTime.length() == 0) {
                strLastRequestTime = String.format("%d", System.currentTimeMillis());
                CIOCommon.writeFile(MyApplication.getInstance().appAbsPath, "notificationlastRequestTime.txt", strLastRequestTime);
                lastGetNetDateTime = new Date(Long.parseLong(strLastRequestTime));
            } else {
                lastGetNetDateTime = new Date(Long.parseLong(strLastRequestTime));
                bFlag = false;
            }
        } else {
            Date curDateTime = new Date(System.currentTimeMillis());

            // 防止手动变时候系统时间造成的更新错误
            if (curDateTime.getTime() < lastGetNetDateTime.getTime()) {
                lastGetNetDateTime = curDateTime;
            }

            // 时间对比（单位是毫秒）
            long lMinSecond = curDateTime.getTime() - lastGetNetDateTime.getTime();
            if (lMinSecond > configManager.getNotificationRequestTime()) {

                bFlag = checkNotificationTime(curDateTime);

            } else {
                bFlag = false;
            }
        }

        return bFlag;
    }

    /**
     * Shows a message taken directly from the given JSON: contents[0].pushTitle and pushContent.
     * It bypasses itemInfo, so it changes no shared state. Sound and vibration are on, hide is 0,
     * there is no icon, and the content appears in both text slots. Malformed JSON returns false,
     * and nothing is shown.
     */
    public boolean notificationPush(String json) {
        boolean ret = true;

        Util.Trace("notification data: " + json);

        try {
            JSONObject jobj = new JSONObject(json);
            JSONArray array = jobj.getJSONArray("contents");
            JSONObject item = array.getJSONObject(0);
            String title = item.getString("pushTitle");// 标题
            String content = item.getString("pushContent");
            CNotificationCustom.getInstance().ShowNotificationStandardText(7850, title, content, "", "", 1, 1, 0, content, VenusConstEventString.CLICK_NOTIFICATION_EVENT_PULLNEW);

        } catch (JSONException e) {
            Util.Trace("notification json exception: " + e.getMessage());
            ret = false;
        }
        return ret;
    }

    /**
     * Returns true only when an active, available network has the type name "mobile" and the extra
     * info "cmwap"; it returns false when there is no network.
     */
    private boolean needProxy() {
        final ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null || !info.isAvailable())
            return false;

        if (info.getTypeName().equals("mobile") && info.getExtraInfo().equals("cmwap")) 
        {
            return true;
        } else
            return false;

    }

    /**
     * Repeats the notification worker on the calling thread and holds the same monitor, so it
     * cannot overlap a worker. In VOMS mode, it parses the given json in place of fetching the
     * polling URL, then fetches the content list as usual. In legacy mode, it ignores json and
     * makes the normal request. It never touches bGetNotificationNetData.
     */
    public synchronized void showNotifycationByGetui(String json) {
        Util.Trace("showNotifycationByGetui");
        String strWlanUrl = configManager.getNotificationWlanURL();
        String netType = MyApplication.getInstance().getResources().getString(MyApplication.getInstance().getResources().getIdentifier("netType", "string", MyApplication.getInstance().getPackageName()));
        boolean bRet = false;
        boolean bProxy = false;
        boolean bIsWlan = true;
        String strlastUpTime = CIOCommon.readFile(MyApplication.getInstance().appAbsPath, "notifylastUpTime.txt");
        // Falls back to marker "0" when none is saved, as the worker does.
        if (strlastUpTime == "") {
            strlastUpTime = "0";
        }
        // 当未设置推送地址时，使用默认地址
        if (strWlanUrl == null || strWlanUrl.length() == 0) {
            strWlanUrl = CConfigManager.getDefaultNotificationURL(netType, true);
        }
        Util.Trace("showNotifycationByGetui before");
        String dataURL = strWlanUrl;
        Util.Trace("showNotifycationByGetui dataUrl: " + dataURL);
        Util.Trace("showNotifycationByGetui wifiManager: " + wifiManager);
        // As in the worker, nothing happens when no WifiManager was supplied.
        if (wifiManager == null)
        {
            Util.Trace("showNotifycationByGetui wifiManager null");
        } 
        else 
        {
            Util.Trace("showNotifycationByGetui wifiManager not null");
            Util.Trace("showNotifycationByGetui SystemConnectionManager instance: " + SystemConnectionManager.getInstance());
            if (wifiManager.isWifiEnabled() == false && 1 != SystemConnectionManager.getInstance().GetCurrentAPNType()) {
                Util.Trace("showNotifycationByGetui yes");
                String strCmwapUrl = configManager.getNotificationCmwapURL();
                if (strCmwapUrl == null || strCmwapUrl.length() == 0) {
                    strCmwapUrl = CConfigManager.getDefaultNotificationURL(netType, false);
                }
                dataURL = strCmwapUrl;
                bIsWlan = false;
            }

            // The proxy substring rule is the same one the worker applies.
            if (dataURL != null && (dataURL.indexOf("c22") != -1 || dataURL.indexOf("c2") != -1)) {
                bProxy = true;
            }
            String strParam = getMsgParam();
            if (strParam != null) {
                strParam += "&";
            } else {
                strParam = "";
            }

            String strEnableNotification = "";
            if (enableNotification() == false) {
                strEnableNotification = "false";
            } else {
                strEnableNotification = "true";
            }
            // 新的消息推送服务
            boolean isVoms = CConfigManager.getVomsType();
            // The given json takes the place of the polling reply, so its maxId and contents ids
            // drive the list request that follows.
            if (isVoms) {
                // 渠道号的处理
                CNetRequest.getChannelID();
                //解析newjson 与 给定的dataurl整合
                if (AnalyNotificationJson_polling(json)) {
                    bRet = true;
                }
                boolean bFlag = false;
                if (bRet == true) {
                    // 去xmpp中拿数据
                    if (getNotificationVomsList(dataURL, bIsWlan, bProxy)) {
                        //拿图片 与 json
                        bFlag = true;
                    }
                }

                // The icon is downloaded whenever iconFile is non-null, even if neither step
                // succeeded.
                if (itemInfo.iconFile != null) {
                    itemInfo.iconFile = CNetRequest.GetNetFile(itemInfo.iconFile, bIsWlan);
                }
                if (bFlag == true) {
                    if (CConfigManager.getPushType().trim().equals("1006")) {
                        //弹出框
                        showNewNotication(itemInfo);
                    } else {
                        showNotication(itemInfo);
                    }
                }

            } else {

                // Builds the same legacy URL as the worker, with the saved marker and the current
                // enable flag.
                String strUrl = dataURL + "?" + strParam + "checkTime=" + strlastUpTime + "&enableNoti=" + strEnableNotification;
                if (getNotificationContent(strUrl, bIsWlan, bProxy)) {
                    bRet = true;
                }
                if (itemInfo.iconFile != null) {
                    itemInfo.iconFile = CNetRequest.GetNetFile(itemInfo.iconFile, bIsWlan);
                }
                if (bRet == true) {
                    showNotication(itemInfo);
                }
            }
        }
    }
}
