/*
 * Fetches the details of one trade by posting uid, token, a trade type and a trade id to the
 * trade-detail endpoint. The listener receives the raw JSON on success, the server's code and
 * message on a reported error, or the network error code with HttpFailureUtils text on a transport
 * failure. The trade type comes from VFPayParam itself, and the trade id is the voucher number in
 * its query info.
 */
package com.dorreto.paysdk.task.impl;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.bean.TradeDetailInfo;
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

public class QuerySingleDetailActionImpl extends QueryAction {
	
	/**
	 * Parameter object from SDKDataManager; it supplies the credentials, the trade type and the
	 * query info.
	 */
	private VFPayParam mParam;
	
	public QuerySingleDetailActionImpl(EngineContext context) {
		super(context);
		mParam = SDKDataManager.getInstance().getParam();
	}

	@Override
	public void doQueryAction(final OnQueryActionListener queryActionListener) {
		final VFinHttpClient vfpayHttpClient = VFinHttpClient.getInstance();
		RequestParams params = new RequestParams();
		params.put("uid", mParam.getUserId());
		params.put("token", mParam.getToken());
		// The trade type is read from VFPayParam directly and converted to text, so a trade type
		// of 3 is sent as "3".
		params.put("tradeType", String.valueOf(mParam.getTradeType()));
		// The voucher number is sent under the "tradeId" key. getQueryInfo must return non-null
		// here, or the call fails before any request is made.
		params.put("tradeId", mParam.getQueryInfo().getTradeVoucherNo());

		vfpayHttpClient.post(mContext.getApplicationContext(),
				Constants.VFQueryTradeDetail, params,
				new VFinResponseHandler<TradeDetailInfo>(
						TradeDetailInfo.class) {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							TradeDetailInfo responseBean, JSONObject response) {
						// The TradeDetailInfo bean is discarded; the caller gets the raw JSON.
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
						// The HTTP status and throwable become the failure message; the code is
						// fixed to the network error code.
						queryActionListener
								.onFailure(VFPayCodeEnum.ERROR_CODE_NETWORK.getPayCode(),
										HttpFailureUtils.returnFailureInfo(
												statusCode, throwable));
					}
				});

	}

}
