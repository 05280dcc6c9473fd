/*
 * Plain mutable record of one user's like state for one resource: the owner and resource
 * identifiers, a data type, the like count and whether this user has liked it. Values come in
 * through the eight-argument constructor or the setters and go out through the getters. Nothing is
 * checked or derived, so any String field may be null, while likeCount and isLike always hold a
 * value.
 */
package com.velmelio.shixunzhongguo.bean;

/**
 * Per-user like record for one resource, with its like count and liked flag.
 */
public class UserLike {

    /**
     * Boxed, so it stays null until set, unlike likeCount and isLike, which are 0 and false after
     * the no-argument constructor.
     */
    private Long id;
    private String userId;
    private String appID;
    private String uniqueID;
    private String resourceID;
    private String dataType;
    private int likeCount;
    private boolean isLike;

    public UserLike(Long id, String userId, String appID, String uniqueID, String resourceID, String dataType,
            int likeCount, boolean isLike) {
        this.id = id;
        this.userId = userId;
        this.appID = appID;
        this.uniqueID = uniqueID;
        this.resourceID = resourceID;
        this.dataType = dataType;
        this.likeCount = likeCount;
        this.isLike = isLike;
    }

    public UserLike() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public int getLikeCount() {
        return this.likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean getIsLike() {
        return this.isLike;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }
}
