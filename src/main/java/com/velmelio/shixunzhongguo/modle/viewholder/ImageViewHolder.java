/*
 * Shows a photo card whose height follows the item's aspect ratio, with a like state and a tap
 * that opens the large-image screen. Width and the 16:9 fallback height are computed once, when
 * the holder is created. setData applies them to the card, loads the thumbnail and sets a click
 * listener bound to the current item.
 */
package com.velmelio.shixunzhongguo.modle.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.modle.activity.BigImgActivity;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;
import com.velmelio.shixunzhongguo.utils.SpUtlis;

import java.util.ArrayList;

public class ImageViewHolder extends BaseViewHolder<TestPojo> {

    /**
     * These initializers run after the super constructor inflates the layout, which is why $ and
     * getContext already work here.
     */
    public  LinearLayout ly = $(R.id.ly);
    public ImageView imageView = $(R.id.photo);
    public CardView cardView = $(R.id.layout);
    private TextView tv_title;
    private TextView tv_laiyuan;
    private TextView tx_fenxiang;
    private TextView tv_count;
    private TextView tx_dianzan;
    private TextView tx_shoucang;

    protected int width = DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(getContext(), 20);
    /**
     * Integer 16:9 of width, used when the item gives no usable ratio.
     */
    protected int height = width*9/16;


    public ImageViewHolder(ViewGroup parent, Activity activity) {
        super(parent, R.layout.photo_layout);
        tv_title = $(R.id.tv_title);
        tv_laiyuan = $(R.id.tv_laiyuan);
        tx_fenxiang = $(R.id.tx_fenxiang);
        tv_count = $(R.id.tv_count);
        tx_dianzan = $(R.id.tx_dianzan);
        tx_shoucang = $(R.id.tx_shoucang);


    }


    @Override
    public void setData(final TestPojo data) {
        super.setData(data);
        LinearLayout.LayoutParams  params = (LinearLayout.LayoutParams) cardView.getLayoutParams();
        params.width = width;
        params.height = getImageSize(data);
        cardView.setLayoutParams(params);
        // The selected state follows islike on every bind, so a recycled row does not keep an old
        // like state.
        tx_dianzan.setSelected(data.islike);


        Glide.with(getContext())
                .load(data.thumbHorizontal1)
                .skipMemoryCache(true)
                .centerCrop()
                .into(imageView);

        ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // BigImgActivity receives three parallel one-element lists and start index 0, and
                // its image URL is reserve3, not the thumbnail. An empty title falls back to the
                // stored app record's name.
                Intent intent = new Intent(getContext(), BigImgActivity.class);
                ArrayList<String> list_title = new ArrayList<>();
                ArrayList<String> list_url = new ArrayList<>();
                ArrayList<String> list_content = new ArrayList<>();
                list_title.add(data.title != null && !data.title.isEmpty() ? data.title : SpUtlis.getAppListPojo().name);
                list_url.add(data.reserve3);
                list_content.add(data.summary);
                intent.putStringArrayListExtra("title_list", list_title);
                intent.putStringArrayListExtra("url_list", list_url);
                intent.putStringArrayListExtra("content_list", list_content);
                intent.putExtra("pos", 0);
                getContext().startActivity(intent);
            }
        });

    }


    /**
     * Follows the same ratio rule as the other holders: width times reserve2 over reserve1, or
     * height if parsing or division fails.
     */
    private int getImageSize(TestPojo data) {
        int results;
        try {
            results = width * Integer.parseInt(data.reserve2) / Integer.parseInt(data.reserve1);
        } catch (Exception e) {
            e.printStackTrace();
            results = height;
        }
        return results;
    }
}
