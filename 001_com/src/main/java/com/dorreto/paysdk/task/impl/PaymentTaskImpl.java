/*
 * Shows a payment dialog for the stored voucher. Once input is complete, it passes the encrypted
 * data to a PaymentAction chosen by trade type. The voucher info and voucher result are read from
 * SDKDataManager at start and reused by the callbacks. A failed action stores a result, finishes
 * the task and marks the engine back to the previous task. A successful one either finishes at
 * once when a follow-up action is reported, or opens VFTransferResultActivity and waits in onEvent
 * for its return code.
 */
package com.dorreto.paysdk.task.impl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorreto.ofa.log.Logger;
import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.activity.VFTransferResultActivity;
import com.dorreto.paysdk.bean.ApplyResultInfo;
import com.dorreto.paysdk.bean.VoucherInfo;
import com.dorreto.paysdk.bean.VoucherResultInfo;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.http.JsonUtils;
import com.dorreto.paysdk.manager.EngineFactory;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.security.VFEncryptData;
import com.dorreto.paysdk.task.AbstractTask;
import com.dorreto.paysdk.task.PaymentAction;
import com.dorreto.paysdk.view.PaymentDialog;
import com.dorreto.paysdk.view.PaymentView;

  /**
   * 
   * 凭证支付
   * 
   */
  public class PaymentTaskImpl extends AbstractTask {
	public static final int RchargeVerifySmsCode = 108;
	public static final int TransferSuccessCode = 109;
	private final String WITHDRAW_SUCCESS = "提现成功!";
	private final String TRANSFER_SUCCESS = "转账成功!";
	/**
	 * Supplies the dialog's amount and payment mode and, for trade type 1, the instid that chooses
	 * the recharge action.
	 */
	private VoucherInfo voucherInfo;
	/**
	 * Its voucher id becomes the orderId of every result this task stores.
	 */
	private VoucherResultInfo voucherResultInfo;
	private boolean isSuccess;

	private PaymentDialog mDialog;
	private VFPayParam mParam;

	public PaymentTaskImpl(EngineContext context) {
		super(context);
		mParam = SDKDataManager.getInstance().getParam();
	}

	@Override
	protected void startTaskDelegate() {
		// Both are read each time the task starts, not in the constructor.
		voucherInfo = SDKDataManager.getInstance().getVoucherInfo();
		voucherResultInfo = SDKDataManager.getInstance()
				.getVoucherResultInfo();
		mDialog = new PaymentDialog(mContext.getCurrentContext());
		mDialog.setPayMoney(voucherInfo.getBankMoney());

		mDialog.setPaymentMode(voucherInfo.getPaymentMode());
		// 设置支付状态改变监听器
		mDialog.setOnStatusChangeListener(new PaymentView.OnStatusChangeListener() {

			@Override
			public void onSelectPaymentMode() {

			}

			@Override
			public void onInputComplete(VFEncryptData encryptData) {
				// The dialog is dismissed before any action runs.
				mDialog.dismiss();

				Logger.d("交易类型: --->" + mParam.getTradeType());
				PaymentAction paymentAction = null;
				// Example: trade type 1 with an empty instid or "-999" takes the bank-card
				// recharge action, and any other instid takes the account recharge action; types 2
				// and 3 take the withdraw and transfer actions.
				switch (mParam.getTradeType()) {
				case 1:
					if (TextUtils.isEmpty(voucherInfo.getInstid())
							|| voucherInfo.getInstid().equals("-999")) {
						// 充值——快捷银行卡支付
						paymentAction = new RechargePayWithBankCardActionImpl(
								mContext);
					} else {
						// 充值——人民币账户支付
						paymentAction = new RechargePayActionImpl(mContext);
					}
					break;
				case 2:
					paymentAction = new WithdrawPayActionImpl(mContext);
					break;
				case 3:
					paymentAction = new TransferPayActionImpl(mContext);
					break;
				default:
					break;
				}
				// Any other trade type leaves the action null and is handled like a cancel: the
				// dialog closes and the engine is marked back to the previous task.
				if (paymentAction == null) {
					onUserCanel();
				} else {
					paymentAction.doPayAction(encryptData,
							new PaymentAction.OnPaymentActionListener() {

								@Override
								public void onSuccess(String result) {
									isSuccess = true;
									ApplyResultInfo applyInfo = JsonUtils
											.jsonToObject(result,
													ApplyResultInfo.class);
									Logger.e("applyInfo: --->"
											+ applyInfo.getFollowAction());
									// A followAction above zero finishes the task and closes the
									// activity without storing a result here.
									if (applyInfo.getFollowAction() > 0) {
										taskListener.taskFinished(PaymentTaskImpl.this);
										mContext.getCurrentActivity().finish();
									} else {
										// Only types 3 and 2 store a success result; type 1
										// reaches the result screen without one.
										if (mParam.getTradeType() == 3) {
											extractResult(
													VFPayCodeEnum.OK.getPayCode(),
													TRANSFER_SUCCESS,
													voucherResultInfo
															.getVoucherid());
										} else if (mParam.getTradeType() == 2) {
											extractResult(
													VFPayCodeEnum.OK.getPayCode(),
													WITHDRAW_SUCCESS,
													voucherResultInfo
															.getVoucherid());
										}
										Intent intent = new Intent(
												mContext
														.getApplicationContext(),
												VFTransferResultActivity.class);
										// The task is not finished on this path; it ends only when
										// onEvent receives VFTransferResultActivity.ReturnCode.
										mContext.startActivity(intent);
										mContext.getCurrentActivity()
												.overridePendingTransition(
														R.anim.vf_sdk_tran_next_in,
														R.anim.vf_sdk_tran_next_out);
										mContext.getCurrentActivity().finish();
									}

								}

								@Override
								public void onFailure(int statusCode,
										String message) {
									// The action's status code and message become the result, and
									// the engine is marked back after the listener is notified.
									extractResult(statusCode, message,
											voucherResultInfo.getVoucherid());
									taskListener.taskFinished(PaymentTaskImpl.this);
									EngineFactory.getCurrentEngine()
											.setMarkToPreviousTask();
								}
							});
				}

			}

			@Override
			public void onUserCanel() {
				mDialog.dismiss();
				EngineFactory.getCurrentEngine().setMarkToPreviousTask();
			}
		});

		mDialog.show();
	}

	@Override
	public boolean isSucceed() {
		return isSuccess;
	}

	private void extractResult(int statusCode, String message, String voucherId) {
		VFSDKResultModel model = new VFSDKResultModel();
		// Any trade type other than 3, including recharge type 1, is tagged WITHDRAW.
		if (mParam.getTradeType() == 3) {
			model.setTradeType(VFTradeTypeEnum.TRANSFER.getTradeType());
		} else {
			model.setTradeType(VFTradeTypeEnum.WITHDRAW.getTradeType());
		}
		model.setResultCode(statusCode);
		model.setMessage(message);
		model.setOrderId(voucherId);
		setResultData(model);
	}

	/**
	 * responseEvent 回调事件处理
	 */
	@Override
	public void onEvent(int event, Bundle args) {
		// Other event codes are ignored.
		if (event == VFTransferResultActivity.ReturnCode) {
			taskListener.taskFinished(this);
		}

	}
}
