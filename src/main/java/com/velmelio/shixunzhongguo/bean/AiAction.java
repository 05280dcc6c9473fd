package com.velmelio.shixunzhongguo.bean;

import android.databinding.BaseObservable;

import java.io.Serializable;

/**
 * Serializable, so an instance can be put whole into an Intent or Bundle extra.
 */
public class AiAction extends BaseObservable implements Serializable {
	public String id;//资源库唯一编号
	/**
	 * An unset int is 0, so a fresh AiAction means visit.
	 */
	public int action;//	0:访问(默认)
	//    1:点赞
//    2:收藏
//    3:分享
	public String uniqueID;
	public String resourceID;//	资源唯一ID
	public String dataType;//	资源类型
	public String descriptionID;//	描述信息ID
	public String template;
	public String title;//	资源名称
	public String address;//	详细地址
	public String param1;//	备注1
	public String param2;//	备注2
	public String param3;//	备注3
	public String reserve1;//	备注4
	public String reserve2;//	备注5
	public String reserve3;
	public String reserve4;
	public String reserve5;


	public String pv;
	public String like;
	public String collect;
	public String share;
}
