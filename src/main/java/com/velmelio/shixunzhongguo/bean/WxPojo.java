/*
 * Serializable login profile record in public string fields. It has both snake_case and camelCase
 * token fields, such as access_token and accessToken. These are separate fields, and this class
 * does not keep them in sync.
 */
package com.velmelio.shixunzhongguo.bean;

import android.databinding.BaseObservable;

import java.io.Serializable;

/**
 * 微信的登录属性
 */
public class WxPojo extends BaseObservable implements Serializable {

	public String sex;
	public String expiration;
	public String access_token;
	public String openid;
    public String unionid;
	public String expires_in;

	public String accessToken;//	AccessToken
	public String refreshToken;//	RefreshToken
	public String uid;		//用户的唯一标识

	public String screen_name;//	nick_name
	public String gender;//	gender
	public String profile_image_url;//	profile_image_url
	public String language;//	微博专用字段，用户当前的语言版本，zh_cn为简体中文，zh_tw为繁体中文，en为英语
	public String country;//	微博专用字段，用户当前的位置
	public String province;//	微博专用字段，用户当前的位置
	public String city;//	微博专用字段，用户当前的位置
	public String iconurl;

	public String name;
}
