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

    public int getState() {
        return state;
    }
}
