/*
 * Handles cashier payment. Starting the task shows a PaymentDialog with the voucher amount, and
 * the encrypted password entered there goes to one of three PaymentAction implementations, chosen
 * from the stored payment selection. Balance payments use the wallet balance action. Card payments
 * use PaymentWithBankCardActionImpl when the selected instid is "-999" and
 * PaymentBankCardActionImpl otherwise. Each finished outcome closes the current activity and
 * reports to taskListener. Choosing another payment mode opens VFSelectPaymentModeActivity, and
 * event 120 copies the stored choice back into the dialog.
 */
package com.dorreto.paysdk.task.impl;

import android.content.Intent;
import android.os.Bundle;

import com.dorreto.ofa.log.Logger;
import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.activity.VFSelectPaymentModeActivity;
import com.dorreto.paysdk.bean.ApplyResultInfo;
import com.dorreto.paysdk.bean.PayVoucherInfo;
import com.dorreto.paysdk.bean.VoucherInfo;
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
 * 收银台支付TaskImpl
 * 
 * 
 */
public class PayTaskImpl extends AbstractTask {

	/**
	 * SELECT_PAY_MODE is returned with code -1 when a balance payment is tried while the withdraw
	 * limit is zero or less.
	 */
	private final String WALLET_PAY_SUCCESS = "钱包支付成功!";
	private final String CARD_PAY_SUCCESS = "支付成功!";
	private final String PAY_FAIL = "支付失败!";
	private final String SELECT_PAY_MODE = "请选择支付方式!";
	
	// 充值验证短信
	public final static int RchargeVerifySmsCode = 108;
	/**
	 * Public event codes for other classes; onEvent here reacts only to code 120.
	 */
	public final static int SelectPaymentMode = 109;
	
	/**
	 * Created in startTaskDelegate and used by onEvent, so event 120 must arrive only after the
	 * task has started.
	 */
	private PaymentDialog mDialog;
	private boolean isSuccess;
	/**
	 * Read when the task starts; its voucher id is attached to the results of payment attempts.
	 */
	private VoucherInfo voucherInfo;

	public PayTaskImpl(EngineContext mContext) {
		super(mContext);
	}

