/*
 * Posts the current user's id as "memberId" to the credit-info endpoint and reports the outcome to
 * the caller's OnQueryActionListener. The parameter object is fetched from SDKDataManager in the
 * constructor, and doQueryAction reads only its user id. A parsed success hands the raw JSON
 * response to the listener. A server-reported error passes on its own code and message. A
 * transport failure becomes the network error code with a fixed message.
 */
package com.dorreto.paysdk.task.impl;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.bean.LoanSummary;
import com.dorreto.paysdk.core.Constants;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.VFinHttpClient;
import com.dorreto.paysdk.http.VFinResponseHandler;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.task.QueryAction;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 
 * Title:查询用户预授信信息 <br>
 */
public class QueryCreditInfoImpl extends QueryAction{

	/**
	 * Parameter object fetched from SDKDataManager when this action is built; it must be non-null
	 * before doQueryAction runs.
	 */
	private VFPayParam mParam;
	
	public QueryCreditInfoImpl(EngineContext context) {
		super(context);
		mParam = SDKDataManager.getInstance().getParam();
	}
	
	
	@Override
	public void doQueryAction(final OnQueryActionListener queryActionListener) {
		final VFinHttpClient vfpayHttpClient = VFinHttpClient.getInstance();
		RequestParams params = new RequestParams();
		params.put("memberId", mParam.getUserId());
		vfpayHttpClient.post(mContext.getApplicationContext(),
				Constants.VFQueryCreditInfo, params,
				new VFinResponseHandler<LoanSummary>
				(LoanSummary.class) {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					LoanSummary responseBean, JSONObject response) {
				// The typed LoanSummary bean is not passed on; the listener receives only the raw
				// JSON object.
				queryActionListener.onSuccess(response);
			}

			@Override
			public void onError(int statusCode, Header[] headers,
					ResponseError error) {
				queryActionListener.onFailure(error.getCode(),
						error.getMessage());
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				// The HTTP status, response text and throwable are all dropped here, so the caller
				// sees only the network error code and this fixed message.
				queryActionListener
						.onFailure(VFPayCodeEnum.ERROR_CODE_NETWORK.getPayCode(),
								"服务器开小差了,请稍后再试!");
			}
		});
	}

}
