/*
 * Drives the business-card screen: each resume fetches the user's info, and its businessCard
 * status string decides whether the empty "create" prompt or the filled card with its view
 * statistics is shown. For an existing card it requests statistics, turns the type-1 entry into a
 * "viewed by N people" headline, and plots the remaining entries as a bar chart labelled by date.
 * The empty prompt and edit button open BianJiActivity with the cached info; the delete button
 * resends the card with status "1" and, on code "200", switches the views back to the empty state.
 * mTestPojo is the shared state written by the fetch and read by the click and delete paths.
 */
package com.velmelio.shixunzhongguo.modle.modelview;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseViewModle;
import com.velmelio.shixunzhongguo.bean.CardBigDataPojo;
import com.velmelio.shixunzhongguo.bean.UserInfoPojo;
import com.velmelio.shixunzhongguo.databinding.FragmentMingpianBinding;
import com.velmelio.shixunzhongguo.modle.activity.BianJiActivity;
import com.velmelio.shixunzhongguo.utils.ContentApiUtils;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;
import com.velmelio.shixunzhongguo.utils.GlideImageLoader;
import com.velmelio.shixunzhongguo.utils.JsonUtils;
import com.velmelio.shixunzhongguo.utils.L;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class MingPianFragmentModelView extends BaseViewModle<FragmentMingpianBinding> implements View.OnClickListener {
    public static final String TAG="MingPianFragmentModelView";
/**
 * Null until the first getUserInfo succeeds; del only gets its listener and becomes visible once
 * this holds a status "2" card, so delCard reads its fields from that card.
 */
private UserInfoPojo mTestPojo;


    @Override
    public void initUI() {

        b.noMingpian.setOnClickListener(this);
        b.bianji.setOnClickListener(this);


        b.shuLine.setLayerType(View.LAYER_TYPE_SOFTWARE,null);

        b.txDel.setBackgroundColor(DisplayUtil.MainColor(act));
        b.txBianji.setBackgroundColor(DisplayUtil.MainColor(act));


        //隐藏格子
        b.cardChart.setDrawGridBackground(false);
        //无描述
        b.cardChart.getDescription().setEnabled(false);

        //设置字体大小
        b.cardChart.getPaint(Chart.PAINT_INFO).setTextSize(DisplayUtil.sp2px(15));

        //设置无数据时的文字
        b.cardChart.setNoDataText("暂无数据");
        b.cardChart.setNoDataTextColor(act.getResources().getColor(R.color.gray_999));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume means the screen reflects any changes made in BianJiActivity
        // after returning from it.
        getUserInfo();
    }

    private void getUserInfo() {
        ContentApiUtils.getUserInfo(new SimpleCallBack<UserInfoPojo>() {
            // Failures are ignored, so the views keep whatever state they last showed.
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(UserInfoPojo userInfoPojo) {
                mTestPojo=userInfoPojo;
                setData();
            }
        });

    }

    private void setData() {
        // A missing pojo or a null or empty status gets the same empty-card layout as status "1".
        if (mTestPojo==null||mTestPojo.businessCard==null||mTestPojo.businessCard.isEmpty()){
            b.txBianji.setText("新建");
            b.noMingpian.setVisibility(View.VISIBLE);
            b.carMingpian.setVisibility(View.GONE);
            b.bigData.setVisibility(View.GONE);
            b.del.setVisibility(View.GONE);
        }else {
            // Statuses "3" and "4" match but change nothing, leaving the previous layout on
            // screen.
            if (mTestPojo.businessCard.equals("1")){//未创建
                b.txBianji.setText("新建");
                b.noMingpian.setVisibility(View.VISIBLE);
                b.carMingpian.setVisibility(View.GONE);
                b.del.setVisibility(View.GONE);
                b.bigData.setVisibility(View.GONE);
            }else if (mTestPojo.businessCard.equals("2")) {

                b.txBianji.setText("编辑");
                b.noMingpian.setVisibility(View.GONE);
                b.bigData.setVisibility(View.VISIBLE);
                b.carMingpian.setVisibility(View.VISIBLE);

                b.txName.setText(mTestPojo.name);
                b.txWork.setText(mTestPojo.work);
                b.txCompany.setText(mTestPojo.company);
                b.txPhone.setText(mTestPojo.phoneNo);
                b.txAddress.setText(mTestPojo.address);
                b.txIntro.setText(mTestPojo.summary);

                // The avatar URL comes from the stored user pojo in SpUtlis, not the freshly
                // fetched one; when it is empty imgHead is left untouched.
                if (!TextUtils.isEmpty(SpUtlis.getUserMsgPojo().headImgURL)){
                    GlideImageLoader.displayRound(getAct(),b.imgHead, SpUtlis.getUserMsgPojo().headImgURL);
                }

                b.del.setVisibility(View.VISIBLE);
                b.del.setOnClickListener(this);

                // Statistics are fetched only for status "2", and again on every resume, so the
                // chart is rebuilt each time.
                getCardBigData();



            } else if (mTestPojo.businessCard.equals("3")) {

            } else if (mTestPojo.businessCard.equals("4")) {

            }
        }
    }

    private void getCardBigData() {
        ContentApiUtils.cardData(new SimpleCallBack<List<CardBigDataPojo>>() {
            @Override
            public void onError(ApiException e) {
                L.d(e.toString());
            }

            @Override
            public void onSuccess(List<CardBigDataPojo> cardBigDataPojoList) {
                // Lists with zero or one entry are dropped, so the chart keeps its no-data text or
                // its previous data.
                if (cardBigDataPojoList!=null&&cardBigDataPojoList.size()>1){
                    setCardData(cardBigDataPojoList);
                }
            }
        });
    }

    private void setCardData(List<CardBigDataPojo> cardBigDataPojoList) {
        if (cardBigDataPojoList!=null){
            for (int i =0;i<cardBigDataPojoList.size();i++){
                // A type-1 entry holds the total view count; removing it leaves only the per-day
                // entries for the axis labels and bars below.
                if (cardBigDataPojoList.get(i).getType()==1){
                    Spannable text=new SpannableString("共"+cardBigDataPojoList.get(i).getPv()+"人看过");
                    // The span runs from index 1 to the digit count plus one, covering just the
                    // number after the leading character; for pv 123 the text "共123人看过" gets size
                    // and colour on indices 1 to 4.
                    text.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(20)),1,(""+cardBigDataPojoList.get(i).getPv()).length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    text.setSpan(new ForegroundColorSpan(act.getResources().getColor(R.color.text_005ba0)),1,(""+cardBigDataPojoList.get(i).getPv()).length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    b.lookNum.setText(text);
                    cardBigDataPojoList.remove(i);
                }
            }
        }

        XAxis xAxis = b.cardChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        if (cardBigDataPojoList!=null){
            // One x label per remaining bar; false lets the library space them instead of forcing
            // exactly that count.
            xAxis.setLabelCount(cardBigDataPojoList.size(),false);
        }


        // Seven label slots, filled by bar index; slots beyond the list size stay null.
        String[] values=new String[7];
        if (cardBigDataPojoList!=null){
            for (int i=0;i<cardBigDataPojoList.size();i++){
                String string=cardBigDataPojoList.get(i).getDate()+"";
                // Keeps the last four characters of the date and splits them in half with a dot,
                // so a value ending in abcd becomes "ab.cd".
                string=string.substring(string.length()-4,string.length());



                String string1=string.substring(0,2);
                String string2=string.substring(string.length()-2,string.length());
                string=string1+"."+string2;

                values[i]= string;

            }
        }

        //日期显示方式
        //显示方式格式化
        xAxis.setValueFormatter(new IndexAxisValueFormatter(values){
            @Override
            public String getFormattedValue(float value) {

                return super.getFormattedValue(value);
            }
        });

        YAxis leftAxis = b.cardChart.getAxisLeft();
        // Starting the axis at zero keeps bar heights proportional to the view counts.
        leftAxis.setAxisMinimum(0);

        if (cardBigDataPojoList!=null){
            int n = DisplayUtil.sortBigDataList(cardBigDataPojoList);
            // Caps the y label count at five, e.g. n = 3 gives 3 labels and n = 8 gives 5.
            leftAxis.setLabelCount(n>5?5:n, false);
        }
        leftAxis.setDrawAxisLine(false);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Truncates to int so the axis shows whole counts.
                return ""+(int)value;
            }
        });


        ArrayList<BarEntry> yVals1 = new ArrayList<>();

        if (cardBigDataPojoList!=null){
            for (int i = 0; i <cardBigDataPojoList.size(); i++) {
                // The x value is the list index, the same index used for values, so each bar lines
                // up with its date label.
                BarEntry val = new BarEntry(i, cardBigDataPojoList.get(i).getPv());
                yVals1.add(val);
            }
        }

        BarDataSet set1;

        set1 = new BarDataSet(yVals1, "Data Set");
        set1.setColor(act.getResources().getColor(R.color.card_blue));
        set1.setDrawValues(true);
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return ""+((int)value);
            }
        });

        BarData bardata = new BarData(set1);
        bardata.setValueTextSize(10);
        bardata.setValueTextColor(act.getResources().getColor(R.color.card_blue));
        // Bars take 0.4 of the one-unit spacing between x indices, leaving gaps between them.
        bardata.setBarWidth(0.4f);
        bardata.setHighlightEnabled(false);

        b.cardChart.setData(bardata);
        b.cardChart.getDescription().setEnabled(false);
        b.cardChart.setPinchZoom(false);
        b.cardChart.setExtraLeftOffset(10);
        b.cardChart.setExtraRightOffset(10);
        b.cardChart.setDrawBarShadow(false);
        b.cardChart.setDrawGridBackground(false);
        b.cardChart.getLegend().setEnabled(false);//legend 比例标识
        b.cardChart.getAxisRight().setEnabled(false);//右侧y轴

        // Touch and scaling are off, making the chart display-only.
        b.cardChart.setTouchEnabled(false);
        b.cardChart.setScaleEnabled(false);
        b.cardChart.setDrawBorders(false);


        b.cardChart.invalidate();

        // Grows the bars upward over 1500 ms after the data is set.
        b.cardChart.animateY(1500);
    }

    /**
     * Left empty; network calls are made from onResume instead.
     */
    @Override
    public void initNet() {

    }

    @Override
    public void onClick(View v) {
        // no_mingpian has no break, so it falls through to the edit case and both open the editor.
        switch (v.getId()) {
            case R.id.no_mingpian:
            case R.id.bianji://编辑
                Intent intent1=new Intent(getAct(),BianJiActivity.class);
                // The whole UserInfoPojo goes as an extra, which may still be null if no fetch has
                // succeeded yet.
                intent1.putExtra("userInfo",mTestPojo);
                getAct().startActivity(intent1);
            break;
            case R.id.del:
                delCard();
                break;
        }
    }

    private void delCard() {
            // Resends the current card fields unchanged, with status "1", which setData treats as
            // no card.
            ContentApiUtils.updateUserCard(mTestPojo.name,mTestPojo.phoneNo,mTestPojo.address,mTestPojo.work,mTestPojo.summary,mTestPojo.company,mTestPojo.shareWithCard,"1",new SimpleCallBack<String>() {
                @Override
                public void onError(ApiException e) {
                    L.d(e.toString());
                }

                @Override
                public void onSuccess(String s) {
                    // Local state changes only on response code "200"; the cached pojo is also
                    // saved through SpUtlis, so later readers of SpUtlis see status "1".
                    if (JsonUtils.getValue(s,"code").equals("200")){
                        mTestPojo.businessCard="1";
                        SpUtlis.setUserMsgPojo(mTestPojo);

                        // This label differs from the "新建" set by setData, and stays until the
                        // next resume refetches and redraws.
                        b.txBianji.setText("添加名片");
                        b.noMingpian.setVisibility(View.VISIBLE);
                        b.carMingpian.setVisibility(View.GONE);
                        b.bigData.setVisibility(View.GONE);
                        b.del.setVisibility(View.GONE);
                    }
                }
            });
    }


}
