/*
 * Supplies the guide view's first hint: a white 16 sp label placed by the guide library as
 * ANCHOR_TOP and FIT_END with offsets 0 and -10.
 */
package com.velmelio.shixunzhongguo.widget;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blog.www.guideview.Component;

/**
 * 首次进入时指向底栏“我的”标签的提示，显示在目标上方、右对齐
 */
public class GuideOneComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        TextView textView = new TextView(inflater.getContext());
        textView.setText("点击这里进入“我的”");
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(16);
        return textView;
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_TOP;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_END;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        // The vertical offset is -10, the opposite sign of the second hint's 10, which is anchored
        // below its target.
        return -10;
    }
}
