package com.velmelio.shixunzhongguo.bean;

/**
 * One purchase or consumption record.
 */
public class getPay {
    public String dataType;
    public String uniqueID;
    public String resourceID;
    public String reserve1;//"cash" 金额(分)，否则金币
    public String reserve2;//"-" 支出 "+" 收入
    public String timeEnd;//yyyyMMddHHmmss
    public String totalFee;
    public String title;
}
