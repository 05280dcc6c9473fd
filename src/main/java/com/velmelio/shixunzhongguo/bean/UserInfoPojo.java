package com.velmelio.shixunzhongguo.bean;

import android.databinding.BaseObservable;

import java.io.Serializable;

/**
 * The notes after each field give its server column type and size, for example char 64 for
 * nickname.
 */
public class UserInfoPojo extends BaseObservable implements Serializable {
    public int id;
    public String name;//	char	64
    public String nation;
    public int userId;//	本地表生成唯一ID	bigint 20	PRIMARY KEY
    public String nickname;//	昵称	char	64
    public String photo;//	头像（jpg文件）	char	128
    public String headImgURL;//	自定义图片路径	char	128
    public String sex;//	性别	char	8
    public int age;//	年龄	bigint	20
    public String company;//	公司	char	128
    public String major;//	专业	char	64
    public String address;//	地址	char	256
    public String city;//	所在城市	char	64
    public String province;//	所在省份	char	64
    public String country;//	所在国家	char	64
    public String email;//	电子邮件	char	128
    public String idCardNO;//	证件号码	char	64
    public String phoneNo;
    public String intro;//	简介	text
    public String summary;//	标签（参数）	Char
    public String token;
    public String businessCard;//	名片信息json[String]	text
    public String shareWithCard;//	直接分享名片属性	Char	8
    public String wxid;//	微信openID用来微信登录（一个微信一个号）	Char
    public String height;//	身高	char	
    public String weight;//	体重	char	
    public String birthday;//	生日	char	
    public String education;//	学历	char	
    public String graduation;//	毕业学校	char	
    public String interest;//	兴趣	char	
    public String work;//	工作信息	char	
    public String special;//	特长	char	
    /**
     * reserve1 and reserve2 are noted as int columns but are held as String here.
     */
    public String reserve1;//	备注1	int	4
    public String reserve2;//	备注2	int	4
    public String reserve3;//	备注3	char	64
    public String reserve4;//	备注4	char	128
    public String reserve5;//	备注5	char	256
    public String reserve6;//	备注6	text
    public String reserve7;//	备注7	text
    public String reserve8;//	备注8	text
    public String reserve9;//	备注9	text
    public String reserve10;//	备注10	text
    /**
     * Counters here are ints, unlike the string counters in AiAction and MenuPojo.
     */
    public int coin;
    public int pv;
    public int like;
    public int share;

    public int collect;
}
