// Stand-in for Apache HttpClient (android-all lacks it): only the members this app calls.
// execute really runs the request over HttpURLConnection and returns the status and the buffered body.
package org.apache.http.impl.client;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;

public class DefaultHttpClient implements HttpClient {
    private final HttpParams params = new BasicHttpParams();

    public DefaultHttpClient() {
    }

    @Override
    public HttpParams getParams() {
        return params;
    }

    // Each request opens and closes its own connection, so nothing stays open to shut down.
    @Override
    public ClientConnectionManager getConnectionManager() {
        return new ClientConnectionManager() {
            @Override
            public void shutdown() {
            }
        };
    }

    @Override
    public HttpResponse execute(HttpUriRequest request) throws IOException, ClientProtocolException {
        // An I/O failure is not retried here; the library's default retry handler retries some, up
        // to three times.
        URL url;
        try {
            url = request.getURI().toURL();
        } catch (MalformedURLException | IllegalArgumentException e) {
            throw new ClientProtocolException(e);
        }
        HttpURLConnection conn;
        Object proxy = params.getParameter(ConnRoutePNames.DEFAULT_PROXY);
        if (proxy instanceof HttpHost) {
            HttpHost host = (HttpHost) proxy;
            conn = (HttpURLConnection) url.openConnection(new Proxy(Proxy.Type.HTTP,
                    new InetSocketAddress(host.getHostName(), host.getPort())));
        } else {
            conn = (HttpURLConnection) url.openConnection();
        }
        try {
            String method = request.getMethod();
            conn.setRequestMethod(method);
            // Only GET follows redirects here; the library's default redirect handling also
            // follows them for HEAD, and for any method on a 303.
            conn.setInstanceFollowRedirects("GET".equals(method));
            conn.setConnectTimeout(HttpConnectionParams.getConnectionTimeout(params));
            conn.setReadTimeout(HttpConnectionParams.getSoTimeout(params));
            // No cookie store is kept between calls here, unlike the library's client, which saves
            // response cookies and sends them on later requests.
            if (request instanceof HttpRequestBase) {
                for (String[] header : ((HttpRequestBase) request).getAllHeaders()) {
                    conn.addRequestProperty(header[0], header[1]);
                }
            }
            HttpEntity entity = request instanceof HttpPost ? ((HttpPost) request).getEntity() : null;
            if (entity != null) {
                conn.setDoOutput(true);
                if (conn.getRequestProperty("Content-Type") == null && entity.getContentType() != null) {
                    conn.setRequestProperty("Content-Type", entity.getContentType());
                }
            }
            try {
                conn.connect();
            } catch (SocketTimeoutException e) {
                throw new ConnectTimeoutException("Connect to " + url.getHost() + " timed out");
            }
            if (entity != null) {
                OutputStream out = conn.getOutputStream();
                InputStream in = entity.getContent();
                try {
                    copy(in, out);
                } finally {
                    in.close();
                    out.close();
                }
            }
            int code = conn.getResponseCode();
            InputStream body = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            // The body is read fully into memory, so the entity can be read again; the library
            // streams it, readable once.
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            if (body != null) {
                try {
                    copy(body, buffer);
                } finally {
                    body.close();
                }
            }
            return new Response(code, new BufferedEntity(buffer.toByteArray(), conn.getContentType()));
        } finally {
            conn.disconnect();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    private static class Response implements HttpResponse, StatusLine {
        private final int code;
        private final HttpEntity entity;

        Response(int code, HttpEntity entity) {
            this.code = code;
            this.entity = entity;
        }

        @Override
        public StatusLine getStatusLine() {
            return this;
        }

        @Override
        public HttpEntity getEntity() {
            return entity;
        }

        @Override
        public int getStatusCode() {
            return code;
        }
    }

    private static class BufferedEntity implements HttpEntity {
        private final byte[] content;
        private final String contentType;

        BufferedEntity(byte[] content, String contentType) {
            this.content = content;
            this.contentType = contentType;
        }

        @Override
        public InputStream getContent() {
            return new ByteArrayInputStream(content);
        }

        @Override
        public String getContentType() {
            return contentType;
        }
    }
}
