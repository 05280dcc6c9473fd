// Stand-in for Apache HttpClient (android-all lacks it): only the members this app calls.
package org.apache.http.client;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.params.HttpParams;

import java.io.IOException;

public interface HttpClient {
    HttpParams getParams();

    ClientConnectionManager getConnectionManager();

    HttpResponse execute(HttpUriRequest request) throws IOException, ClientProtocolException;
}
