/*
 * Holds an int ad_type and a String src; ad_type is written through its setter, and src is both
 * read and written.
 */
package com.velmelio.shixunzhongguo.bean;

/**
 * Image entry inside an ad's ad_data.
 */
public class AdJsonPostBean {
    private int ad_type;
    private String src;

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
