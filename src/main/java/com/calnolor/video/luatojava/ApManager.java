/*
 * Turns the device's Wi-Fi radio into a hotspot through WifiManager methods reached by reflection,
 * and tracks the clients that join it. Constructing the manager starts a background thread that
 * rereads the kernel ARP table every three seconds and records each hardware address it has not
 * seen before in a shared synchronized map, telling the registered listener about it. getDeviceIp
 * looks a client's IP up by that address, while closeAp empties the map, so clients still present
 * are reported again on the next scan.
 */
package com.calnolor.video.luatojava;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.calnolor.video.MyApplication;
import com.calnolor.video.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ApManager {
    /**
     * Created lazily by getInstance from the application context; every constructed ApManager
     * starts its own polling thread.
     */
    private static ApManager instance = null;
    private final WifiManager mWifiManager;

    private OnDeviceListener mDeviceListener = null;

    public OnDeviceListener getDeviceListener() {
        return mDeviceListener;
    }

    public String getDeviceIp(String mac) {
        Util.Trace("ApManager device mac is : " + mac );
        String ip = null;
        try {
            // An unknown mac makes get return null, and the resulting NullPointerException is
            // caught, so the method yields null instead of throwing.
            ip = mDevices.get(mac).getIp();
            Util.Trace("ApManager device ip is : " + ip);
        } catch ( Exception e ) {
            ip = null;
        }

        return ip ;
    }

    public void setDeviceListener(OnDeviceListener mDeviceListener) {
        this.mDeviceListener = mDeviceListener;
    }

    /**
     * Keyed by the hardware address, the fourth ARP column; filled by the polling thread and
     * emptied by closeAp.
     */
    private Map<String, ConnectedDevice> mDevices = Collections.synchronizedMap(new HashMap<String, ConnectedDevice>());

    public ApManager(Context ctx) {
        mWifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        monitorDevices();
    }

    public static ApManager getInstance() {
        if (instance == null) {
            instance = new ApManager(MyApplication.getInstance());
        }
        return instance;
    }

    public void addDevice(ConnectedDevice device) {

        boolean isNew;
        // Checking and inserting under the map's lock keeps two callers from both treating one
        // address as new; the listener is then called outside the lock.
        synchronized (mDevices) {
            isNew = !mDevices.containsKey(device.getHWAddress());
            if (isNew) {
                mDevices.put(device.getHWAddress(), device);
            }
        }
        if (isNew) {
            if (mDeviceListener != null) {
                mDeviceListener.onNewDevice(device);
            }
        }
    }

    /**
     * Any running hotspot is stopped and station Wi-Fi is switched off before the hotspot is
     * enabled with the new settings; the result is false when the reflected method is missing or
     * throws.
     */
    public boolean openAp(String SSID, String Passwd) {
        boolean ApStatus = false;
        try {
            WifiConfiguration mWifiConfig = createConfig(SSID, Passwd);
            if(isWifiApEnabled()){
            	closeAp();
            }
            if(mWifiManager.isWifiEnabled()){
            	mWifiManager.setWifiEnabled(false);
            }
            Method mMethod = getMethod("setWifiApEnabled",WifiConfiguration.class, boolean.class);
            ApStatus = (Boolean) mMethod.invoke(mWifiManager, mWifiConfig, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ApStatus;
    }

    public boolean isWifiApEnabled(){
		boolean ApStatus = false ;
		try{
			Method mMethod = getMethod("isWifiApEnabled");
			mMethod.setAccessible(true);
			ApStatus = (Boolean) mMethod.invoke(mWifiManager);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return ApStatus ;
    }

    private WifiConfiguration createConfig(String SSID, String Passwd){

    	WifiConfiguration mConfig = new WifiConfiguration();
    	mConfig.allowedAuthAlgorithms.clear();
		mConfig.allowedGroupCiphers.clear();
		mConfig.allowedKeyManagement.clear();
		mConfig.allowedPairwiseCiphers.clear();
		mConfig.allowedProtocols.clear();

		mConfig.SSID = SSID;
		mConfig.preSharedKey = Passwd;
		mConfig.hiddenSSID = false;
		// Allows WPA-PSK with both TKIP and CCMP ciphers, so Passwd acts as the pre-shared key.
		mConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
		mConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
		mConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
		mConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
		mConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
		mConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
		mConfig.status=WifiConfiguration.Status.ENABLED;
    	return mConfig ;
    }

    public void closeAp() {
    	if(mDevices != null ){
    	    mDevices.clear();
    	}
		try{
			// The hotspot's current stored configuration is read back and passed unchanged to
			// setWifiApEnabled with false.
			Method mMethod = getMethod("getWifiApConfiguration");
			mMethod.setAccessible(true);
		    WifiConfiguration mConfig = (WifiConfiguration) mMethod.invoke(mWifiManager);

		    Method setMethod = getMethod("setWifiApEnabled",WifiConfiguration.class, boolean.class);
		    setMethod.invoke(mWifiManager, mConfig, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    /**
     * Class.getMethod finds only public methods, inherited ones included; a missing name throws
     * NoSuchMethodException, which every caller catches.
     */
    private Method getMethod(String methodName,Class<?>... parameterTypes) throws NoSuchMethodException {
        return mWifiManager.getClass().getMethod(methodName, parameterTypes);
    }

    /* the listener used to notify new device connect */
    public interface OnDeviceListener {
        public void onNewDevice(ConnectedDevice device);
    }

    public void monitorDevices() {
    	Util.Trace("ApManager monitorDevices entry" );
         Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // Polls forever with a three-second pause; an interrupt only skips the rest of one
                // pause.
                while (true) {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    File mARPFile = new File("/proc/net/arp");
                    Util.Trace("ApManager modified time : " + mARPFile.lastModified());
                    try {
                        FileReader FRead = new FileReader(mARPFile);
                        BufferedReader Buffer = new BufferedReader(FRead);
                        // The header row is read and discarded. Each later row splits on runs of
                        // whitespace into IP, HW type, flags, HW address, mask and device, in that
                        // order.
                        String line = Buffer.readLine(); // "IP address HW type Flags HW address Mask Device "
                        while ((line = Buffer.readLine()) != null) {
                            // A row with fewer than six fields throws
                            // ArrayIndexOutOfBoundsException, caught below, which ends that scan
                            // early.
                            String[] result = line.split("\\s+");
                            Util.Trace("ApManager the args are : " + result[0] + " , " + result[1] + " , "
                                    + result[2] + " , " + result[3] + " , " + result[4] + " , " + result[5]);
                            ConnectedDevice device = new ConnectedDevice(result[0], result[1], result[2],
                                    result[3], result[4], result[5]);

                            addDevice(device);
                        }
                        Buffer.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
         // As a daemon, the endless loop does not keep the process alive.
         t.setDaemon(true);
         t.start();
    }
}
