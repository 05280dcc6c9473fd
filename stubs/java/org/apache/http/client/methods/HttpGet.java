// Stand-in for Apache HttpClient (android-all lacks it): only the members this app calls.
package org.apache.http.client.methods;

public class HttpGet extends HttpRequestBase {
    public HttpGet(String uri) {
        super(uri);
    }

    @Override
    public String getMethod() {
        return "GET";
    }
}
