/*
 * Supplies the guide view's second hint: a white 16 sp label placed as ANCHOR_BOTTOM and
 * FIT_CENTER with offsets 0 and 10.
 */
package com.velmelio.shixunzhongguo.widget;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blog.www.guideview.Component;

/**
 * 首次进入“我的”时指向广告一行的提示，显示在目标下方、居中
 */
public class GuideTwoComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        TextView textView = new TextView(inflater.getContext());
        textView.setText("在这里管理您的广告");
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(16);
        return textView;
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_BOTTOM;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_CENTER;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        // Offset 10 with a bottom anchor, mirroring the first hint's -10 with a top anchor.
        return 10;
    }
}
