/*
 * Sends the user's id and token as "uid" and "token" to the member-account-detail endpoint and
 * relays the reply to an OnQueryActionListener. The response handler has three outcomes, and they
 * map onto the listener's two methods. A parsed success hands over the raw JSON. A server-reported
 * error keeps its own code and message. A transport failure becomes the network error code, with a
 * message that HttpFailureUtils builds from the HTTP status and the throwable.
 */
package com.dorreto.paysdk.task.impl;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.bean.MemberDetail;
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

public class QueryMemberAccountDetailActionImpl extends QueryAction {
	
	/**
	 * Shared SDK parameters, taken from SDKDataManager in the constructor; they supply both
	 * request values.
	 */
	private VFPayParam mParam;
	
	public QueryMemberAccountDetailActionImpl(EngineContext context) {
		super(context);
		mParam = SDKDataManager.getInstance().getParam();
	}

	@Override
	public void doQueryAction(final OnQueryActionListener queryActionListener) {

		final VFinHttpClient vfpayHttpClient = VFinHttpClient.getInstance();
		RequestParams params = new RequestParams();
		// Both keys are read from VFPayParam at call time, so they reflect whatever that object
		// holds when doQueryAction runs.
		params.put("uid", mParam.getUserId());
		params.put("token", mParam.getToken());
		vfpayHttpClient.post(mContext.getApplicationContext(),
				Constants.VFQueryMemberAccountDetail, params,
				new VFinResponseHandler<MemberDetail>(
						MemberDetail.class) {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							MemberDetail responseBean, JSONObject response) {
						// The MemberDetail bean is parsed by the handler but not forwarded;
						// callers must read fields from the JSON themselves.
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
						// HttpFailureUtils turns the status code and throwable into the text shown
						// to the caller, while the code is always the network error code.
						queryActionListener
								.onFailure(VFPayCodeEnum.ERROR_CODE_NETWORK.getPayCode(),
										HttpFailureUtils.returnFailureInfo(
												statusCode, throwable));
					}
				});

	}

}
