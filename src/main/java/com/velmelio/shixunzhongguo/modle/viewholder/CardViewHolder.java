/*
 * Binds a TestPojo to a city-style card with a screen-wide 16:9 background image, an optional
 * logo, a title and a tag cloud laid over the lower part of the image. setData first sizes the
 * image and the tag strip from the screen width. It then loads the images and rebuilds the tag
 * adapter from a comma-separated string, so every bind replaces what the recycled holder showed
 * before.
 */
package com.velmelio.shixunzhongguo.modle.viewholder;

import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.bean.GroupTagsPojo;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;
import com.velmelio.shixunzhongguo.utils.GlideImageLoader;
import com.velmelio.shixunzhongguo.widget.tagcloud.TagBaseAdapter;
import com.velmelio.shixunzhongguo.widget.tagcloud.TagCloudLayout;

import java.util.ArrayList;
import java.util.List;

public class CardViewHolder extends BaseViewHolder<TestPojo> {

    private ImageView mView;
    private android.support.v7.widget.CardView card_img;//城市LOGO
    private LinearLayout ly;//标签布局
    private  ImageView iv_city_logo;
    private TextView tv_city_name;//城市名
    private TagCloudLayout mTagCloudLayout;

    public CardViewHolder(ViewGroup parent) {
        super(parent, R.layout.template_card);

        mView = $(R.id.iv_img);//城市背景图
        card_img = $(R.id.card_img);//城市LOGO
        iv_city_logo= $(R.id.iv_city_logo);//城市LOGO
        ly = $(R.id.ly);//标签布局

        tv_city_name = $(R.id.tv_city_name);//城市名
        mTagCloudLayout = $(R.id.tg);

    }

    /**
     * Makes v as wide as the screen minus 20dp with a 16:9 height, then gives l the same width and
     * a top margin that makes it start 30dp above v's bottom edge. Both views must sit in a
     * RelativeLayout or the casts throw. On a 1080px screen where 20dp is 60px, width is 1020 and
     * height is 1020*9/16 = 573 in integer math.
     */
    private void setSize(View v, View l) {
        int width = DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(getContext(), 20);
        int height = width * 9 / 16;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
        params.width = width;
        params.height = height;
        v.setLayoutParams(params);

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) l.getLayoutParams();
        params1.width = width;
        params1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params1.topMargin = height - DisplayUtil.dip2px(getContext(), 30);
        l.setLayoutParams(params1);

    }

    @Override
    public void setData(TestPojo data) {
        super.setData(data);
        setSize(mView, ly);
        GlideImageLoader.onDisplayImage(getContext(),mView,data.thumbHorizontal1);
        // The logo card is hidden for a null or empty icon and shown otherwise, so a recycled
        // holder never keeps a previous item's logo state.
        if (data.icon==null||data.icon.isEmpty()){
            card_img.setVisibility(View.GONE);
        }else {
            card_img.setVisibility(View.VISIBLE);
            GlideImageLoader.onDisplayImage(getContext(),iv_city_logo,data.icon);
        }
        tv_city_name.setText(data.title);
        // A new list is built on every bind, and a null or empty tag string gives an empty cloud.
        List<GroupTagsPojo> slist = new ArrayList<GroupTagsPojo>();
        if (data.tag!=null&&!data.tag.isEmpty()){
            // Empty pieces are skipped, so "a,,b" gives two tags, and split also drops trailing
            // empty pieces. Each tag is created with 0 as its second argument.
            String[] ss = data.tag.split(",");
            for (int i = 0; i < ss.length; i++) {
                if (ss[i] != null && !ss[i].isEmpty()) {
                    slist.add(new GroupTagsPojo(ss[i], 0));
                }
            }
        }
        mTagCloudLayout.setAdapter(new TagBaseAdapter(getContext(), slist));
    }
}
