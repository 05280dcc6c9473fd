// Stand-in for Apache HttpClient (android-all lacks it): only the members this app calls.
package org.apache.http.conn.params;

public interface ConnRoutePNames {
    // Value is an org.apache.http.HttpHost
    String DEFAULT_PROXY = "http.route.default-proxy";
}
