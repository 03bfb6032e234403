package com.solnorix.http.processor;

import java.util.Map;

/**
 * Rewrites the parameters of a request before they are sent.
 */
public interface RequestProcessor {

    Map<String, Object> process(Map<String, Object> params);
}
