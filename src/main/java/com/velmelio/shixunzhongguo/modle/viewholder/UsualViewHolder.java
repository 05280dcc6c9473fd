/*
 * Binds one TestPojo into a full-width card from template_usual. The card has a 16:9 image area,
 * the title, and a badge that shows the fee icon or, failing that, the password icon. The image
 * loads through GlideImageLoader.onDisplayImage, which is given no placeholder here.
 */
package com.velmelio.shixunzhongguo.modle.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;
import com.velmelio.shixunzhongguo.utils.GlideImageLoader;

public class UsualViewHolder extends BaseViewHolder<TestPojo> {

    private TextView mTv_name = (TextView) $(R.id.tv_title);
    private ImageView mImageView = (ImageView) $(R.id.iv_img);
    private ImageView img_fufei_psw=(ImageView)$(R.id.img_fufei_psw);
    private RelativeLayout ry=(RelativeLayout)$(R.id.ry);

    public UsualViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.template_usual);
    }

    /**
     * Makes the view as wide as the screen minus 20 dp, at 16:9. For example, on a 1080 px screen
     * with 60 px for the 20 dp, the view is 1020 by 573 px. The cast requires the parent to be a
     * FrameLayout.
     */
    private void setSize(final View view) {
        int w=DisplayUtil.getScreenWidth(getContext())-DisplayUtil.dip2px(getContext(),20);
        int h=w*9/16;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void setData(TestPojo data) {
        // The card is resized on every bind, before the data is checked.
        setSize(ry);
        if (data != null) {
            mTv_name.setText(data.title);
            // A fee takes priority over a password when both are set.
            if (data.fee!=null&&!data.fee.isEmpty()){
                img_fufei_psw.setImageResource(R.mipmap.ic_tongyong_fufei);
                img_fufei_psw.setVisibility(View.VISIBLE);
            }
          else if (data.password!=null&&!data.password.isEmpty()){
                img_fufei_psw.setImageResource(R.mipmap.ic_tongyong_mima);
                img_fufei_psw.setVisibility(View.VISIBLE);
            }else{
                img_fufei_psw.setVisibility(View.GONE);
            }
        }
        GlideImageLoader.onDisplayImage(getContext(),mImageView,data.thumbHorizontal1);

    }

}
