/*
 * Contract for reading and writing a marker string on a request callback.
 */
package com.dorreto.ofa.httpclient.expand;

/**
 * 给请求回调打上标记，页面据此区分同一类型的不同请求
 */
public interface MarkInterface {

    void setMarker(String marker);

    String getMarker();
}
