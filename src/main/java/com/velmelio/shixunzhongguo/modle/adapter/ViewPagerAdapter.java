/*
 * Pages through a list of ready-made Views, each page being the View itself. add replaces the
 * whole list. Because getItemPosition answers POSITION_NONE, the pager drops and re-adds every
 * page on the next notifyDataSetChanged instead of keeping old ones.
 */
package com.velmelio.shixunzhongguo.modle.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private List<View> gridList = new ArrayList<View>();

    public ViewPagerAdapter() {

    }

    /**
     * Replaces rather than appends; passing an empty list leaves the pager with no pages.
     */
    public void add(List<View> viewList) {
        if (gridList.size() > 0) {
            gridList.clear();
        }
        gridList.addAll(viewList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return gridList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The View doubles as the page key, and isViewFromObject matches it by identity.
        container.addView(gridList.get(position));
        return gridList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page from the container but keeps it in gridList, so it can be added again
        // later.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
