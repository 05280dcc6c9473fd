/*
 * Observable, serializable record of a collected item, with public fields and no methods of its
 * own. It extends BaseObservable but never calls notify methods, so changing a field does not
 * refresh bound views by itself. id, displayType, status, template, uniqueID and parentID are ints
 * that default to 0. like, collect and share are strings, and each has an extra field ending in 2.
 */
package com.velmelio.shixunzhongguo.bean;

import android.databinding.BaseObservable;

import java.io.Serializable;

public class MyCollectPojo extends BaseObservable implements Serializable {
    public int id;//	唯一对应id
    public String collect;
    public String collect2;
    public String createTime;
    public String creator;
    public String dataType;
    public String displayStatus;
    public int displayType;//	展示类型
    public String fee;
    public String icon;
    public String keyword;//	关键字
    public String like;
    public String like2;
    public String order;//	顺序值
    public String origin;
    public String password;
    public String pv;
    public String recommend;//	资源推荐值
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
    public String share;
    public String share2;
    public String summary;
    public String tag;//	标签（参数）
    public int status;//	状态
    public int template;
    public String thumbHorizontal1;
    public String thumbHorizontal2;//	缩略图（横向）2
    public String thumbHorizontal3;
    public String thumbPortrait;
    public String title;//	标题
    public int uniqueID;
    public int parentID;
}
