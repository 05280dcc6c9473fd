// Stand-in for Apache HttpCore (android-all lacks it): only the members this app calls.
package org.apache.http.entity;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class StringEntity extends AbstractHttpEntity {
    private final byte[] content;

    // Encoded as ISO-8859-1 and sent as text/plain, as the library does by default
    public StringEntity(String string) throws UnsupportedEncodingException {
        if (string == null) {
            throw new IllegalArgumentException("Source string may not be null");
        }
        this.content = string.getBytes("ISO-8859-1");
        setContentType("text/plain; charset=ISO-8859-1");
    }

    @Override
    public InputStream getContent() {
        return new ByteArrayInputStream(content);
    }
}
