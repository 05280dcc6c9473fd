/*
 * Lists followed SxListItem entries with the item_shixun layout, drawing the nickname, an optional
 * introduction, the logo and a badge from follow_info. Only entries whose follow_info type is 2
 * get a follow button, and it is hidden for the signed-in account's own user id. Tapping the
 * button asks ContentApiUtils.onFollow to flip the follow state. The button's look changes only
 * after the request succeeds, when the new is_follow is stored in the item and the row is rebound.
 */
package com.velmelio.shixunzhongguo.modle.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.bean.SxListItem;
import com.velmelio.shixunzhongguo.utils.ContentApiUtils;
import com.velmelio.shixunzhongguo.utils.GlideImageLoader;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.velmelio.shixunzhongguo.utils.ToastUtils;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

public class SxItemAdapter extends RecyclerArrayAdapter<SxListItem> {
    private Activity mActivity;

    public SxItemAdapter(Activity context) {
        super(context);
        mActivity = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

    public class MyViewHolder extends BaseViewHolder<SxListItem>{
        private TextView tv_title = $(R.id.tv_title);
        private TextView tv_intro = $(R.id.tv_intro);
        private ImageView add_focus = $(R.id.add_focus);
        private ImageView iv_img = $(R.id.iv_img);
        private ImageView img_vip = $(R.id.img_vip);
        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_shixun);
        }

        @Override
        public void setData(final SxListItem mData) {
            tv_title.setText(mData.getFollow_info().getNickname());
            // A null or empty introduction hides the line; VISIBLE is set explicitly in the other
            // branch because recycled holders may arrive with it hidden.
            if(mData.getFollow_info().getIntroduce()==null||mData.getFollow_info().getIntroduce().isEmpty()){
                tv_intro.setVisibility(View.GONE);
            }else {
                tv_intro.setText(mData.getFollow_info().getIntroduce());
                tv_intro.setVisibility(View.VISIBLE);
            }
            // The badge shows only for a follow_info type of 2, the same case that gets a follow
            // button.
            img_vip.setVisibility(mData.getFollow_info().getType()==2?View.VISIBLE:View.GONE);
            GlideImageLoader.onDisplayImage(getContext(), iv_img, mData.getFollow_info().getLogo());
            if(mData.getFollow_info().getType()==2){
                // Hides the button when the item's user id equals the stored account's id; with no
                // stored info it stays visible.
                if(SpUtlis.getSxInfo()!=null&&mData.getUser_id()==SpUtlis.getSxInfo().getUser_id()){
                    add_focus.setVisibility(View.GONE);
                }else {
                    add_focus.setVisibility(View.VISIBLE);
                }
                // The look is drawn straight from is_follow, where 1 means followed.
                if(mData.getIs_follow()==1){
                    add_focus.setBackgroundResource(R.drawable.radius_5_f9f9f9);
                    add_focus.setImageResource(R.mipmap.icon_shixun_dui);
                }else {
                    add_focus.setBackgroundResource(R.drawable.radius_5_ef4546);
                    add_focus.setImageResource(R.mipmap.icon_shixun_jia);
                }
                add_focus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The self-follow check is repeated at tap time using the stored info as
                        // it is then, not as it was at bind.
                        if(SpUtlis.getSxInfo()==null||mData.getUser_id()!=SpUtlis.getSxInfo().getUser_id()) {
                            // Captured before the request, so onSuccess writes the opposite of the
                            // state the user tapped on.
                            final boolean wasFollow = mData.getIs_follow() == 1;
                            ContentApiUtils.onFollow(mActivity, wasFollow ? "off" : "on", mData.getUser_id(), new SimpleCallBack<String>() {
                                @Override
                                public void onError(ApiException e) {
                                }

                                @Override
                                public void onSuccess(String s) {
                                    if (wasFollow) {
                                        mData.setIs_follow(0);
                                        ToastUtils.showDefine(mActivity, "取消关注成功");
                                    } else {
                                        mData.setIs_follow(1);
                                        ToastUtils.showDefine(mActivity, "关注成功");
                                    }
                                    // Rebinding runs setData again, which redraws the button from
                                    // the new is_follow.
                                    notifyItemChanged(getAdapterPosition());
                                }
                            });
                        }else {
                            ToastUtils.showLong("无法关注自己");
                        }
                    }
                });
            }else {
                // GONE must be set here, because a recycled holder may still show the button from
                // an earlier type-2 row.
                add_focus.setVisibility(View.GONE);
            }

        }


    }
}
