package com.solnorix.http.decorator;

import com.solnorix.http.request.RequestData;

import java.util.Map;

/**
 * Wraps another {@link RequestData} and rewrites its url, headers and parameters when they are
 * read. Decorators can be stacked: each one reads the layer it decorates.
 */
public abstract class RequestDecorator implements RequestData {

    private RequestData requestData;

    public void decorate(RequestData requestData) {
        this.requestData = requestData;
    }

    protected abstract String decorateUrl(String url);

    protected abstract Map<String, String> decorateHeaders(Map<String, String> headers);

    protected abstract Map<String, Object> decorateParams(Map<String, Object> params);

    @Override
    public String getUrl() {
        return decorateUrl(requestData == null ? null : requestData.getUrl());
    }

    @Override
    public Map<String, String> getHeaders() {
        return decorateHeaders(requestData == null ? null : requestData.getHeaders());
    }

    @Override
    public Map<String, Object> getParams() {
        return decorateParams(requestData == null ? null : requestData.getParams());
    }
}
