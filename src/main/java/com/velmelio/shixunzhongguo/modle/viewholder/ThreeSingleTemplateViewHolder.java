/*
 * Binds one TestPojo into a list row built from the single_three_template layout, through setData.
 * Title, source text, four counters and the selected state of two counters come straight from the
 * item. The thumbnail area then switches between a strip of three equally sized images and one
 * large image, depending on whether all three horizontal thumbnails are present. The isStart flag
 * chosen at construction sets the row background, the padding used to size the images, and where
 * the source text comes from.
 */
package com.velmelio.shixunzhongguo.modle.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;
import com.velmelio.shixunzhongguo.utils.GlideImageLoader;
import com.velmelio.shixunzhongguo.utils.SpUtlis;

public class ThreeSingleTemplateViewHolder extends BaseViewHolder<TestPojo> {
    private TextView mTv_name = (TextView) $(R.id.tv_title);
    private TextView tv_laiyuan = (TextView) $(R.id.tv_laiyuan);
    private TextView tx_fenxiang = (TextView) $(R.id.tx_fenxiang);
    private TextView tv_count = (TextView) $(R.id.tv_count);
    private TextView tx_dianzan = (TextView) $(R.id.tx_dianzan);
    private TextView tx_shoucang = (TextView) $(R.id.tx_shoucang);
    private ImageView mImageView1 = (ImageView) $(R.id.iv_img1);
    private ImageView mImageView2 = (ImageView) $(R.id.iv_img2);
    private ImageView mImageView3 = (ImageView) $(R.id.iv_img3);
    private ImageView mView = (ImageView) $(R.id.iv_news);
    private LinearLayout mLinearLayout = (LinearLayout) $(R.id.ll_content);
    private LinearLayout ll = (LinearLayout) $(R.id.ll);
    private RelativeLayout rl_ImgView = (RelativeLayout) $(R.id.rl_ImgView);
    private RelativeLayout rl = (RelativeLayout) $(R.id.rl);
    private ImageView iv_psd = (ImageView) $(R.id.iv_psd);
    private ImageView iv_live=(ImageView)$(R.id.iv_live);
    /**
     * Last size computed by setSize; each call overwrites both values.
     */
    protected int width;
    protected int height;
    /**
     * Fixed for the holder's lifetime and read by the constructor, setSize and setData.
     */
    private boolean isStart;

    public ThreeSingleTemplateViewHolder(ViewGroup viewGroup,boolean isStart) {
        super(viewGroup, R.layout.single_three_template);
        this.isStart=isStart;
        if(isStart){
            ll.setBackgroundResource(R.drawable.start_item_bg_white);
        }
    }

    /**
     * Sizes one strip image so that three fit across the screen minus padding, at 16:10. For
     * example, on a 1080 px screen where the padding converts to 120 px, width is (1080 - 120) / 3
     * = 320 and height is 320 * 10 / 16 = 200. The cast requires the view's parent to be a
     * LinearLayout.
     */
    private void setSize(final View view) {
        int padding=DisplayUtil.dip2px(getContext(),isStart?50:40);
        this.width = (DisplayUtil.getScreenWidth(getContext())-padding)/3;
        this.height = this.width * 10 / 16;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void setData(TestPojo data) {
        if (data != null) {
            mTv_name.setText(data.title);
        }
        // The selected states are set on every bind, so a recycled row does not keep the previous
        // item's state.
        tx_dianzan.setSelected(data.islike);
        tx_shoucang.setSelected(data.isCollect);
        if(isStart){
            tv_laiyuan.setText(data.appName);
        }else{
            // Falls back from the item's origin to the name of the stored app list, and to an
            // empty string when neither is set.
            tv_laiyuan.setText(data.origin!=null&&!data.origin.isEmpty()?data.origin:(SpUtlis.getAppListPojo() != null&&SpUtlis.getAppListPojo().name!=null?SpUtlis.getAppListPojo().name:""));
        }
        // Only the read count is passed a suffix; the other counters are passed an empty one.
        DisplayUtil.setTextNum(tv_count, data.pv, "阅");
        DisplayUtil.setTextNum(tx_dianzan, data.like, "");
        DisplayUtil.setTextNum(tx_shoucang, data.collect, "");
        DisplayUtil.setTextNum(tx_fenxiang, data.share, "");

        // If any one of the three thumbnails is missing, the row collapses to a single large image
        // instead of the three-image strip.
        if (TextUtils.isEmpty(data.thumbHorizontal1)||TextUtils.isEmpty(data.thumbHorizontal2)||TextUtils.isEmpty(data.thumbHorizontal3)){
            mLinearLayout.setVisibility(View.GONE);
            rl_ImgView.setVisibility(View.VISIBLE);
            // Takes the first non-empty thumbnail in the order 1, 2, 3. The third is passed even
            // when it is also empty, so the loader and its placeholder decide what is shown.
            GlideImageLoader.displayImage(getContext(),mView,!TextUtils.isEmpty(data.thumbHorizontal1)?data.thumbHorizontal1:(!TextUtils.isEmpty(data.thumbHorizontal2)?data.thumbHorizontal2:data.thumbHorizontal3),R.mipmap.default_one_img);
        }else{
            mLinearLayout.setVisibility(View.VISIBLE);
            rl_ImgView.setVisibility(View.GONE);
            // The images are sized before loading, so each one gets the computed bounds.
            setSize(mImageView1);
            setSize(mImageView2);
            setSize(mImageView3);
            GlideImageLoader.displayImage(getContext(),mImageView1,data.thumbHorizontal1, R.mipmap.default_one_img);
            GlideImageLoader.displayImage(getContext(),mImageView2,data.thumbHorizontal2,R.mipmap.default_one_img);
            GlideImageLoader.displayImage(getContext(),mImageView3,data.thumbHorizontal3,R.mipmap.default_one_img);
        }

    }

}
