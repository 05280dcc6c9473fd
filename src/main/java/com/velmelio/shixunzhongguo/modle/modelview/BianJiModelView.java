/*
 * Edits the user's business card. It fills the form from the UserInfoPojo passed in the intent,
 * checks the required fields on save and sends them with ContentApiUtils.updateUserCard. The
 * status bar, header and save button take the main color before the form is set up. A reply with
 * code "200" copies the edited values into the profile stored through SpUtlis, marks the card as
 * "2" and closes the activity. Any other code leaves the screen as it is, and a request error
 * shows a toast.
 */
package com.velmelio.shixunzhongguo.modle.modelview;

import android.text.TextUtils;
import android.view.View;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseViewModle;
import com.velmelio.shixunzhongguo.bean.UserInfoPojo;
import com.velmelio.shixunzhongguo.databinding.ActivtyBianjiBinding;
import com.velmelio.shixunzhongguo.utils.ContentApiUtils;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;
import com.velmelio.shixunzhongguo.utils.GlideImageLoader;
import com.velmelio.shixunzhongguo.utils.JsonUtils;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.velmelio.shixunzhongguo.utils.ToastUtils;
import com.velmelio.shixunzhongguo.widget.StatusBarCompat;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

public class BianJiModelView extends BaseViewModle<ActivtyBianjiBinding> implements View.OnClickListener{
    /**
     * Profile passed in the intent under "userInfo"; when it is null, the form starts empty.
     */
    private UserInfoPojo mTestPojo;

    @Override
    public void initUI() {
        StatusBarCompat.setStatusBarColor(act, DisplayUtil.MainColor(act));
        b.llHead.setBackgroundColor(DisplayUtil.MainColor(act));
        b.txSave.setBackgroundColor(DisplayUtil.MainColor(act));
        init();
    }

    private void init() {
        mTestPojo = (UserInfoPojo) getAct().getIntent().getSerializableExtra("userInfo");
        b.save.setOnClickListener(this);
        b.back.setOnClickListener(this);
        b.myTopBottom.setActivity(act); // 底部弹出的设置
        // The image loads only when a profile was passed and the stored profile has a non-empty
        // headImgURL, yet the URL shown is the passed profile's own.
        if (mTestPojo != null && !TextUtils.isEmpty(SpUtlis.getUserMsgPojo().headImgURL)) {
            GlideImageLoader.onDisplayImage(getAct(), b.imgHead,mTestPojo.headImgURL);
        }
        if (mTestPojo!=null) {
            // Card fields are filled only when businessCard is set and not "1"; the phone number
            // is filled for any passed profile.
            if (mTestPojo.businessCard!=null && !mTestPojo.businessCard.equals("1")) { // 名片
                b.txName.setText(mTestPojo.name);
                b.txWork.setText(mTestPojo.work);
                b.txUnit.setText(mTestPojo.company);
                b.txAddress.setText(mTestPojo.address);
                b.txIntro.setText(mTestPojo.summary);
                // The checkbox is on only when shareWithCard is "1".
                b.checkbox.setChecked(mTestPojo.shareWithCard.equals("1")?true:false);
            }
            b.txPhone.setText(mTestPojo.phoneNo);
        }
    }

    @Override
    public void initNet() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                getAct().finish();
                break;
            case R.id.save:
                // The save button always sends the mk value "2".
                saveCard("2");
                break;
        }
    }

    /**
     * mk is sent to the server unchanged, right after the share flag.
     */
    private void saveCard(String mk) { // 编辑名片信息
        StringBuffer stringBuffer = new StringBuffer();
        // Each empty required field adds one line, and intro is optional; with name and phone
        // empty, the toast shows two lines.
        if (b.txName.getText().toString().isEmpty()) {
            stringBuffer.append("您还未填写您的姓名\n");
        }
        if (b.txWork.getText().toString().isEmpty()) {
            stringBuffer.append("您还未填写您的职位\n");
        }
        if (b.txUnit.getText().toString().isEmpty()) {
            stringBuffer.append("您还未填写您的单位\n");
        }
        if (b.txAddress.getText().toString().isEmpty()) {
            stringBuffer.append("您还未填写您的单位地址\n");
        }
        if (b.txPhone.getText().toString().isEmpty()) {
            stringBuffer.append("您还未填写您的手机号\n");
        }
        // An empty buffer means all five required fields have text, so the request is sent;
        // otherwise the collected lines are shown together.
        if (stringBuffer.toString().isEmpty()) {
            ContentApiUtils.updateUserCard(b.txName.getText().toString(), b.txPhone.getText().toString(),
                    b.txAddress.getText().toString(), b.txWork.getText().toString(),b.txIntro.getText().toString(), b.txUnit.getText().toString(),
                    b.checkbox.isChecked()?"1":"2",mk,new SimpleCallBack<String>() {
                        @Override
                        public void onError(ApiException e) {
                            ToastUtils.showShort("提交失败");
                        }

                        @Override
                        public void onSuccess(String response) {
                            // Only a JSON code of "200", read by JsonUtils.getValue from the raw
                            // response, counts as saved.
                            if (JsonUtils.getValue(response, "code").equals("200")) {
                                ToastUtils.showShort("提交成功");
                                // 更新数据
                                UserInfoPojo userMsgPojo = SpUtlis.getUserMsgPojo();
                                userMsgPojo.name = b.txName.getText().toString();
                                userMsgPojo.work = b.txWork.getText().toString();
                                userMsgPojo.company = b.txUnit.getText().toString();
                                userMsgPojo.shareWithCard = b.checkbox.isChecked()?"1":"2";
                                userMsgPojo.summary = b.txIntro.getText().toString();
                                userMsgPojo.phoneNo = b.txPhone.getText().toString();
                                userMsgPojo.address = b.txAddress.getText().toString();
                                userMsgPojo.businessCard = "2";
                                SpUtlis.setUserMsgPojo(userMsgPojo);
                                getAct().finish();
                            }
                        }
                    });
        } else {
            ToastUtils.showShort(stringBuffer);
        }
    }

}
