/*
 * A ViewPager that, while attached and holding more than one page, posts a runnable on the main
 * thread every INTERVAL milliseconds to move one page forward. The runnable reposts itself,
 * startSwitch keeps at most one pending post, and touch and window events cancel or restart that
 * chain.
 */
package com.velmelio.shixunzhongguo.widget.loopviewpage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动轮播的 ViewPager：每隔几秒翻到下一页，手指按下时暂停，离开窗口时停止。
 */
public class AutoSwitchView extends ViewPager {

    private static final long INTERVAL = 4000;

    private AutoLoopSwitchBaseAdapter mAdapter;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mAttached;
    private Runnable mSwitchRunnable = new Runnable() {
        @Override
        public void run() {
            // The modulo only matters on the last virtual page, where it wraps to page 0.
            if (mAdapter != null && mAdapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % mAdapter.getCount(), true);
            }
            startSwitch();
        }
    };

    public AutoSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(AutoLoopSwitchBaseAdapter adapter) {
        mAdapter = adapter;
        super.setAdapter(adapter);
        // 从中间一圈的第一条开始，两边都能滑
        if (adapter.getCount() > 1) {
            // With 3 items this is 3 * 5000 = 15000, which getDataPosition maps to item 0.
            setCurrentItem(adapter.getDataCount() * (AutoLoopSwitchBaseAdapter.LOOP_COUNT / 2), false);
        }
        startSwitch();
    }

    private void startSwitch() {
        // Removing first means repeated calls never stack two posts, and each call restarts the
        // full delay.
        mHandler.removeCallbacks(mSwitchRunnable);
        if (mAttached && mAdapter != null && mAdapter.getCount() > 1) {
            mHandler.postDelayed(mSwitchRunnable, INTERVAL);
        }
    }

    private void stopSwitch() {
        mHandler.removeCallbacks(mSwitchRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopSwitch();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Releasing the finger restarts the wait from zero rather than resuming the old one.
            startSwitch();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        startSwitch();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared before stopping so no later startSwitch can post while detached.
        mAttached = false;
        stopSwitch();
        super.onDetachedFromWindow();
    }
}
