/*
 * Posts memberId and status to VFQueryCreditDetail, adding currentPage and pageSize only when each
 * is a positive number. The reply is parsed as LoanInfoList. On success the listener receives the
 * full response JSONObject. A server error forwards the server's code and message. A transport
 * failure reports ERROR_CODE_NETWORK with a fixed message.
 */
package com.dorreto.paysdk.task.impl;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.bean.LoanInfoList;
import com.dorreto.paysdk.core.Constants;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.VFinHttpClient;
import com.dorreto.paysdk.http.VFinResponseHandler;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.task.QueryAction;

import org.apache.commons.lang.StringUtils;
import org.apache.http.Header;
import org.json.JSONObject;

public class QueryCreditDetailImpl extends QueryAction {

	private VFPayParam mParam;

	public QueryCreditDetailImpl(EngineContext context) {
		super(context);
		mParam = SDKDataManager.getInstance().getParam();
	}

	@Override
	public void doQueryAction(final OnQueryActionListener queryActionListener) {
		VFinHttpClient client = VFinHttpClient.getInstance();
		RequestParams params = new RequestParams();
		// memberId is filled from getUserId, and status from getRepayStatus.
		params.put("memberId", mParam.getUserId());
		params.put("status", mParam.getRepayStatus());
		// isBlank treats null, "" and whitespace as blank, and the && stops parseInt from running
		// on those. For example, "2" is sent, while "0" or " " leaves the field out. A non-numeric
		// value such as "a" makes parseInt throw NumberFormatException before any request is
		// posted.
		if(!StringUtils.isBlank(mParam.getCurrentPage())&&Integer.parseInt(mParam.getCurrentPage())>0){
			params.put("currentPage", mParam.getCurrentPage());
		}
		// Same rule as currentPage: a blank or non-positive pageSize is left out of the request.
		if(!StringUtils.isBlank(mParam.getPageSize())&&Integer.parseInt(mParam.getPageSize())>0){
			params.put("pageSize", mParam.getPageSize());
		}
		client.post(mContext.getApplicationContext(),
				Constants.VFQueryCreditDetail, params,
				new VFinResponseHandler<LoanInfoList>(
						LoanInfoList.class) {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							LoanInfoList responseBean,
							JSONObject response) {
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
