/*
 * Shows one trade passed in the launching intent, lets the user pay it while it is still waiting
 * for payment, and reports a successful payment back to the caller. init reads the trade and the
 * credit-pay flag, binds the views, and then updateActivityUI fills them, with
 * updateTransactionStatus choosing between the pay button and the status row. A pay click sends a
 * payment request to the payment SDK. When the SDK answers that a recharge is needed,
 * needContinuePay is set and the recharge flow opens. On the next onResume, refreshAccountAndPay
 * reloads account and member data and clicks the pay button again. paymentSuccess is read in
 * finish to return RESULT_OK.
 */
package com.dorreto.wallet.activity.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreto.ofa.log.Logger;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayListener;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.VFPaymentInfo;
import com.dorreto.paysdk.VFQueryInfo;
import com.dorreto.paysdk.VFQueryTypeEnum;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.http.JsonUtils;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.wallet.app.IApplication;
import com.dorreto.wallet.bean.AccountInfo;
import com.dorreto.wallet.bean.MemberDetail;
import com.dorreto.wallet.bean.TradeInfo;
import com.dorreto.wallet.bean.TransactionDetailInfo;
import com.dorreto.wallet.bean.UserInfo;
import com.dorreto.wallet.common.DataManager;
import com.dorreto.wallet.enums.TransactionTradeType;
import com.dorreto.wallet.utils.TransactionStatusEnum;
import com.dorreto.wallet.utils.Utils;

import org.apache.commons.lang.StringUtils;

public class TransactionDetailsActivity extends BaseActivity implements View.OnClickListener {
	private TextView tvSerialNumber;
	private TextView tvTradeType;
	private TextView tvPayMoney;
	private TextView tvPayMode;
	private TextView tvTime;
	private TextView tvNote;
	private ImageView imgStatus;
	private TextView tvStatus;
	private LinearLayout layTradeStatus;
	private Button btnPayment;
	private TradeInfo tradeInfo;
	private LinearLayout layoutRemark;
	private TextView tvTransferPeerName;
	private TextView tvTransferPeerType;
	private LinearLayout layoutTransfer;

