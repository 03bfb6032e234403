/*
 * Text response handler that keeps per-request data for later reporting: the sending context, a
 * fresh uuid and start time from bindRequest, the plain parameter string, and the finish time from
 * onFinish. AsyncHttpClientAdapter sets the parameter string and calls bindRequest before the
 * request goes out. Reusing one handler for a new request overwrites all of these.
 */
package com.dorreto.ofa.httpclient;

import android.content.Context;

import java.util.UUID;

/**
 * 文本结果的请求回调（loopj 的 TextHttpResponseHandler）。发送请求时 AsyncHttpClientAdapter
 * 绑定发起请求的 Context、明文参数串和本次请求的 uuid，并记下开始时间；onFinish 记下结束时间。
 */
public abstract class TextHttpResponseHandler extends com.loopj.android.http.TextHttpResponseHandler
        implements ResponseHandlerInterface {

    /** 请求发出、结束的时间（毫秒） */
    protected long mStartTimeMs;
    protected long mFinishTimeMs;

    private Context mBindContext;
    private String mRequestParamString;
    private String mUuid;

    public TextHttpResponseHandler() {
        super();
    }

    public TextHttpResponseHandler(String encoding) {
        super(encoding);
    }

    /**
     * 发送请求时调用：绑定 Context，生成 uuid 并记下开始时间
     */
    public void bindRequest(Context context) {
        mBindContext = context;
        mUuid = UUID.randomUUID().toString();
        mStartTimeMs = System.currentTimeMillis();
        // Reset to 0 so a reused handler shows no finish time until its new request finishes.
        mFinishTimeMs = 0;
    }

    public void setRequestParamString(String requestParamString) {
        mRequestParamString = requestParamString;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // mFinishTimeMs minus mStartTimeMs gives the request duration in milliseconds.
        mFinishTimeMs = System.currentTimeMillis();
    }

    /**
     * 发起请求的 Context，未经 AsyncHttpClientAdapter 发送时为 null
     */
    public Context getBindContext() {
        return mBindContext;
    }

    /**
     * 请求的明文参数串，没有参数时为 null
     */
    public String getRequestParamString() {
        return mRequestParamString;
    }

    /**
     * 本次请求的唯一标识
     */
    public String getUuid() {
        return mUuid;
    }
}
