/*
 * Turns views into JPEG files on external storage and resolves image uris to readable files.
 * getBitmapFromView renders a laid-out view into an ARGB_8888 bitmap, and either save method hands
 * that bitmap to the private writeBitmap. Only saveBitmap then broadcasts a media scan and toasts
 * the outcome. uriToFile first uses a file path, then the DATA column of a content query, and
 * otherwise streams the content into the app cache. convertFileSize formats a byte count with
 * binary units.
 */
package com.velmelio.shixunzhongguo.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * Bitmaps and files.
 */
public class FileUtils {

    /**
     * Draws the view into a new bitmap; null when the view has no size.
     */
    public static Bitmap getBitmapFromView(View view) {
        // A view that has not been measured and laid out reports zero size, and createBitmap
        // throws on a zero dimension, so null is returned instead.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // draw paints the current view tree, children included, into the bitmap's canvas, so the
        // result shows the view as it looks at this moment.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Saves to the pictures folder and tells the gallery.
     */
    public static void saveBitmap(Context context, Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            ToastUtils.showShort("保存失败");
            return;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SXZG");
        // A null file means either the folder could not be created or the write failed; both give
        // the same failure message.
        File file = writeBitmap(bitmap, dir, fileName);
        if (file == null) {
            ToastUtils.showShort("保存失败");
            return;
        }
        // The scan broadcast makes the new file show up in the gallery without waiting for a later
        // media scan.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ToastUtils.showShort("已保存到相册");
    }

    /**
     * Writes &lt;external&gt;/SXZG/fileName.
     */
    public static void saveBitmap2(Context context, Bitmap bitmap, String fileName) {
        // Unlike saveBitmap, this uses the storage root rather than the pictures folder, sends no
        // scan broadcast, shows no toast and drops the file-or-null result.
        writeBitmap(bitmap, new File(Environment.getExternalStorageDirectory(), "SXZG"), fileName);
    }

    private static File writeBitmap(Bitmap bitmap, File dir, String fileName) {
        // mkdirs is only tried when the folder is missing; if it fails, nothing is written and
        // null is returned.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 gives the least lossy JPEG; the file name is used as given, so the
            // caller supplies the extension and a file of the same name is overwritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file;
        } catch (Exception e) {
            L.e(e.toString());
            return null;
        }
    }

    /**
     * File behind a file:// or content:// uri; content without a path is copied to the cache.
     */
    public static File uriToFile(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        Cursor cursor = null;
        try {
            // Asks the provider for the DATA column; a provider without it, a null path or any
            // exception from the query falls through to the copy below.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                // The path is checked on disk because a stored path can point at a file that no
                // longer exists.
                if (path != null && new File(path).exists()) {
                    return new File(path);
                }
            }
        } catch (Exception e) {
            L.e(e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The copy is always named with a .jpg extension, whatever the content type.
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return file;
        } catch (Exception e) {
            L.e(e.toString());
            // A partly written copy is removed, so a failed call leaves no file behind.
            file.delete();
            return null;
        }
    }

    /**
     * Below 1024 the raw byte count is returned; otherwise the value is given in the largest unit
     * of KB, MB or GB that keeps it under 1024, rounded to at most two decimals, e.g. 1536 /
     * 1024.0 = 1.5 gives "1.5KB".
     */
    public static String convertFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.##");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
