/*
 * Serializable ad record with nine private fields, each exposed only through a getter.
 */
package com.velmelio.shixunzhongguo.bean;

import java.io.Serializable;

/**
 * One ad created by the user.
 */
public class MyAdBean implements Serializable {
    /**
     * With no serialVersionUID, changing the field set breaks reading earlier serialized copies.
     */
    private int id;
    private String title;
    private String ad_data;//AdJsonPostBean 列表的 json
    private String location;//链接
    private String description;
    private String phone;
    private String address;
    /**
     * A default instance has position 0, which falls into the "other" case in the note.
     */
    private int position;//1 弹窗 2 顶部 其他 底部
    private int views;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAd_data() {
        return ad_data;
    }

    public String getLocation() {
        return location;
    }

    public String getDescription() {
        return description;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public int getPosition() {
        return position;
    }

    public int getViews() {
        return views;
    }
}
