/*
 * Lazily builds one shared Apache HttpClient backed by a thread-safe connection manager, with
 * plain HTTP on port 80 and HTTPS on 443. The timeout fields are read only when getClient creates
 * the client. New values set through the setters therefore take effect only after resetClient
 * drops the current client and the next getClient builds another.
 */
package com.solnorix.commons.net;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpClientHolder {
    /**
     * Milliseconds: 30 seconds to connect and 60 seconds of waiting for socket data.
     */
    public static int connectTimeout = 30 * 1000;
    public static int socketTimeout = 60 * 1000;
    private static HttpClient client = null;

    /**
     * Synchronized so that concurrent first calls build only one client.
     */
    public static synchronized HttpClient getClient() {

        if (client == null) {
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, connectTimeout);
            HttpConnectionParams.setSoTimeout(httpParams, socketTimeout);

            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            SSLSocketFactory sslFactory = SSLSocketFactory.getSocketFactory();
            schemeRegistry.register(new Scheme("https", sslFactory, 443));

            ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(httpParams, schemeRegistry);
            client = new DefaultHttpClient(manager, httpParams);
        }
        return client;
    }

    public static void setConnectTimeout(int connectTimeout) {
        HttpClientHolder.connectTimeout = connectTimeout;
    }

    public static synchronized void resetClient() {
        if (client != null) {
            // Shutting down the old manager releases its pooled connections before the reference
            // is cleared.
            client.getConnectionManager().shutdown();
        }
        client = null;
        // The requests' client drops the proxy that sign-in may have set on it.
        com.solnorix.http.HttpClientManager.getInstance().clearProxy();
    }

    public static void setSocketTimeout(int socketTimeout) {
        HttpClientHolder.socketTimeout = socketTimeout;
    }
}
