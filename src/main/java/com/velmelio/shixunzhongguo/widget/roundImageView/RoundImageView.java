/*
 * Clips the normal ImageView drawing to a rectangle with rounded corners covering the whole view.
 */
package com.velmelio.shixunzhongguo.widget.roundImageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆角图片
 */
public class RoundImageView extends AppCompatImageView {

    private float mRadius;
    private Path mPath = new Path();
    private RectF mRect = new RectF();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fixed at 5 dp turned into pixels, for example 10 px at density 2; no attribute changes
        // it.
        mRadius = 5 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        // Rebuilt on every draw so the clip follows size changes.
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
