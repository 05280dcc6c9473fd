// Stand-in for Apache HttpCore (android-all lacks it): only the members this app calls.
package org.apache.http;

import java.io.IOException;
import java.io.InputStream;

public interface HttpEntity {
    InputStream getContent() throws IOException;

    // The Content-Type value, e.g. "text/plain; charset=ISO-8859-1", or null
    String getContentType();
}
