/*
 * Requests one trade's details by posting uid, token, a trade id and a trade type to the
 * trade-detail endpoint. Both the id and the type are taken from the query info in VFPayParam. The
 * response handler logs the full JSON on success and the message on a server error, then forwards
 * the outcome to the OnQueryActionListener. A transport failure is reported with the network error
 * code and text from HttpFailureUtils.
 */
package com.dorreto.paysdk.task.impl;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.ofa.log.Logger;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.bean.TransactionDetailInfo;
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

public class QueryTradeDetailActionImpl extends QueryAction {
	
	/**
	 * Parameter object from SDKDataManager; its query info must be non-null when doQueryAction
	 * runs.
	 */
	private VFPayParam mParam;
	
	public QueryTradeDetailActionImpl(EngineContext context) {
		super(context);
		mParam = SDKDataManager.getInstance().getParam();
	}

	@Override
	public void doQueryAction(final OnQueryActionListener queryActionListener) {
		final VFinHttpClient vfpayHttpClient = VFinHttpClient.getInstance();
		RequestParams params = new RequestParams();
		params.put("uid", mParam.getUserId());
		params.put("token", mParam.getToken());
		// Both values come from the query info, not from VFPayParam's own trade type, and the id
		// is getTradeId rather than a voucher number.
		params.put("tradeId", mParam.getQueryInfo().getTradeId());
		params.put("tradeType", mParam.getQueryInfo().getQueryType());

		vfpayHttpClient.post(mContext.getApplicationContext(),
				Constants.VFQueryTradeDetail, params,
				new VFinResponseHandler<TransactionDetailInfo>(
						TransactionDetailInfo.class) {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							TransactionDetailInfo responseBean,
							JSONObject response) {
						// The whole response is written to the log at error level even on success,
						// so every trade detail fetched appears in the log output.
						Logger.e("交易详情: -->" + response.toString());
						queryActionListener.onSuccess(response);
					}

					@Override
					public void onError(int statusCode, Header[] headers,
							ResponseError error) {
						// Only the message is logged; the server's code is still passed on to the
						// listener unchanged.
						Logger.e("获取交易详情失败: -->" + error.getMessage());
						queryActionListener.onFailure(error.getCode(),
								error.getMessage());
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						// The HTTP status and throwable are turned into the failure text; the code
						// is always the network error code.
						queryActionListener
								.onFailure(VFPayCodeEnum.ERROR_CODE_NETWORK.getPayCode(),
										HttpFailureUtils.returnFailureInfo(
												statusCode, throwable));
					}
				});

	}

}
