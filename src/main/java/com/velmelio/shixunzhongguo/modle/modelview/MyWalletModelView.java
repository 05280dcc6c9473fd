/*
 * Shows a wallet screen where the user picks one of three recharge amounts, starts a WeChat
 * payment through PayUtils, and then has coins credited. initUI registers this object on EventBus,
 * styles the amount tiles, preselects the first amount and loads the user's coin balance. Clicking
 * charge sends a prepay order for the selected amount. A later PayBackPojo event with code 0 calls
 * addCoin, which asks the server to add coins and raises the shown balance locally. The money
 * field links selection, payment and crediting, and onDestory removes the EventBus registration.
 */
package com.velmelio.shixunzhongguo.modle.modelview;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseViewModle;
import com.velmelio.shixunzhongguo.bean.PayBackPojo;
import com.velmelio.shixunzhongguo.bean.PrePayWeChatEntity;
import com.velmelio.shixunzhongguo.bean.UserInfoPojo;
import com.velmelio.shixunzhongguo.databinding.FragmentWalletBinding;
import com.velmelio.shixunzhongguo.utils.ContentApiUtils;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;
import com.velmelio.shixunzhongguo.utils.L;
import com.velmelio.shixunzhongguo.utils.PayUtils;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.velmelio.shixunzhongguo.utils.ToastUtils;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能模块：个人钱包类
 */
public class MyWalletModelView extends BaseViewModle<FragmentWalletBinding> implements View.OnClickListener {
    public static final String TAG="MyWalletModelView";

    /**
     * Filled by either callback in getUserInfo and stays null until one of them runs; setData
     * dereferences it.
     */
    private UserInfoPojo userInfo;
    @Override
    public void initUI() {
        // Needed so Event receives the PayBackPojo posted after payment; onDestory undoes it.
        EventBus.getDefault().register(this);
        b.ly.setBackground(newDrawable(5));
        b.charge.setBackground(newDrawable(5));
        // One outline-only highlight shared by whichever amount tile is selected; it must exist
        // before setMoney(1) below assigns it.
        drawable2 = new GradientDrawable();
        drawable2.setStroke(DisplayUtil.dip2px(1),act.getResources().getColor(R.color.start_blue));
        drawable2.setShape(GradientDrawable.RECTANGLE);
        drawable2.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable2.setCornerRadius(DisplayUtil.dip2px(4));
        b.lyMoney1.setOnClickListener(this);
        b.lyMoney2.setOnClickListener(this);
        b.lyMoney3.setOnClickListener(this);
        b.charge.setOnClickListener(this);
        // Preselects the first tile, which sets money to 6, the same as the field default.
        setMoney(1);
        getUserInfo();

    }

    @Override
    public void initNet() {

    }
    private void getUserInfo(){
        // On failure the cached user from SpUtlis is shown instead, so the balance text is filled
        // either way.
        ContentApiUtils.getUserInfo(new SimpleCallBack<UserInfoPojo>() {
            @Override
            public void onError(ApiException e) {
                userInfo= SpUtlis.getUserMsgPojo();
                setData();
            }

            @Override
            public void onSuccess(UserInfoPojo t) {
                userInfo=t;
                setData();
            }
        });
    }
    private void setData(){
        // The text must stay a plain integer because addCoin parses it back with Integer.valueOf.
        b.myGold.setText(""+userInfo.coin);
    }
    /**
     * Builds a solid start_blue rounded rectangle; the radius is given in dp and converted to
     * pixels.
     */
    private GradientDrawable newDrawable(int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setCornerRadius(DisplayUtil.dip2px(radius));
        drawable.setColor(act.getResources().getColor(R.color.start_blue));
        return drawable;
    }

    private   GradientDrawable drawable2 ;
    /**
     * Type 1, 2 and 3 select 6, 18 and 30; any other value leaves backgrounds and money untouched
     * but still greys all six labels.
     */
    private void setMoney(int type){
        if (1 == type) {
            b.lyMoney1.setBackground(drawable2);
            b.lyMoney2.setBackgroundResource(R.drawable.frame_gray_wallet);
            b.lyMoney3.setBackgroundResource(R.drawable.frame_gray_wallet);
            money=6;
        } else if (2 == type) {
            b.lyMoney2.setBackground(drawable2);
            b.lyMoney1.setBackgroundResource(R.drawable.frame_gray_wallet);
            b.lyMoney3.setBackgroundResource(R.drawable.frame_gray_wallet);
            money=18;
        } else if (3 == type) {
            b.lyMoney3.setBackground(drawable2);
            b.lyMoney1.setBackgroundResource(R.drawable.frame_gray_wallet);
            b.lyMoney2.setBackgroundResource(R.drawable.frame_gray_wallet);
            money=30;
        }
        b.gold1.setTextColor(type == 1 ? act.getResources().getColor(R.color.start_blue) : act.getResources().getColor(R.color.gray_222));
        b.gold2.setTextColor(type == 2 ? act.getResources().getColor(R.color.start_blue) : act.getResources().getColor(R.color.gray_222));
        b.gold3.setTextColor(type == 3 ? act.getResources().getColor(R.color.start_blue) : act.getResources().getColor(R.color.gray_222));
        b.money1.setTextColor(type == 1 ? act.getResources().getColor(R.color.start_blue) : act.getResources().getColor(R.color.gray_999));
        b.money2.setTextColor(type == 2 ? act.getResources().getColor(R.color.start_blue) : act.getResources().getColor(R.color.gray_999));
        b.money3.setTextColor(type == 3 ? act.getResources().getColor(R.color.start_blue) : act.getResources().getColor(R.color.gray_999));
    }
    /**
     * Read by payWx (times 100) and addCoin (times 10) at the moment each runs, not when the
     * payment started.
     */
    private int money=6;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ly_money1:
                setMoney(1);
                break;
            case R.id.ly_money2:
                setMoney(2);
                break;
            case R.id.ly_money3:
                setMoney(3);
                break;
            case R.id.charge:
                // For example, selecting the second tile gives 18 * 100, so "1800" is sent.
                payWx(""+money*100);
                break;
        }
    }
    private void payWx(String money){
        // Places a "recharge" order whose description is the app list name plus a fixed suffix;
        // the other string arguments are left empty.
        ContentApiUtils.wxPayOrder("","recharge", "",
                SpUtlis.getAppListPojo().name+"-充值", "", money,
                new SimpleCallBack<PrePayWeChatEntity>() {
                    @Override
                    public void onError(ApiException e) {
                        L.e(e.toString());
                    }

                    @Override
                    public void onSuccess(PrePayWeChatEntity baseResult) {
                        // Only starts the payment; its outcome comes back separately as a
                        // PayBackPojo event.
                        PayUtils.WeChatPay(baseResult);
                    }
                });
    }

    /**
     * Delivered on the main thread because addCoin updates views; only code 0 leads to crediting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PayBackPojo pojo) {
        if (0==pojo.getCode()){
            addCoin();
        }
    }
    private void addCoin(){
        // Coins credited are money * 10, for example 6 becomes "60".
        ContentApiUtils.addCoin(""+money*10, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                L.e(e.toString());
                ToastUtils.showShort("金币到账失败，请联系客服");
            }

            @Override
            public void onSuccess(String s) {
                ToastUtils.showShort("充值成功");
                // Adds locally instead of reloading user info; for example, a shown 100 after
                // choosing 18 becomes 100 + 180 = 280.
                b.myGold.setText(""+(money*10+Integer.valueOf(b.myGold.getText().toString())));
            }
        });
    }



    @Override
    public void onDestory() {
        super.onDestory();
        // Unregisters only when registered.
        if  (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
