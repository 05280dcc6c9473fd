/*
 * An indicator that follows ViewPager page changes, binds to a pager (optionally at a starting
 * page) and refreshes when the data changes.
 */
package com.velmelio.shixunzhongguo.widget;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
	public void setViewPager(ViewPager view);

	public void setViewPager(ViewPager view, int initialPosition);

	public void setCurrentItem(int item);

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
	
	public void notifyDataSetChanged();

}
