/*
 * Records the application object and its files folder when the process starts, so other classes
 * can reach a Context and a base path statically. On request, it unpacks the bundled archive into
 * that folder. Both statics are set only in onCreate, so before then getInstance returns null.
 */
package com.calnolor.video;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Application of the Venus client. appAbsPath is the app's working folder, with a trailing
 * separator; UnzipVenus fills it from the bundled venus.zip asset.
 */
public class MyApplication extends Application {
    private static MyApplication instance = null;
    public static String appAbsPath = "";

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The trailing separator lets callers append a file name directly.
        appAbsPath = getFilesDir().getAbsolutePath() + File.separator;
    }

    /**
     * Unpacks venus.zip from the assets into appAbsPath, overwriting files already there.
     */
    public void UnzipVenus() {
        ZipInputStream zip = null;
        try {
            InputStream in = getAssets().open("venus.zip");
            zip = new ZipInputStream(in);
            byte[] buffer = new byte[4096];
            ZipEntry entry;
            // Entries stream in archive order, and each name is resolved under appAbsPath, so
            // UnzipVenus has to run after onCreate has set that path.
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(appAbsPath, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parent folders are created because a file entry can come before its directory
                // entry, or with no directory entry at all.
                target.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(target);
                try {
                    int n;
                    // read returns -1 at the end of the current entry, not at the end of the whole
                    // archive.
                    while ((n = zip.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            }
        } catch (IOException e) {
            // Any failure stops the unpacking; files written so far stay in place, and the error
            // is only logged.
            Util.Trace("UnzipVenus failed: " + e);
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
