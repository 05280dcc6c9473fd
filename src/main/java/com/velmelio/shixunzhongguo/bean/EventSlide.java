package com.velmelio.shixunzhongguo.bean;

/**
 * Scroll direction event: 1 up, 2 down.
 */
public class EventSlide {
    private int type;

    public EventSlide(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
