// Stand-in for Apache HttpCore (android-all lacks it): only the members this app calls.
package org.apache.http;

public interface HttpResponse {
    StatusLine getStatusLine();

    HttpEntity getEntity();
}
