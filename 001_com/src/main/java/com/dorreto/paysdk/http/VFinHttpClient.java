/*
 * Single shared HTTP client with a timeout of 20 * 1000, plus get and post overloads that take
 * headers as a Map. get builds RequestParams from an arbitrary criteria object, while post takes
 * ready RequestParams such as SecurityRequestParams.
 */
package com.dorreto.paysdk.http;

import android.content.Context;

import com.dorreto.ofa.httpclient.RequestHandle;
import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.ofa.httpclient.ResponseHandlerInterface;
import com.dorreto.ofa.httpclient.expand.AsyncHttpClientAdapter;

import java.util.Map;

public class VFinHttpClient extends AsyncHttpClientAdapter {
    /**
     * Created eagerly when the class loads. The private constructor leaves getInstance as the only
     * access.
     */
    private static final VFinHttpClient INSTANCE = new VFinHttpClient();

    private VFinHttpClient() {
        super();
        setTimeout(20 * 1000);
    }

    public static VFinHttpClient getInstance() {
        return INSTANCE;
    }

    /**
     * @param criteria 请求参数对象，为null时不带参数
     */
    public RequestHandle get(Context context, String url, Map<String, String> headers, Object criteria, ResponseHandlerInterface responseHandler) {
        RequestParams params = null;
        if (criteria != null) {
            params = new RequestParams(criteria);
        }
        return get(context, url, map2headerArray(headers), params, responseHandler);
    }

    public RequestHandle post(Context context, String url, Map<String, String> headers, RequestParams criteria, ResponseHandlerInterface responseHandler) {
        // The headers map is converted by map2headerArray before the call is delegated to the
        // inherited post.
        return post(context, url, map2headerArray(headers), criteria, null, responseHandler);
    }
}
