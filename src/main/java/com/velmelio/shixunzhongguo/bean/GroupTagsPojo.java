/*
 * Holds one tag name set in the constructor, with no setter to change it.
 */
package com.velmelio.shixunzhongguo.bean;

/**
 * One tag chip.
 */
public class GroupTagsPojo {
    private String name;

    public GroupTagsPojo(String name, int state) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
