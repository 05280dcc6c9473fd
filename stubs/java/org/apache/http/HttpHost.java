// Stand-in for Apache HttpCore (android-all lacks it): only the members this app calls.
package org.apache.http;

public final class HttpHost {
    private final String hostName;
    private final int port;

    public HttpHost(String hostname, int port) {
        this.hostName = hostname;
        this.port = port;
    }

    public String getHostName() {
        return hostName;
    }

    public int getPort() {
        return port;
    }

    @Override
    public String toString() {
        return hostName + ":" + port;
    }
}
