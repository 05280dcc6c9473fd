// Stand-in for Apache HttpClient (android-all lacks it): only the members this app calls.
package org.apache.http.client.methods;

import java.net.URI;

public interface HttpUriRequest {
    String getMethod();

    URI getURI();
}
