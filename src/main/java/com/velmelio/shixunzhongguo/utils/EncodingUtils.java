/*
 * Renders text as a QR code bitmap with ZXing: the content is encoded into a bit matrix at the
 * requested pixel size, each cell is mapped to a black or white ARGB pixel, and an optional logo
 * is drawn over the centre. Null or empty content and encoder errors both give null instead of an
 * exception.
 */
package com.velmelio.shixunzhongguo.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * QR code bitmaps.
 */
public class EncodingUtils {

    public static Bitmap createQRCode(String content, int widthPix, int heightPix) {
        return createQRCode(content, widthPix, heightPix, null);
    }

    /**
     * QR code of the content; the logo, if any, is drawn in the centre at a fifth of the width.
     */
    public static Bitmap createQRCode(String content, int widthPix, int heightPix, Bitmap logoBm) {
        if (content == null || content.isEmpty()) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 有 logo 时用高纠错级别
            hints.put(EncodeHintType.ERROR_CORRECTION, logoBm != null ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.M);
            // A margin of one module keeps the quiet zone narrow, so the code fills more of the
            // bitmap.
            hints.put(EncodeHintType.MARGIN, 1);
            // Passing the target size makes ZXing scale the modules itself, so the matrix is
            // widthPix x heightPix and can be read pixel by pixel below.
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            // Row-major layout: pixel (x, y) sits at y * widthPix + x, matching the stride passed
            // to setPixels.
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    pixels[y * widthPix + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            if (logoBm != null) {
                bitmap = addLogo(bitmap, logoBm);
            }
            return bitmap;
        } catch (WriterException e) {
            L.e(e.toString());
            return null;
        }
    }

    private static Bitmap addLogo(Bitmap src, Bitmap logo) {
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        // A zero-size logo would make the scale divide by zero, so the code is returned unchanged.
        if (logoWidth == 0 || logoHeight == 0) {
            return src;
        }
        // Example: a 500px code with a 200px logo gives scale 500 / 5 / 200 = 0.5, so the logo is
        // drawn 100px wide.
        float scale = srcWidth / 5f / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(src, 0, 0, null);
        // Scaling about the centre and then drawing the logo centred in unscaled coordinates keeps
        // it centred: with scale 0.5, a 200px logo at offset 150 lands at 200..300 of a 500px
        // code.
        canvas.scale(scale, scale, srcWidth / 2f, srcHeight / 2f);
        canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2f, (srcHeight - logoHeight) / 2f, null);
        return bitmap;
    }
}
