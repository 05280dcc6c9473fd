/*
 * Thin wrappers that build and at once show an AlertDialog: one has a single confirm button that
 * only dismisses, the other adds a cancel button that only dismisses, next to a confirm button
 * whose text and click listener the caller supplies.
 */
package com.velmelio.shixunzhongguo.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Prompt dialogs.
 */
public class DialogUtils {

    public static void showDialogPrompt(Context context, String title, String msg) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .show();
    }

    public static void showDialogPrompt(Context context, String title, String msg, String okText,
                                        DialogInterface.OnClickListener ok) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton(okText, ok)
                .show();
    }
}
