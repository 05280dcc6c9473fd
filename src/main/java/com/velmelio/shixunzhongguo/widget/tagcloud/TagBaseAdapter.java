/*
 * Wraps a list of GroupTagsPojo for adapter views, showing each item's name in a small TextView
 * with a rounded, stroked background built in code. A view is reused only when the given
 * convertView is a TextView.
 */
package com.velmelio.shixunzhongguo.widget.tagcloud;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.bean.GroupTagsPojo;

import java.util.List;

/**
 * 标签云的适配器，每个标签一个带边框的 TextView
 */
public class TagBaseAdapter extends BaseAdapter {

    private Context mContext;
    private List<GroupTagsPojo> mList;

    public TagBaseAdapter(Context context, List<GroupTagsPojo> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public GroupTagsPojo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            // Padding is 8 dp across and 3 dp down, corners 3 dp, and the stroke 1 dp cut to whole
            // pixels, so density 1.5 gives a 1 px stroke.
            float density = mContext.getResources().getDisplayMetrics().density;
            textView = new TextView(mContext);
            // Size 12 is in sp, the default unit of setTextSize(float).
            textView.setTextSize(12);
            textView.setTextColor(Color.parseColor("#666666"));
            int h = (int) (8 * density);
            int v = (int) (3 * density);
            textView.setPadding(h, v, h, v);
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(3 * density);
            bg.setStroke((int) density, Color.parseColor("#DDDDDD"));
            textView.setBackground(bg);
        }
        // Set on new and reused views alike, so a recycled view never keeps an old name.
        textView.setText(getItem(position).getName());
        return textView;
    }
}
