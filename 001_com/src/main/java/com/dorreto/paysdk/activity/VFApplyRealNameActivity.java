/*
 * Collects the bank, card type, card number, name, ID number and phone for a real-name
 * application, checks them, and passes them on as a RealNameInfo. The card type comes from a
 * single-choice dialog. The bank name comes from VFApplyRealNameBankActivity, which is started for
 * a result with the chosen card type as an extra. On ActionNext, checkTextViewIsEmpty first copies
 * the trimmed inputs into the m-fields. Only if every check passes are those fields packed into a
 * Bundle and sent to the activity listener. Back navigation shows a prompt dialog instead of
 * leaving directly.
 */
package com.dorreto.paysdk.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorreto.paysdk.R;
import com.dorreto.paysdk.bean.RealNameInfo;
import com.dorreto.paysdk.utils.Utils;

/**
 * 申请实名认证
 */
public class VFApplyRealNameActivity extends EngineActivity {

	/**
	 * Event code sent with the collected data to the activity listener in ActionNext.
	 */
	public static final int BackToRealNameTaskCode = 100; // 返回实名认证标识

	/**
	 * Request code for the bank picker; onActivityResult matches it to read the returned
	 * "bankName" extra.
	 */
	private static final int QUERY_REALNAME_BANK = 101; // 选择银行请求标识

	/**
	 * Phone input of this length or shorter is rejected, so at least 11 characters are needed.
	 */
	private static final int MOBILE_LIENGTH = 10;
	
    /**
     * Inclusive bounds on the card number length, counted after spaces are removed.
     */
    private static final int MINIMUM_CREDIT_CARD_LENGTH = 8;

    private static final int MAXIMUM_CREDIT_CARD_LENGTH = 32;
    
	private EditText etCardNumber, etName, etIDCard, etPhone;
	private LinearLayout layCardType, layPickBankName;
	private TextView tvCardType,  tvBankName;

	/**
	 * Filled by checkTextViewIsEmpty and read by ActionNext, so they are only current right after
	 * a validation run.
	 */
	private String mCardNumber = "", mName = "";
	private String mIDCard = "";
	private String validityDate;
	
