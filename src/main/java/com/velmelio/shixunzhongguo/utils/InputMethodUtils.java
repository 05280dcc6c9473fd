/*
 * Wraps InputMethodManager calls to toggle the soft keyboard, hide it for a given view or for an
 * activity's focused view, and report whether an input method is active. Each method fetches the
 * manager from the given context on every call.
 */
package com.velmelio.shixunzhongguo.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 显示隐藏输入法
 */
public class InputMethodUtils {

    /**
     * 显示隐藏键盘
     * <p>
     */
    public static void showOrHide(Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 切换输入法显示状态，隐藏时使用 HIDE_NOT_ALWAYS（2）
        imm.toggleSoftInput(0, 2);
    }

    /**
     * 隐藏键盘
     *
     */
    public static void showOrHide(Context mContext, View mWindowToken) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 sets no condition on hiding, unlike the HIDE_NOT_ALWAYS used in the Activity
        // overload.
        imm.hideSoftInputFromWindow(mWindowToken.getWindowToken(), 0);
    }

    /**
     * 隐藏键盘
     *
     */
    public static void showOrHide(Context mContext, Activity mWindowToken) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to hide from, so the call returns without
        // doing anything.
        View focus = mWindowToken.getCurrentFocus();
        if (focus == null) {
            return;
        }
        imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 判断输入法是否显示中
     *
     */
    public static boolean isShowing(Context act) {
        //实例化输入法管理对象
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() with no argument tells whether any view in the app is the input method's
        // current target, which is not the same as the keyboard being on screen.
        return imm.isActive();
    }
}
