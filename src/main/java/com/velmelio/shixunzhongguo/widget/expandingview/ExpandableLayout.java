/*
 * A FrameLayout with no added behavior under its own type; only the XML-inflation constructor
 * exists.
 */
package com.velmelio.shixunzhongguo.widget.expandingview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 直播/视频卡片里包住可展开内容的容器
 */
public class ExpandableLayout extends FrameLayout {

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
