/*
 * Observable, serializable page record held in public string fields. With no notify calls, field
 * changes are not pushed to bound views.
 */
package com.velmelio.shixunzhongguo.bean;

import android.databinding.BaseObservable;

import java.io.Serializable;

public class PagePojo extends BaseObservable implements Serializable{
	public String pageID;
	public String title;
	public String template;
	public String reserve1;
	public String icon;
	public String link0;
	public String reserve2;
	public String reserve3;
	public String reserve4;
	public String reserve5;
}
