/*
 * Fetches one page of the user's trade list. It posts uid, token, currentPage, pageSize and
 * tradeType to the trade-list endpoint. The paging and type values are read from the query info in
 * VFPayParam. Success forwards the raw JSON, a server error forwards its own code and message, and
 * a transport failure forwards the network error code with text from HttpFailureUtils.
 */
package com.dorreto.paysdk.task.impl;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.wallet.bean.TradeListInfo;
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

public class QueryTradeListActionImpl extends QueryAction {
	
	/**
	 * Parameter object from SDKDataManager, holding the credentials and the query info with the
	 * paging values.
	 */
	private VFPayParam mParam;
	
	
	public QueryTradeListActionImpl(EngineContext context) {
		super(context);
		mParam = SDKDataManager.getInstance().getParam();
	}

	@Override
	public void doQueryAction(final OnQueryActionListener queryActionListener) {
		final VFinHttpClient vfpayHttpClient = VFinHttpClient.getInstance();
		RequestParams params = new RequestParams();
		params.put("uid", mParam.getUserId());
		params.put("token", mParam.getToken());
		// The paging pair is forwarded exactly as the query info holds it, for example currentPage
		// 2 with pageSize 10; no range check is made here.
		params.put("currentPage", mParam.getQueryInfo().getCurrentPage());
		params.put("pageSize", mParam.getQueryInfo().getPageSize());
		// This filter comes from the query info's query type. It is separate from
		// VFPayParam.getQueryType, whose value 2 makes QueryTaskImpl choose this class.
		params.put("tradeType", mParam.getQueryInfo().getQueryType());

		vfpayHttpClient.post(mContext.getApplicationContext(),
				Constants.VFQueryTradeList, params,
				new VFinResponseHandler<TradeListInfo>(
						TradeListInfo.class) {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							TradeListInfo responseBean, JSONObject response) {
						// The TradeListInfo bean is ignored; callers read the page from the raw
						// JSON.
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
						// The network error code is fixed, and the message is derived from the
						// HTTP status and the throwable.
						queryActionListener
								.onFailure(VFPayCodeEnum.ERROR_CODE_NETWORK.getPayCode(),
										HttpFailureUtils.returnFailureInfo(
												statusCode, throwable));
					}
				});

	}

}
