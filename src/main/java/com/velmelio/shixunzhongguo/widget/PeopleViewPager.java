/*
 * A ViewPager that decides whether to intercept by horizontal travel alone. It records the
 * finger's x on the press and takes over a move once the finger has travelled at least the
 * threshold sideways.
 */
package com.velmelio.shixunzhongguo.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.velmelio.shixunzhongguo.utils.DisplayUtil;

/**
 * 重写ViewPager
 */
public class PeopleViewPager extends ViewPager {

    /**
     * Threshold in dp; each constructor converts it to pixels and stores it in distance.
     */
    private final float MINIMUM_DISTANCE = 3;
    private float xPosition;
    private int distance = 3;

    public PeopleViewPager(Context context) {
        super(context);

        distance = DisplayUtil.dip2px(context, MINIMUM_DISTANCE);
    }

    public PeopleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        distance = DisplayUtil.dip2px(context, MINIMUM_DISTANCE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // 记录按下时手指X坐标位置
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            xPosition = ev.getX();
        }

        // 横向移动距离不小于阈值时拦截
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // For example, with distance 6 px, a 5 px sideways move leaves the touch to the
            // children, while 6 px or more intercepts; vertical travel is never measured.
            return !(Math.abs(ev.getX() - xPosition) < distance);
        }

        // Other actions, including the press, fall through to ViewPager's own logic so it still
        // records the gesture start.
        return super.onInterceptTouchEvent(ev);
    }
}
