// Stand-in for the GuideView library (com.blog.www.guideview): only the members this app calls; a hint view placed next to the highlighted target.
package com.blog.www.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    int FIT_END = 32;
    int FIT_CENTER = 48;

    int ANCHOR_BOTTOM = 4;
    int ANCHOR_TOP = 3;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
