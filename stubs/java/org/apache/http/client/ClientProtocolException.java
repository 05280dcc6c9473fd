// Stand-in for Apache HttpClient (android-all lacks it): only the members this app calls.
package org.apache.http.client;

import java.io.IOException;

public class ClientProtocolException extends IOException {
    public ClientProtocolException(Throwable cause) {
        super(cause);
    }
}
