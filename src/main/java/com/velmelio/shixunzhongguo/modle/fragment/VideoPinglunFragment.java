/*
 * Shows a comment bar as a dialog at the bottom of the screen and posts its text as a comment on
 * the item whose id arrives in the "uniqueID" argument. onCreateDialog builds the window and keeps
 * the inflated view in mRootView. onActivityCreated runs after it, reads the argument and binds
 * the button and text field from that view. A tap on the publish button hides the keyboard, checks
 * for text and sends it through ContentApiUtils.addComment. On success, a PinglunPojo built from
 * the text and the stored user profile goes out on the default EventBus and the dialog closes;
 * hiding the keyboard also closes the dialog.
 */
package com.velmelio.shixunzhongguo.modle.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.bean.PinglunPojo;
import com.velmelio.shixunzhongguo.utils.ClickUtil;
import com.velmelio.shixunzhongguo.utils.ContentApiUtils;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;
import com.velmelio.shixunzhongguo.utils.EmojiUtil;
import com.velmelio.shixunzhongguo.utils.L;
import com.velmelio.shixunzhongguo.utils.SoftKeyBoardListener;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.velmelio.shixunzhongguo.utils.TimeUtils;
import com.velmelio.shixunzhongguo.utils.ToastUtils;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.greenrobot.eventbus.EventBus;

public class VideoPinglunFragment extends DialogFragment implements View.OnClickListener{

    /**
     * Both act and mContext are set to the hosting activity in onCreateDialog.
     */
    private Activity act;
    private Context mContext;
    private View mRootView;
    /**
     * Id of the commented item, read from the arguments in onActivityCreated and sent with each
     * comment.
     */
    private String uniqueID;
    private TextView pinglun; //发布评论
    private EditText editPl; // 评论内容

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getActivity();
        act = getActivity();
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.layout_commont, null);
        Dialog dialog = new Dialog(mContext, R.style.dialog2);
        dialog.setContentView(mRootView);
        dialog.setCanceledOnTouchOutside(true); // 外面点击取消
        Window mWindow = dialog.getWindow();
        //添加该标记，否则不能弹出软件盘
        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT; //设置dialog宽度为屏幕宽度
        // Height is fixed at 50dp converted to pixels, so the dialog is a single strip across the
        // bottom.
        params.height = DisplayUtil.dip2px(50);
        params.gravity = Gravity.BOTTOM;  // 底部显示
        mWindow.setAttributes(params);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires the fragment to be created with arguments, because a null Bundle here throws; a
        // Bundle without the key leaves uniqueID null.
        uniqueID = this.getArguments().getString("uniqueID");
        // mRootView comes from onCreateDialog, which the dialog fragment lifecycle calls before
        // this method, so the views already exist.
        pinglun = mRootView.findViewById(R.id.pinglun);
        editPl = mRootView.findViewById(R.id.edit_pinglu); // 评论内容
        pinglun.setOnClickListener(this);
        //调用软键盘监听
        SoftKeyBoardListener.setListener(act,
                new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {
                    }

                    @Override
                    public void keyBoardHide(int height) {
                        // Any keyboard hide, including the user closing it, dismisses the dialog,
                        // so the bar does not stay open without its keyboard.
                        dismiss();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Nothing happens unless ClickUtil.canClick() returns true.
        if (ClickUtil.canClick()) {
            if (v.getId() == R.id.pinglun) {
                //InputMethodManager：管理输入法的
                InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
                //隐藏软件盘
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                // Only an empty string is rejected; text made only of spaces passes and is sent.
                if (editPl.getText().toString().isEmpty()) {
                    ToastUtils.showLong("您还未填写评论内容~");
                } else {
                    // The text passes through EmojiUtil.emojiConvert before upload, and the local
                    // copy built on success uses the same conversion so it matches what was sent.
                    ContentApiUtils.addComment(uniqueID, EmojiUtil.emojiConvert(editPl.getText().toString()), new SimpleCallBack<String>() {
                        @Override
                        public void onError(ApiException e) {
                            L.e(e.toString());
                            ToastUtils.showLong("评论发布失败，请稍后重试~");
                        }

                        @Override
                        public void onSuccess(String response) {
                            PinglunPojo pinglunPojo = new PinglunPojo();
                            pinglunPojo.setContent(EmojiUtil.emojiConvert(editPl.getText().toString()));
                            pinglunPojo.setHeadImgURL(SpUtlis.getUserMsgPojo().headImgURL);
                            pinglunPojo.setNickname(SpUtlis.getUserMsgPojo().nickname);
                            // Time is kept in whole seconds by integer division, so 5250 ms
                            // becomes 5.
                            pinglunPojo.setTime(TimeUtils.getCurTimeMills()/1000);
                            editPl.setText("");
                            // Only the success path posts an event and clears the field; on error
                            // the text stays in place so it can be sent again.
                            EventBus.getDefault().post(pinglunPojo); // 更新评论
                            dismiss();
                        }
                    });
                }

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
