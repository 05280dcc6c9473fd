/*
 * Observable version record. createTime is an int, so it defaults to 0 when not assigned.
 */
package com.velmelio.shixunzhongguo.bean;

import android.databinding.BaseObservable;

public class VersionInfoPojo extends BaseObservable {
    public int status;
    public String version;
    public String link;
    public String intro;
    public String packageName;
    public int createTime;
}
