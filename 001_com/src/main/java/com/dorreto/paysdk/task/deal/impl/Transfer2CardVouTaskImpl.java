/*
 * Requests a transfer voucher once the user submits the transfer form; starting the task does
 * nothing by itself. Event 800 stores the submitted bundle in SDKDataManager for
 * Transfer2CardPayTaskImpl, then posts the amount, tickets, account number and note to the voucher
 * endpoint. A response with status above 0 is saved as the VoucherResultInfo the pay task reads
 * later, and the task finishes as succeeded. Any other outcome stores a TRANSFER result with a
 * code and message and finishes the task as not succeeded.
 */
package com.dorreto.paysdk.task.deal.impl;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.bean.VoucherResultInfo;
import com.dorreto.paysdk.core.Constants;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.http.HttpFailureUtils;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.SecurityRequestParams;
import com.dorreto.paysdk.http.VFinHttpClient;
import com.dorreto.paysdk.http.VFinResponseHandler;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.task.AbstractTask;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 *
 * 该类是转账相关流程的任务：申请转账凭证
 *
 */
public class Transfer2CardVouTaskImpl extends AbstractTask
{

	/**
	 * Captured once at construction, and used only for the uid and token of the request.
	 */
	private VFPayParam mParam;

	private boolean isSuccess;

	public Transfer2CardVouTaskImpl(EngineContext engineContext)
	{
		super(engineContext);
		mParam = SDKDataManager.getInstance().getParam();
	}

	/**
	 * Left empty on purpose: the task waits until event 800 delivers the form.
	 */
	@Override
	protected void startTaskDelegate()
	{

	}

	@Override
	public void onEvent(int event, Bundle bundle)
	{
		super.onEvent(event, bundle);

		// 用户提交转账信息
		if (event == 800)
		{
			// The progress is hidden in every callback. The stored info bundle is replaced
			// outright here, not merged into the earlier one.
			mContext.getCurrentActivity().showProgress();
			// 此处，存储用户数据，以供下一流程相关Task使用
			SDKDataManager.getInstance().setInfoBundle(bundle);
			final VFinHttpClient mClient = VFinHttpClient.getInstance();
			SecurityRequestParams params = new SecurityRequestParams();
			// The amount goes through putData1, separately from the plain put fields.
			params.putData1("bankMoney",bundle.getString("amount"));  
			params.setData2(SDKDataManager.getInstance().getRequestTicket().toJSONObject());
			params.put("encryptTicket", SDKDataManager.getInstance().getTradeTicket());
			params.put("uid", mParam.getUserId());
			params.put("token", mParam.getToken());
			params.put("bankAccountNum", bundle.getString("accountNum"));
			
			// A null or empty remark is sent as an empty note, so the note key is always present.
			if(!TextUtils.isEmpty(bundle.getString("remark"))){
			    params.put("note", bundle.getString("remark"));
			}else{
			    params.put("note", "");
			}
			mClient.post(mContext.getApplicationContext(), Constants.VFVouTransfer2BankCard, params,
					new VFinResponseHandler<VoucherResultInfo>(VoucherResultInfo.class)
					{

						@Override
						public void onSuccess(int statusCode, Header[] headers, VoucherResultInfo responseBean,
								JSONObject response)
						{
							mContext.getCurrentActivity().hideProgress();
							// A null bean and a status of 0 or below are both treated as business
							// failures.
							if (responseBean != null && responseBean.getStatus() > 0)
							{
								isSuccess = true;
								// The voucher is saved before taskFinished, so the next task can
								// already read it.
								SDKDataManager.getInstance().setVoucherResultInfo(responseBean);
								// 进入下一个任务
								taskListener.taskFinished(Transfer2CardVouTaskImpl.this);

							}
							else
							{
								// The message is the raw JSON text of the response, or null when
								// there is none.
								extractResult(VFPayCodeEnum.ERROR_CODE_BUSINESS.getPayCode(),
										response != null ? response.toString() : null);
								taskListener.taskFinished(Transfer2CardVouTaskImpl.this);
							}

						}

						@Override
						public void onError(int statusCode, Header[] headers, ResponseError error)
						{
							mContext.getCurrentActivity().hideProgress();
							// The server's error code and message are passed through unchanged.
							extractResult(error.getCode(), error.getMessage());
							taskListener.taskFinished(Transfer2CardVouTaskImpl.this);
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
						{
							mContext.getCurrentActivity().hideProgress();
							extractResult(VFPayCodeEnum.ERROR_CODE_NETWORK.getPayCode(),
									HttpFailureUtils.returnFailureInfo(statusCode, throwable));
							taskListener.taskFinished(Transfer2CardVouTaskImpl.this);
						}
					});
		}
	}

	@Override
	public boolean isSucceed()
	{
		return this.isSuccess;
	}

	private void extractResult(int code, String msg)
	{
		VFSDKResultModel rst = new VFSDKResultModel();
		rst.setTradeType(VFTradeTypeEnum.TRANSFER.getTradeType());
		rst.setResultCode(code);
		rst.setMessage(msg);
		setResultData(rst);
	}
}
