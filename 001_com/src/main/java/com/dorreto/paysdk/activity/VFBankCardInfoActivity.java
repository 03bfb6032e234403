/*
 * Collects the holder details for the bank card number passed in the launching intent and saves
 * them as a BankAccountInfo in the SDKDataManager singleton. The holder details are the bank, card
 * type, name, ID number and phone, plus an expiry date and security code for credit cards. The
 * bank is picked on VFSelectFastBankNameActivity, which returns a CardInfo through
 * onActivityResult. The card type comes from a single-choice dialog, and the expiry comes from
 * VFDatePickerDialog. actionNext runs checkTextViewIsEmpty first and builds the record only if
 * every check passes. It then either finishes or stores voucher and mobile data and posts
 * BackToTaskCode to the activity listener.
 */
package com.dorreto.paysdk.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorreto.ofa.log.Logger;
import com.dorreto.ofa.ui.BaseTextWatcher;
import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.bean.BankAccountInfo;
import com.dorreto.paysdk.bean.CardInfo;
import com.dorreto.paysdk.bean.VoucherInfo;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.utils.Utils;
import com.dorreto.paysdk.utils.VFDatePickerDialog;

/**
 * 添加银行卡
 */

public class VFBankCardInfoActivity extends EngineActivity {

	/**
	 * Event codes for callers; this class itself only sends BackToTaskCode, from actionNext.
	 */
	public static final int BackToRechargeActiviy   = 103;
	public static final int BackToRechargeBindCardCode   = 104;
	public static final int BackToTaskCode          = 105;

	/**
	 * checkTextViewIsEmpty rejects any phone of this length or shorter, so a 10-digit number fails
	 * and an 11-digit one passes.
	 */
	private static final int MOBILE_LIENGTH = 10;
	private static final int QUERY_FASTBANKNAME = 100;

	/**
	 * Static, so it is shared by every instance; each onCreate overwrites it with the current
	 * parameters from SDKDataManager.
	 */
	private static VFPayParam mParam;

	private TextView tvCardType;
	private EditText etName;
	private EditText etIDCard;
	private EditText etPhone;
	private TextView tvBankName;
	private EditText etSafetyCode;
	private LinearLayout layBankName;
	private LinearLayout layCardType;
	private LinearLayout layValidity;
	private TextView tvValidity;
	private CheckBox cbConsent;
	private Button btnNext;

	private VFDatePickerDialog mDateDialog;

	private String mPhoneNumber = "";
	private String mName = "";
	private String mIDCard = "";
	/**
	 * Two-digit year followed by month, written only by the date dialog; it stays null if no date
	 * was picked and is passed as is to setValidityTime.
	 */
	private String validityDate;

	private final int SING_CHOICE_DIALOG = 1;

	/**
	 * When the intent's "flag" extra equals this value, actionNext just finishes instead of
	 * posting the task event.
	 */
	private final String FLAG = "1";

	private String cardNo = "";

	/**
	 * Set only in onActivityResult after a bank is chosen; actionNext reads its bank code and
	 * name.
	 */
	private CardInfo cardInfo;

