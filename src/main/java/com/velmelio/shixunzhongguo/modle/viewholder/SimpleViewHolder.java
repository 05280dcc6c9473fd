/*
 * Binds one simple row with a title, an icon and an optional badge. The row background is chosen
 * once per holder: it is white when the app's reserve1 is "2" and transparent otherwise, and a
 * white drawable replaces either when whiteBackground is true. The fee badge takes precedence over
 * the password badge.
 */
package com.velmelio.shixunzhongguo.modle.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.utils.GlideImageLoader;
import com.velmelio.shixunzhongguo.utils.SpUtlis;

public class SimpleViewHolder extends BaseViewHolder<TestPojo> {

    private RelativeLayout rl;
    private LinearLayout ly;
    private TextView tv_title;
    private ImageView iv_icon,ic_fufei_psd;

    public SimpleViewHolder(ViewGroup parent, boolean whiteBackground) {
        super(parent, R.layout.template_simple);
        rl = $(R.id.rl);
        ly = $(R.id.ly);
        // The app pojo's reserve1 must be non-null here, because equals is called on it.
        ly.setBackgroundColor(SpUtlis.getAppListPojo().reserve1.equals("2") ? getContext().getResources().getColor(R.color.white):getContext().getResources().getColor(R.color.transparent));
        // This runs after the colour is set, so the drawable replaces that colour for holders
        // created with whiteBackground.
        if (whiteBackground){
            ly.setBackgroundResource(R.drawable.start_item_bg_white);
        }
        tv_title = $(R.id.tv_title);
        iv_icon = $(R.id.iv_icon);
        ic_fufei_psd = $(R.id.ic_fufei_psd);
    }

    @Override
    public void setData(TestPojo data) {
        // A null item leaves the recycled row showing its previous title, badge and icon.
        if (data != null){
            tv_title.setText(data.title);
            // A fee of "0" shows the ic_simple_fufei badge even when a password is also set.
            // Otherwise a non-empty password shows ic_simple_mima, and with neither the badge is
            // hidden.
            if (data.fee != null && !data.fee.isEmpty() && data.fee.equals("0")){
                ic_fufei_psd.setImageResource(R.mipmap.ic_simple_fufei);
                ic_fufei_psd.setVisibility(View.VISIBLE);
            }else{
                if (data.password != null && !data.password.isEmpty()){
                    ic_fufei_psd.setImageResource(R.mipmap.ic_simple_mima);
                    ic_fufei_psd.setVisibility(View.VISIBLE);
                }else {
                    ic_fufei_psd.setVisibility(View.GONE);
                }

            }
            GlideImageLoader.onDisplayImage(getContext(),iv_icon,data.thumbHorizontal1);
        }
    }
}
