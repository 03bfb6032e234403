/*
 * Drives the recharge screen: the user enters an amount, sees which bank card will be charged, and
 * submits a recharge request to the SDK engine through the activity listener. Card details come
 * from SDKDataManager via updateLimitInfo. They can be replaced by a card picked in
 * VFSelectPaymentModeActivity, and are copied into a VoucherInfo when the recharge button is
 * pressed. Engine updates may instead ask the user to add a card or set a pay password; confirming
 * either sets isExcute so that onResume reloads card data after the user returns. Back navigation
 * and cancelling either prompt clear VFPaySdk.running.
 */
package com.dorreto.paysdk.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreto.ofa.ui.BaseTextWatcher;
import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.bean.BankAccountInfo;
import com.dorreto.paysdk.bean.CardInfo;
import com.dorreto.paysdk.bean.PaymentLimit;
import com.dorreto.paysdk.bean.VoucherInfo;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.task.impl.RechargeTaskImpl;
import com.dorreto.paysdk.utils.Utils;
import com.dorreto.paysdk.utils.VFShowDialog;

import java.math.BigDecimal;

public class VFRechargeActivity extends EngineActivity {
	/**
	 * Request code that links the payment-mode picker, launched from the card row, to its result
	 * in onActivityResult.
	 */
	public static final int REUEST_PAYMENT_MODE = 100;
	public static final int RechargeBindCardCode=101;
 	public static final int BindRechargeBankCard=102;
 	public static final int BackToRechargeActiviy=103;
	public static final int RechargeSuccess=104;
	private static final String FLAG = "0";
 
