/*
 * Binds a person-introduction card with an optional label, a screen-wide image whose height
 * follows the item's aspect ratio, an optional summary and a horizontal strip of phone, lyWx and
 * address chips. Each chip appears only when its field (reserve4, reserve5, reserve6) is
 * non-empty. The strip appears when at least one chip does. Click listeners are replaced on every
 * bind and capture the current item, so taps act on the row's latest data, and the stored Activity
 * backs the dialog, the call and the clipboard copies.
 */
package com.velmelio.shixunzhongguo.modle.viewholder;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.utils.AppUtils;
import com.velmelio.shixunzhongguo.utils.ConstUtils;
import com.velmelio.shixunzhongguo.utils.DialogUtils;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;
import com.velmelio.shixunzhongguo.utils.StringUtils;
import com.velmelio.shixunzhongguo.utils.ToastUtils;

public class ImageCardViewHolder extends BaseViewHolder<TestPojo> {

    private Activity act;

    public LinearLayout ly;
    public ImageView ivImg;

    public LinearLayout lyLable;
    public CardView lyPhone;
    public CardView lyWx;
    public CardView lyAddress;

    public TextView txLable;
    public TextView txIntro;
    public TextView txPhone;
    public TextView txWx;
    public TextView txAddress;

    public HorizontalScrollView hScroll;
    protected int width;
    protected int height;

    /**
     * isStart only swaps the row background here and is not stored.
     */
    public ImageCardViewHolder(ViewGroup parent, Activity activity, boolean isStart) {
        super(parent, R.layout.template_people_intro);
        act = activity;
        ly = (LinearLayout) $(R.id.ly);
        ivImg = (ImageView) $(R.id.iv_img);

        lyLable = (LinearLayout) $(R.id.ly_lable);
        lyPhone = (CardView) $(R.id.ly_phone);
        lyWx = (CardView) $(R.id.ly_wx);
        lyAddress = (CardView) $(R.id.ly_address);

        txLable = (TextView) $(R.id.tx_lable);
        txIntro = (TextView) $(R.id.tx_intro);
        txPhone = (TextView) $(R.id.tx_phone);
        txWx = (TextView) $(R.id.tx_wx);
        txAddress = (TextView) $(R.id.tx_address);

        hScroll = (HorizontalScrollView) $(R.id.h_scroll);

        if (isStart) {
            ly.setBackgroundResource(R.drawable.start_item_bg_eee);
        }
    }

    @Override
    public void setData(final TestPojo data) {
        super.setData(data);
        if (data.keyword != null && !data.keyword.isEmpty()) {
            lyLable.setVisibility(View.VISIBLE);
            txLable.setText(data.keyword);
        } else {
            lyLable.setVisibility(View.GONE);
        }

        ////////设置图片大小
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImg.getLayoutParams();
        // Width is the screen minus 20dp. getImageSize derives the height and also stores width
        // and the 16:9 height in the fields.
        params.width = DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(getContext(), 20);
        params.height = getImageSize(data,20);
        ivImg.setLayoutParams(params);

        // skipMemoryCache keeps this bitmap out of Glide's memory cache, so it is neither stored
        // there nor read from it.
        Glide.with(getContext()).load(data.thumbHorizontal1).skipMemoryCache(true).centerCrop().into(ivImg);

        if (data.summary != null && !data.summary.isEmpty()) {
            txIntro.setVisibility(View.VISIBLE);//介绍
            txIntro.setText(data.summary);
        } else {
            txIntro.setVisibility(View.GONE);//介绍
        }
        // The strip is hidden first and each non-empty contact shows it again, so it stays hidden
        // only when all three fields are empty.
        hScroll.setVisibility(View.GONE);
        if (data.reserve4 != null && !data.reserve4.isEmpty()) {  //设置电话是否显示
            lyPhone.setVisibility(View.VISIBLE);
            txPhone.setText(data.reserve4);
            hScroll.setVisibility(View.VISIBLE);
        } else {
            lyPhone.setVisibility(View.GONE);
        }
        if (data.reserve5 != null && !data.reserve5.isEmpty()) {  //设置微信号是否显示
            lyWx.setVisibility(View.VISIBLE);
            txWx.setText(data.reserve5);
            hScroll.setVisibility(View.VISIBLE);
        } else {
            lyWx.setVisibility(View.GONE);
        }
        if (data.reserve6 != null && !data.reserve6.isEmpty()) {
            lyAddress.setVisibility(View.VISIBLE);//地址
            txAddress.setText(data.reserve6);
            hScroll.setVisibility(View.VISIBLE);
        } else {
            lyAddress.setVisibility(View.GONE);
        }

        lyPhone.setOnClickListener(new View.OnClickListener() {   //电话
            @Override
            public void onClick(View v) {
                // The dialog shows the number or a placeholder text. Its positive action repeats
                // the null and empty checks and also needs ConstUtils.checkMobile to accept the
                // number before AppUtils.callPhone runs; otherwise it shows a toast.
                DialogUtils.showDialogPrompt(act, "电话", data != null && data.reserve4 != null && !data.reserve4.isEmpty() ? data.reserve4 : "暂无电话信息", "拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (data == null || data.reserve4 == null || data.reserve4.isEmpty() || !ConstUtils.checkMobile(data.reserve4)) {
                            ToastUtils.showShort("无法拨打该电话~~ 可能是电话号码出错了!");
                        } else {
                            AppUtils.callPhone(act, data.reserve4);
                        }
                    }
                });
            }
        });
        lyWx.setOnClickListener(new View.OnClickListener() {    //复制微信号
            @Override
            public void onClick(View v) {
                // The toast appears only when StringUtils.copy reports success.
                if (StringUtils.copy(act, data.reserve5)) {
                    ToastUtils.showShort("复制成功");
                }
            }
        });

        lyAddress.setOnClickListener(new View.OnClickListener() {    //复制地址
            @Override
            public void onClick(View v) {
                if (StringUtils.copy(act, data.reserve6)) {
                    ToastUtils.showShort("复制成功");
                }
            }
        });


    }


    /**
     * r is the horizontal margin in dp. With width 1020, reserve2 "1200" and reserve1 "1600", the
     * result is 1020*1200/1600 = 765. A null or non-numeric value, or a zero reserve1, throws, and
     * the 16:9 height (573 here) is used instead.
     */
    private int getImageSize(TestPojo data,int r) {
        int marginValue = r;
        width = DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(getContext(), marginValue);
        height = width * 9 / 16;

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
