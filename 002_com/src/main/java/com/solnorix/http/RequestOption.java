/*
 * Describes one HTTP request's own settings: headers to add or remove, whether to clear all
 * headers, timeouts and retries, a proxy, an SSL socket factory, a request processor, the method,
 * the text encoding and a dialog. It is made only through Builder, whose build copies each field
 * into the option. cloneFrom seeds a builder from an existing option so a modified copy can be
 * built. Unlike the client configuration's builder, none of the setters here check ranges.
 */
package com.solnorix.http;

import android.app.Dialog;

import com.solnorix.http.bean.HttpHostProxy;
import com.solnorix.http.bean.RequestMethod;
import com.solnorix.http.processor.RequestProcessor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * Encapsulates the options of a http request.
 */
public final class RequestOption implements Serializable {

    private Map<String, String> addedHeaders;
    private List<String> removedHeaders;
    private int connectTimeout;
    private int responseTimeout;
    private int retry;
    private int retryTimeout;
    private boolean shouldClearAllHeaders;
    private HttpHostProxy proxy;
    private SSLSocketFactory sslSocketFactory;
    private RequestProcessor processor;
    private RequestMethod method;
    private String encoding;
    private Dialog dialog;

    private RequestOption(Builder builder) {
        addedHeaders = builder.addedHeaders;
        removedHeaders = builder.removedHeaders;
        connectTimeout = builder.connectTimeout;
        responseTimeout = builder.responseTimeout;
        retry = builder.retry;
        retryTimeout = builder.retryTimeout;
        shouldClearAllHeaders = builder.shouldClearAllHeaders;
        proxy = builder.proxy;
        sslSocketFactory = builder.sslSocketFactory;
        processor = builder.processor;
        method = builder.method;
        encoding = builder.encoding;
        dialog = builder.dialog;
    }

    /**
     * Returns an option with only the builder defaults: POST, UTF-8, 10000 timeouts, 5 retries and
     * a 1500 retry timeout. It has no headers to add or remove and no proxy, processor or dialog.
     */
    public static RequestOption createDefaultRequestOption() {
        return new Builder().build();
    }


    public Map<String, String> getAddedHeaders() {
        // Null unless addHeader or addHeaders was called; the builder's map is handed over by
        // reference.
        return addedHeaders;
    }

    public List<String> getRemovedHeaders() {
        return removedHeaders;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getResponseTimeout() {
        return responseTimeout;
    }

    public int getRetry() {
        return retry;
    }

    public int getRetryTimeout() {
        return retryTimeout;
    }

    public boolean shouldClearAllHeaders() {
        return shouldClearAllHeaders;
    }

    public RequestMethod getMethod() {
        return method;
    }

    public HttpHostProxy getProxy() {
        return proxy;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    public RequestProcessor getProcessor() {
        return processor;
    }

    public String getEncoding() {
        return encoding;
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * True exactly when a proxy was set, so building with proxy(null) turns it off.
     */
    public boolean shouldUseProxy() {
        return proxy != null;
    }

    /**
     * True only when a processor was set; processor(null) in a builder makes this false.
     */
    public boolean shouldProcessRequestParams() {
        return processor != null;
    }

    /**
     * Chained setters that store values as given. Timeout and retry defaults match the client
     * configuration's builder, with POST and UTF-8 as the method and encoding.
     */
    public static class Builder implements Serializable {
        private int connectTimeout = 10000;
        private int responseTimeout = 10000;
        private int retry = 5;
        private int retryTimeout = 1500;
        private Map<String, String> addedHeaders;
        private List<String> removedHeaders;
        private boolean shouldClearAllHeaders = false;
        private HttpHostProxy proxy;
        private SSLSocketFactory sslSocketFactory;
        private RequestProcessor processor;
        private RequestMethod method = RequestMethod.POST;
        private String encoding = "UTF-8";
        private Dialog dialog;


        public Builder() {
        }

        /**
         * Creates the map on first use, and a repeated key replaces the earlier value. Unlike the
         * client builder, empty or null names are stored too.
         */
        public Builder addHeader(String key, String value) {
            if (addedHeaders == null) {
                addedHeaders = new HashMap<String, String>();
            }
            addedHeaders.put(key, value);
            return this;
        }

        /**
         * Requires a non-null map, since putAll is called on it without a check.
         */
        public Builder addHeaders(Map<String, String> headers) {
            if (addedHeaders == null) {
                addedHeaders = new HashMap<String, String>();
            }
            addedHeaders.putAll(headers);
            return this;
        }

        public RequestOption build() {
            return new RequestOption(this);
        }

        /**
         * Copies each field, including the dialog and the add and remove collections by reference.
         * Later addHeader or removeHeader calls on this builder therefore also change the source
         * option's collections. A null option leaves the builder as it is.
         */
        public Builder cloneFrom(RequestOption option) {
            if (option != null) {
                this.addedHeaders = option.addedHeaders;
                this.removedHeaders = option.removedHeaders;
                this.connectTimeout = option.connectTimeout;
                this.responseTimeout = option.responseTimeout;
                this.retry = option.retry;
                this.retryTimeout = option.retryTimeout;
                this.shouldClearAllHeaders = option.shouldClearAllHeaders;
                this.proxy = option.proxy;
                this.sslSocketFactory = option.sslSocketFactory;
                this.processor = option.processor;
                this.method = option.method;
                this.encoding = option.encoding;
                this.dialog = option.dialog;
            }
            return this;
        }

        public Builder connectTimeout(int timeout) {
            this.connectTimeout = timeout;
            return this;
        }

        public Builder dialog(Dialog dialog) {
            this.dialog = dialog;
            return this;
        }

        public Builder encoding(String encoding) {
            this.encoding = encoding;
            return this;
        }

        public Builder method(RequestMethod method) {
            this.method = method;
            return this;
        }

        public Builder processor(RequestProcessor processor) {
            this.processor = processor;
            return this;
        }

        public Builder proxy(HttpHostProxy proxy) {
            this.proxy = proxy;
            return this;
        }

        /**
         * Names are appended to a list, so the same name can appear more than once; nothing here
         * reconciles them with addedHeaders.
         */
        public Builder removeHeader(String headerName) {
            if (removedHeaders == null) {
                removedHeaders = new ArrayList<String>();
            }
            removedHeaders.add(headerName);
            return this;
        }

        /**
         * Like addHeaders, this needs a non-null list; it appends the names in the given order
         * after any names already listed.
         */
        public Builder removeHeaders(List<String> headerNames) {
            if (removedHeaders == null) {
                removedHeaders = new ArrayList<String>();
            }
            removedHeaders.addAll(headerNames);
            return this;
        }

        public Builder responseTimeout(int timeout) {
            this.responseTimeout = timeout;
            return this;
        }

        /**
         * Stored as given, so a negative count is kept, unlike the client builder, which ignores
         * it.
         */
        public Builder retry(int retryTimes) {
            this.retry = retryTimes;
            return this;
        }

        /**
         * There is no minimum here: retryTimeout(300) is stored, whereas the client builder would
         * keep 1500.
         */
        public Builder retryTimeout(int timeout) {
            this.retryTimeout = timeout;
            return this;
        }

        public Builder shouldClearAllHeaders(boolean shouldClear) {
            this.shouldClearAllHeaders = shouldClear;
            return this;
        }

        public Builder sslSocketFactory(SSLSocketFactory sslSocketFactory) {
            this.sslSocketFactory = sslSocketFactory;
            return this;
        }

    }

}
