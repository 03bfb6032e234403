/*
 * Holds the default settings for HTTP tasks: timeouts, retry count and delay, connection limit,
 * redirects, headers, a default callback and response option, a proxy and an SSL socket factory.
 * Instances are made only through Builder, whose build copies every builder field into a new
 * configuration that has getters and no setters. Builder starts from fixed defaults, and cloneFrom
 * can seed it from an existing configuration, so a caller can derive a changed copy and build
 * again.
 */
package com.solnorix.http;

import android.text.TextUtils;

import com.solnorix.http.bean.HttpHostProxy;
import com.solnorix.http.callback.RequestCallback;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * Encapsulates the default configurations for http tasks.
 */
public final class HttpClientConfiguration {

    private int connectTimeout;
    private int responseTimeout;
    private int retry;
    private int retryTimeout;
    private int maxConnections;
    private boolean enableRedirects;
    private Map<String, String> headers;
    private RequestCallback defaultTaskListener;
    private ResponseOptions defaultResponseOption;
    private HttpHostProxy proxy;
    private SSLSocketFactory sslSocketFactory;

    /**
     * Takes the builder's header map by reference, so a later addHeader on the same builder also
     * shows up in this configuration.
     */
    private HttpClientConfiguration(Builder builder) {
        headers = builder.headers;

        connectTimeout = builder.connectTimeout;
        responseTimeout = builder.responseTimeout;
        retry = builder.retry;
        retryTimeout = builder.retryTimeout;
        maxConnections = builder.maxConnections;

        enableRedirects = builder.enableRedirects;

        defaultTaskListener = builder.defaultTaskListener;
        defaultResponseOption = builder.defaultResponseOption;

        proxy = builder.proxy;
        sslSocketFactory = builder.sslSocketFactory;
    }

    /**
     * Returns the default headers.
     */
    public Map<String, String> getHeaders() {
        // Null when the builder never had addHeader or addHeaders called; the map is returned
        // without copying.
        return headers;
    }

    /**
     * Returns the default task listener.
     */
    public RequestCallback getDefaultTaskListener() {
        return defaultTaskListener;
    }

    /**
     * Returns the proxy configuration.
     */
    public HttpHostProxy getProxy() {
        return proxy;
    }

    /**
     * Returns the SSL socket factory.
     */
    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    /**
     * Returns the default connection timeout.
     *
     * @see #getResponseTimeout()
     */
    public int getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * Returns the timeout for waiting for data.
     *
     * @see #getConnectTimeout()
     */
    public int getResponseTimeout() {
        return responseTimeout;
    }

    /**
     * Returns the retry times.
     *
     * @see #getRetryTimeout()
     */
    public int getRetry() {
        return retry;
    }

    /**
     * Returns the retry timeout.
     *
     * @see #getRetry()
     */
    public int getRetryTimeout() {
        return retryTimeout;
    }

    /**
     * Returns the max connections allowed.
     */
    public int getMaxConnections() {
        return maxConnections;
    }

    /**
     * Returns whether redirects are enabled.
     */
    public boolean getEnableRedirects() {
        return enableRedirects;
    }

    /**
     * Returns the default {@link ResponseOptions}.
     */
    public ResponseOptions getDefaultResponseOption() {
        return defaultResponseOption;
    }


    /**
     * Chained setters return this. Anything not set gets these defaults from build: 10000 connect
     * and response timeout, 5 retries, 1500 retry timeout, 10 connections and redirects on.
     */
    public static class Builder implements Serializable {

        private int connectTimeout = 10000;
        private int responseTimeout = 10000;
        private int retry = 5;
        private int retryTimeout = 1500;
        private int maxConnections = 10;
        private boolean enableRedirects = true;
        private Map<String, String> headers;
        private RequestCallback defaultTaskListener;
        private ResponseOptions defaultResponseOption;
        private HttpHostProxy proxy;
        private SSLSocketFactory sslSocketFactory;

        public Builder() {
        }

        /**
         * The map is created even when the name is empty, so after addHeader("", v) getHeaders
         * returns an empty map rather than null. Empty or null names are not stored, but a null
         * value is.
         */
        public Builder addHeader(String headerName, String headerValue) {
            if (headers == null) {
                headers = new HashMap<String, String>();
            }
            if (!TextUtils.isEmpty(headerName)) {
                headers.put(headerName, headerValue);
            }
            return this;
        }

        /**
         * A null map is ignored; an entry whose name matches an existing header replaces its
         * value.
         */
        public Builder addHeaders(Map<String, String> map) {
            if (headers == null) {
                headers = new HashMap<String, String>();
            }
            if (map != null) {
                headers.putAll(map);
            }
            return this;
        }

        public HttpClientConfiguration build() {
            return new HttpClientConfiguration(this);
        }

        /**
         * Overwrites every field, headers included, with the configuration's values; a null
         * configuration leaves the builder unchanged. The header map is shared, not copied, so
         * adding headers afterwards also changes the source configuration's map.
         */
        public Builder cloneFrom(HttpClientConfiguration configuration) {
            if (configuration != null) {
                this.headers = configuration.headers;
                this.connectTimeout = configuration.connectTimeout;
                this.responseTimeout = configuration.responseTimeout;
                this.retry = configuration.retry;
                this.retryTimeout = configuration.retryTimeout;
                this.maxConnections = configuration.maxConnections;
                this.enableRedirects = configuration.enableRedirects;
                this.defaultTaskListener = configuration.defaultTaskListener;
                this.defaultResponseOption = configuration.defaultResponseOption;
                this.proxy = configuration.proxy;
                this.sslSocketFactory = configuration.sslSocketFactory;
            }
            return this;
        }

        /**
         * Unlike retry and retryTimeout, no range check is made here; any int, including zero or a
         * negative, is stored.
         */
        public Builder connectTimeout(int timeout) {
            this.connectTimeout = timeout;
            return this;
        }

        public Builder defaultResponseOption(ResponseOptions responseOption) {
            this.defaultResponseOption = responseOption;
            return this;
        }

        public Builder defaultTaskListener(RequestCallback taskListener) {
            this.defaultTaskListener = taskListener;
            return this;
        }

        public Builder enableRedirects(boolean redirect) {
            this.enableRedirects = redirect;
            return this;
        }

        public Builder maxConnections(int maxConnections) {
            this.maxConnections = maxConnections;
            return this;
        }

        public Builder proxy(HttpHostProxy proxy) {
            this.proxy = proxy;
            return this;
        }

        public Builder responseTimeout(int timeout) {
            this.responseTimeout = timeout;
            return this;
        }

        /**
         * Negative counts are ignored and the previous value is kept, e.g. retry(-1) leaves 5;
         * zero is accepted.
         */
        public Builder retry(int retryTimes) {
            if (retryTimes >= 0) {
                this.retry = retryTimes;
            }
            return this;
        }

        /**
         * Values under 500 are ignored, e.g. retryTimeout(300) keeps 1500, while retryTimeout(500)
         * is taken.
         */
        public Builder retryTimeout(int timeout) {
            if (timeout >= 500) {
                this.retryTimeout = timeout;
            }
            return this;
        }

        public Builder sslSocketFactory(SSLSocketFactory sslSocketFactory) {
            this.sslSocketFactory = sslSocketFactory;
            return this;
        }

    }

}
