/*
 * Fills one home-list section with a header title, a three-column grid of up to three goods
 * fetched from the server, and a "more" link. setData stores the bound item in mData and starts a
 * POST for page 1 with count 3. The POST is keyed by the item's uniqueID plus the app ID and
 * database read from SpUtlis. The reply is applied only if mData still carries the uniqueID the
 * request was made for. On success a new data-binding adapter and its decorator fill each cell,
 * and the more link opens HomeActivity for the section.
 */
package com.velmelio.shixunzhongguo.modle.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.velmelio.shixunzhongguo.HomeActivity;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.bean.BaseResult;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.databinding.TemplateGoodOneBinding;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;
import com.velmelio.shixunzhongguo.utils.GlideImageLoader;
import com.velmelio.shixunzhongguo.utils.GotoNext;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.velmelio.shixunzhongguo.widget.recyclerview.BaseDataBindingAdapter;
import com.velmelio.shixunzhongguo.widget.recyclerview.BindingViewHolder;
import com.velmelio.shixunzhongguo.widget.recyclerview.SingleTypeBindingAdapter;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.text.DecimalFormat;
import java.util.List;

public class ProductSetViewHolder extends BaseViewHolder<TestPojo> {
    private TextView mTv_name;
    private LinearLayout tv_more;
    private RecyclerView mRecyclerView; //内部商品列表
    private SingleTypeBindingAdapter mAdapter;
    /**
     * The item bound last. The network callback reads it to drop stale replies, and the more link
     * reads it to build its Intent.
     */
    private TestPojo mData;

    /**
     * Inflates template_product_set and looks up the header label, the more link and the inner
     * grid once for the holder's lifetime.
     */
    public ProductSetViewHolder(ViewGroup parent , Activity act) {
        super(parent, R.layout.template_product_set);
        mTv_name = (TextView)$(R.id.tx_lable);
        tv_more = (LinearLayout)$(R.id.tv_more);
        mRecyclerView = (RecyclerView)$(R.id.recyclerView);
    }

    @Override
    public void setData(TestPojo data) {
        mData = data;
        // A null item skips both the title and the fetch, so a recycled holder keeps its earlier
        // content.
        if (data != null){
            mTv_name.setText(data.title);
            getListData(data.uniqueID);

        }
    }

    /**
     * uniqueID is final so the callback can compare it with mData when the reply arrives, which
     * may be after the holder has been rebound.
     */
    private void getListData(final int uniqueID){
        EasyHttp.post("http://api.example:8080/api/index/directory")
                .params("page","1")
                .params("count","3")
                .params("appID",SpUtlis.getAppListPojo().appID + "")
                .params("uniqueID",uniqueID + "")
                .params("appDB",SpUtlis.getAppListPojo().DB)
           .execute(new CallBackProxy<BaseResult<List<TestPojo>>, List<TestPojo>>(new SimpleCallBack<List<TestPojo>>() {
               @Override
               public void onError(ApiException e) {
                   int code = e.getCode();
               }

               @Override
               public void onSuccess(List<TestPojo> pojos) {
                   // A reply for a section that is no longer bound is dropped.
                   if (mData == null || mData.uniqueID != uniqueID){
                       return;
                   }
                   // On a null or empty reply nothing is changed, so the grid and the more link
                   // keep whatever an earlier bind set.
                   if (pojos != null && pojos.size() > 0){
                       if (pojos != null && pojos.size() > 0){
                           // A new adapter is built for every accepted reply and replaces the one
                           // the grid had before.
                           mAdapter = new SingleTypeBindingAdapter(getContext(),pojos,R.layout.template_good_one);
                           mAdapter.setItemDecorator(new BaseDataBindingAdapter.ItemDecorator<TestPojo>() {
                               @Override
                               public void decorator(BindingViewHolder holder, final int position, int viewType, final List<TestPojo> datas) {
                                   TemplateGoodOneBinding mBinding = (TemplateGoodOneBinding)holder.getBinding();
                                   // Three cells share the screen width minus 34 dp. For example,
                                   // a 1080 px screen with 34 dp at 102 px gives (1080 - 102) / 3
                                   // = 326 px. The height is 16/10 of that with integer division,
                                   // so 326 * 16 / 10 = 521 px.
                                   int mphotoSize = (DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(34)) / 3;
                                   int height = mphotoSize * 16/10;
                                   LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mphotoSize,height);
                                   mBinding.ivImg.setLayoutParams( layoutParams);
                                   mBinding.txTitle.setText(datas.get(position).title);
                                   GlideImageLoader.displayImage(getContext(),mBinding.ivImg,datas.get(position).thumbHorizontal1,0);
                                   String reseve3 ="";
                                   if (datas.get(position).reserve3 != null && !datas.get(position).reserve3.isEmpty()){
                                       // reserve3 must be an integer string. It is read as tenths
                                       // and shown with two decimals, so "125" becomes 12.5 and
                                       // then "12.50". A missing or empty value shows "0".
                                       float v = Integer.valueOf(datas.get(position).reserve3) / 10f;
                                       DecimalFormat format = new DecimalFormat("0.00");
                                       reseve3 = format.format(v);
                                   }else{
                                       reseve3 = "0";
                                   }
                                   mBinding.txMoney.setText("¥ " + reseve3);
                                   // position and datas are captured final, so a tap opens the
                                   // item this cell was decorated with.
                                   mBinding.ry.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View view) {
                                           GotoNext.goNext(getContext(),datas.get(position));
                                       }
                                   });
                               }
                           });
                           mRecyclerView.setAdapter(mAdapter);
                           // GridLayoutManager with a span count of 3 places the requested three
                           // goods in one row.
                           mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
                           tv_more.setOnClickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View view) {
                                   // mData is read at click time, so the Intent describes
                                   // whichever section is bound when the link is tapped.
                                   Intent intent = new Intent(getContext(),HomeActivity.class);
                                   intent.putExtra("appID",SpUtlis.getAppListPojo().appID);
                                   intent.putExtra("template",mData.template);
                                   intent.putExtra("uniqueID",mData.uniqueID);
                                   // The whole item travels in the Intent, which putExtra only
                                   // accepts because TestPojo is Serializable or Parcelable.
                                   intent.putExtra("testPojo", mData);
                                   getContext().startActivity(intent);
                               }
                           });

                       }
                   }
               }
        }){});
    }

}
