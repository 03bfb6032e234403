/*
 * Collects a target account, amount, remark and SMS-notice choice for a transfer to a wallet
 * account, and hands them to the engine listener as a VoucherInfo bundle under
 * TransferBackToTaskCode. The amount cap comes from the PaymentLimit held by the SDKDataManager
 * singleton. updateActivity either shows that cap or, when the engine asks, shows a dialog leading
 * to VFSetPaymentPwdActivity. isExcute records that the password screen was opened, so onResume
 * refreshes the cap once on return. Leaving clears VFPaySdk.running.
 */
package com.dorreto.paysdk.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dorreto.ofa.ui.BaseTextWatcher;
import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.bean.PaymentLimit;
import com.dorreto.paysdk.bean.VoucherInfo;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.utils.Utils;
import com.dorreto.paysdk.utils.VFShowDialog;
import com.dorreto.paysdk.view.VFFilterEmojiEditText;

import java.math.BigDecimal;

/**
 * 转账到钱包账户的界面
 */
public class VFTransferToWalletActivity extends EngineActivity {

	/**
	 * 向子引擎返回结果任务的返回码
	 */
	public static final int TransferBackToTaskCode = 300;

	/*
	 * 账号
	 */
	private EditText etAccount;

	/*
	 * 金额
	 */
	private EditText etMoney;

	/*
	 * 说明
	 */
	private VFFilterEmojiEditText etRemark;

	// 可转出金额
	private TextView tvMoney;

	// 金额容器
	private View llAmountAontainer;

	// 短信通知
	private CheckBox cbSendMessage;

