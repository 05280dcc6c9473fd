package com.velmelio.shixunzhongguo.bean;

/**
 * Daily view count of the business card; type 1 is the total row.
 */
public class CardBigDataPojo {
    private int type;
    private int pv;
    private String date;//yyyyMMdd

    public int getType() {
        return type;
    }

    public int getPv() {
        return pv;
    }

    public String getDate() {
        return date;
    }
}
