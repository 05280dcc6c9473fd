// Stand-in for Apache HttpCore (android-all lacks it): only the members this app calls.
package org.apache.http.entity;

import org.apache.http.HttpEntity;

public abstract class AbstractHttpEntity implements HttpEntity {
    private String contentType;

    @Override
    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
