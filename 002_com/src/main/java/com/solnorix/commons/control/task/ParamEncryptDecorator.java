/*
 * Joins all request parameters into one "content" string made of the API prefix, a "?" and
 * key=value pairs separated by "&". The URL and headers are left unchanged.
 */
package com.solnorix.commons.control.task;

import com.solnorix.commons.utils.LogUtils;
import com.solnorix.http.decorator.RequestDecorator;

import java.util.Map;
import java.util.Set;

public class ParamEncryptDecorator extends RequestDecorator {
    private String apiPrefix;

    public ParamEncryptDecorator(final String apiPrefix) {
        // A null prefix becomes empty, so the built string then begins with "?".
        this.apiPrefix = apiPrefix == null ? "" : apiPrefix;
    }

    @Override
    protected String decorateUrl(String url) {
        return url;
    }

    @Override
    protected Map<String, String> decorateHeaders(Map<String, String> params) {
        return params;
    }

    @Override
    protected Map<String, Object> decorateParams(Map<String, Object> params) {
        // Null or empty params give null rather than a map holding an empty "content".
        if(params == null || params.isEmpty()) return null;

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(apiPrefix).append("?");
        Set<String> keys = params.keySet();
        for (String key : keys) {
            stringBuilder.append(key).append("=").append(params.get(key)).append("&");
        }

        // Drops the trailing "&". For prefix "/a" and params {x=1, y=2} the result is
        // "/a?x=1&y=2", with pairs in the map's key iteration order.
        String encryptedParams = stringBuilder.substring(0, stringBuilder.length() - 1);
        // The caller's map is cleared and reused, so it ends up holding only "content".
        params.clear();
        params.put("content", encryptedParams);
        LogUtils.debug("ParamEncryptDecorator", "encrypt api params-->" + encryptedParams);
        return params;
    }
}
