/*
 * Holds the fields of a payment prepay response, including its sign, as private fields with
 * accessors. Accessor names differ from field names in case and spelling, such as getAppid for
 * appID and getPkgstr for pkg. Anything that maps by accessor name sees those names rather than
 * the field names.
 */
package com.velmelio.shixunzhongguo.bean;

/**
 * 预微信支付实体类
 */
public class PrePayWeChatEntity {

    private String appID;

    private String partnerID;

    private String prepayID;

    private String nonceStr;

    private String timeStamp;

    /**
     * Package value, exposed through getPkgstr and setPkgstr rather than through a pkg accessor.
     */
    private String pkg;

    private String sign;

    public String getAppid() {
        return appID;
    }

    public void setAppid(String appid) {
        this.appID = appid;
    }

    public String getPartnerid() {
        return partnerID;
    }

    public void setPartnerid(String partnerid) {
        this.partnerID = partnerid;
    }

    public String getPrepayid() {
        return prepayID;
    }

    public void setPrepayid(String prepayid) {
        this.prepayID = prepayid;
    }

    public String getPkgstr() {
        return pkg;
    }

    public void setPkgstr(String pkg) {
        this.pkg = pkg;
    }

    public String getNoncestr() {
        return nonceStr;
    }

    public void setNoncestr(String noncestr) {
        this.nonceStr = noncestr;
    }

    public String getTimestamp() {
        return timeStamp;
    }

    public void setTimestamp(String timestamp) {
        this.timeStamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
