/*
 * Binds a one-picture list row with a thumbnail one third of the usable width, a title, a source,
 * counters and overlay icons that depend on dataType, password and fee. Each bind resizes the
 * thumbnail first, then sets text, selected states and visibilities both ways, so a recycled row
 * carries nothing over. The start flag from the constructor changes the row background, the side
 * margin used for sizing and the field used for the source label.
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

public class LinkOrImgTxViewHolder extends BaseViewHolder<TestPojo> {
    private ImageView mImageView;
    private TextView mTv_name;
    private TextView tv_laiyuan;
    private TextView tx_fenxiang;
    private TextView tv_count;
    private TextView tx_dianzan;
    private TextView tx_shoucang;

    protected int width;
    protected int height;
    private boolean isStart;
    private ImageView iv_psd;
    private ImageView iv_live;
    private ImageView iv_play;

    private LinearLayout ll;
    private RelativeLayout rl;

    public LinkOrImgTxViewHolder(ViewGroup parent, boolean start) {
        super(parent, R.layout.template_one_pic);
        isStart = start;
        mTv_name = (TextView) $(R.id.tv_title);
        tv_laiyuan = (TextView) $(R.id.tv_laiyuan);
        tx_fenxiang = (TextView) $(R.id.tx_fenxiang);
        tv_count = (TextView) $(R.id.tv_count);
        tx_dianzan = (TextView) $(R.id.tx_dianzan);
        tx_shoucang = (TextView) $(R.id.tx_shoucang);
        mImageView = (ImageView) $(R.id.iv_img);
        iv_psd = (ImageView) $(R.id.iv_psd);
        iv_live = (ImageView) $(R.id.iv_live);
        iv_play = (ImageView) $(R.id.iv_play);

        ll = (LinearLayout) $(R.id.ll);
        rl = (RelativeLayout) $(R.id.rl);

        if(isStart){
            ll.setBackgroundResource(R.drawable.start_item_bg_white);
        }
    }

    private void setSize(View v) {
        // Subtracts 40dp in start mode or 30dp otherwise, splits the rest into thirds and uses a
        // 16:10 ratio. On a 1080px screen where 30dp is 90px, this gives 990/3 = 330 wide and
        // 330*10/16 = 206 high. The view must sit in a RelativeLayout.
        width = (DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(getContext(), isStart?40:30)) / 3;
        height = width * 10 / 16;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
        params.width = width;
        params.height = height;
        v.setLayoutParams(params);
    }

    @Override
    public void setData(TestPojo data) {

        setSize(mImageView);

        mTv_name.setText(data.title);
        GlideImageLoader.displayImage(getContext(), mImageView, data.thumbHorizontal1, R.mipmap.default_one_img);

        // Like and collect selected states follow the item on every bind.
        tx_dianzan.setSelected(data.islike);
        tx_shoucang.setSelected(data.isCollect);


        if (isStart) {
            tv_laiyuan.setText(data.appName);
        } else { //来源
            tv_laiyuan.setText(data.origin == null || data.origin.isEmpty() ? (SpUtlis.getAppListPojo() != null && SpUtlis.getAppListPojo().name != null ? SpUtlis.getAppListPojo().name : "") : data.origin);
        }
        DisplayUtil.setTextNum(tv_count, data.pv, "阅");
        // These counters use an empty suffix, unlike the read count.
        DisplayUtil.setTextNum(tx_dianzan, data.like, "");
        DisplayUtil.setTextNum(tx_shoucang, data.collect, "");
        DisplayUtil.setTextNum(tx_fenxiang, data.share, "");

        // Both comparisons run because the operator is |, and the play overlay shows for "video"
        // and "live".
        if (data.dataType.equals("video") | data.dataType.equals("live")) {
            iv_play.setVisibility(View.VISIBLE);
        } else {
            iv_play.setVisibility(View.GONE);
        }
        // Password takes priority over fee: any password shows the lock icon, and the paid icon
        // shows only for a fee with no password.
        if (!TextUtils.isEmpty(data.password) | !TextUtils.isEmpty(data.fee)) {
                iv_psd.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.password)) {
                iv_psd.setImageResource(R.mipmap.ic_tongyong_mima);
            } else {
                iv_psd.setImageResource(R.mipmap.ic_tongyong_fufei);
            }
        } else {
            iv_psd.setVisibility(View.GONE);
        }
        if (data.dataType.equals("live")) {
            iv_live.setVisibility(View.VISIBLE);
        } else {
            iv_live.setVisibility(View.GONE);
        }

        // "dir" items hide the bottom counter bar, and every other dataType shows it.
        if (!data.dataType.equals("dir")) {// dir 不显示下边收藏点赞评论栏
            rl.setVisibility(View.VISIBLE);
        } else {
            rl.setVisibility(View.GONE);
        }
    }
}