	/**
	 * Set only in the successful-payment callback; finish reads it to decide whether the caller
	 * gets RESULT_OK.
	 */
	private boolean paymentSuccess = false;
	private boolean supportCreditPay = true;	//是否支持信用支付，默认支持
	public static final String KEY_SUPPORT_CREDIT_PAY = "supportCreditPay";
	/**
	 * Set when payment needs a recharge and consumed once in onResume, so returning from the
	 * recharge screen retries the payment a single time.
	 */
	private boolean needContinuePay = false;
	/**
	 * Shared by queryMemberAccount and queryMemberDetails; each replaces it with a fresh object
	 * before sending its request.
	 */
	private VFPayParam mParam;

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_wallet_details, 3);
		getTitlebarView().setTitle(R.string.activity_title_wallet_detal_text);
		// Everything below needs the extras; without them the screen shows a toast and closes
		// before any view is bound.
		if(getIntent().getExtras() != null) {
			tradeInfo = getIntent().getExtras().getParcelable("tradeInfo");
			// The default of true is overwritten only when the key is present, so callers that
			// omit it keep credit pay available.
			if(getIntent().getExtras().containsKey(KEY_SUPPORT_CREDIT_PAY)) {
				supportCreditPay  = getIntent().getExtras().getBoolean(KEY_SUPPORT_CREDIT_PAY);
			}
			// Must run before updateActivityUI, which writes into the view fields this binds.
			initWidget();//初始化组件
			updateActivityUI(tradeInfo);
		}else{
			showShortToast(getString(R.string.trade_inavailable));
			finish();
		}
	}

	private void initWidget() {
		tvSerialNumber = (TextView) findViewById(R.id.tv_serial_number);
		tvTradeType = (TextView) findViewById(R.id.tv_trade_type);
		tvPayMoney = (TextView) findViewById(R.id.tv_pay_money);
		tvPayMode = (TextView) findViewById(R.id.tv_pay_mode);
		tvTime = (TextView) findViewById(R.id.tv_time);
		tvNote = (TextView) findViewById(R.id.tv_note);
		imgStatus = (ImageView) findViewById(R.id.img_trade_status);
		tvStatus = (TextView) findViewById(R.id.tv_trade_status);
		layTradeStatus = (LinearLayout) findViewById(R.id.layout_trade_status);
		btnPayment = (Button) findViewById(R.id.btn_payment);
		btnPayment.setOnClickListener(this);
		layoutRemark = (LinearLayout) findViewById(R.id.layout_remark);
		tvTransferPeerType = (TextView) findViewById(R.id.tv_transfer_peer_type);
		tvTransferPeerName = (TextView) findViewById(R.id.tv_transfer_peer_name);
		layoutTransfer = (LinearLayout) findViewById(R.id.layout_transfer_peer);
	}

	/**
	 * 调用SDK接口查询交易详情
	 */
	private void queryTradeDetail(TradeInfo tradeInfo) {
		// Re-reads the trade from the server and redraws the screen with the returned copy. The
		// loading dialog stays up until the callback arrives. On failure the server message is
		// toasted and the current display is kept.
		showLoadingDialog();
		UserInfo userInfo = DataManager.getInstance().getUserInfo(this);
		VFPayParam param = new VFPayParam();
		VFQueryInfo queryInfo = new VFQueryInfo();
		// Without a stored user, the request goes out with no user id or token.
		if (userInfo != null) {
			Logger.d("userInfo: --->" + userInfo.toString());
			param.setUserId(userInfo.getUid());
			param.setToken(userInfo.getToken());
		}
		param.setQueryType(VFQueryTypeEnum.QUERY_TRADE_DETAIL.getQueryType());
		// The trade's type and voucher number identify which trade the server should return.
		queryInfo.setQueryType(tradeInfo.getTradeType());
		queryInfo.setTradeId(tradeInfo.getTradeVoucherNo());
		param.setQueryInfo(queryInfo);
		VFPaySdk.VFTransactionTradeDetail(this, param, null, new VFPayListener() {
			@Override
			public void onFinished(VFSDKResultModel resultModel) {
				dismissLoadingDialog();
				// Both an OK code and a non-null JSON body are required; anything else only shows
				// the message.
				if (resultModel.getResultCode() == VFPayCodeEnum.OK.getPayCode() && resultModel.getJsonResult() != null) {
					TransactionDetailInfo transactionDetail = JsonUtils.jsonToObject(resultModel
							.getJsonResult().toString(), TransactionDetailInfo.class);
					updateActivityUI(transactionDetail.getTradeDetail());
				} else {
					showShortToast(resultModel.getMessage());
				}

			}
		});
	}

	/**
	 * 更新UI
	 */
	private void updateActivityUI(TradeInfo tradeInfo) {
		// Called from init with the intent's trade and from queryTradeDetail with the server copy,
		// so every field is rewritten on each call.
		tvSerialNumber.setText(tradeInfo.getTradeVoucherNo());
		tvTradeType.setText(Utils.getTradeType(tradeInfo.getTradeType()));
		tvPayMoney.setText(Utils.getPayAmount(tradeInfo.getTradeType(), tradeInfo));

		// A positive paid time wins; otherwise the trade counts as unpaid and the submit time is
		// shown. For example, gmtPaid 0 falls through to gmtSubmit.
		if (tradeInfo.getGmtPaid() > 0) {
			tvTime.setText(Utils.formatTime(tradeInfo.getGmtPaid()));
			Logger.e("detailpaidtime: " + Utils.formatTime(tradeInfo.getGmtPaid()));
		} else {
			tvTime.setText(Utils.formatTime(tradeInfo.getGmtSubmit()));
			Logger.e("detailsubmittime: " + Utils.formatTime(tradeInfo.getGmtSubmit()));
		}

		// Recharge and withdraw trades hide the remark block; every other type shows the trade
		// memo.
		if (tradeInfo.getTradeType().equals(TransactionTradeType.TYPE_RECHARE.getCode())
				|| tradeInfo.getTradeType().equals(TransactionTradeType.TYPE_WITHDRAW.getCode())) {
			layoutRemark.setVisibility(View.GONE);
		} else {
			layoutRemark.setVisibility(View.VISIBLE);
			tvNote.setText(tradeInfo.getTradeMemo());
		}

		// Only common transfers show the peer block.
		if (tradeInfo.getTradeType().equals(TransactionTradeType.TYPE_COMMON_TRANSFER.getCode())) {
			layoutTransfer.setVisibility(View.VISIBLE);
			// If the current user is the seller, the peer shown is the buyer under the cash-out
			// label; otherwise the seller is shown under the cash-in label. This needs stored user
			// info to be non-null here.
			if (tradeInfo.getSellerId().equals(DataManager.getInstance().getUserInfo(this).getUid())) {
				tvTransferPeerType.setText(R.string.wallet_details_cash_out_text);
				tvTransferPeerName.setText(tradeInfo.getBuyerName());
			} else {
				tvTransferPeerType.setText(R.string.wallet_details_cash_in_text);
				tvTransferPeerName.setText(tradeInfo.getSellerName());
			}
		} else {
			layoutTransfer.setVisibility(View.GONE);
		}

		updateTransactionStatus(tradeInfo);
	}

	/**
	 * 根据交易状态类型更新UI
	 */
	private void updateTransactionStatus(TradeInfo tradeInfo) {
		// The status code is mapped to a display string. A waiting-for-payment status shows only
		// the pay button; any other status hides the button and shows the string in the status
		// row.
		String statusStr = Utils.getTradeStatus(tradeInfo.getStatus());
		if(statusStr.equals(TransactionStatusEnum.WAITPAY.getTradeStatus())){
			setVisibilityButton(true);
		}else{
			setVisibilityButton(false);
			tvStatus.setText(statusStr);
		}
	}

	@Override
	public void onClick(View v) {
		// Builds a payment request from this trade's voucher number and amount, plus a bundle of
		// wallet, point and credit balances passed to the SDK along with it.
		if (v.getId() == R.id.btn_payment) {
			
			UserInfo userInfo = DataManager.getInstance().getUserInfo(this);
			VFPayParam param = new VFPayParam();
			if (userInfo != null) {
				Logger.d("userInfo: --->" + userInfo.toString());
				param.setUserId(userInfo.getUid());
				param.setToken(userInfo.getToken());
			}
			param.setTradeType(VFTradeTypeEnum.PAYMENT.getTradeType());
			VFPaymentInfo payVouInfo = new VFPaymentInfo();
			payVouInfo.setVoucherId(tradeInfo.getTradeVoucherNo());
			payVouInfo.setPayMoney(String.valueOf(tradeInfo.getPayAmount().getAmount()));
			payVouInfo.setSource(DataManager.getInstance().getSource());
			param.setPayVouInfo(payVouInfo);
			param.setIsOuterTradeNo(false);
			
			Bundle infoBundle = new Bundle();
			// Needs cached member detail; refreshAccountAndPay reloads it before clicking again,
			// so a retry sees fresh balances.
			infoBundle.putString("balance_available", DataManager.getInstance().getMemberDetail(this).getWalletBalance());
			infoBundle.putString("point_available", DataManager.getInstance().getMemberDetail(this).getPointBalance());
			
			// Credit is "N/A" when the caller disabled credit pay, when no loan summary is cached,
			// or when the credit limit is zero cents. Otherwise the available credit amount is
			// shown. For example, a limit of 0 cents gives "N/A".
			if(!supportCreditPay){	//不支持信用支付时，信用额度设置为"N/A"
				infoBundle.putString("credit_available", "N/A");
			}else if(DataManager.getInstance().getLoanSummary(this)!=null && DataManager.getInstance().getLoanSummary(this).getCreditLimit().getCent().doubleValue()!=0){
				infoBundle.putString("credit_available", DataManager.getInstance().getLoanSummary(this).getAvailableCredit().getAmount());
			}else{
				infoBundle.putString("credit_available", "N/A");
			}
			
			VFPaySdk.VFPayment(this, param, infoBundle, new VFPayListener() {

				@Override
				public void onFinished(VFSDKResultModel resultModel) {
					// On success: refresh the details, mark the payment as successful, and close,
					// so finish sets RESULT_OK.
					if (resultModel.getResultCode() == VFPayCodeEnum.OK.getPayCode()) {
						queryTradeDetail(tradeInfo);
						paymentSuccess = true;
						showShortToast(resultModel.getMessage());
						finish();
					} else if (resultModel.getResultCode() == 0) {
						showShortToast(resultModel.getMessage());
					} else if(resultModel.getResultCode() == VFPayCodeEnum.NEED_RECHARGE.getPayCode()){
						showShortToast(resultModel.getMessage());
						needContinuePay = true;
						recharge();
					} else {
						showShortToast(resultModel.getMessage());
						finish();
					}
				}
			});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared right after starting the refresh chain, so one need-recharge result
		// leads to at most one retry.
		if(needContinuePay){
			refreshAccountAndPay();
			needContinuePay = false;
		}
	}

	@Override
	public void finish() {
		// Only a successful payment sets RESULT_OK; every other exit leaves the result at its
		// default.
		if (paymentSuccess) {
			setResult(Activity.RESULT_OK);
		}
		super.finish();
	}

	/**
	 * 设置交易状态布局
	 */
	private void setLayoutSource(int resid, String text, boolean bGoPay) {
		if (bGoPay) { // 需要支付时显示支付按钮
			setVisibilityButton(true);
		} else {
			setVisibilityButton(false);
			imgStatus.setBackgroundResource(resid);
			tvStatus.setText(text);
		}
	}

	/**
	 * The pay button and the status row are mutually exclusive: exactly one of them is visible
	 * after each call.
	 */
	public void setVisibilityButton(boolean visible) {
		if (visible) {
			btnPayment.setVisibility(View.VISIBLE);
			layTradeStatus.setVisibility(View.GONE);
		} else {
			btnPayment.setVisibility(View.GONE);
			layTradeStatus.setVisibility(View.VISIBLE);
		}

	}
		
	/**
	 * First step of the refresh chain: fetch the account, store it in DataManager, then continue
	 * with queryMemberDetails. Only the presence of JSON is checked, not the result code. A null
	 * body dismisses the dialog, shows the message and stops the chain.
	 */
	private void queryMemberAccount() {
		showLoadingDialog();
		mParam = new VFPayParam();
		if (DataManager.getInstance().getUserInfo(this) != null) {
			mParam.setUserId(DataManager.getInstance().getUserInfo(this).getUid());
			mParam.setToken(DataManager.getInstance().getUserInfo(this).getToken());
			mParam.setEncryptTicket(DataManager.getInstance().getEncryptTicket(this));
		}
		mParam.setQueryType(VFQueryTypeEnum.QUERY_MEMBER.getQueryType());
		VFPaySdk.VFMemberAccount(this, mParam, null, new VFPayListener() {
			@Override
			public void onFinished(VFSDKResultModel resultModel) {
				if(resultModel.getJsonResult() != null){
					AccountInfo accountInfo = com.dorreto.paysdk.http.JsonUtils.jsonToObject(resultModel.getJsonResult().toString(), AccountInfo.class);
					DataManager.getInstance().setAccountInfo(TransactionDetailsActivity.this, accountInfo);
					queryMemberDetails();
				}else{
					dismissLoadingDialog();
					showShortToast(resultModel.getMessage());
				}
			}
		});
	}
	
	/**
	 * Second step: fetch the member detail and store it, then re-run onClick on the pay button so
	 * the payment uses fresh balances.
	 */
	private void queryMemberDetails(){
		mParam = new VFPayParam();
		if (DataManager.getInstance().getUserInfo(this) != null) {
			mParam.setUserId(DataManager.getInstance().getUserInfo(this).getUid());
			mParam.setToken(DataManager.getInstance().getUserInfo(this).getToken());
			mParam.setEncryptTicket(DataManager.getInstance().getEncryptTicket(this));
		}
		mParam.setQueryType(VFQueryTypeEnum.QUERY_MEMBER_DETAIL.getQueryType());
		VFPaySdk.VFMemberDetail(this, mParam, null, new VFPayListener() {
			@Override
			public void onFinished(VFSDKResultModel resultModel) {
				dismissLoadingDialog();
				if(resultModel.getJsonResult() != null){
					MemberDetail memberDetail = com.dorreto.paysdk.http.JsonUtils.jsonToObject(resultModel
							.getJsonResult().toString(), MemberDetail.class);
					DataManager.getInstance().setMemberDetail(TransactionDetailsActivity.this, memberDetail);
					// performClick reuses onClick, so the payment request is built in one place
					// only.
					btnPayment.performClick();
				}else{
					dismissLoadingDialog();
					showShortToast(resultModel.getMessage());
				}
			}
		});
	}
	
	/**
	 * Opens the SDK recharge flow with the channel read from the app config.
	 */
	private void recharge() {
		VFPayParam param = new VFPayParam();
		if (DataManager.getInstance().getUserInfo(this) != null) {
			param.setUserId(DataManager.getInstance().getUserInfo(this).getUid());
			param.setToken(DataManager.getInstance().getUserInfo(this).getToken());
		}
		param.setTradeType(VFTradeTypeEnum.RECHARGE.getTradeType());
		String strChannel = IApplication.getInstance().getConfig("recharge_channel");
		// The channel must be a non-empty digit string: "12" becomes 12, while "a1" or "" shows
		// the toast and no recharge starts.
		if(TextUtils.isEmpty(strChannel) || !TextUtils.isDigitsOnly(strChannel)){
			showShortToast("充值渠道配置不对，请联系供应商。");
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putInt(VFPaySdk.RECHARGE_CHANNEL_KEY, Integer.valueOf(strChannel));
		// The SDK's data manager receives the total balance before the recharge screen opens.
		SDKDataManager.getInstance().setTotalBalance(DataManager.getInstance().getMemberDetail(this).getTotalBalance());
		VFPaySdk.VFRecharge(this, param, bundle, new VFPayListener() {

			@Override
			public void onFinished(VFSDKResultModel resultModel) {
				// The callback only shows non-blank messages; the payment retry happens through
				// onResume, not here.
				if (resultModel == null) {
					return;
				}
				if (!StringUtils.isBlank(resultModel.getMessage())) {
					showShortToast(resultModel.getMessage());
				}
			}
		});
	}
	
	private void refreshAccountAndPay(){
		// With cached account info, the account query is skipped and the chain starts at the
		// member details.
		AccountInfo accountInfo = DataManager.getInstance().getAccountInfo(this);
		if(accountInfo == null){
			queryMemberAccount();
		}else{
			queryMemberDetails();
		}
	}
}
