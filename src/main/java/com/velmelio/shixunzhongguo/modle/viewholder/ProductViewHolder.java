/*
 * Shows one good as a full-width card: a square image, a title, an optional summary and a price.
 * The image side is fixed once in the constructor and applied to the image's LinearLayout params
 * on every bind. Glide then loads thumbHorizontal1 center-cropped into that square.
 */
package com.velmelio.shixunzhongguo.modle.viewholder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;

import java.text.DecimalFormat;

public class ProductViewHolder extends BaseViewHolder<TestPojo> {


    public ImageView ivImg;
    private TextView tvTitle;
    private TextView txIntro,txMoney;
    protected int width;
    protected int height;

    public ProductViewHolder(ViewGroup parent, Activity act) {
        super(parent, R.layout.template_good_two);
        ivImg = $(R.id.iv_img);
        tvTitle = $(R.id.tv_title);
        txIntro = $(R.id.tx_intro);
        txMoney = $(R.id.money_tx);
        // Screen width minus 20 dp is used as both the width and the height in setData, which
        // keeps the image square.
        width = DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(getContext(), 20);
    }

    @Override
    public void setData(TestPojo data) {
        super.setData(data);
        // The cast requires iv_img's parent in template_good_two to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg.getLayoutParams();
        params.width = width;
        params.height = width;
        ivImg.setLayoutParams(params);

        tvTitle.setText(data.title);

        // The summary line is hidden when the summary is null or empty, so a recycled card does
        // not keep text from its previous item.
        if (data.summary != null && !data.summary.isEmpty()){
            txIntro.setVisibility(View.VISIBLE);
            txIntro.setText(data.summary);
        }else{
            txIntro.setVisibility(View.GONE);
        }

        String reseve3 ="";
        if (data.reserve3 != null && !data.reserve3.isEmpty()){
            // reserve3 holds tenths, so "99" becomes 9.9 and then "9.90". A missing value shows
            // "0".
            float v = Integer.valueOf(data.reserve3) / 10f;
            DecimalFormat format = new DecimalFormat("0.00");
            reseve3 = format.format(v);
        }else{
            reseve3 = "0";
        }
        txMoney.setText("¥ " + reseve3);
        // skipMemoryCache(true) makes Glide skip its in-memory cache, so each bind loads from the
        // disk cache or the network.
        Glide.with(getContext()).load(data.thumbHorizontal1).skipMemoryCache(true).centerCrop().into(ivImg);
    }
}
