/*
 * Base callback for wallet requests. It keeps the pay SDK handler's parsing and adds default user
 * feedback: onError toasts the server's message, and onFailure hands the status code and exception
 * to HttpFailureUtils. Both take their context the same way, preferring the bound context and
 * falling back to the application-wide ContextHolder.
 */
package com.dorreto.wallet.app.http;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorreto.paysdk.http.HttpFailureUtils;
import com.dorreto.paysdk.http.ResponseError;
import com.solnorix.commons.utils.ContextHolder;

import org.apache.http.Header;

/**
 * 钱包接口的回调：解析与支付 SDK 相同，业务错误和网络错误有默认处理（Toast 提示），
 * 子类只需实现 onSuccess，需要时覆写 onError/onFailure 并调用 super
 */
public abstract class VFinResponseHandler<JSON_TYPE> extends com.dorreto.paysdk.http.VFinResponseHandler<JSON_TYPE> {

    public VFinResponseHandler() {
        super();
    }

    public VFinResponseHandler(Class<JSON_TYPE> beanType) {
        super(beanType);
    }

    /**
     * 业务错误：提示服务器返回的错误信息
     */
    @Override
    public void onError(int statusCode, Header[] headers, ResponseError error) {
        Context context = getToastContext();
        // Nothing is shown when there is no context, no error object or an empty message.
        if (context != null && error != null && !TextUtils.isEmpty(error.getMessage())) {
            Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 网络或解析错误：按 http 状态码提示
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        HttpFailureUtils.handleFailureInfo(getToastContext(), statusCode, throwable);
    }

    private Context getToastContext() {
        Context context = getBindContext();
        return context != null ? context : ContextHolder.getContext();
    }
}
