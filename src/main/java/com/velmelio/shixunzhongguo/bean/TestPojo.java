/*
 * Content item that extends BaseObservable for data binding and is Serializable. Almost all state
 * is in public fields, and only islike and isCollect have setters. Int fields default to 0 and
 * String fields to null.
 */
package com.velmelio.shixunzhongguo.bean;

import android.databinding.BaseObservable;

import java.io.Serializable;

/**
 * One content item or directory from the server; screens route on dataType.
 */
public class TestPojo extends BaseObservable implements Serializable {
    public int id;
    public int uniqueID;
    public int resourceID;
    public int template;
    public int displayType;//1 普通 2 二级 3 卡片 4 简单
    /**
     * comment_num and collectNum are ints, while like, collect and share further down are Strings;
     * collectNum and collect are separate fields.
     */
    public int comment_num;
    public int collectNum;
    public int user_id;
    public int status;
    /**
     * width and height are 0 when unset, so an aspect ratio computed from them must guard against
     * division by zero.
     */
    public int width;
    public int height;
    public int votes;
    public long startTime;

    public String appID;
    public String appDB;
    public String appIcon;
    public String appName;
    /**
     * A String that can be null, so comparisons are safest with the literal first, as in
     * "video".equals(dataType).
     */
    public String dataType;//dir video live image image_text link shop file vote_entity product
    public String title;
    public String summary;
    public String origin;
    public String keyword;
    public String tag;
    public String icon;
    public String thumbHorizontal1;
    public String thumbHorizontal2;
    public String thumbHorizontal3;
    public String thumbPortrait;
    public String contentText;
    public String contentURL;
    public String url;
    public String content;
    public String createTime;
    public String time;
    public String pv;
    public String like;
    public String collect;
    public String share;
    public String fee;
    public String password;
    public String recommend;
    public String reserve1;
    public String reserve2;
    public String reserve3;
    public String reserve4;
    public String reserve5;
    public String reserve6;
    public String reserve7;
    public String reserve8;
    public String reserve9;
    public String reserve10;
    /**
     * Held as a String, so a check must compare with "2", not the int 2.
     */
    public String vote;//"2" 投票活动
    public String voteStatus;
    public String voteCharge;
    public String bluePrice;
    public String redPrice;
    // content() 原始字段
    public String type;
    public String duration;
    public String freeTime;
    public String hdURL;
    public String m3u8URL;
    public String prepareVideo;
    public String purchase;
    public String message;
    public String fileSize;
    public String suffix;
    public String introVideo;
    public String manufacturer;
    public String phone;
    public String address;
    public String website;
    public String white;
    public String blue;
    public String red;
    public String test;

    // 本地状态
    public boolean islike;
    /**
     * Public booleans that start false and are not written by the fields above.
     */
    public boolean isCollect;

    /**
     * The setter is named setIsLike while the field is islike; it only assigns and calls no
     * notifyPropertyChanged, so bound views see the change only on their next rebind.
     */
    public void setIsLike(boolean islike) {
        this.islike = islike;
    }

    /**
     * Like setIsLike, this only assigns and raises no change notification.
     */
    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }
}