	/**
	 * Dialog id passed to showDialog and matched in onCreateDialog.
	 */
	private final int SING_CHOICE_DIALOG = 1;

	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.vf_sdk_activity_real_name);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initWidget() {
		etCardNumber = (EditText) findViewById(R.id.et_card_number);
		etName = (EditText) findViewById(R.id.et_name);
		etIDCard = (EditText) findViewById(R.id.et_id_card);
		etPhone = (EditText) findViewById(R.id.et_phone);

		tvCardType = (TextView) findViewById(R.id.tv_card_type);
		tvBankName = (TextView) findViewById(R.id.tv_bank_name);

		layCardType = (LinearLayout) findViewById(R.id.layout_card_type);
		layPickBankName = (LinearLayout) findViewById(R.id.layout_bank_name);

		// Both rows share one listener class, which tells them apart by view id.
		layCardType.setOnClickListener(new BankInfoListener());
		layPickBankName.setOnClickListener(new BankInfoListener());

	}

	@Override
	protected boolean shouldPostActivityFirstShowEvent() {
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK from the bank picker updates the label; any other result leaves the
		// previous bank name in place.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case QUERY_REALNAME_BANK:
				Bundle bundle = data.getExtras();
				tvBankName.setText(bundle.getString("bankName"));

				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	public void ActionNext(View v) {
		if (checkTextViewIsEmpty()) {
			RealNameInfo realNameInfo = new RealNameInfo();
			realNameInfo.setBankAccountNum(mCardNumber);
			realNameInfo.setRealName(mName);
			realNameInfo.setIDCardNo(mIDCard);
			realNameInfo.setValidityTime(validityDate);
			// The phone is read straight from the field, because validation does not store it in a
			// field.
			realNameInfo.setMobile(etPhone.getText().toString().trim());

			Bundle bundle = new Bundle();
			bundle.putSerializable("realNameInfo", realNameInfo);
			getActivityListener().onEvent(BackToRealNameTaskCode, bundle);
		}
	}

	// 创建Dialog
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		// The Activity keeps a managed dialog per id, so this builder normally runs once and the
		// chosen index persists across later showings.
		case SING_CHOICE_DIALOG:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("请选择卡类型");
			// ChoiceOnClickListener类的对象显示被 选择的项
			ChoiceOnClickListener choiceListener = new ChoiceOnClickListener();
			// Item 0 starts checked, matching ChoiceOnClickListener's initial which of 0, so
			// confirming without tapping selects the first card type.
			builder.setSingleChoiceItems(R.array.vf_sdk_card_type_array, 0,
					// setSingleChoiceItems为显示单选钮
					choiceListener);
			DialogInterface.OnClickListener btnListener = new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					// 将对话框关闭
					dialog.dismiss();
					// 获得ChoiceOnClickListener对象中的which值
					int choiceWhich = choiceListener.getWhich();
					// 通过getResources()方法得到res文件中的数组
					String result = getResources().getStringArray(
							R.array.vf_sdk_card_type_array)[choiceWhich];
					tvCardType.setText(result);
				}
			};
			// 为builder添加“确认”按钮
			builder.setPositiveButton("确定", btnListener);

			// 取得已设置好的AlertDialog对象
			dialog = builder.create();
			break;
		default:
			break;
		}
		return dialog;
	}

	public void ActionBack(View v) {
		Utils.showPromptDialog(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the Back key, so the default handling does not finish the
		// activity and the prompt dialog takes over.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Utils.showPromptDialog(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 验证信息规则
	 */
	private boolean checkTextViewIsEmpty() {
		boolean flag = false;
		// Spaces inside the card number are removed; for example, "6222 0000 1234" becomes
		// "622200001234", 12 characters, which is within the 8–32 range.
		mCardNumber = etCardNumber.getText().toString().trim().replace(" ", "");
		mName = etName.getText().toString().trim();
		// The ID number is lowercased before it is validated and stored.
		mIDCard = etIDCard.getText().toString().trim().toLowerCase();

        // Checks run in order, and the first failure shows a toast and leaves flag false. The bank
        // label set by onActivityResult is checked first. A non-empty string from
        // Utils.IDCardValidate counts as a failure and is itself shown as the message.
        if (TextUtils.isEmpty( tvBankName.getText().toString().trim() ) ) {
            showShortToast("请选择银行!");
        } else if (TextUtils.isEmpty(mCardNumber)) {
            showShortToast("请输入银行卡号!");
        } else if ((mCardNumber.length() < MINIMUM_CREDIT_CARD_LENGTH) 
                || (mCardNumber.length() > MAXIMUM_CREDIT_CARD_LENGTH)) {
            showShortToast("请输入正确的银行卡号!");
        } else if (TextUtils.isEmpty(mName)) {
            showShortToast("请输入真实姓名!");
        } else if (!Utils.isCheckName(mName)) {
            showShortToast("请输入合法姓名!");
        } else if (TextUtils.isEmpty(mIDCard)) {
            showShortToast("请输入身份证号!");
        } else if (!TextUtils.isEmpty(Utils.IDCardValidate(mIDCard)))
            Toast.makeText(this, Utils.IDCardValidate(mIDCard), Toast.LENGTH_SHORT).show();
        else if (TextUtils.isEmpty(etPhone.getText().toString().trim()))// 验证手机号是否为空
        {
            showShortToast("请输入手机号!");
        } else if (etPhone.getText().toString().trim().length() <= MOBILE_LIENGTH) {
            // Reached for a phone of 10 characters or fewer; for example, 10 digits fails and 11
            // passes, and longer input is not rejected here.
            showShortToast("请输入11位手机号码!");
        } else {
            flag = true;
        }
		return flag;
	}

	/**
	 * 内部类，选择卡类型
	 */
	private class ChoiceOnClickListener implements
			DialogInterface.OnClickListener {
		/**
		 * Last index tapped; it stays 0 until the user taps an item.
		 */
		private int which = 0;

		public void onClick(DialogInterface dialog, int which) {
			this.which = which;
		}

		public int getWhich() {
			return which;
		}
	}

	class BankInfoListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The card-type row opens the choice dialog, and the bank row opens the picker.
			if (v.getId() == R.id.layout_card_type) {
				showDialog(SING_CHOICE_DIALOG);
			} else if (v.getId() == R.id.layout_bank_name) {
                Intent intent = new Intent(VFApplyRealNameActivity.this, VFApplyRealNameBankActivity.class);
                // Passes the card type label text; the picker compares it with its credit-card
                // string to choose which bank list to show.
                intent.putExtra("cardType", tvCardType.getText().toString().trim());
                startActivityForResult(intent, QUERY_REALNAME_BANK);
                overridePendingTransition(R.anim.vf_sdk_tran_next_in, R.anim.vf_sdk_tran_next_out);
			}
		}
	}

}
