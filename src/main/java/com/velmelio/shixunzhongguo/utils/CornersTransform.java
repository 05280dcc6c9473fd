/*
 * Glide bitmap transformation that centre-crops a loaded image to the requested size, then paints
 * it through a clamped bitmap shader into a rounded rectangle, so pixels outside the shape stay
 * transparent. The constructor fixes the shape once: the circle radius is worked out per bitmap
 * from its shorter side, while the corner radius is converted from 5dp to pixels up front. getId
 * folds both settings into the key Glide uses to tell transformations apart.
 */
package com.velmelio.shixunzhongguo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Centre-crops and rounds the image: a circle when isCircle, else 5dp corners.
 */
public class CornersTransform extends BitmapTransformation {
    private boolean isCircle;
    private float radius;

    public CornersTransform(Context context, boolean isCircle) {
        super(context);
        this.isCircle = isCircle;
        this.radius = DisplayUtil.dip2px(context, 5);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The bitmap that receives the crop comes from the pool at exactly outWidth x outHeight; a
        // null crop ends the transform with null.
        Bitmap source = TransformationUtils.centerCrop(pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888),
                toTransform, outWidth, outHeight);
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        // A second bitmap is needed because the shader reads from source while the canvas writes;
        // pool.get can return null, hence the fallback allocation.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // For a 200x120 bitmap a circle uses r = 60, which gives a capsule rather than a circle
        // unless both sides are equal.
        float r = isCircle ? Math.min(width, height) / 2f : radius;
        canvas.drawRoundRect(new RectF(0f, 0f, width, height), r, r, paint);
        return result;
    }

    @Override
    public String getId() {
        // Instances with the same shape and density give the same id, e.g. the class name +
        // "corners" + the radius in pixels.
        return getClass().getName() + (isCircle ? "circle" : "corners") + radius;
    }
}
