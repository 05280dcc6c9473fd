// Stand-in for Apache HttpClient (android-all lacks it): only the members this app calls.
package org.apache.http.conn;

public interface ClientConnectionManager {
    void shutdown();
}
