/*
 * Holds process-wide HTTP settings in a single instance. It configures the one client that every
 * AsyncHttpTask sends through, and it keeps the default listener and response options that a task
 * falls back on when it has none of its own.
 */
package com.solnorix.http;

import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.solnorix.http.bean.HttpHostProxy;
import com.solnorix.http.callback.RequestCallback;

import java.util.Map;

import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * manage {@link AsyncHttpClient}
 *
 * @see AsyncHttpClient
 */
public class HttpClientManager {

    private static final HttpClientManager INSTANCE = new HttpClientManager();

    /**
     * The same object as AsyncHttpTask's static client, so every change made here reaches all
     * tasks.
     */
    private final AsyncHttpClient client;

    private HttpClientConfiguration configuration;

    private RequestCallback listener;

    private ResponseOptions responseOptions;

    public static HttpClientManager getInstance() {
        return INSTANCE;
    }

    private HttpClientManager() {
        client = AsyncHttpTask.getHttpClient();
    }

    /**
     * A null configuration is ignored. Otherwise the listener and default options are replaced
     * even when the configuration's values are null, while the proxy and SSL factory are set only
     * when present, so earlier ones stay in place.
     */
    public void applyConfiguration(HttpClientConfiguration configuration) {
        if (configuration == null) {
            return;
        }

        this.configuration = configuration;

        final Map<String, String> headers = configuration.getHeaders();
        if (headers != null && !headers.isEmpty()) {
            for (String key : headers.keySet()) {
                client.addHeader(key, headers.get(key));
            }
        }

        client.setConnectTimeout(configuration.getConnectTimeout());
        client.setResponseTimeout(configuration.getResponseTimeout());
        client.setMaxConnections(configuration.getMaxConnections());
        client.setMaxRetriesAndTimeout(configuration.getRetry(), configuration.getRetryTimeout());
        client.setEnableRedirects(configuration.getEnableRedirects());

        listener = configuration.getDefaultTaskListener();
        responseOptions = configuration.getDefaultResponseOption();

        setProxy(configuration.getProxy());

        SSLSocketFactory sslSocketFactory = configuration.getSslSocketFactory();
        if (sslSocketFactory != null) {
            client.setSSLSocketFactory(sslSocketFactory);
        }
    }

    public void setProxy(HttpHostProxy proxy) {
        if (proxy != null) {
            // Credentials are used only when both are non-empty; if either is missing, the proxy
            // is set without authentication.
            if (TextUtils.isEmpty(proxy.userName) || TextUtils.isEmpty(proxy.password)) {
                client.setProxy(proxy.hostName, proxy.port);
            } else {
                client.setProxy(proxy.hostName, proxy.port, proxy.userName, proxy.password);
            }
        }
    }

    /**
     * Removes the proxy route from the underlying client's parameters.
     */
    public void clearProxy() {
        client.getHttpClient().getParams().removeParameter(ConnRoutePNames.DEFAULT_PROXY);
    }

    public RequestCallback getListener() {
        return listener;
    }

    public ResponseOptions getResponseOptions() {
        return responseOptions;
    }

    /**
     * Cancels every request on the shared client, interrupting any that are running.
     */
    public void shutdown() {
        client.cancelAllRequests(true);
    }
}
