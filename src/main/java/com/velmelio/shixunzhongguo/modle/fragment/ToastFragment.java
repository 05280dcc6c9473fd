/*
 * Dialog that shows an amount taken from the adBi argument, with a close image and a confirm
 * button. onCreateDialog inflates layout_toast_ad into a dialog that also closes on an outside
 * touch. onActivityCreated runs after it, reads adBi and binds the views, so it depends on
 * mRootView already being set.
 */
package com.velmelio.shixunzhongguo.modle.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.utils.ClickUtil;

public class ToastFragment extends DialogFragment implements View.OnClickListener {
    private View mRootView;
    private Context mContext;
    private Activity act;
    private ImageView imgX;
    private TextView sure;
    private TextView money;
    private int adBi;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getActivity();
        act = getActivity();
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.layout_toast_ad, null);
        Dialog dialog = new Dialog(mContext, R.style.dialog2);
        dialog.setContentView(mRootView);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getInt returns 0 when adBi is missing, so the dialog then shows 0.
        adBi = getArguments().getInt("adBi");
        imgX = mRootView.findViewById(R.id.img_x);
        sure = mRootView.findViewById(R.id.sure);
        money = mRootView.findViewById(R.id.money);
        // Concatenating with an empty string turns the int into its decimal text; for example, 50
        // is shown as 50.
        money.setText(adBi + "");
        imgX.setOnClickListener(this);
        sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.canClick()) {
            // A tap on the close image dismisses the dialog, but only when ClickUtil.canClick
            // allows the tap.
            if (v.getId() == R.id.img_x) {
                dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
