package com.calnolor.video.utils;

import android.os.Environment;

import com.calnolor.video.MyApplication;

import java.io.File;

/**
 * Storage folders, each with a trailing separator.
 */
public class StorageUtils {
    public static final int TYPE_EXTERNAL = 0;

    public StorageUtils() {
    }

    /**
     * TYPE_EXTERNAL is the shared external storage; any other type the app's own folder.
     */
    public String getStoragePathByType(int type) {
        if (type == TYPE_EXTERNAL) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        }
        return MyApplication.appAbsPath;
    }
}