	private TextView tvBankName, tvBankCardNumber;
	private EditText etMoney;
	private TextView tvMaxMoney;
	/**
	 * Card used for the recharge; set from the first trade card or from the picker, and left
	 * unchanged when only bank account info is available.
	 */
	private CardInfo defaultCardInfo;
	private TextView tvHintMoney;
	private RelativeLayout laySelectPayment;
	private LinearLayout laySelectCard;
	VFShowDialog showDialog;
 	private Button btnRecharge;
 	private Intent intent;
 	/**
 	 * Set when a prompt sends the user to add a card or set a password, so the next onResume
 	 * reloads card data once and then resets it.
 	 */
 	public boolean isExcute = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.vf_sdk_activity_recharge);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initWidget() {
 		tvBankName = (TextView) findViewById(R.id.tv_bank_name);
		tvBankCardNumber = (TextView) findViewById(R.id.tv_bank_card_number);
		etMoney = (EditText) findViewById(R.id.et_money);
    
        btnRecharge= (Button) findViewById(R.id.btn_recharge);
		laySelectPayment = (RelativeLayout) findViewById(R.id.layout_select_parment);
		tvMaxMoney = (TextView) findViewById(R.id.tv_max_money);
		tvHintMoney = (TextView) findViewById(R.id.tv_money_hint);
		laySelectCard = (LinearLayout) findViewById(R.id.layout_select_card);
		etMoney.setHint("请输入充值金额");
		etMoney.addTextChangedListener(new BaseTextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The recharge button is enabled only while the amount field holds at least one
				// character.
				btnRecharge.setEnabled(etMoney.getText().length() > 0);
			}

			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);
				String charText = s.toString();
				// Removes a leading space or dot, otherwise a trailing space; each deletion edits
				// the Editable and re-enters this callback, so pasted text is trimmed one
				// character per pass.
				if (charText != null && charText.startsWith(" ")
						|| charText.startsWith(".")) {
					s.delete(0, 1);
				} else if (charText != null && charText.endsWith(" ")) {
					s.delete(charText.length() - 1, charText.length());
				} else {
					// 保留小数点后两位
					int posDot = charText.indexOf(".");
					if (posDot > 0) {
						// For "12.345", posDot is 2 and 6-2-1 = 3 decimals, so the character at
						// index 5 is removed to give "12.34"; longer tails shrink one digit per
						// callback until two remain.
						if ((charText.length() - posDot - 1) > 2) {
							s.delete(posDot + 3, posDot + 4);
						}
					}
				}
			}
		});

		btnRecharge.setOnClickListener(new RechargeListener());
		laySelectPayment.setOnClickListener(new RechargeListener());

	}

	/**
	 * Shows the first trade card from the payment limit, falling back to the bound bank account;
	 * when no payment limit is stored the card row is left as it was.
	 */
	private void updateLimitInfo() {
		SDKDataManager dataManager = SDKDataManager.getInstance();
		PaymentLimit paymentLimit = dataManager.getPaymentLimit();
		BankAccountInfo accountInfo = dataManager.getBankAccountInfo();
		if (paymentLimit != null) {
			if (paymentLimit.getTradeCardList() != null
					&& !paymentLimit.getTradeCardList().isEmpty()) {
				laySelectCard.setVisibility(View.VISIBLE);
				defaultCardInfo = paymentLimit.getTradeCardList().get(0);
				tvBankName.setText(defaultCardInfo.getBankName());
				tvBankCardNumber.setText("尾号"
						+ Utils.formatCardNumber(paymentLimit
								.getTradeCardList().get(0).getCardNo()));
			} else if (accountInfo != null) {
				laySelectCard.setVisibility(View.VISIBLE);
				tvBankName.setText(accountInfo.getBankName());
				tvBankCardNumber.setText("尾号"
						+ Utils.formatCardNumber(accountInfo
								.getBankAccountNum()));
			}

		}

	}

	@Override
	public void updateActivity(Bundle param) {
		super.updateActivity(param);
		// An update asking to jump elsewhere shows a prompt instead of refreshing card data; a
		// missing flag reads as 0 and selects the pay-password prompt.
		if(param != null && param.getBoolean("alertToJumpNextActivity")){
			final String alertString = param.getString("alertString");
			final int flag = param.getInt("flag");
			if(flag > 0){
				addBankCard(alertString);
			}else{
				setPayPassword(alertString);
			}
			return;
		}else{
			updateLimitInfo();
		}
	}

	@Override
	protected void onResume() {

		super.onResume();
		// Reloads card data only after returning from a screen opened by one of the prompts.
		if (isExcute) {
			updateLimitInfo();
			isExcute = false;
		}
	}

	@Override
	protected boolean shouldPostActivityFirstShowEvent() {
		return true;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only a confirmed pick from the payment-mode picker replaces the shown card and
		// defaultCardInfo, whose bank card id the next recharge uses.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == REUEST_PAYMENT_MODE) {
			CardInfo cardInfo = data.getExtras().getParcelable("cardInfo");
			tvBankName.setText(cardInfo.getBankName());
			tvBankCardNumber.setText("尾号"
					+ Utils.formatCardNumber(cardInfo.getCardNo()));
			defaultCardInfo = cardInfo;
		}
		
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reports BackToRechargeActiviy to the engine each time the activity restarts after being
		// stopped, such as on return from another screen.
		getActivityListener()
		.onEvent(BackToRechargeActiviy, null);
	}

	public void ActionBack(View v) {
		finish();
		VFPaySdk.running = false;
		overridePendingTransition(R.anim.vf_sdk_tran_pre_in,
				R.anim.vf_sdk_tran_pre_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key press clears the running flag before default handling, including keys that do
		// not close the screen.
		VFPaySdk.running = false;
		return super.onKeyDown(keyCode, event);
	}

	private void RechargeToPayment() {
		SDKDataManager dataManager = SDKDataManager.getInstance();
		PaymentLimit paymentLimit = dataManager.getPaymentLimit();
		if (paymentLimit != null) {
			String strAmount = etMoney.getText().toString();
			// The amount text is parsed as typed; the button can only be pressed while the text is
			// non-empty.
			BigDecimal amount = new BigDecimal(strAmount);
			BigDecimal zero = new BigDecimal(0.0);
			// compareTo ignores scale, so "0.00" counts as zero and is rejected just like "0".
			if (amount.compareTo(zero) <= 0) {
				showShortToast("请输入正确的充值金额!");
				return;
            }else if(!Utils.checkMoneyOverHighestMoney(amount)){
            	showShortToast(R.string.vf_sdk_money_over_tip);
                return;
            } else {
				VoucherInfo rechargeInfo = new VoucherInfo();
				// Without a selected card the voucher carries no bank card id and the stored
				// mobile number is not updated.
				if (defaultCardInfo != null) {
					rechargeInfo.setInstid(defaultCardInfo.getBankcardId());
					dataManager.setMobile(defaultCardInfo.getMobileMask());
				}
				rechargeInfo.setBankMoney(etMoney.getText().toString().trim());
				rechargeInfo.setNote(null);
				// The payment mode label is the shown bank name followed by the shown card tail in
				// parentheses.
				rechargeInfo.setPaymentMode(tvBankName.getText().toString()
						.trim()
						+ "("
						+ tvBankCardNumber.getText().toString().trim() + ")");
				Bundle bundle = new Bundle();
				bundle.putParcelable("rechargeInfo", rechargeInfo);
				// Hands the voucher to the engine under the key "rechargeInfo" with the event
				// RechargeTaskImpl.RechargeCode.
				getActivityListener().onEvent(RechargeTaskImpl.RechargeCode,
						bundle);
			}
		} else {
			showShortToast("获取银行信息失败!");
		}

	}

	/**
	 * One listener serves both the recharge button and the card row, telling them apart by view
	 * id.
	 */
	class RechargeListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btn_recharge) {
				RechargeToPayment();
			} else if (v.getId() == R.id.layout_select_parment) {
				intent = new Intent(VFRechargeActivity.this,
						VFSelectPaymentModeActivity.class);
				startActivityForResult(intent, REUEST_PAYMENT_MODE);
				overridePendingTransition(R.anim.vf_sdk_tran_next_in,
						R.anim.vf_sdk_tran_next_out);
			}
		}

	}

	private void addBankCard(String content) {
		VFShowDialog showDialog = new VFShowDialog(this);
		showDialog.setContent(content);
		showDialog.setOKText("添加银行卡");
		showDialog.setOnCompleteListener(new VFShowDialog.OnCompleteListener() {
			@Override
			public void onComplete(DialogInterface dialog) {
				dialog.dismiss();
				// Marks that card data must be reloaded when this screen resumes after the new
				// card is added.
				isExcute = true;
				intent = new Intent(VFRechargeActivity.this,
						VFAddBankCardActivity.class);
				intent.putExtra("flag", FLAG);

				startActivity(intent);
				overridePendingTransition(R.anim.vf_sdk_tran_next_in,
						R.anim.vf_sdk_tran_next_out);
			}

			@Override
			public void onCancel(DialogInterface dialog) {
				// Cancelling gives up the recharge: the running flag is cleared and the screen
				// closes.
				VFPaySdk.running = false;
				dialog.dismiss();
				finish();
			}
		});
		showDialog.show();
	}

	private void setPayPassword(String content) {
		VFShowDialog showDialog = new VFShowDialog(this);
		showDialog.setContent(content);
		showDialog.setOKText("设置密码");
		showDialog.setOnCompleteListener(new VFShowDialog.OnCompleteListener() {
			@Override
			public void onComplete(DialogInterface dialog) {
				dialog.dismiss();
				// Same reload flag as the add-card prompt, here for the return from setting a
				// password.
				isExcute = true;
				intent = new Intent(VFRechargeActivity.this,
						VFSetPaymentPwdActivity.class);

				startActivity(intent);
				overridePendingTransition(R.anim.vf_sdk_tran_next_in,
						R.anim.vf_sdk_tran_next_out);
			}

			@Override
			public void onCancel(DialogInterface dialog) {
				VFPaySdk.running = false;
				dialog.dismiss();
				finish();
			}
		});
		showDialog.show();
	}
}
