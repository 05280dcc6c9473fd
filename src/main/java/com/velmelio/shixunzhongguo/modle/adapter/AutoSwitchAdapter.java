/*
 * Supplies the pages of a looping banner built on AutoLoopSwitchBaseAdapter from a list of
 * TestPojo. getDataCount gives the page count. getView inflates a fresh page on each call, picks
 * one of two layouts by type, fills in the title, source, view count and image, and sends an image
 * tap to GotoNext.goNext with that page's item. getItem is bounds-checked, while updateView,
 * getEmptyView and destroyItem add no behavior of their own.
 */
package com.velmelio.shixunzhongguo.modle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;
import com.velmelio.shixunzhongguo.utils.GlideImageLoader;
import com.velmelio.shixunzhongguo.utils.GotoNext;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.velmelio.shixunzhongguo.widget.loopviewpage.AutoLoopSwitchBaseAdapter;

import java.util.List;

/**
 * 滚动页面adapter
 */
public class AutoSwitchAdapter extends AutoLoopSwitchBaseAdapter {

    private Context mContext;
    private List<TestPojo> mTestPojo;
    private int appID;
    /**
     * 1 selects the banner_item layout; any other value selects banner_item_all.
     */
    private int type = 1;

    /**
     * This constructor leaves the context and list null: the count is then 0, and getView could
     * not inflate without a context.
     */
    public AutoSwitchAdapter() {
    }

    public AutoSwitchAdapter(Context mContext, List<TestPojo> mTestPojo, int appID, int type) {
        this.mContext = mContext;
        this.mTestPojo = mTestPojo;
        this.appID = appID;
        this.type = type;
    }

    @Override
    public int getDataCount() {
        // A null list counts as zero pages.
        return mTestPojo == null ? 0 : mTestPojo.size();
    }

    @Override
    public View getView(final int position) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = null;
        // 加载轮盘图布局
        if (type == 1) {
            rootView = layoutInflater.inflate(R.layout.banner_item, null);
            RelativeLayout mRy = (RelativeLayout) rootView.findViewById(R.id.ry);
            DisplayUtil.setSize2(mContext, mRy, 20);
        } else {
            rootView = layoutInflater.inflate(R.layout.banner_item_all, null);
            RelativeLayout mRy = (RelativeLayout) rootView.findViewById(R.id.ry);
            DisplayUtil.setSize3(mContext, mRy, 0);
        }
        ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_img);
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        TextView tvLaiyuan = (TextView) rootView.findViewById(R.id.laiyuan);
        TextView tvLookNum = (TextView) rootView.findViewById(R.id.look_num);

        rootView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));


        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // A null item or a null or empty title shows an empty string.
        tvTitle.setText(mTestPojo.get(position) != null && mTestPojo.get(position).title != null && !mTestPojo.get(position).title.isEmpty() ? mTestPojo.get(position).title : "");
        // With no origin on the item, the source line falls back to the name of the app last
        // stored through SpUtlis.setAppListPojo, which AppAdapter calls on each tap.
        if (mTestPojo.get(position) != null && mTestPojo.get(position).origin != null && !mTestPojo.get(position).origin.isEmpty())
            tvLaiyuan.setText(mTestPojo.get(position).origin);
        else
            tvLaiyuan.setText(SpUtlis.getAppListPojo().name);
        // The view count and image are filled only for a non-null item; a null item leaves them as
        // the layout defines.
        if (mTestPojo.get(position) != null) {
            DisplayUtil.setTextNum(tvLookNum, mTestPojo.get(position).pv, "阅");

            GlideImageLoader.onDisplayImage(mContext, imageView, mTestPojo.get(position).thumbHorizontal1);
        }

        // The listener captures this page's position, so a tap opens the item the page was built
        // for.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GotoNext.goNext(mContext, mTestPojo.get(position));
            }
        });

        return rootView;
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null instead of throwing; with three items, position 3 or -1
        // returns null.
        return (position >= 0 && position < getDataCount()) ? mTestPojo.get(position) : null;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public void updateView(View convertView, int position) {
    }

    @Override
    public View getEmptyView() {
        // Returning null supplies no view for an empty banner.
        return null;
    }


}
