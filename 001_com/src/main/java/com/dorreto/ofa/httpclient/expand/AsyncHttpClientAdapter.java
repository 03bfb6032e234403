/*
 * Subclass of loopj's AsyncHttpClient that ties each outgoing request to its
 * TextHttpResponseHandler. The get and post overrides first store the plain parameter string on
 * the handler and then hand the request to loopj. loopj starts the request through the overridden
 * sendRequest, where the handler gets its context, uuid and start time, and the request runs with
 * its own child HttpContext. Each handle returned by these overrides is this package's
 * RequestHandle.
 */
package com.dorreto.ofa.httpclient.expand;

import android.content.Context;

import com.dorreto.ofa.httpclient.RequestHandle;
import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.ofa.httpclient.TextHttpResponseHandler;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

import java.util.Map;

/**
 * loopj AsyncHttpClient 的扩展：发送请求时把发起请求的 Context、明文参数串绑定到
 * TextHttpResponseHandler（用于错误处理和接口质量上报），并返回本包的 RequestHandle
 */
public class AsyncHttpClientAdapter extends AsyncHttpClient {

    public AsyncHttpClientAdapter() {
        super();
    }

    /**
     * 请求头 Map 转为 Header 数组，null 或空的 Map 返回 null（不带请求头）
     */
    public Header[] map2headerArray(Map<String, String> headers) {
        // Returning null rather than an empty array means the request carries no extra headers.
        if (headers == null || headers.isEmpty()) {
            return null;
        }
        // The array is sized from the map and the loop fills each slot in iteration order, so
        // {"a":"1","b":"2"} gives two headers in the map's order.
        Header[] headerArray = new Header[headers.size()];
        int i = 0;
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            headerArray[i++] = new BasicHeader(entry.getKey(), entry.getValue());
        }
        return headerArray;
    }

    @Override
    public RequestHandle get(Context context, String url, Header[] headers,
            com.loopj.android.http.RequestParams params, ResponseHandlerInterface responseHandler) {
        // The parameter string is stored before loopj is called, so it is already on the handler
        // when sendRequest binds the rest.
        bindParams(params, responseHandler);
        return wrap(super.get(context, url, headers, params, responseHandler));
    }

    @Override
    public RequestHandle post(Context context, String url, com.loopj.android.http.RequestParams params,
            ResponseHandlerInterface responseHandler) {
        bindParams(params, responseHandler);
        return wrap(super.post(context, url, params, responseHandler));
    }

    @Override
    public RequestHandle post(Context context, String url, Header[] headers,
            com.loopj.android.http.RequestParams params, String contentType,
            ResponseHandlerInterface responseHandler) {
        bindParams(params, responseHandler);
        return wrap(super.post(context, url, headers, params, contentType, responseHandler));
    }

    @Override
    protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext,
            HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler,
            Context context) {
        // Binding before super.sendRequest gives the handler its uuid and start time before the
        // request is submitted, so the measured time covers the whole request.
        if (responseHandler instanceof TextHttpResponseHandler) {
            ((TextHttpResponseHandler) responseHandler).bindRequest(context);
        }
        // 每个请求一个子 Context（读取落到共享的 Context，如 Cookie）：loopj 让所有请求共用一个 HttpContext，
        // 并发时一个请求会读到另一个请求已释放的连接（"Connection has been shut down"）
        return wrap(super.sendRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType,
                responseHandler, context));
    }

    private void bindParams(com.loopj.android.http.RequestParams params, ResponseHandlerInterface responseHandler) {
        if (responseHandler instanceof TextHttpResponseHandler) {
            String requestParamString = null;
            // This package's params supply the string from getParamStringPlain. Other loopj params
            // fall back to toString, and null params leave the string null.
            if (params instanceof RequestParams) {
                requestParamString = ((RequestParams) params).getParamStringPlain();
            } else if (params != null) {
                requestParamString = params.toString();
            }
            ((TextHttpResponseHandler) responseHandler).setRequestParamString(requestParamString);
        }
    }

    private static RequestHandle wrap(com.loopj.android.http.RequestHandle handle) {
        // A handle that is already this package's type is passed through, so a handle returned by
        // the overridden sendRequest is not wrapped again when get or post wraps it; null stays
        // null.
        if (handle == null || handle instanceof RequestHandle) {
            return (RequestHandle) handle;
        }
        return new RequestHandle(handle);
    }
}