	/**
	 * Set when the password screen is opened; onResume clears it after reloading the limit.
	 */
	public boolean isExcute = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.vf_sdk_activity_transfer_to_wallet_account);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initWidget() {
		etAccount = (EditText) this.findViewById(R.id.et_account);
		etMoney = (EditText) this.findViewById(R.id.et_money);
		etRemark = (VFFilterEmojiEditText) this.findViewById(R.id.et_remark);
		tvMoney = (TextView) this.findViewById(R.id.tv_withdraw_money);
		llAmountAontainer = this.findViewById(R.id.ll_amount_container);
		cbSendMessage = (CheckBox) this.findViewById(R.id.cb_send_message);
		// Removes one leading space or dot, or one trailing space, per edit; each delete fires the
		// watcher again, so a run of such characters is stripped one at a time.
		etAccount.addTextChangedListener(new BaseTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);
				String charText = s.toString();
				if (charText != null && charText.startsWith(" ")
						|| charText.startsWith(".")) {
					s.delete(0, 1);
				} else if (charText != null && charText.endsWith(" ")) {
					s.delete(charText.length() - 1, charText.length());
				}
			}
		});
		etMoney.addTextChangedListener(new BaseTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);
				// 删除首位非法字符
				String charText = s.toString();
				if (charText != null && charText.startsWith(" ")
						|| charText.startsWith(".")) {
					s.delete(0, 1);
				} else if (charText != null && charText.endsWith(" ")) {
					s.delete(charText.length() - 1, charText.length());
				} else {

					// Keeps at most two decimals by deleting the third one: for "12.345" posDot is
					// 2 and 6 - 2 - 1 = 3 > 2, so index 5 goes, giving "12.34"; a pasted "12.3456"
					// shrinks over two passes.
					int posDot = charText.indexOf(".");
					if (posDot > 0 && charText.length() - posDot - 1 > 2) {
						s.delete(posDot + 3, posDot + 4);
					}
				}

			}
		});

	}

	/** 请求子Engine开始第一个工作时，是否发送首次显示事件 */
	@Override
	protected boolean shouldPostActivityFirstShowEvent() {
		return true;
	}

	/**
	 * 验证正确性
	 */
	private void checkAccount() {

		// Checks stop at the first failure, in this order: empty account, empty amount, missing
		// limit data, non-positive amount, amount above the highest allowed, then amount above the
		// withdraw limit.
		if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
			showLongToast("请输入账户!");
		} else if (TextUtils.isEmpty(etMoney.getText().toString().trim())) {
			showLongToast("请输入转账金额!");
		} else {
			// 检查是否大于限额
			PaymentLimit paymentLimit = SDKDataManager.getInstance()
					.getPaymentLimit();
			if (paymentLimit != null) {
				String strAmount = etMoney.getText().toString().trim();
				BigDecimal amount = new BigDecimal(strAmount);
				BigDecimal zero = new BigDecimal(0.0);
				if (amount.compareTo(zero) <= 0) {
					showShortToast("请输入正确的充值金额!");
				} else if (!Utils.checkMoneyOverHighestMoney(amount)) {
					showShortToast(R.string.vf_sdk_money_over_tip);
				} else if (!TextUtils.isEmpty(paymentLimit.getWithdrawLimit())
						&& amount.compareTo(new BigDecimal(paymentLimit
						.getWithdrawLimit())) <= 0) {

					// Reached only when the limit is non-empty and the amount is at or below it;
					// with a limit of "100", 100 passes and 100.01 gets the toast below. The
					// account text serves as both instid and the shown payment mode.
					VoucherInfo voucherInfo = new VoucherInfo();
					voucherInfo.setInstid(etAccount.getText().toString().trim());
					voucherInfo.setBankMoney(etMoney.getText().toString()
							.trim());
					voucherInfo.setNote(etRemark.getText().toString().trim());
					voucherInfo.setPaymentMode(etAccount.getText().toString()
							.trim());
					Bundle bundle = new Bundle();
					bundle.putParcelable("transferInfo", voucherInfo);
					bundle.putBoolean("is_need_send_message",
							cbSendMessage.isChecked());
					getActivityListener().onEvent(TransferBackToTaskCode,
							bundle);
				} else {
					showShortToast("转账金额不能大于可转出金额!");
				}
			} else {
				// A null PaymentLimit is reported to the user as a network timeout.
				showShortToast("请求网络超时!");
			}

		}

	}

	/**
	 * Shows the withdraw limit as the transferable amount; with no limit data the container keeps
	 * its layout visibility.
	 */
	private void updateLimitInfo() {
		PaymentLimit paymentLimit = SDKDataManager.getInstance()
				.getPaymentLimit();
		if (paymentLimit != null) {
			llAmountAontainer.setVisibility(View.VISIBLE);
			tvMoney.setText(paymentLimit.getWithdrawLimit());
		}
	}

	// 根据传入的参数显示不同的界面
	@Override
	public void updateActivity(Bundle param) {
		super.updateActivity(param);
		// When the engine sets alertToJumpNextActivity, a dialog with alertString replaces the
		// limit display. Confirming opens the payment password screen; cancelling clears
		// VFPaySdk.running and closes this screen.
		if (param != null && param.getBoolean("alertToJumpNextActivity")) {
			String alertString = param.getString("alertString");
			VFShowDialog dialog = new VFShowDialog(this);
			dialog.setContent(alertString);
			dialog.setOKText("设置密码");
			dialog.setOnCompleteListener(new VFShowDialog.OnCompleteListener() {

				@Override
				public void onComplete(DialogInterface dialog) {
					dialog.dismiss();
					// Makes onResume reload the limit once this screen is back in front.
					isExcute = true;
					Intent intent = new Intent(VFTransferToWalletActivity.this,
							VFSetPaymentPwdActivity.class);
					startActivity(intent);
					VFTransferToWalletActivity.this.overridePendingTransition(
							R.anim.vf_sdk_tran_next_in,
							R.anim.vf_sdk_tran_next_out);
				}

				@Override
				public void onCancel(DialogInterface dialog) {
					VFPaySdk.running = false;
					dialog.dismiss();
					finish();
				}
			});
			dialog.show();
		} else {
			updateLimitInfo();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isExcute) {
			updateLimitInfo();
			isExcute = false;
		}
	}

	public void ActionNext(View view) {
		checkAccount();
	}

	public void ActionBack(View view) {
		finish();
		VFPaySdk.running = false;
		VFTransferToWalletActivity.this.overridePendingTransition(
				R.anim.vf_sdk_tran_pre_in, R.anim.vf_sdk_tran_pre_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back runs the same exit as the back button, and the event is still passed to the
			// default handler.
			ActionBack(null);
		}
		return super.onKeyDown(keyCode, event);
	}
}
