/*
 * Bottom-anchored dialog for editing an intro text, prefilled from the intro argument, with a live
 * character counter and a confirm button that is clickable only while the field is non-empty.
 * onCreateDialog inflates the view and sizes the window. onActivityCreated then reads the intro
 * and logo arguments, binds the views and installs the text watcher, so it relies on mRootView
 * already being set. Confirming sends the logo and the new text through
 * ContentApiUtils.sxEditInfo; on success the new text is posted on EventBus as an SxIntroEvent.
 */
package com.velmelio.shixunzhongguo.modle.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.bean.SxIntroEvent;
import com.velmelio.shixunzhongguo.utils.ClickUtil;
import com.velmelio.shixunzhongguo.utils.ContentApiUtils;
import com.velmelio.shixunzhongguo.utils.JsonUtils;
import com.velmelio.shixunzhongguo.utils.ToastUtils;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.greenrobot.eventbus.EventBus;

public class SxEditIntroFragment extends DialogFragment implements View.OnClickListener {
    private View mRootView;
    private Context mContext;
    private Activity act;
    private EditText edit_intro;
    private TextView text_num;
    private TextView sure;
    /**
     * Text the dialog opened with; confirming an unchanged text sends no request.
     */
    private String intro;
    /**
     * Passed through unchanged to the save request alongside the new intro.
     */
    private String logo;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getActivity();
        act = getActivity();
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.sx_edit_layout, null);

        Dialog dialog = new Dialog(mContext, R.style.dialog2);
        dialog.setContentView(mRootView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();

        // Opens the soft keyboard with the dialog and resizes the window around it, so the
        // bottom-anchored input stays above the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window spans the full width, wraps its content height and sits at the bottom of the
        // screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Either argument may be absent. A null or empty intro starts the field empty with confirm
        // disabled.
        intro = getArguments().getString("intro");
        logo = getArguments().getString("logo");
        edit_intro = mRootView.findViewById(R.id.edit_intro);
        text_num = mRootView.findViewById(R.id.text_num);
        sure = mRootView.findViewById(R.id.sure);
        sure.setOnClickListener(this);
        if (intro != null && !intro.isEmpty()) {
            edit_intro.setText(intro);
            edit_intro.setSelection(intro.length());//将光标追踪到内容的最后
            // The counter shows characters used out of 100; for example, a 12-character intro
            // shows 12/100.
            text_num.setText(intro.length() + "/100");
            sure.setBackgroundResource(R.drawable.radius_5_3d67d0);
            sure.setClickable(true);
        } else {
            // With no intro, the button keeps its layout background and is only made unclickable.
            sure.setClickable(false);
        }
        edit_intro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. Non-empty text switches the button to the radius_5_3d67d0
                // background, enables it and updates the counter. Empty text switches it to
                // radius_5_cacaca, disables it and resets the counter to 0/100.
                if (!edit_intro.getText().toString().isEmpty()) {
                    sure.setBackgroundResource(R.drawable.radius_5_3d67d0);
                    sure.setClickable(true);
                    text_num.setText(edit_intro.getText().toString().length() + "/100");
                } else {
                    sure.setBackgroundResource(R.drawable.radius_5_cacaca);
                    sure.setClickable(false);
                    text_num.setText("0/100");
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.canClick()) {
            if (v.getId() == R.id.sure) {
                // Comparing with the opening intro stops a request when nothing changed. A null
                // intro never equals the field text, so any text is sent.
                if (edit_intro.getText().toString().equals(intro)) {
                    ToastUtils.showLong("简介未修改");
                } else {
                    postIntro();
                }
            }
        }
    }

    private void postIntro() {
        // Sends the logo argument with the edited text; the reply is a JSON string whose code
        // field onSuccess checks.
        ContentApiUtils.sxEditInfo(logo, edit_intro.getText().toString(),
                new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showLong("修改失败");
                    }

                    @Override
                    public void onSuccess(String s) {
                        // Only a successful save (code 1) posts the event and closes the dialog; a
                        // refusal or onError leaves it open.
                        if (JsonUtils.getIntValue(s, "code") != 1) {
                            ToastUtils.showLong("修改失败");
                            return;
                        }
                        ToastUtils.showLong("修改成功");
                        // Subscribers to SxIntroEvent receive the saved text; it is posted before
                        // dismiss, while the field can still be read.
                        EventBus.getDefault().post(new SxIntroEvent(edit_intro.getText().toString()));
                        dismiss();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
