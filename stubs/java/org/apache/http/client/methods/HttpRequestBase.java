// Stand-in for Apache HttpClient (android-all lacks it): only the members this app calls.
package org.apache.http.client.methods;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public abstract class HttpRequestBase implements HttpUriRequest {
    private final URI uri;
    private final List<String[]> headers = new ArrayList<String[]>();

    protected HttpRequestBase(String uri) {
        this.uri = URI.create(uri);
    }

    @Override
    public URI getURI() {
        return uri;
    }

    public void addHeader(String name, String value) {
        headers.add(new String[]{name, value});
    }

    // Headers in the order they were added, each as {name, value}
    public List<String[]> getAllHeaders() {
        return headers;
    }
}
