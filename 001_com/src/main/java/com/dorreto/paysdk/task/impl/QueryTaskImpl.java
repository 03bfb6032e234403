/*
 * Runs one query, chosen by the parameters' query type, and turns its outcome into a
 * VFSDKResultModel tagged as a QUERY trade. startTaskDelegate builds the matching QueryAction and
 * starts it with a listener. Each listener callback stores the result through extractResult before
 * it calls taskListener.taskFinished, so the result data and isSucceed are already set when the
 * task listener reacts. Only a success with non-null data counts as succeeded.
 */
package com.dorreto.paysdk.task.impl;

import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.task.AbstractTask;
import com.dorreto.paysdk.task.QueryAction;

import org.json.JSONObject;

/**
 * 
 * Title:信息查询任务 
 *
 */
public class QueryTaskImpl extends AbstractTask {

	/**
	 * Parameter object from SDKDataManager; only its query type is read, to pick the action.
	 */
	private VFPayParam mParam;
	/**
	 * Message used when an action reports success but hands back null data.
	 */
	private final String GET_MESSAGE_ERROR = "获取信息失败!";
	/**
	 * Returned by isSucceed. Only onSuccess writes it; onFailure leaves it unchanged, so a new
	 * task reports false.
	 */
	private boolean isSuccess;
	
	public QueryTaskImpl(EngineContext context) {
		super(context);
		mParam = SDKDataManager.getInstance().getParam();
	}
	
	@Override
	protected void startTaskDelegate() {
		
		QueryAction queryAction = null;
		
		// The values 0 to 9 each select one action. For example, 2 builds
		// QueryTradeListActionImpl, 4 builds QuerySingleDetailActionImpl and 8 builds
		// QueryCreditInfoImpl. No other value is handled.
		switch (mParam.getQueryType()) {
		case 0:
			queryAction = new QueryMemberDetailActionImpl(mContext);
			break;

		case 1:
			queryAction = new QueryMemberAccountDetailActionImpl(mContext);
			break;

		case 2:
			queryAction = new QueryTradeListActionImpl(mContext);
			break;
		case 3:
			queryAction = new QueryBankListActionImpl(mContext);
			break;
		case 4:
			queryAction = new QuerySingleDetailActionImpl(mContext);
			break;
		case 5:
			queryAction = new QueryTradeDetailActionImpl(mContext);
			break;
		case 6:
			queryAction = new QueryAuthInfoImpl(mContext);
			break;
		case 7:
			queryAction = new QueryAuthBaseInfoImpl(mContext);
			break;
		case 8:
			queryAction = new QueryCreditInfoImpl(mContext);
			break;
		case 9:
			queryAction = new QueryCreditDetailImpl(mContext);
			break;

		}
		
		queryAction.doQueryAction(new QueryAction.OnQueryActionListener() {
			
			@Override
			public void onSuccess(JSONObject data) {
				// Null data is treated as a business failure, so the result gets
				// ERROR_CODE_BUSINESS with GET_MESSAGE_ERROR instead of OK.
				if (data != null) {
					isSuccess = true;
					extractResult(VFPayCodeEnum.OK.getPayCode(), null, data);
				} else {
					isSuccess = false;
					extractResult(VFPayCodeEnum.ERROR_CODE_BUSINESS.getPayCode(), GET_MESSAGE_ERROR, null);
				}
				// Called after extractResult so the task listener can read the stored result.
				taskListener.taskFinished(QueryTaskImpl.this);
			}
			
			@Override
			public void onFailure(int statusCode, String message) {
				// The action's code is stored unchanged; it is either the server's own code or the
				// network error code. The JSON stays null.
				extractResult(statusCode, message, null);
				taskListener.taskFinished(QueryTaskImpl.this);
			}
		});
	}

	@Override
	public boolean isSucceed() {
		return isSuccess;
	}
	
	/**
	 * 结果赋值对象
	 */
	private void extractResult(int resultCode, String message, JSONObject json) {
		VFSDKResultModel resultModel = new VFSDKResultModel();
		// The trade type is always QUERY, whichever of the ten query types ran.
		resultModel.setTradeType(VFTradeTypeEnum.QUERY.getTradeType());
		resultModel.setResultCode(resultCode);
		resultModel.setMessage(message);
		resultModel.setJsonResult(json);

		setResultData(resultModel);
	}

}
