package com.dorreto.ofa.httpclient;

/**
 * 请求回调接口，即 loopj 的 ResponseHandlerInterface
 */
public interface ResponseHandlerInterface extends com.loopj.android.http.ResponseHandlerInterface {
}
