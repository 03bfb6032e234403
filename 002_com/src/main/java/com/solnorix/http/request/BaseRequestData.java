package com.solnorix.http.request;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain parameters with no url and no headers, the innermost layer that decorators wrap. The map
 * is copied, so decorators that rewrite the parameters leave the caller's map as it was.
 */
public class BaseRequestData implements RequestData {

    private final Map<String, Object> params;

    public BaseRequestData(Map<String, Object> params) {
        this.params = params == null ? new HashMap<String, Object>() : new HashMap<String, Object>(params);
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }

    @Override
    public Map<String, Object> getParams() {
        return params;
    }
}
