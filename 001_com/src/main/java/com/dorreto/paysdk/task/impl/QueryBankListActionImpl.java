/*
 * Posts the uid and token to VFQueryMyBank, with the reply parsed as CardListInfo, and relays the
 * outcome to an OnQueryActionListener. On success the listener receives the full response
 * JSONObject. A server error forwards the server's code and message. A transport failure reports
 * ERROR_CODE_NETWORK with text from HttpFailureUtils.
 */
package com.dorreto.paysdk.task.impl;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.bean.CardListInfo;
import com.dorreto.paysdk.core.Constants;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.http.HttpFailureUtils;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.VFinHttpClient;
import com.dorreto.paysdk.http.VFinResponseHandler;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.task.QueryAction;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 查询用户绑定的银行卡信息
 */
public class QueryBankListActionImpl extends QueryAction {

    private VFPayParam mParam;

    public QueryBankListActionImpl(EngineContext context) {
        super(context);
        // Read once at construction, so the uid and token sent are the ones held at that moment.
        mParam = SDKDataManager.getInstance().getParam();
    }

    @Override
    public void doQueryAction(final OnQueryActionListener queryActionListener) {
        VFinHttpClient client = VFinHttpClient.getInstance();
        RequestParams params = new RequestParams();
        params.put("uid", mParam.getUserId());
        params.put("token", mParam.getToken());
        client.post(mContext.getApplicationContext(), Constants.VFQueryMyBank,
                params, new VFinResponseHandler<CardListInfo>(
                        CardListInfo.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                            CardListInfo responseBean, JSONObject response) {
                        // The listener gets the raw JSON rather than the parsed CardListInfo, so
                        // it must read the card fields itself.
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
                        // Unlike the auth queries, which send a fixed message, the failure text
                        // here is built from the HTTP status and the thrown error.
                        queryActionListener.onFailure(VFPayCodeEnum.ERROR_CODE_NETWORK.getPayCode(), HttpFailureUtils.returnFailureInfo(
                                statusCode, error));
                    }
                });
    }
}
