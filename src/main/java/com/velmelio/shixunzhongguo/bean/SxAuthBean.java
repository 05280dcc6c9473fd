package com.velmelio.shixunzhongguo.bean;

/**
 * Media-account auth info of the current user.
 */
public class SxAuthBean {
    private int user_id;
    private int state;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
