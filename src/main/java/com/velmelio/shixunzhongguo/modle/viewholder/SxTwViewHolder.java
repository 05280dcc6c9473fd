/*
 * Binds one picture-and-text post: a title, an image, like, comment and share counts, and an
 * author header. The author data comes from a single markInfo given at construction, so every post
 * bound by this holder shows the same author. Each count falls back to its label text when it is
 * zero or missing.
 */
package com.velmelio.shixunzhongguo.modle.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.bean.SxMarkInfo;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;
import com.velmelio.shixunzhongguo.utils.GlideImageLoader;
import com.velmelio.shixunzhongguo.utils.SpUtlis;

public class SxTwViewHolder extends BaseViewHolder<TestPojo> {

    private TextView name;
    private ImageView logo,vip,review,img;
    private TextView title;
    private TextView zan_num,pl_num,share_num;
    /**
     * Fixed at construction and shared by every bind; when it is null, the name, logo and badge
     * are left untouched.
     */
    private SxMarkInfo.MarkInfoBean markInfo;
    public SxTwViewHolder(ViewGroup parent, SxMarkInfo.MarkInfoBean markInfo) {
        super(parent, R.layout.item_sx_tw);
        this.markInfo = markInfo;
        name = $(R.id.name);
        logo = $(R.id.logo);
        vip = $(R.id.vip);
        review = $(R.id.review);
        img = $(R.id.img);
        title = $(R.id.title);
        zan_num = $(R.id.zan_num);
        pl_num = $(R.id.pl_num);
        share_num = $(R.id.share_num);
    }
    @Override
    public void setData(TestPojo data) {
        // data must be non-null, because its fields are read without a check.
        title.setText(data.title);
        GlideImageLoader.onDisplayImage(getContext(),img,data.thumbHorizontal1);
        // like is a string, so a null value or "0" shows the "点赞" label. Any other value goes
        // through DisplayUtil.setTextNum.
        if (data.like != null && !data.like.equals("0")){
            DisplayUtil.setTextNum(zan_num,data.like,"");
        }else{
            zan_num.setText("点赞");
        }
        // comment_num is numeric, so only an exact 0 falls back to the "评论" label.
        if (data.comment_num == 0){
            pl_num.setText("评论");
        }else{
            DisplayUtil.setTextNum(pl_num,data.comment_num,"");
        }

        // share follows the same rule as like, with "转发" as the fallback label.
        if (data.share != null && !data.share.equals("0")){
            DisplayUtil.setTextNum(share_num,data.share,"");
        }else{
            share_num.setText("转发");
        }
        if (markInfo != null){
            name.setText(markInfo.getUser_name());
            // A null or empty logo URL shows the no_page placeholder instead.
            if (markInfo.getLogo() != null && !markInfo.getLogo().isEmpty()){
                GlideImageLoader.onDisplayImage(getContext(),logo,markInfo.getLogo());
            }else{
                logo.setImageResource(R.mipmap.no_page);
            }
            GlideImageLoader.onDisplayImage(getContext(),logo,markInfo.getLogo());
            // The review badge appears only when the signed-in user owns the post. "1" shows
            // icon_review, "3" shows icon_refuse and "2" hides it. Any other status hides it
            // too.
            if (SpUtlis.getSxInfo() != null){
                if (markInfo.getUser_id() == SpUtlis.getSxInfo().getUser_id()){
                    if ("1".equals(data.voteStatus)){
                        review.setImageResource(R.mipmap.icon_review);
                        review.setVisibility(View.VISIBLE);
                    }else if ("2".equals(data.voteStatus)){
                        review.setVisibility(View.GONE);
                    }else if ("3".equals(data.voteStatus)){
                        review.setImageResource(R.mipmap.icon_refuse);
                        review.setVisibility(View.VISIBLE);
                    }else{
                        review.setVisibility(View.GONE);
                    }
                }else{
                    review.setVisibility(View.GONE);
                }
            }else{
                review.setVisibility(View.GONE);
            }
        }
    }
}
