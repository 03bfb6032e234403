/*
 * Wraps the pay SDK's HTTP client so each wallet POST carries the saved third-party token. Both
 * post overloads pass the params through withThirdPartyToken and then to the SDK client; the
 * overload without a context passes null for it.
 */
package com.dorreto.wallet.app.http;

import android.content.Context;
import android.text.TextUtils;

import com.dorreto.ofa.httpclient.RequestHandle;
import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.ofa.httpclient.ResponseHandlerInterface;
import com.dorreto.ofa.utils.SharedPreferenceUtil;

/**
 * 钱包服务器的请求客户端。请求由支付 SDK 的客户端发出，发出前带上第三方登录时保存的
 * 商家 token（参数名 third_party_token，与实名认证上传一致）
 */
public class VFinHttpClient {

    /** 第三方登录时保存商家 token 的 key */
    public static final String KEY_THIRD_PARTY_TOKEN = "third_party_token";

    private static final VFinHttpClient INSTANCE = new VFinHttpClient();

    private VFinHttpClient() {
    }

    public static VFinHttpClient getInstance() {
        return INSTANCE;
    }

    public RequestHandle post(Context context, String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        return com.dorreto.paysdk.http.VFinHttpClient.getInstance().post(context, url, withThirdPartyToken(params), responseHandler);
    }

    public RequestHandle post(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        return com.dorreto.paysdk.http.VFinHttpClient.getInstance().post(null, url, withThirdPartyToken(params), responseHandler);
    }

    /**
     * Reads the token from shared preferences on each call, so a token saved or cleared later
     * applies to the next request. With no token the params are returned as given, even when null.
     * With a token and null params, a new RequestParams is created to carry it.
     */
    private RequestParams withThirdPartyToken(RequestParams params) {
        String tk = SharedPreferenceUtil.getStringValueFromSP(KEY_THIRD_PARTY_TOKEN);
        if (!TextUtils.isEmpty(tk)) {
            if (params == null) {
                params = new RequestParams();
            }
            params.put(KEY_THIRD_PARTY_TOKEN, tk);
        }
        return params;
    }
}
