/*
 * Wraps a request's parameter map without copying it. getParameters returns that same map, so
 * callers can change it in place.
 */
package com.solnorix.commons.control.task;

import java.util.Map;

public class RequestParams2 {
    private Map<String, Object> parameters;
    public RequestParams2(final Map<String, Object> parameters) {
        this.parameters = parameters;
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }

}
