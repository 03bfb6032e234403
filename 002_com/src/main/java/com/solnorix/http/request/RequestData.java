package com.solnorix.http.request;

import java.util.Map;

/**
 * What a request sends: its url, its headers and its parameters.
 */
public interface RequestData {

    String getUrl();

    Map<String, String> getHeaders();

    Map<String, Object> getParams();
}
