/*
 * Mutable comment record: nickname, avatar URL string, text and a long time, each with a plain
 * getter and setter.
 */
package com.velmelio.shixunzhongguo.bean;

/**
 * One comment; time is in seconds.
 */
public class PinglunPojo {
    private String nickname;
    private String headImgURL;
    private String content;
    /**
     * If time is in seconds, as the class note says, multiply by 1000 for millisecond APIs such as
     * java.util.Date: 1500000000 becomes 1500000000000.
     */
    private long time;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImgURL() {
        return headImgURL;
    }

    public void setHeadImgURL(String headImgURL) {
        this.headImgURL = headImgURL;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
