/*
 * Decides on each move whether ancestors may take over the gesture. Mostly vertical drags are left
 * to the parent. Horizontal drags stay with the pager, except a left swipe on the last page or a
 * right swipe on the first page. The event is always passed on to ViewPager afterwards.
 */
package com.velmelio.shixunzhongguo.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自定义ViewPager，用于滚动控件事件拦截
 * 中文名:滚动视图页面
 */
public class RollViewPager extends ViewPager {

	int downX = 0;
	int downY = 0;

	public RollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:// 按下
			downX = (int) ev.getX();
			downY = (int) ev.getY();

			break;
		case MotionEvent.ACTION_MOVE:// 移动
			int moveX = (int) ev.getX();
			int moveY = (int) ev.getY();

			// 如果y轴方向变化大, 则不拦截事件, 不请求父控件及祖宗控件不要拦截
			if (Math.abs(moveX - downX) < Math.abs(moveY - downY)) {
				getParent().requestDisallowInterceptTouchEvent(false);
			} else {// x轴方向
				if (moveX-downX < 0) {// 向左滑动
					if (getCurrentItem() == getAdapter().getCount() - 1) {// 如果是最后一个,
																			// 父控件抢夺事件
						getParent().requestDisallowInterceptTouchEvent(false);
					} else if (getCurrentItem() < getAdapter().getCount() - 1) {// 不等于最后一个,
																				// 自己消费事件
						getParent().requestDisallowInterceptTouchEvent(true);
					}
				} else {// 向右滑动
					if (getCurrentItem() == 0) {// 如果是第一个, 父控件抢夺事件
						getParent().requestDisallowInterceptTouchEvent(false);
					} else if (getCurrentItem() > 0) {// 不等于第一个,
														// 自己消费事件
						getParent().requestDisallowInterceptTouchEvent(true);
					}
				}
			}

			break;
		case MotionEvent.ACTION_UP:// 抬起
			break;
		}

		return super.dispatchTouchEvent(ev);
	}

}
