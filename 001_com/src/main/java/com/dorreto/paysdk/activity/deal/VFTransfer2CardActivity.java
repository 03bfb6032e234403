/*
 * Collects the details for a transfer to a bank card and sends them on once they validate. The
 * user picks province, city, bank and branch in child picker activities started with the QUERY_*
 * request codes. A province result also supplies the bank list handed to the bank picker. Each new
 * choice clears every choice below it (province, then city, then bank, then branch), so stale
 * lower levels are not kept. ActionNext runs checkTextView and, on success, fires a Bundle of all
 * fields under GetVouRequestCode. updateActivity can instead show a prompt to set a payment
 * password.
 */
package com.dorreto.paysdk.activity.deal;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorreto.ofa.ui.BaseTextWatcher;
import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.activity.EngineActivity;
import com.dorreto.paysdk.activity.VFSelectBankNameActivity;
import com.dorreto.paysdk.activity.VFSelectCityActivity;
import com.dorreto.paysdk.activity.VFSelectProvinceActivity;
import com.dorreto.paysdk.activity.VFSelectSubBranchActivity;
import com.dorreto.paysdk.activity.VFSetPaymentPwdActivity;
import com.dorreto.paysdk.bean.BankInfo;
import com.dorreto.paysdk.bean.BranchInfo;
import com.dorreto.paysdk.bean.CityInfo;
import com.dorreto.paysdk.bean.PaymentLimit;
import com.dorreto.paysdk.bean.ProvinceInfo;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.utils.Utils;
import com.dorreto.paysdk.utils.VFShowDialog;
import com.dorreto.paysdk.view.VFFilterEmojiEditText;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 转账到银行卡结算
 * @ClassName: VFTransfer2CardActivity
 * @Description:Input user bank information to prepare for transfer to customer's bank account
 *
 */
public class VFTransfer2CardActivity extends EngineActivity {

	/**
	 * Event code sent with the transfer details to getActivityListener() in ActionNext.
	 */
	static public final int GetVouRequestCode = 800;

	/**
	 * Request codes for the picker activities, matched in onActivityResult to route each result.
	 */
	private static final int QUERY_PROVINCE = 100; // 请求省份
	private static final int QUERY_CITY = 101; // 请求城市
	private static final int QUERY_BANK = 102; // 请求银行
	private static final int QUERY_BRANCH = 103; // 请求支行

	/**
	 * These bounds apply to the card number after spaces are removed, so "1234 5678" counts as 8
	 * digits and passes.
	 */
	private static final int MINIMUM_CREDIT_CARD_LENGTH = 8; // 最小的信用卡长度为8位
	private static final int MAXIMUM_CREDIT_CARD_LENGTH = 32; // 最大的信用卡长度为32位
	/**
	 * Used only to build the error text in checkName. The actual name test is Utils.isCheckName.
	 */
	private static final int MINIMUM_NAME_LENGTH = 2; // 人名最小长度为两位（包括两位）
	private static final int MAXIMUM_NAME_LENGTH = 15; // 人名最大长度为十五位（包括15位）

	private TextView tvProvince; // 省份
	private TextView tvCity; // 城市
	private TextView tvBank; // 银行
	private EditText etAccount; // 银行卡号
	private TextView tvSubbranch; // 支行

	private EditText etMoney;
	private VFFilterEmojiEditText etRemark;
	private EditText etName;
	private EditText etPhone;

	//UI END

	private BankInfo bankInfo;// 选择的银行
	private BranchInfo branchInfo;// 选择的分行

	private ProvinceInfo provInfo;
	private CityInfo cityInfo;

