package com.calnolor.video.utils;

import android.os.Environment;

import java.io.File;

/**
 * Storage folders, each with a trailing separator.
 */
public class StorageUtils {
    // Callers only ask for type 0, the external storage
    public String getStoragePathByType(int type) {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
