/*
 * showShort and showLong use the application instance, so they need no activity. showDefine
 * instead builds its own centred text view from the given context.
 */
package com.velmelio.shixunzhongguo.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.velmelio.shixunzhongguo.App;

/**
 * Toasts on the application context.
 */
public class ToastUtils {

    public static void showShort(CharSequence msg) {
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Centred toast with a dark rounded background.
     */
    public static void showDefine(Context context, String msg) {
        TextView tv = new TextView(context);
        tv.setText(msg);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(15);
        int pad = DisplayUtil.dip2px(context, 15);
        // Vertical padding is half the horizontal padding.
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        // An alpha of 0xCC is about 80 percent opacity over black.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(DisplayUtil.dip2px(context, 5));
        tv.setBackground(bg);
        // Only the text view uses the passed context; the toast itself is created on its
        // application context.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(tv);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
