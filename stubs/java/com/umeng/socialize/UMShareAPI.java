// Stand-in for the Umeng share SDK: only the members this app calls; the WeChat profile comes from stubs/umeng-profile.properties (or -Dumeng.profile).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class UMShareAPI {

    public static final String PROFILE_PROPERTY = "umeng.profile";
    public static final String DEFAULT_PROFILE = "stubs/umeng-profile.properties";

    private static UMShareAPI sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    // No platform activity runs here, so there is no result to take.
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    // Signs in: answers with the profile from the settings file, or an error when it cannot be read.
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        // The file is read on the calling thread, and onComplete gets every key in it as written,
        // with no WeChat authorization as Umeng would do.
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        Map<String, String> profile = null;
        IOException error = null;
        try {
            profile = readProfile();
        } catch (IOException e) {
            error = e;
        }
        final Map<String, String> data = profile;
        final IOException failure = error;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, failure);
                } else {
                    listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data);
                }
            }
        });
    }

    private static Map<String, String> readProfile() throws IOException {
        // A relative path resolves against the process's working directory.
        String path = System.getProperty(PROFILE_PROPERTY, DEFAULT_PROFILE);
        Properties properties = new Properties();
        Reader reader = new InputStreamReader(new FileInputStream(path), "UTF-8");
        try {
            properties.load(reader);
        } finally {
            reader.close();
        }
        Map<String, String> map = new HashMap<String, String>();
        for (String name : properties.stringPropertyNames()) {
            map.put(name, properties.getProperty(name));
        }
        return map;
    }
}
