package com.calnolor.video.widgets;

/**
 * One item of the widgets' data.
 */
public class CMsgElement {
    private final String msgImage;

    public CMsgElement(String msgImage) {
        this.msgImage = msgImage;
    }

    public String getMsgImage() {
        return msgImage;
    }
}
