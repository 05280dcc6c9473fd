// Stand-in for Apache HttpCore (android-all lacks it): only the members this app calls.
package org.apache.http.entity;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class ByteArrayEntity extends AbstractHttpEntity {
    private final byte[] content;

    public ByteArrayEntity(byte[] content) {
        if (content == null) {
            throw new IllegalArgumentException("Source byte array may not be null");
        }
        this.content = content;
    }

    @Override
    public InputStream getContent() {
        return new ByteArrayInputStream(content);
    }
}
