/*
 * Serves a fixed list of fragments to a ViewPager, with each page title taken by index from a
 * parallel list, so the two lists must share order and titles must cover every page.
 */
package com.velmelio.shixunzhongguo.modle.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> lists;
    private Context context;
    private List<String> mTitle;

    public FragmentAdapter(FragmentManager fm, Context context, List<Fragment> lists, List<String> mTitle) {
        super(fm);
        this.context = context;
        this.lists = lists;
        this.mTitle = mTitle;
    }

    @Override
    public int getCount() {
        // A null fragment list yields zero pages.
        return lists != null ? lists.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return lists.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitle.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the index, so FragmentPagerAdapter tags and reuses each fragment by its
        // position.
        return position;
    }
}
