package com.velmelio.shixunzhongguo.bean;

/**
 * One tag chip.
 */
public class GroupTagsPojo {
    private String name;
    private int state;

    public GroupTagsPojo(String name, int state) {
        this.name = name;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }
}