	private String flag = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout and intent extras are set up before super.onCreate; the intent must carry
		// extras or getExtras() returns null here.
		setContentView(R.layout.vf_sdk_activity_bank_card_info);
		this.mParam = SDKDataManager.getInstance().getParam();
		this.cardNo = getIntent().getExtras().getString("cardNo");
		this.flag = getIntent().getExtras().getString("flag");
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initWidget() {

		tvCardType = (TextView) findViewById(R.id.tv_card_type);

		etName = (EditText) findViewById(R.id.et_name);
		etIDCard = (EditText) findViewById(R.id.et_id_card);
		etPhone = (EditText) findViewById(R.id.et_phone);

		tvBankName = (TextView) findViewById(R.id.tv_bank_name);

		etSafetyCode = (EditText) findViewById(R.id.edit_safety_code);

		layBankName = (LinearLayout) findViewById(R.id.layout_bank_name);
		layCardType = (LinearLayout) findViewById(R.id.layout_card_type);
		layValidity = (LinearLayout) findViewById(R.id.layout_validity);
		tvValidity = (TextView) findViewById(R.id.tv_validity);

		cbConsent = (CheckBox) findViewById(R.id.cb_consent);
		btnNext = (Button) findViewById(R.id.button_next);

		// The validity row starts hidden and is shown by the card-type dialog only when the chosen
		// type is not the savings card.
		layValidity.setVisibility(View.GONE);

		cbConsent
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// The next button is usable only while the consent box is checked.
						btnNext.setEnabled(isChecked);
					}
				});

		etSafetyCode.addTextChangedListener(new BaseTextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);

				// Removes one leading or trailing space per edit; the delete changes the text
				// again and re-triggers the watcher, so runs of spaces are stripped one at a time.
				String charText = s.toString();
				if ((charText != null) && charText.startsWith(" ")) {
					s.delete(0, 1);
				} else if ((charText != null) && charText.endsWith(" ")) {
					s.delete(charText.length() - 1, charText.length());
				}
			}
		});

		this.layBankName.setOnClickListener(new BankInfoListener());
		this.layCardType.setOnClickListener(new BankInfoListener());
		this.layValidity.setOnClickListener(new BankInfoListener());
		this.btnNext.setOnClickListener(new BankInfoListener());

	}

	private void showDateDialog() {

		mDateDialog = VFDatePickerDialog
				.getInstance(
						VFBankCardInfoActivity.this,
						new VFDatePickerDialog.onDateCompleteListener() {

							@Override
							public void onComplete(String result) {
								// Expects "year-month" text: validity[0] is the year and
								// validity[1] is the month; the label shows month then year, and
								// validityDate keeps the last two year digits followed by the
								// month.
								String[] validity = result.split("-");
								tvValidity.setText(validity[1] + "月" + "/"
										+ validity[0] + "年");

								String year = validity[0].substring(validity[0]
										.length() - 2);

								validityDate = year + validity[1];

								Logger.e("validityDate: --->" + validityDate);

								mDateDialog.dismiss();
							}
						});
		mDateDialog.showDialog();
	}

	class BankInfoListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			if (v.getId() == R.id.layout_bank_name) {
				Intent intent = new Intent(VFBankCardInfoActivity.this,
						VFSelectFastBankNameActivity.class);
				startActivityForResult(intent, QUERY_FASTBANKNAME);
				overridePendingTransition(R.anim.vf_sdk_tran_next_in,
						R.anim.vf_sdk_tran_next_out);
			} else if (v.getId() == R.id.layout_card_type) {

				// The card type can only be changed for trade types 4 and 0; for other types a tap
				// does nothing.
				if (mParam.getTradeType() == 4
						|| mParam.getTradeType() == 0) {

					showDialog(SING_CHOICE_DIALOG);
				}
			} else if (v.getId() == R.id.layout_validity) {
				showDateDialog();
			} else if (v.getId() == R.id.button_next) {
				actionNext();
			}
		}
	}

	public void ActionBack(View v) {
		Utils.showPromptDialog(this);
	}

	public void actionNext() {

		// On the first failing field a toast is shown and nothing is stored.
		if (!checkTextViewIsEmpty()) {
			return;
		}

		mPhoneNumber = etPhone.getText().toString().trim();
		mName = etName.getText().toString().trim();
		mIDCard = etIDCard.getText().toString().trim();

		BankAccountInfo bankAccountInfo = new BankAccountInfo();

		bankAccountInfo.setBankAccountNum(cardNo);
		bankAccountInfo.setBankName(tvBankName.getText().toString().trim());
		bankAccountInfo.setTradeType(String.valueOf(mParam.getTradeType()));

		// Joins the selected bank's code and name with "@", so a bank must have been chosen from
		// the list screen first.
		bankAccountInfo.setBankCode(this.cardInfo.getBankCode() + "@"
				+ this.cardInfo.getBankName());

		bankAccountInfo.setRealName(mName);
		bankAccountInfo.setIdCardNo(mIDCard);
		bankAccountInfo.setBankcardId("-999");

		bankAccountInfo.setValidityTime(validityDate);
		bankAccountInfo.setCvvr(etSafetyCode.getText().toString().trim());
		// Sends "1" when the label is the savings card text and "2" for any other label.
		bankAccountInfo
				.setCardType(tvCardType.getText().toString().trim().equals("储蓄卡") ? "1"
						: "2");
		bankAccountInfo.setMobile(mPhoneNumber);

		SDKDataManager.getInstance().setBankAccountInfo(bankAccountInfo);

		// With flag "1" only the account info is kept for the caller; otherwise a voucher with
		// instid "-999" and the mobile are stored too before the task event is posted.
		if (flag.equals(FLAG)) {

			finish();
		} else {

			VoucherInfo voucherInfo = new VoucherInfo();
			voucherInfo.setInstid("-999");

			SDKDataManager.getInstance().setVoucherInfo(voucherInfo);
			SDKDataManager.getInstance().setMobile(mPhoneNumber);

			getActivityListener().onEvent(BackToTaskCode, null);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		// Built on the first showDialog call and then reused by the Activity, so the chosen type
		// persists between openings.
		case SING_CHOICE_DIALOG:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("请选择卡类型");

			DialogInterface.OnClickListener btnListener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int which) {

					// Maps the checked list position back into the same string array used for the
					// items.
					String cardType = getResources().getStringArray(
							R.array.vf_sdk_card_type_array)[((AlertDialog) dialogInterface)
							.getListView().getCheckedItemPosition()];

					if (cardType.equals("储蓄卡")) {
						layValidity.setVisibility(View.GONE);
					} else {
						layValidity.setVisibility(View.VISIBLE);
					}

					tvCardType.setText(cardType);

				} // which 点击位置
			};

			// No item listener, so a choice takes effect only when the positive button is pressed;
			// item 0 is preselected.
			builder.setSingleChoiceItems(R.array.vf_sdk_card_type_array, 0, null);
			builder.setPositiveButton("确定", btnListener);
			dialog = builder.create();
			break;
		}
		return dialog;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Only a successful bank selection is handled; a cancelled pick leaves the earlier
		// cardInfo and bank name untouched.
		if (resultCode == RESULT_OK && requestCode == QUERY_FASTBANKNAME) {

			this.cardInfo = data.getExtras().getParcelable("cardInfo");
			tvBankName.setText(this.cardInfo.getBankName());
		}
	}

	/**
	 * The prompt dialog is shown, and the back key is consumed, so default back handling does
	 * not run.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Utils.showPromptDialog(this);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Returns true only when all checks pass, and checks in this order: bank, name, name format,
	 * ID number, ID validity, credit-card extras, then phone.
	 */
	private boolean checkTextViewIsEmpty() {

		boolean isValid = false;

		if (TextUtils.isEmpty(tvBankName.getText().toString().trim())) {
			showShortToast("请选择银行!");
		} else if (TextUtils.isEmpty(etName.getText().toString().trim())) {
			showShortToast("请输入姓名!");
		} else if (!Utils.isCheckName(etName.getText().toString().trim())) {
			showShortToast("请输入合法姓名!");
		} else if (TextUtils.isEmpty(etIDCard.getText().toString().trim())) {
			showShortToast("请输入身份证号!");
		} else if (!TextUtils.isEmpty(Utils.IDCardValidate(etIDCard.getText()
				.toString().trim().toLowerCase()))) {
			Toast.makeText(
					this,
					Utils.IDCardValidate(etIDCard.getText().toString()
							.trim().toLowerCase()), Toast.LENGTH_SHORT).show();
		} else {

			// The expiry and security code are required only when the card type label reads credit
			// card.
			if (tvCardType.getText().toString().trim().equals("信用卡")) {
				if (TextUtils.isEmpty(tvValidity.getText().toString().trim())) {
					showShortToast("请选择有效期!");
					return isValid;
				}

				if (tvCardType.getText().toString().equals("信用卡")
						&& TextUtils.isEmpty(etSafetyCode.getText().toString()
								.trim())) {
					Toast.makeText(this, "请输入安全码, 卡号后面3位数!", Toast.LENGTH_SHORT)
							.show();
					return isValid;
				}
			}

			if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
				showShortToast("请输入手机号!");
			} else if (etPhone.getText().toString().trim().length() <= MOBILE_LIENGTH) {
				showShortToast("请输入11位手机号码!");
			} else {
				isValid = true;
			}
		}
		return isValid;
	}
}
