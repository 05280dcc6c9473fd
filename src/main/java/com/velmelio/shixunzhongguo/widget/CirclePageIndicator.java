/*
 * Draws one light dot per adapter page and one darker dot whose position follows the pager while
 * it scrolls. setViewPager subscribes to page changes and to data changes of the adapter set at
 * that moment; scroll and select callbacks store the page and offset, redraw, then forward to an
 * optional listener. onDraw lays the dots out centered and reads the adapter count on each draw.
 */
package com.velmelio.shixunzhongguo.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点页码指示器：每页一个灰点，当前页的点随滑动移动。
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrentPage;
    private float mPageOffset;
    private float mRadius;
    private Paint mPaintPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidate();
        }
    };

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dot radius is 3 dp, for example 6 px at density 2.
        mRadius = 3 * context.getResources().getDisplayMetrics().density;
        mPaintPageFill.setColor(Color.parseColor("#DDDDDD"));
        mPaintFill.setColor(Color.parseColor("#666666"));
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Passing the same pager again returns early so the listener is not added twice.
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        // Only the adapter present now is observed; onDraw still reads the pager's current adapter
        // on each draw.
        if (mViewPager.getAdapter() != null) {
            mViewPager.getAdapter().registerDataSetObserver(mObserver);
        }
        mCurrentPage = mViewPager.getCurrentItem();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        // setViewPager must have been called first, since mViewPager is used directly here.
        mViewPager.setCurrentItem(item);
        mCurrentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the leftmost visible page and positionOffset is the 0 to 1 fraction of the
        // way to the next one.
        mCurrentPage = position;
        mPageOffset = positionOffset;
        invalidate();
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        mPageOffset = 0;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) {
            return;
        }
        // Dot centers are four radii apart, so a 6 px radius gives a 24 px step and 12 px gaps.
        float spacing = mRadius * 4;
        // Centers the row: width 200, three dots, step 24 gives startX (200 - 48) / 2 = 76, so
        // dots sit at 76, 100 and 124.
        float startX = (getWidth() - spacing * (count - 1)) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * spacing, cy, mRadius, mPaintPageFill);
        }
        // Page 1 with offset 0.5 puts the dark dot at 76 + 1.5 * 24 = 112; min keeps it on the
        // last dot if the page index reaches count or more.
        float cx = startX + (Math.min(mCurrentPage, count - 1) + mPageOffset) * spacing;
        canvas.drawCircle(cx, cy, mRadius, mPaintFill);
    }
}
