/*
 * Identifies what a user pays for: user, app, unique and resource ids, and data type, all strings
 * behind get/set pairs. The five-argument constructor stores every field as given with no checks.
 * The empty constructor leaves all fields null for filling through setters.
 */
package com.velmelio.shixunzhongguo.bean;

public class UserPay {
    private String userId;
    private String appID;
    private String uniqueID;
    private String resourceID;
    private String dataType;


    /**
     * @param userId       当前登录的用户id
     * @param appID        应用的id
     * @param uniqueID     视频的id
     * @param resourceID   视频id
     * @param dataType     视频类型
     */
    public UserPay(String userId, String appID, String uniqueID, String resourceID, String dataType) {
        // Arguments are stored in declaration order. uniqueID and resourceID are both strings, so
        // swapping them at a call site still compiles.
        this.userId = userId;
        this.appID = appID;
        this.uniqueID = uniqueID;
        this.resourceID = resourceID;
        this.dataType = dataType;
    }


    public UserPay() {
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getUniqueID() {
        return uniqueID;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }

    public String getResourceID() {
        return resourceID;
    }

    public void setResourceID(String resourceID) {
        this.resourceID = resourceID;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }
}
