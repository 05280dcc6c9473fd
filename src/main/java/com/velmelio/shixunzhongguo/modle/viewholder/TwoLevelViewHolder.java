/*
 * Binds a section row that shows a title, a fee-or-password badge and a two-column grid of child
 * items parsed from JSON in the item's reserve2 field. Each bind first clears the grid adapter and
 * the more-button listener. It rebuilds both only when the JSON yields at least one child. Child
 * cells are filled by an item decorator that sizes the image, sets the badges and sends clicks to
 * GotoNext.goNext. The more button opens HomeActivity for the whole section, passing the app ID
 * from SpUtlis along with the section's template, uniqueID and the item itself.
 */
package com.velmelio.shixunzhongguo.modle.viewholder;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.velmelio.shixunzhongguo.HomeActivity;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.databinding.ItemFourTemplateBinding;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;
import com.velmelio.shixunzhongguo.utils.GlideImageLoader;
import com.velmelio.shixunzhongguo.utils.GotoNext;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.velmelio.shixunzhongguo.widget.recyclerview.BaseDataBindingAdapter;
import com.velmelio.shixunzhongguo.widget.recyclerview.BindingViewHolder;
import com.velmelio.shixunzhongguo.widget.recyclerview.SingleTypeBindingAdapter;

import java.util.List;

/**
 * 二级列表展示
 */

public class TwoLevelViewHolder extends BaseViewHolder<TestPojo> {

    private TextView mTv_name = (TextView) $(R.id.tv_title);
    private LinearLayout tv_more=(LinearLayout)$(R.id.tv_more);
    private RecyclerView mRecyclerView=(RecyclerView)$(R.id.recyclerView);
    /**
     * Replaced with a new adapter on every bind that has children; it is never reused for another
     * item.
     */
    private SingleTypeBindingAdapter mAdapter;
    private LinearLayout ll=(LinearLayout)$(R.id.ll);
    private ImageView ic_fufei_psd=(ImageView)$(R.id.ic_fufei_psd);

    public TwoLevelViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.template_two_level);

        // The row background is white when the stored app list's reserve1 equals "2" and
        // transparent otherwise. It is set once per holder, not on each bind.
        ll.setBackgroundColor(SpUtlis.getAppListPojo().reserve1.equals("2")?getContext().getResources().getColor(R.color.white):getContext().getResources().getColor(R.color.transparent));

    }
    @Override
    public void setData(TestPojo mData) {
        if (mData != null) {
            mTv_name.setText(mData.title);
            // A fee takes priority over a password when both are set.
            if (mData.fee!=null&&!mData.fee.isEmpty()){
                ic_fufei_psd.setImageResource(R.mipmap.ic_simple_fufei);
                ic_fufei_psd.setVisibility(View.VISIBLE);
            }
         else if (mData.password!=null&&!mData.password.isEmpty()){
                ic_fufei_psd.setImageResource(R.mipmap.ic_simple_mima);
                ic_fufei_psd.setVisibility(View.VISIBLE);
            }else{
                ic_fufei_psd.setVisibility(View.GONE);
            }
        }
        // Clearing these first keeps a recycled row from showing or opening the previous section's
        // children when the new item has none.
        mRecyclerView.setAdapter(null);
        tv_more.setOnClickListener(null);
        if (mData!=null&&mData.reserve2!=null&&!mData.reserve2.isEmpty()){
            // Gson converts the JSON array into TestPojo objects; an empty array or a null result
            // leaves the grid cleared.
            List<TestPojo> testPojos = new Gson().fromJson(mData.reserve2, new TypeToken<List<TestPojo>>() {
            }.getType());
            if (testPojos!=null&&testPojos.size()>0){
                mAdapter=new SingleTypeBindingAdapter(getContext(),testPojos,R.layout.item_four_template);
                mAdapter.setItemDecorator(new BaseDataBindingAdapter.ItemDecorator<TestPojo>() {
                    @Override
                    public void decorator(BindingViewHolder holder, final int position, int viewType, final List<TestPojo> mData) {
                        ItemFourTemplateBinding binding= (ItemFourTemplateBinding) holder.getBinding();
                        // Two cells share the screen width minus 20 dp, at 16:9. For example, on a
                        // 1080 px screen with 60 px for the 20 dp, w = (1080 - 60) / 2 = 510 and h
                        // = 510 * 9 / 16 = 286 after integer division.
                        int w=(DisplayUtil.getScreenWidth(getContext())-DisplayUtil.dip2px(20.0F))/2;
                        int h=w*9/16;
                        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(w,h);
                        // Even positions are the left column of the two-column grid, so only they
                        // get a right margin that separates the pair.
                        if (position%2==0){
                            layoutParams.rightMargin=DisplayUtil.dip2px(10.0F);
                        }
                        binding.ivImg.setLayoutParams(layoutParams);
                        binding.tvTitle.setText(mData.get(position).title);
                        GlideImageLoader.displayImage(getContext(),binding.ivImg,mData.get(position).thumbHorizontal1,0);
                        // Unlike the section badge, a child with a password shows the password
                        // icon even when a fee is also set.
                        if (TextUtils.isEmpty(mData.get(position).password)&&TextUtils.isEmpty(mData.get(position).fee)){
                            binding.ivPsd.setVisibility(View.GONE);
                        }else{
                            binding.ivPsd.setVisibility(View.VISIBLE);
                            binding.ivPsd.setImageResource(TextUtils.isEmpty(mData.get(position).password)?R.mipmap.ic_tongyong_fufei:R.mipmap.ic_tongyong_mima);
                        }
                        // Live items get both the live badge and the play icon; video items get
                        // only the play icon.
                        if (mData.get(position).dataType.equals("Live")){
                            binding.ivLive.setVisibility(View.VISIBLE);
                        }else{
                            binding.ivLive.setVisibility(View.GONE);
                        }
                        if (mData.get(position).dataType.equals("Live")||mData.get(position).dataType.equals("video")){
                            binding.ivPlay.setVisibility(View.VISIBLE);
                        }else{
                            binding.ivPlay.setVisibility(View.GONE);
                        }
                        binding.rl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                GotoNext.goNext(getContext(),mData.get(position));
                            }
                        });
                    }
                });
                mRecyclerView.setAdapter(mAdapter);
                // The two columns match the width split that the decorator computes.
                mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
                tv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(getContext(),HomeActivity.class);
                        intent.putExtra("appID",SpUtlis.getAppListPojo().appID);
                        intent.putExtra("template",mData.template);
                        intent.putExtra("uniqueID",mData.uniqueID);
                        // Passing the item as an extra requires TestPojo to be Serializable or
                        // Parcelable.
                        intent.putExtra("testPojo",mData);
                        getContext().startActivity(intent);
                    }
                });
            }
        }
    }
}
