/*
 * Wraps a list of TestPojo under content_list. The list is null until set.
 */
package com.velmelio.shixunzhongguo.bean;

import java.util.List;

public class SxContentList {
    private List<TestPojo> content_list;

    public List<TestPojo> getContent_list() {
        return content_list;
    }

    public void setContent_list(List<TestPojo> content_list) {
        this.content_list = content_list;
    }
}
