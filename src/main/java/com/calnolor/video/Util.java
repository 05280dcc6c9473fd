/*
 * Singleton of small shared helpers: debug logging under one tag, a probe for an optional push
 * library, the system user agent, and audio focus requests made through the application Context.
 */
package com.calnolor.video;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

/**
 * Shared helpers of the Venus client: log, user agent, push flag and audio focus.
 */
public class Util {
    private static final String TAG = "Venus";
    private static Util instance = null;

    /**
     * One listener instance is used for both request and abandon, because the system identifies
     * the focus holder by its listener. Focus changes are only logged.
     */
    private final AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Trace("onAudioFocusChange " + focusChange);
        }
    };

    public static synchronized Util getInstance() {
        if (instance == null) {
            instance = new Util();
        }
        return instance;
    }

    public static void Trace(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * "yes" when the Getui push SDK is in the app, else "no".
     */
    public static String getGetuiFlag() {
        try {
            // Class.forName loads the class by name, so the answer reflects what is packaged in
            // the running app.
            Class.forName("com.igexin.sdk.PushManager");
            return "yes";
        } catch (ClassNotFoundException e) {
            return "no";
        }
    }

    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent != null ? agent : "Venus";
    }

    public void requestAudioFocus() {
        AudioManager am = audioManager();
        if (am != null) {
            am.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    public void abandonAudioFocus() {
        AudioManager am = audioManager();
        if (am != null) {
            am.abandonAudioFocus(focusListener);
        }
    }

    /**
     * Returns null before the Application has run onCreate, and both focus calls then do nothing.
     */
    private AudioManager audioManager() {
        MyApplication app = MyApplication.getInstance();
        return app == null ? null : (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    }
}
