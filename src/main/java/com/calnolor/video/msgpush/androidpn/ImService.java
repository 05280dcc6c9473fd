/*
 * Android service that owns the XMPP connection and runs connection work on one background thread.
 * onStart or StartConnectIm builds a new XmppManager and queues startConnect, which registers the
 * phone-state listener and connectivity receiver before connecting. All queued work goes through
 * TaskSubmitter onto a single-thread executor, so tasks run one at a time in submission order.
 * stopConnect queues the unregistration, disconnects and shuts the executor down, after which
 * TaskSubmitter drops new tasks. onCreate settles the device id, falling back to a random id kept
 * in client_preferences.
 */
package com.calnolor.video.msgpush.androidpn;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.calnolor.video.MyApplication;
import com.calnolor.video.Util;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ImService extends Service {
    
    /**
     * Evaluated when the class loads, so MyApplication's instance must already exist; getIntent
     * uses it as the intent action.
     */
    public static final String SERVICE_NAMEIM = MyApplication.getInstance().getPackageName() + ".ImService";
    
	private XmppManager xmppManager;
    private SharedPreferences sharedPrefs;
    private String deviceId;
    
    private PhoneStateListener phoneStateListener;
    private BroadcastReceiver connectivityReceiver;
    private BroadcastReceiver notificationReceiver;
    private ExecutorService executorService;

    private TaskSubmitter taskSubmitter;
    private TaskTracker taskTracker;
    private TelephonyManager telephonyManager;
    
	
    /**
     * The executor has one thread, so queued connect, disconnect and receiver tasks never run at
     * the same time.
     */
    public ImService() {
        connectivityReceiver = new ConnectivityReceiver(this);
        phoneStateListener = new PhoneStateChangeListener(this);
        executorService = Executors.newSingleThreadExecutor();
        taskSubmitter = new TaskSubmitter(this);
        taskTracker = new TaskTracker(this);
    }

    @Override
    public void onCreate() {
    	Util.Trace("ImService onCreate()...");
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        sharedPrefs = getSharedPreferences("client_preferences", Context.MODE_PRIVATE);
        Util.Trace("deviceId="+deviceId);
        
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString("DEVICE_ID", deviceId);
        editor.commit();
        
        // Fall back to a persisted random id when no usable device id is available
        if (deviceId == null || deviceId.trim().length() == 0
                || deviceId.matches("0+")) {
            // Reusing a stored generated id keeps the fallback id stable across restarts.
            if (sharedPrefs.contains("EMULATOR_DEVICE_ID")) {
                deviceId = sharedPrefs.getString("EMULATOR_DEVICE_ID", "");
            } else {
                // Builds an id such as "EMU-8231572394" from a time-seeded random long and stores
                // it for later runs.
                deviceId = ("EMU" + (new Random(System.currentTimeMillis()))
                        .nextLong());
                editor.putString("EMULATOR_DEVICE_ID", deviceId);
                editor.commit();
            }
        }
        Util.Trace("editor.commit() deviceId="+deviceId);
    }

    /**
     * Each start replaces xmppManager, then queues startConnect so the connection work runs on the
     * executor thread, not the main thread.
     */
    @Override
    public void onStart(Intent intent, int startId) {
    	Util.Trace("ImService onStart()...");
    	xmppManager = new XmppManager(this);
    	Util.Trace("xmppManager = new XmppManager(this)");
    	
        taskSubmitter.submit(new Runnable() {
            public void run() {
            	Util.Trace("ImService XmppManager = new XmppManager(this) void run()");
                startConnect();
            }
        });
    }

    @Override
    public void onDestroy() {
    	Util.Trace("Im onDestroy()...");
        stopConnect();
    }

    @Override
    public IBinder onBind(Intent intent) {
    	Util.Trace("Im onBind()...");
        return null;
    }

    @Override
    public void onRebind(Intent intent) {
    	Util.Trace("Im onRebind()...");
    }

    @Override
    public boolean onUnbind(Intent intent) {
    	// Returning true asks the system to call onRebind when clients bind again.
    	Util.Trace("Im onUnbind()...");
        return true;
    }

    /**
     * Intent whose action is the package name plus ".ImService".
     */
    public static Intent getIntent() {
        return new Intent(SERVICE_NAMEIM);
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }

    public TaskSubmitter getTaskSubmitter() {
        return taskSubmitter;
    }

    public TaskTracker getTaskTracker() {
        return taskTracker;
    }

    public XmppManager getXmppManager() {
        return xmppManager;
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPrefs;
    }
    
    public String getDeviceId_2() {
        return deviceId;
    }
    
    
    /**
     * Queued on the executor; dropped without notice once the executor has shut down.
     */
    public void connect() {
    	Util.Trace("Imservice connect()...");
        taskSubmitter.submit(new Runnable() {
            public void run() {
                getXmppManager().connect();
            }
        });
    }

    public void disconnect() {
    	Util.Trace("Imservice disconnect()...");
        taskSubmitter.submit(new Runnable() {
            public void run() {
                getXmppManager().disconnect();
            }
        });
    }
    /**
     * Must be paired with unregisterConnectivityReceiver. The listener watches data-connection
     * state and the receiver watches connectivity broadcasts.
     */
    private void registerConnectivityReceiver() {
    	Util.Trace("registerConnectivityReceiver()...");
        telephonyManager.listen(phoneStateListener,
                PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
    }
    
    private void unregisterConnectivityReceiver() {
    	Util.Trace("unregisterConnectivityReceiver()...");
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        unregisterReceiver(connectivityReceiver);
    }
	
    /**
     * Runs on the executor thread; the receivers are registered before the connect starts.
     */
    private void startConnect() {
    	Util.Trace("Im private void startConnect() start()...");
        registerConnectivityReceiver();
        xmppManager.connect();
    }
 
    public void StartConnectIm() {
      xmppManager = new XmppManager(this);
      Util.Trace("ImService xmppManager = "+xmppManager);
      Util.Trace("ImService this = "+this);
      taskSubmitter.submit(new Runnable() {
          public void run() {
              startConnect();
          }
      });
  }
	
    /**
     * The unregistration is queued while the disconnect runs on the caller's thread. shutdown
     * still lets already-queued tasks finish, so the unregistration runs, but any later submit is
     * dropped.
     */
    public void stopConnect() {
    	Util.Trace("stop()...");
		if (xmppManager != null) {
			taskSubmitter.submit(new Runnable() {
				public void run() {
					unregisterConnectivityReceiver();
				}
			});
			xmppManager.disconnect();
		}
		executorService.shutdown();
    } 	

    public class TaskSubmitter {
		
    	final ImService imService;
        
        public TaskSubmitter(ImService imService) {
            this.imService = imService;
        }
         
        /**
         * Returns the task's Future, or null when the task is null or the executor is shut down or
         * terminated.
         */
        @SuppressWarnings("unchecked")
        public Future submit(Runnable task) {
                 
            Future result = null;
             
                if (!imService.getExecutorService().isTerminated()
                	&& !imService.getExecutorService().isShutdown()
                    && task != null) {
                result = imService.getExecutorService().submit(task);
            }
            return result;
        }
         
    }
	
    /**
     * Keeps a task count; both methods lock the service's tracker instance and update the count
     * held by that instance.
     */
    public class TaskTracker {
         
        final ImService imService;
        public int count;
        
        public TaskTracker(ImService imService) {
            this.imService = imService;
            this.count = 0;
        }
         
         
        public void increase() {
            synchronized (imService.getTaskTracker()) {
            	imService.getTaskTracker().count++;
                Util.Trace("Incremented task count to " + count);
            }     		
        }
         
        public void decrease() {
            synchronized (imService.getTaskTracker()) {
            	imService.getTaskTracker().count--;
            	Util.Trace("Decremented task count to " + count);
            }     		
         }
         
    }
}
