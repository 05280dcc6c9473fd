/*
 * Radio button whose doToggle only ever checks it.
 */
package com.velmelio.shixunzhongguo.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * 底部标签用的单选按钮，doToggle 把自己设为选中。
 */
public class DrawableRadioButton extends AppCompatRadioButton {

    public DrawableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike toggle, calling this on a checked button leaves it checked.
     */
    public void doToggle() {
        setChecked(true);
    }
}
