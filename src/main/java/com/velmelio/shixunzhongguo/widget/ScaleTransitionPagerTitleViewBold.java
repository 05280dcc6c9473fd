/*
 * Adds bold text to the scaling title: bold on selection, regular when deselected.
 */
package com.velmelio.shixunzhongguo.widget;

import android.content.Context;
import android.graphics.Typeface;

/**
 * 同 ScaleTransitionPagerTitleView，选中的标题加粗。
 */
public class ScaleTransitionPagerTitleViewBold extends ScaleTransitionPagerTitleView {

    public ScaleTransitionPagerTitleViewBold(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // Bold is set after the parent's handling so the parent's own updates run first.
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.DEFAULT);
    }
}
