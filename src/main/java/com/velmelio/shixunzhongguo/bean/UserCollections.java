/*
 * Holds one user's collection record for a resource: the user, the app, the resource ids and type,
 * plus a collect count and a collected flag. Fields are private behind get/set pairs, and the
 * all-argument constructor fills every one. The empty constructor leaves object fields null,
 * collectCount at 0 and isCollect false.
 */
package com.velmelio.shixunzhongguo.bean;

public class UserCollections  {

    /**
     * Boxed Long, so it stays null until assigned, unlike the primitive count and flag.
     */
    private Long id;
    private String userId;
    private String appID;
    private String uniqueID;
    private String resourceID;
    private String dataType;
    private String descriptionID;

    private int collectCount;

    /**
     * Its accessors are named getIsCollect and setIsCollect, so bean-style mapping sees a property
     * named isCollect.
     */
    private boolean isCollect;

    /**
     * @param userId       当前登录的用户id
     * @param appID        应用的id
     * @param uniqueID     视频的id
     * @param resourceID   视频id
     * @param dataType     视频类型
     *@param collectCount 收藏的数量
     *@param isCollect 是否收藏
     */
    public UserCollections(Long id, String userId, String appID, String uniqueID, String resourceID, String dataType,
            String descriptionID, int collectCount, boolean isCollect) {
        // Every argument is stored as given with no checks, so nulls and negative counts pass
        // through.
        this.id = id;
        this.userId = userId;
        this.appID = appID;
        this.uniqueID = uniqueID;
        this.resourceID = resourceID;
        this.dataType = dataType;
        this.descriptionID = descriptionID;
        this.collectCount = collectCount;
        this.isCollect = isCollect;
    }

    public UserCollections() {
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

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCollectCount() {
        return this.collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public String getDescriptionID() {
        return this.descriptionID;
    }

    public void setDescriptionID(String descriptionID) {
        this.descriptionID = descriptionID;
    }

    public boolean getIsCollect() {
        return this.isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }





}