	/**
	 * Bank list delivered with the province result and passed to the bank picker. It is null until
	 * a province has been chosen.
	 */
	private ArrayList<BankInfo> listBankInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.vf_sdk_activity_transfer_2_card);
		super.onCreate(savedInstanceState);

	}

	@Override
	public void initWidget() {
		tvProvince = (TextView) findViewById(R.id.tv_province);
		tvCity = (TextView) findViewById(R.id.tv_city);
		tvBank = (TextView) findViewById(R.id.tv_bank);
		tvSubbranch = (TextView) findViewById(R.id.tv_subbranch);

		etAccount = (EditText) findViewById(R.id.et_account);
		etName = (EditText) findViewById(R.id.tv_name);
		etMoney = (EditText) findViewById(R.id.et_money);
		etRemark = (VFFilterEmojiEditText) findViewById(R.id.et_remark);
		etPhone = (EditText) findViewById(R.id.et_phone);
		// Attaches the amount input filter once, when the widgets are bound.
		initAmount();// 设置输入格式。
	}

	private void initAmount() {
		etMoney.addTextChangedListener(new BaseTextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);

				String charText = s.toString();
				// \".\" cannot be entered at the beginning
				if ((charText != null && charText.startsWith(" "))
						|| charText.startsWith(".")) {
					// Same rules as the pay screen: no leading dot or space, no trailing space,
					// and at most two decimals. For example, typing "0.999" leaves "0.99".
					s.delete(0, 1);
				} else if (charText != null && charText.endsWith(" ")) {
					s.delete(charText.length() - 1, charText.length());
				} else {
					int posDot = charText.indexOf(".");
					if (posDot > 0) {
						if (charText.length() - posDot - 1 > 2) {// Ensure that numbers are limited at 2 decimal places 
							s.delete(posDot + 2 + 1, posDot + 2 + 2);
						}
					}
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected boolean shouldPostActivityFirstShowEvent() {
		return true;
	}

	@Override
	public void updateActivity(final Bundle param) {
		super.updateActivity(param);

		// A set-password request shows a dialog. OK opens the password screen over this one, and
		// cancel ends the SDK run and closes this screen.
		if (param != null && param.getBoolean("alertToJumpNextActivity")) {
			String alertString = param.getString("alertString");
			VFShowDialog showDialog = new VFShowDialog(
					VFTransfer2CardActivity.this);
			showDialog.setContent(alertString);
			showDialog.setOKText("设置密码");
			showDialog.setOnCompleteListener(new VFShowDialog.OnCompleteListener() {
				@Override
				public void onComplete(DialogInterface dialog) {
					dialog.dismiss();
					Intent newIntent = new Intent(VFTransfer2CardActivity.this,
							VFSetPaymentPwdActivity.class);
					VFTransfer2CardActivity.this.startActivity(newIntent);
					VFTransfer2CardActivity.this.overridePendingTransition(
							R.anim.vf_sdk_tran_next_in,
							R.anim.vf_sdk_tran_next_out);
				}

				@Override
				public void onCancel(DialogInterface dialog) {
					// The SDK running flag is cleared before finishing, so the flow counts as
					// ended on cancel.
					VFPaySdk.running = false;
					dialog.dismiss();
					VFTransfer2CardActivity.this.finish();
				}
			});
			showDialog.show();
		}
	}

	public void onClick(View v) {

		if (v.getId() == R.id.layout_province) {
			Intent intent = new Intent(this, VFSelectProvinceActivity.class);
			startActivityForResult(intent, QUERY_PROVINCE);
			overridePendingTransition(R.anim.vf_sdk_tran_next_in,
					R.anim.vf_sdk_tran_next_out);

		} else if (v.getId() == R.id.layout_city) {
			// Cities are looked up by province id, so a province must be chosen first.
			if (provInfo != null) {
				Intent intent = new Intent(this, VFSelectCityActivity.class);
				intent.putExtra("provId", provInfo.getProvId());//传递省份ID，返回对应城市
				startActivityForResult(intent, QUERY_CITY);
				overridePendingTransition(R.anim.vf_sdk_tran_next_in,
						R.anim.vf_sdk_tran_next_out);
			} else {
				showShortToast("请选择省市!");
			}
		} else if (v.getId() == R.id.layout_bank) {
			Intent intent = new Intent(this, VFSelectBankNameActivity.class);
			intent.putParcelableArrayListExtra("bankList", listBankInfo);
			startActivityForResult(intent, QUERY_BANK);

		} else if (v.getId() == R.id.layout_subbranch) {
			if (cityInfo == null) {
				showShortToast("请选择城市!");
			} else if (bankInfo != null) {//需要传递城市ID和银行代号，返回具体支行
				Intent intent = new Intent(this, VFSelectSubBranchActivity.class);
				intent.putExtra("cityId", cityInfo.getCityId());
				// The bank is sent as "id@name" in a single extra.
				intent.putExtra("bankCode", bankInfo.getBankId() + "@"
						+ bankInfo.getBankName());
				startActivityForResult(intent, QUERY_BRANCH);
			} else {
				showShortToast("请选择银行!");
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/**
		 * Select the province
		 */
		if (resultCode == RESULT_OK && requestCode == QUERY_PROVINCE) {
			provInfo = data.getExtras().getParcelable("provInfo");
			listBankInfo = data.getExtras().getParcelableArrayList("bankList");
			tvProvince.setText(provInfo.getProvName());

			// A new province invalidates the city, bank and branch, so all three are cleared in
			// both fields and labels.
			cityInfo = null;
			bankInfo = null;
			branchInfo = null;
			tvCity.setText("");
			tvBank.setText("");
			tvSubbranch.setText("");
		}
		/**
		 * Select the city
		 */
		if (resultCode == RESULT_OK && requestCode == QUERY_CITY) {
			cityInfo = data.getExtras().getParcelable("cityInfo");
			tvCity.setText(cityInfo.getCityName());

			// A new city clears the bank and branch beneath it.
			bankInfo = null;
			branchInfo = null;
			tvBank.setText("");
			tvSubbranch.setText("");
		}
		/**
		 * Select the bank
		 */
		if (resultCode == RESULT_OK && requestCode == QUERY_BANK) {
			bankInfo = data.getExtras().getParcelable("bankInfo");
			tvBank.setText(bankInfo.getBankName());

			// A new bank clears only the branch.
			branchInfo = null;
			tvSubbranch.setText("");
		}
		/**
		 * Select the branch
		 */
		if (resultCode == RESULT_OK && requestCode == QUERY_BRANCH) {
			branchInfo = data.getExtras().getParcelable("branchInfo");
			tvSubbranch.setText(branchInfo.getsName());
		}
	}

	/**
	 * Obtain valid parameters and completing bank information
	 * @param v
	 */
	public void ActionNext(View v) {
		// 获取有效参数
		if (checkTextView()) {
			Bundle info = new Bundle();

			info.putString("name", etName.getText().toString().trim());

			// A missing selection is sent as id "0". The names are read from the labels, which are
			// empty after a cascade reset.
			info.putString("provId",
					String.valueOf(provInfo == null ? 0 : provInfo.getProvId()));
			info.putString("provName", tvProvince.getText().toString().trim());

			info.putString("cityId",
					String.valueOf(cityInfo == null ? 0 : cityInfo.getCityId()));
			info.putString("cityName", tvCity.getText().toString().trim());

			info.putString("bankId", bankInfo == null ? "0" : bankInfo
					.getBankId());
			info.putString("bankName", tvBank.getText().toString().trim());

			info.putString("branchNo", branchInfo == null ? "0" : branchInfo
					.getNo());
			info.putString("branchName", tvSubbranch.getText().toString()
					.trim());

			// Spaces are removed, matching the length check in checkTextView.
			info.putString("accountNum", etAccount.getText().toString().trim()
					.replace(" ", ""));

			info.putString("amount", etMoney.getText().toString().trim());
			// The remark and phone are sent untrimmed, unlike the other fields.
			info.putString("remark", etRemark.getText().toString());
			info.putString("phone", etPhone.getText().toString());
			getActivityListener().onEvent(GetVouRequestCode, info);
		}
	}

	/**
	 * 返回按钮
	 * @param v
	 */
	public void ActionBack(View v) {
		Utils.showPromptDialog(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode)
			{
			case KeyEvent.KEYCODE_BACK:
				Utils.showPromptDialog(this);
				return true;
			}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 判断每项内容是否都合理
	 * @return
	 */
	private boolean checkTextView() {
		boolean bPass = false;
		String strbankNum = etAccount.getText().toString().trim()
				.replace(" ", "");
		// Checks run in order: name, card number, bank label, amount, then phone. Only the first
		// failure shows a toast, and bPass is set only when every check passes.
		if (checkName()) {
			if (TextUtils.isEmpty(strbankNum)) {
				showShortToast("请输入银行卡号!");
			} else if (strbankNum.length() < MINIMUM_CREDIT_CARD_LENGTH
					|| strbankNum.length() > MAXIMUM_CREDIT_CARD_LENGTH) {
				showShortToast("请输入正确的银行卡号!");
			} else {
				if (TextUtils.isEmpty(tvBank.getText().toString().trim())) {
					showShortToast("请选择银行!");
				} else {
					if (checkMoney()) {
						// 验证手机号
						String strPhone = etPhone.getText().toString();
						// The phone is optional: it is validated only when non-empty.
						if (!TextUtils.isEmpty(strPhone)
								&& !Utils.isCheckMobile(strPhone)) {
							showShortToast("请输入正确的手机号！");
						} else {
							bPass = true;
						}
					}
				}
			}
		}
		return bPass;
	}

	/**
	 * 检验金额是否合适
	 * @return
	 */
	private boolean checkMoney() {
		boolean bPass = false;
		PaymentLimit limit = SDKDataManager.getInstance().getPaymentLimit();
		// Without a payment limit from SDKDataManager, no amount can be validated.
		if (limit != null) {
			if (TextUtils.isEmpty(etMoney.getText().toString())) {
				showShortToast("请输入金额!");
			} else {
				String strAmount = etMoney.getText().toString().trim();
				BigDecimal bdAmount = new BigDecimal(strAmount);
				BigDecimal zero = new BigDecimal(0);
				// Rejects the amount if it is zero or less, then anything
				// Utils.checkMoneyOverHighestMoney refuses, then anything above the withdraw
				// limit. BigDecimal compareTo ignores scale, so with a limit of "500.00" an amount
				// of "500" passes and "500.01" fails.
				if (bdAmount.compareTo(zero) <= 0) {
					showShortToast("请输入正确的充值金额!");
				} else if (!Utils.checkMoneyOverHighestMoney( 
						bdAmount)) {

					showShortToast(R.string.vf_sdk_money_over_tip);

				} else if (bdAmount.compareTo(new BigDecimal(limit
						.getWithdrawLimit())) > 0) {
					showShortToast("转账金额不能大于可转出金额!");
				} else {
					bPass = true;
				}
			}
		} else {
			showShortToast("获取银行信息失败!");
		}
		return bPass;
	}

	/**
	 * Detect whether the name entered is correct
	 * @return
	 */
	private boolean checkName() {
		boolean bPass = false;
		String strName = etName.getText().toString().trim();
		// The name is trimmed before the empty check, so an entry of only spaces counts as empty.
		if (TextUtils.isEmpty(strName)) {
			showShortToast("姓名不能为空!");
		} else if (!Utils.isCheckName(strName)) {
			showShortToast("姓名只能为" + MINIMUM_NAME_LENGTH + "-"
					+ MAXIMUM_NAME_LENGTH + "位的汉字!");
		} else {
			bPass = true;
		}
		return bPass;
	}
}
