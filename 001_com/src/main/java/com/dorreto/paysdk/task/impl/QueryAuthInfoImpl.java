/*
 * Requests the detail record for the caller by posting only the token to VFQueryAuthInfoDetail,
 * parsing the reply as AuthInfoDetail. On success the listener gets the full response JSONObject.
 * A server error forwards the server's code and message. A transport failure reports
 * ERROR_CODE_NETWORK with one fixed message.
 */
package com.dorreto.paysdk.task.impl;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.bean.AuthInfoDetail;
import com.dorreto.paysdk.core.Constants;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.VFinHttpClient;
import com.dorreto.paysdk.http.VFinResponseHandler;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.task.QueryAction;

import org.apache.http.Header;
import org.json.JSONObject;

public class QueryAuthInfoImpl extends QueryAction {

    private VFPayParam mParam;

    public QueryAuthInfoImpl(EngineContext context) {
        super(context);
        // Taken once here, so a later change of the param object in SDKDataManager does not affect
        // this action.
        mParam = SDKDataManager.getInstance().getParam();

    }

    @Override
    public void doQueryAction(final OnQueryActionListener queryActionListener) {
        VFinHttpClient client = VFinHttpClient.getInstance();
        RequestParams params = new RequestParams();
        // The token is the only parameter; no uid or paging fields are sent.
        params.put("token", mParam.getToken());
        client.post(mContext.getApplicationContext(),
                Constants.VFQueryAuthInfoDetail, params,
                new VFinResponseHandler<AuthInfoDetail>(
                        AuthInfoDetail.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                            AuthInfoDetail responseBean,
                            JSONObject response) {
                        // The whole response JSON is handed on; the AuthInfoDetail bean is not
                        // passed to the listener.
                        queryActionListener.onSuccess(response);
                    }

                    @Override
                    public void onError(int statusCode, Header[] headers,
                            ResponseError errorResp) {
                        queryActionListener.onFailure(errorResp.getCode(), errorResp.getMessage());
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                            String errorMessage, Throwable error) {
                        // Every transport failure yields the same fixed text, whatever the status
                        // code or throwable.
                        queryActionListener.onFailure(VFPayCodeEnum.ERROR_CODE_NETWORK.getPayCode(),"服务器开小差了,请稍后再试!");
                    }
                });
    }
}
