package com.velmelio.shixunzhongguo.event;

/**
 * Click on an item of a custom view.
 */
public interface OnItemClickListener {
    void onItemClick(Object o);
}
