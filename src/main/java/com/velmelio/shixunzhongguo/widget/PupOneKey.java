/*
 * PopupWindow built entirely in code around a single clickable text with a rounded, colored
 * background. Clicking the text calls the OneKeyOnClickListener if one is set; the window itself
 * does not close on click.
 */
package com.velmelio.shixunzhongguo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 长按应用弹出的“添加到桌面”小窗
 */
public class PupOneKey extends PopupWindow {

    private OneKeyOnClickListener mListener;

    public PupOneKey(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(context);
        textView.setText("添加到桌面");
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) (10 * density);
        // Padding scales with density: at density 3 it is 30 px left and right and 15 px top and
        // bottom.
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(5 * density);
        textView.setBackground(bg);
        // Without a listener the click does nothing.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick();
                }
            }
        });
        setContentView(textView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Focusable and outside-touchable together let a touch outside close the window.
        setOutsideTouchable(true);
        // Transparent so only the text's rounded background shows around the label.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnClickListener(OneKeyOnClickListener listener) {
        mListener = listener;
    }

    public interface OneKeyOnClickListener {
        void onClick();
    }
}
