/*
 * Lists ShiXunBean accounts; each row shows the name, introduction and logo, plus a follow button
 * whose look reflects is_follow. Tapping the button flips its look at once and asks
 * ContentApiUtils.onFollow to follow or unfollow. On success the new state is written into the
 * bean and the row is rebound; on error the button is redrawn from the unchanged bean. Tapping
 * your own account, matched by user id against SpUtlis.getSxInfo, only shows a toast.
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
import com.velmelio.shixunzhongguo.bean.ShiXunBean;
import com.velmelio.shixunzhongguo.utils.ContentApiUtils;
import com.velmelio.shixunzhongguo.utils.GlideImageLoader;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.velmelio.shixunzhongguo.utils.ToastUtils;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

public class ShixunAdapter extends RecyclerArrayAdapter<ShiXunBean> {
    private Activity mActivity;

    public ShixunAdapter(Activity context) {
        super(context);
        mActivity = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    /**
     * Every row uses one layout, so the view type is a constant.
     */
    @Override
    public int getViewType(int position) {
        return 0;
    }

    public class MyViewHolder extends BaseViewHolder<ShiXunBean>{
        /**
         * Field initializers run after the superclass constructor has inflated item_shixun, so
         * these lookups find their views.
         */
        private TextView tv_title = $(R.id.tv_title);
        private TextView tv_intro = $(R.id.tv_intro);
        private ImageView add_focus = $(R.id.add_focus);
        private ImageView iv_img = $(R.id.iv_img);
        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_shixun);
        }

        @Override
        public void setData(final ShiXunBean mData) {
            tv_title.setText(mData.getUser_name());
            tv_intro.setText(mData.getIntroduce());
            GlideImageLoader.onDisplayImage(mActivity, iv_img, mData.getLogo());
            // An is_follow of 1 means followed; any other value draws the follow prompt.
            setFocus(mData.getIs_follow() == 1);
            // A fresh listener is set on each bind and replaces the one left by the bean this
            // recycled holder showed before.
            add_focus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // With no stored info there is no id to match, so the follow request goes
                        // ahead.
                        if(SpUtlis.getSxInfo()==null||mData.getUser_id()!= SpUtlis.getSxInfo().getUser_id()) {
                            // Toggle the icon right away, revert it if the request fails
                            setFocus(mData.getIs_follow() != 1);
                            // The bean is not changed until onSuccess, so this still holds the
                            // state from before the tap, even though the icon has already flipped.
                            final boolean wasFollow = mData.getIs_follow() == 1;
                            ContentApiUtils.onFollow(mActivity, wasFollow ? "off" : "on", mData.getUser_id(), new SimpleCallBack<String>() {
                                @Override
                                public void onError(ApiException e) {
                                    // The bean still holds the old value, so redrawing from it
                                    // undoes the early flip.
                                    setFocus(mData.getIs_follow() == 1);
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
                                    // the updated bean.
                                    notifyItemChanged(getAdapterPosition());
                                }
                            });
                        }else {
                            ToastUtils.showLong("无法关注自己");
                        }
                }
            });
        }
        /**
         * true shows the check icon on its background; false shows the add icon on the other
         * background.
         */
        private void setFocus(boolean isFo){
            if(isFo){
                add_focus.setBackgroundResource(R.drawable.radius_5_f9f9f9);
                add_focus.setImageResource(R.mipmap.icon_shixun_dui);
            }else {
                add_focus.setBackgroundResource(R.drawable.radius_5_ef4546);
                add_focus.setImageResource(R.mipmap.icon_shixun_jia);
            }
        }

    }
}
