/*
 * Public-field data record with no logic. Ids, display type, status, template and uniqueID are
 * ints, so they default to 0 when unset. The order value and counters such as like, pv, collect
 * and share are kept as strings.
 */
package com.velmelio.shixunzhongguo.bean;

public class MenuPojo {

    public int id;
    public int parentID;
    public int displayType;
    public int status;
    public String order;

    public String createTime;
    public String creator;
    public String password;
    public String origin;

    public String keyword;

    public String tag;
    public String summary;
    public String fee;
    public String thumbPortrait;
    public String reserve1;
    public String like;
    public String pv;
    public String collect;
    public String share;
    public String introText;
    public String introURL;
    public String dataType;
    public int template;
    public String thumbHorizontal1;
    public String thumbHorizontal2;
    public String thumbHorizontal3;
    public String reserve2;
    public String reserve3;
    public String reserve4;
    public String reserve5;
    public String reserve6;
    public String reserve7;
    public String reserve8;
    public String reserve9;
    public String reserve10;
    public String title;

    public int uniqueID;
}
