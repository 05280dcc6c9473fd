/*
 * Keeps a single static loading Dialog: showing one cancels the previous, and
 * cancelDialogForLoading dismisses and forgets it.
 */
package com.velmelio.shixunzhongguo.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.velmelio.shixunzhongguo.R;

/**
 * 全局等待框，同一时间只有一个
 */
public class LoadingDialog {

    private static Dialog mLoadingDialog;

    public static Dialog showDialogForLoading(Activity context) {
        // A second call replaces the first dialog instead of stacking another one.
        cancelDialogForLoading();
        mLoadingDialog = new Dialog(context);
        // The back key can cancel the dialog, but a touch outside it cannot.
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mLoadingDialog.setContentView(R.layout.layout_loading);
        // The window wraps its content and is centered.
        Window window = mLoadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        mLoadingDialog.show();
        return mLoadingDialog;
    }

    public static void cancelDialogForLoading() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            // Cleared so a second cancel, or a later show, finds nothing to dismiss.
            mLoadingDialog = null;
        }
    }
}
