/*
 * Subclasses supply the data count and the views; this class builds one page per virtual position
 * and frees it on destroy. AutoSwitchView starts in the middle of the laps and steps one page at a
 * time.
 */
package com.velmelio.shixunzhongguo.widget.loopviewpage;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 无限轮播的适配器：页数放大成很多圈，位置对数据条数取余后交给子类。没有数据时显示 getEmptyView（若有）。
 */
public abstract class AutoLoopSwitchBaseAdapter extends PagerAdapter {

    static final int LOOP_COUNT = 10000;

    public abstract int getDataCount();

    public abstract View getView(int position);

    public abstract Object getItem(int position);

    public abstract void updateView(View convertView, int position);

    public abstract View getEmptyView();

    /**
     * 虚拟位置换算成数据位置
     */
    public int getDataPosition(int position) {
        // With 3 items, virtual position 15001 maps to 15001 % 3 = 2; zero items map to 0 instead
        // of dividing by zero.
        int count = getDataCount();
        return count == 0 ? 0 : position % count;
    }

    @Override
    public int getCount() {
        int count = getDataCount();
        if (count == 0) {
            return getEmptyView() != null ? 1 : 0;
        }
        // A single item gives one page, so it neither loops nor swipes.
        return count == 1 ? 1 : count * LOOP_COUNT;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        if (getDataCount() == 0) {
            view = getEmptyView();
        } else {
            int dataPosition = getDataPosition(position);
            view = getView(dataPosition);
            updateView(view, dataPosition);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged.
        return POSITION_NONE;
    }
}
