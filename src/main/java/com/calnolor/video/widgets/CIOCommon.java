/*
 * Static helpers for reading and writing whole text files in UTF-8. Errors are printed and
 * swallowed, so readers get an empty string and writers get no signal.
 */
package com.calnolor.video.widgets;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads and writes the client's small UTF-8 text files.
 */
public class CIOCommon {

    /**
     * Returns "" when the file is missing or unreadable, never null.
     */
    public static String readFile(String dir, String name) {
        File f = new File(dir, name);
        // isFile is false both for a missing path and for a directory, and both read as empty.
        if (!f.isFile()) {
            return "";
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(f);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded once at the end, so a multi-byte character split across two
            // buffer reads stays intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                // close runs in finally, so the file descriptor is released after a read error
                // too.
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Replaces the file's content, creating the folder when needed.
     */
    public static void writeFile(String dir, String name, String content) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        FileOutputStream out = null;
        try {
            // FileOutputStream without append truncates an existing file, and null content leaves
            // the file empty.
            out = new FileOutputStream(new File(folder, name));
            out.write((content == null ? "" : content).getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
