// Stand-in for Apache HttpCore (android-all lacks it): only the members this app calls.
package org.apache.http;

public interface HttpStatus {
    int SC_OK = 200;
}