	@Override
	protected void startTaskDelegate() {
		voucherInfo = SDKDataManager.getInstance().getVoucherInfo();

		mDialog = new PaymentDialog(mContext.getCurrentContext());
		mDialog.setPayMoney(voucherInfo.getBankMoney());
		//根据是否有提现功能来决定是否设置支付方式
		if (Double.parseDouble(SDKDataManager.getInstance().getPaymentLimit().getWithdrawLimit()) > 0) {
			mDialog.setPaymentMode(voucherInfo.getPaymentMode());
		}

		mDialog.setOnStatusChangeListener(new PaymentView.OnStatusChangeListener() {

			@Override
			public void onInputComplete(final VFEncryptData result) {
				// With no stored payment selection, a finished input does nothing and the dialog
				// stays open.
				if (SDKDataManager.getInstance().getPayVoucherInfo()!= null) {
					// A balance payment with a withdraw limit of zero or less is refused with code
					// -1 before any request is made, and the dialog is not dismissed.
					if (SDKDataManager.getInstance().isBalance()
							&& !(Double.parseDouble(SDKDataManager.getInstance().getPaymentLimit().getWithdrawLimit()) > 0)) {
						isSuccess = false;
						extractResult(-1, SELECT_PAY_MODE, null);
						taskListener.taskFinished(PayTaskImpl.this);
					} else {
						// The dialog is dismissed and progress is shown before the request; each
						// path below hides the progress again.
						mDialog.dismiss();
						mContext.getCurrentActivity().showProgress();
						PaymentAction paymentAction;
						if (SDKDataManager.getInstance().isBalance()) {
							paymentAction = new PaymentWalletBalanceActionImpl(mContext);
						}else {
							if (SDKDataManager.getInstance().getPayVoucherInfo() == null) {
								extractResult(VFPayCodeEnum.ERROR_CODE_BUSINESS.getPayCode(), PAY_FAIL, null);
								mContext.getCurrentActivity().hideProgress();
								mContext.getCurrentActivity().finish();
								taskListener.taskFinished(PayTaskImpl.this);
								return;
							}
							// An instid of "-999" selects PaymentWithBankCardActionImpl, and any
							// other value selects the quick bank card action.
							if (SDKDataManager.getInstance().getPayVoucherInfo().getInstid().equals("-999")) {
								paymentAction = new PaymentWithBankCardActionImpl(mContext);
							}else {
								paymentAction = new PaymentBankCardActionImpl(mContext);
							}
						}
						
						paymentAction.doPayAction(result, new PaymentAction.OnPaymentActionListener() {

							@Override
							public void onSuccess(String message) {
								mContext.getCurrentActivity().hideProgress();
								// The response JSON is parsed here for its follow action, which
								// only the card branch reads.
								ApplyResultInfo applyResultInfo = JsonUtils.jsonToObject(message, ApplyResultInfo.class);
								Logger.e("fff:--->"+SDKDataManager.getInstance().isBalance());
								if (SDKDataManager.getInstance().isBalance()) {
									// A wallet balance success is reported with the OK code while
									// isSucceed returns false.
									isSuccess = false;
									extractResult(VFPayCodeEnum.OK.getPayCode(), WALLET_PAY_SUCCESS, voucherInfo.getVoucherid());
									mContext.getCurrentActivity().finish();
									taskListener.taskFinished(PayTaskImpl.this);
								}else {
									isSuccess = true;
									// A follow action of 0 finishes with an OK result; any other
									// value finishes the task without setting a result here.
									if (applyResultInfo.getFollowAction() == 0) {
										extractResult(VFPayCodeEnum.OK.getPayCode(), CARD_PAY_SUCCESS, voucherInfo.getVoucherid());
										mContext.getCurrentActivity().finish();
										taskListener.taskFinished(PayTaskImpl.this);
									}else {
										mContext.getCurrentActivity().finish();
										taskListener.taskFinished(PayTaskImpl.this);
									}
								}
								
							}

							@Override
							public void onFailure(int errorCode, String message) {
								// Failures keep the action's own error code and message, so
								// network and server errors reach the result unchanged.
								isSuccess = false;
								extractResult(errorCode, message, voucherInfo.getVoucherid());
								mContext.getCurrentActivity().hideProgress();
								mContext.getCurrentActivity().finish();
								taskListener.taskFinished(PayTaskImpl.this);
								
								EngineFactory.getCurrentEngine().setMarkToPreviousTask();
							}
						});
					}
				}

			}

			@Override
			public void onUserCanel() {
				mDialog.dismiss();
				mContext.getCurrentActivity().finish();
			}
			
			@Override
			public void onSelectPaymentMode() {
				// The dialog is reset before the selection screen opens; onEvent with code 120
				// later copies the stored selection's payment mode into it.
				mDialog.reset();
				Intent intent = new Intent(mContext.getApplicationContext(),VFSelectPaymentModeActivity.class);
				mContext.startActivity(intent);
				mContext.getCurrentActivity().overridePendingTransition(R.anim.vf_sdk_tran_next_in, R.anim.vf_sdk_tran_next_out);
			}
		});

		mDialog.show();

	}

	@Override
	public void onEvent(int eventCode, Bundle data) {
		// Every event sets isSuccess to true, and only code 120 also refreshes the dialog's
		// payment mode from the stored PayVoucherInfo.
		isSuccess = true;
		if (eventCode == 120) {
			PayVoucherInfo payVoucherInfo= SDKDataManager.getInstance().getPayVoucherInfo();
			mDialog.setPaymentMode(payVoucherInfo.getPaymentMode());
		}
	}

	@Override
	public boolean isSucceed() {
		return isSuccess;
	}

	/**
	 * Builds the PAYMENT result; orderId is null only in the refused-balance case.
	 */
	private void extractResult(int resultCode, String message, String orderId) {

		VFSDKResultModel sdkResultModel = new VFSDKResultModel();

		sdkResultModel.setTradeType(VFTradeTypeEnum.PAYMENT.getTradeType());

		sdkResultModel.setResultCode(resultCode);
		sdkResultModel.setMessage(message);
		sdkResultModel.setOrderId(orderId);

		setResultData(sdkResultModel);
	}
}
