/*
 * Fetches the list of cards available for online-bank recharge and hands it to the current
 * activity. startTaskDelegate shows a progress indicator and posts the trade type and recharge pay
 * mode to Constants.VFQueryBankLIST. On success, the returned cashier card list is filtered in
 * place and sent to the activity through updateActivity with listBankSuccess true, then the task
 * finishes. On a server error or transport failure, the task records a RECHARGE result, finishes,
 * and sends listBankSuccess false with a check_error_message text instead.
 */
package com.dorreto.paysdk.task.impl;

import android.os.Bundle;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFRechargeTypeEnum;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.bean.BankListInfo;
import com.dorreto.paysdk.bean.BankListItem;
import com.dorreto.paysdk.core.Constants;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.http.HttpFailureUtils;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.VFinHttpClient;
import com.dorreto.paysdk.http.VFinResponseHandler;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.task.AbstractTask;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.http.Header;
import org.json.JSONObject;

/***
 * 网银充值获取支付方式任务
 */
public class RechargeOnlineBankGetPayMethodTaskImpl extends AbstractTask {
	
	private boolean isSuccess;
	private VFPayParam mParam;
	/**
	 * Set only in onSuccess; filterCC_GCBank edits this list in place before it is put in the
	 * bundle.
	 */
	private ArrayList<BankListItem> listBankListInfo;
	
	public RechargeOnlineBankGetPayMethodTaskImpl(EngineContext context) {
		super(context);
	}

	@Override
	protected void startTaskDelegate() {
		//异步查询银行列表
		mContext.getCurrentActivity().showProgress();
		// Read here when the task starts rather than in the constructor.
		mParam = SDKDataManager.getInstance().getParam();
		VFinHttpClient httpClient = VFinHttpClient.getInstance();
		RequestParams params = new RequestParams();
		params.put("tradeType", String.valueOf(mParam.getTradeType()));
		// The pay mode is sent as the text form of the parameter's recharge type.
		params.put("payMode", VFRechargeTypeEnum.toString(mParam.getRechargeType()));
		httpClient.post(mContext.getApplicationContext(), Constants.VFQueryBankLIST, params, 
				new VFinResponseHandler<BankListInfo>(BankListInfo.class) {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							BankListInfo responseBean, JSONObject response) {
						// Success here means only that a list came back; no result model is set on
						// this path.
						isSuccess = true;
						mContext.getCurrentActivity().hideProgress();
						listBankListInfo = responseBean.getCashierCardList();
						filterCC_GCBank();
						Bundle bundle=new Bundle();
						bundle.putBoolean("listBankSuccess", true);
						bundle.putParcelableArrayList("listBankListInfo", listBankListInfo);
						mContext.getCurrentActivity().updateActivity(bundle);
						taskListener.taskFinished(RechargeOnlineBankGetPayMethodTaskImpl.this);
					}
					
					@Override
					public void onError(int statusCode, Header[] headers,
							ResponseError error) {
						// Both error paths check the activity for null before hiding the progress
						// indicator or updating the activity.
						if(mContext.getCurrentActivity() != null){
							mContext.getCurrentActivity().hideProgress();
						}
						extractResult(error.getCode(),
								error.getMessage());
						taskListener.taskFinished(RechargeOnlineBankGetPayMethodTaskImpl.this);
						Bundle bundle=new Bundle();
						bundle.putBoolean("listBankSuccess", false);
						bundle.putString("check_error_message", error.getMessage());
						if(mContext.getCurrentActivity() != null){
							mContext.getCurrentActivity().updateActivity(bundle);
						}
					}
					
					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						if(mContext.getCurrentActivity() != null){
							mContext.getCurrentActivity().hideProgress();
						}
						extractResult(VFPayCodeEnum.ERROR_CODE_NETWORK
								.getPayCode(), 
						HttpFailureUtils.returnFailureInfo(statusCode, throwable));
						taskListener.taskFinished(RechargeOnlineBankGetPayMethodTaskImpl.this);
						Bundle bundle=new Bundle();
						bundle.putBoolean("listBankSuccess", false);
						// The failure text is computed again from the same status and exception,
						// so it matches the message in the result model.
						bundle.putString("check_error_message", HttpFailureUtils.returnFailureInfo(statusCode, throwable));
						if(mContext.getCurrentActivity() != null){
							mContext.getCurrentActivity().updateActivity(bundle);
						}
					}
		});
	}
	
	//去除非通联的信用卡和储蓄卡，以及通联的条目
	private void filterCC_GCBank() {
		// An Iterator is used so entries can be removed during the walk without a
		// ConcurrentModificationException.
		Iterator<BankListItem> it = listBankListInfo.iterator();
		while (it.hasNext()) {
			BankListItem item = it.next(); 
			// An item survives only if its bank name differs from the R.string.allinpay text and
			// its card type is neither CARD_TYPE_GC nor CARD_TYPE_CC; for example, a differently
			// named bank with CARD_TYPE_GC is removed by this branch, while a differently named
			// bank with another card type is kept.
			if (!mContext.getCurrentActivity().getString(R.string.allinpay).equals( item.getBankName() )
					&& (item.getCardType().equals(BankListItem.CARD_TYPE_GC) || item
						.getCardType().equals(BankListItem.CARD_TYPE_CC))) {
				it.remove();
			}else if( mContext.getCurrentActivity().getString(R.string.allinpay).equals( item.getBankName()) ){
				it.remove();
			}
		}
	}
	
	private void extractResult(int resultCode,String message) {
		VFSDKResultModel resultModel = new VFSDKResultModel();
		resultModel.setTradeType(VFTradeTypeEnum.RECHARGE.getTradeType());
		resultModel.setResultCode(resultCode);
		resultModel.setMessage(message);
		setResultData(resultModel);
	}

	@Override
	public boolean isSucceed() {
		return isSuccess;
	}

}
