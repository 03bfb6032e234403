/*
 * Queries the current member's details by posting "uid" and "token" to the member-detail endpoint
 * and relays the result to an OnQueryActionListener. Before sending, it logs the whole parameter
 * object. It also uses the post overload that takes an extra map; that map is created empty and
 * nothing is added to it. Success forwards the raw JSON, a server error forwards its code and
 * message, and a transport failure forwards the network error code with text from
 * HttpFailureUtils.
 */
package com.dorreto.paysdk.task.impl;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.ofa.log.Logger;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.wallet.bean.AccountInfo;
import com.dorreto.paysdk.core.Constants;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.http.HttpFailureUtils;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.VFinHttpClient;
import com.dorreto.paysdk.http.VFinResponseHandler;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.task.QueryAction;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 用户信息查询实现类
 *
 */
public class QueryMemberDetailActionImpl extends QueryAction {
	
	/**
	 * Parameter object from SDKDataManager, read once in the constructor and used for logging and
	 * for both request values.
	 */
	private VFPayParam mParam;
	
	public QueryMemberDetailActionImpl(EngineContext context) {
		super(context);
		mParam = SDKDataManager.getInstance().getParam();
	}

	@Override
	public void doQueryAction(final OnQueryActionListener queryActionListener) {
		// Logs the full parameter object through its toString before every request, so whatever
		// that method prints ends up in the log.
		Logger.d("mParam: " + mParam.toString());
		final VFinHttpClient vfpayHttpClient = VFinHttpClient.getInstance();
		// Passed to the post overload below as its extra map argument; it stays empty in this
		// method.
		final Map<String, String> userHashed = new HashMap<String, String>();
		RequestParams params = new RequestParams();
		params.put("uid", mParam.getUserId());
		params.put("token", mParam.getToken());

		// This overload places the extra map between the endpoint constant and the parameters.
		vfpayHttpClient.post(mContext.getApplicationContext(),
				Constants.VFQueryMemberDetail, userHashed, params,
				new VFinResponseHandler<AccountInfo>(
						AccountInfo.class) {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							AccountInfo responseBean, JSONObject response) {
						// The AccountInfo bean is unused; only the raw JSON response reaches the
						// listener.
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
						// Transport failures are reported with the network error code and a
						// message derived from the HTTP status and throwable.
						queryActionListener
								.onFailure(VFPayCodeEnum.ERROR_CODE_NETWORK.getPayCode(),
										HttpFailureUtils.returnFailureInfo(
												statusCode, throwable));
					}
				});
	}

}
