// Stand-in for MPAndroidChart: only the members this app calls; keeps the data and draws plain bars with their values and axis labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends Chart {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData mData;
    private boolean mDrawGridBackground = true;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean hasData() {
        return mData != null && mData.getEntryCount() > 0;
    }

    public void setData(BarData data) {
        mData = data;
        invalidate();
    }

    public BarData getData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            return;
        }
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float maxY = 0f;
        for (BarDataSet set : mData.getDataSets()) {
            for (BarEntry e : set.getValues()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                maxY = Math.max(maxY, e.getY());
            }
        }
        float minY = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : 0f;
        if (maxY <= minY) {
            maxY = minY + 1f;
        }
        float textSize = dp(10);
        float left = dp(mExtraLeftOffset) + (mAxisLeft.isEnabled() ? dp(30) : 0);
        float right = getWidth() - dp(mExtraRightOffset) - (mAxisRight.isEnabled() ? dp(30) : 0);
        float top = textSize * 2;
        float bottom = getHeight() - textSize * 2;
        float xRange = (maxX - minX) + 1f;
        float unit = (right - left) / xRange;

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
        mPaint.setTextSize(textSize);
        mPaint.setTextAlign(Paint.Align.RIGHT);
        mPaint.setColor(Color.DKGRAY);
        if (mAxisLeft.isEnabled()) {
            int count = mAxisLeft.getLabelCount();
            for (int i = 0; i < count; i++) {
                float value = minY + (maxY - minY) * i / (count - 1);
                float y = bottom - (bottom - top) * i / (count - 1);
                canvas.drawText(mAxisLeft.getFormattedLabel(value), left - dp(4), y, mPaint);
            }
        }
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (BarDataSet set : mData.getDataSets()) {
            for (BarEntry e : set.getValues()) {
                float cx = left + (e.getX() - minX + 0.5f) * unit;
                float half = mData.getBarWidth() * unit / 2f;
                float barTop = bottom - (bottom - top) * ((e.getY() - minY) / (maxY - minY)) * mPhaseY;
                mPaint.setColor(set.getColor());
                canvas.drawRect(cx - half, barTop, cx + half, bottom, mPaint);
                if (set.isDrawValuesEnabled()) {
                    String text = set.getValueFormatter() != null
                            ? set.getValueFormatter().getFormattedValue(e.getY()) : String.valueOf(e.getY());
                    mPaint.setColor(mData.getValueTextColor());
                    mPaint.setTextSize(dp(mData.getValueTextSize()));
                    canvas.drawText(text, cx, barTop - dp(2), mPaint);
                    mPaint.setTextSize(textSize);
                }
                if (mXAxis.isEnabled()) {
                    mPaint.setColor(Color.DKGRAY);
                    float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom + textSize * 1.5f : top - textSize;
                    canvas.drawText(mXAxis.getFormattedLabel(e.getX()), cx, y, mPaint);
                }
            }
        }
    }
}
