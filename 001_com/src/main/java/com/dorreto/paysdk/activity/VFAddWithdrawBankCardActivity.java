/*
 * Form for adding a withdrawal bank card. It fills the real name from SDKDataManager, receives the
 * picked province, city, bank and branch through onActivityResult, and checks the typed account
 * number. ActionFinish builds an AddWithdrawBankInfo from the form. When the incoming "flag"
 * equals FLAG it posts the card to the server and, on success, saves the returned payment limits
 * and closes. Otherwise it stores the card info in SDKDataManager and sends
 * BackToWithdrawActivityCode to the activity listener. Back, by button or key, asks for
 * confirmation before leaving with RESULT_CANCELED.
 */
package com.dorreto.paysdk.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreto.ofa.log.Logger;
import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.bean.AddWithdrawBankInfo;
import com.dorreto.paysdk.bean.AuthRealNameInfo;
import com.dorreto.paysdk.bean.BankInfo;
import com.dorreto.paysdk.bean.BranchInfo;
import com.dorreto.paysdk.bean.CityInfo;
import com.dorreto.paysdk.bean.PaymentLimit;
import com.dorreto.paysdk.bean.ProvinceInfo;
import com.dorreto.paysdk.bean.WithdrawAccountSuccessInfo;
import com.dorreto.paysdk.core.Constants;
import com.dorreto.paysdk.http.HttpFailureUtils;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.SecurityRequestParams;
import com.dorreto.paysdk.http.VFinHttpClient;
import com.dorreto.paysdk.http.VFinResponseHandler;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.utils.VFShowDialog;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 提现——>添加银行卡
 */
public class VFAddWithdrawBankCardActivity extends EngineActivity {

	// 上一页传来的标志，flag 与 FLAG 相同时提交绑卡请求，
	// 否则保存银行卡信息并返回提现页面
	private final String FLAG = "1";
	private String flag = "";
	private TextView tvCardType;
	private TextView tvName;
	private TextView tvProvince;
	private TextView tvCity;
	private TextView tvBank;
	private TextView tvSubbranch;
	private EditText etAccount;
	private LinearLayout layProv;
	private LinearLayout layCity;
	private LinearLayout layBank;
	private LinearLayout layBranch;
	private LinearLayout layCardType;

	// 省SERVER类
	private ProvinceInfo provInfo;
	// 市SERVER类
	private CityInfo cityInfo;
	// 银行SERVER类
	private BankInfo bankInfo;
	// 支行SERVER类
	private BranchInfo branchInfo;

	/**
	 * Read from SDKDataManager in onCreate; its user id, token and trade type go into the add-card
	 * request.
	 */
	private VFPayParam mParam;

	// 银行列表
	private ArrayList<BankInfo> listBankInfo = new ArrayList<BankInfo>();

	private Intent intent;

	/**
	 * Request codes for the picker activities; onActivityResult matches each code only together
	 * with RESULT_OK.
	 */
	private static final int QUERY_PROVINCE = 100;
	private static final int QUERY_CITY = 101;
	private static final int QUERY_BANK = 102;
	private static final int QUERY_BRANCH = 103;

	/**
	 * Event code sent to the activity listener when the card info is kept locally rather than
	 * posted.
	 */
	public static final int BackToWithdrawTaskCode = 104;
	public static final int BackToWithdrawActivityCode = 105;

	/** 银行卡最小长度 */
	private static final int MINIMUM_CREDIT_CARD_LENGTH = 8;
	/** 银行卡最大长度 */
	private static final int MAXIMUM_CREDIT_CARD_LENGTH = 32;

	/**
	 * Built on first use in showActivityExitWarningDialog and then reused; its text and listener
	 * are set again on every call.
	 */
	private VFShowDialog showDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate because the base onCreate calls initWidget, which finds the
		// views in this layout. The intent must carry extras with "flag"; a missing flag leaves it
		// null, and the equals call in ActionFinish would then throw.
		setContentView(R.layout.vf_sdk_activity_add_withdraw_bank);

		// 获取Activity启动Intent中的信息
		Intent intent = getIntent();
		// 获取Bundle中的信息
		Bundle bundle = intent.getExtras();
		flag = bundle.getString("flag");

		mParam = SDKDataManager.getInstance().getParam();

		super.onCreate(savedInstanceState);
	}

	@Override
	public void initWidget() {
		tvCardType = (TextView) findViewById(R.id.tv_card_type);
		layCardType = (LinearLayout) findViewById(R.id.layout_card_type);
		tvName = (TextView) findViewById(R.id.text_name);
		tvProvince = (TextView) findViewById(R.id.tv_provice);
		tvCity = (TextView) findViewById(R.id.tv_city);
		tvBank = (TextView) findViewById(R.id.tv_bank);
		tvSubbranch = (TextView) findViewById(R.id.tv_subbranch);
		etAccount = (EditText) findViewById(R.id.et_account);
		layProv = (LinearLayout) findViewById(R.id.layout_province);
		layCity = (LinearLayout) findViewById(R.id.layout_city);
		layBank = (LinearLayout) findViewById(R.id.layout_bank);
		layBranch = (LinearLayout) findViewById(R.id.layout_branch);

		// 添加监听器
		layCardType.setOnClickListener(new AddWithdrawBankInfoListener());
		layProv.setOnClickListener(new AddWithdrawBankInfoListener());
		layCity.setOnClickListener(new AddWithdrawBankInfoListener());
		layBank.setOnClickListener(new AddWithdrawBankInfoListener());
		layBranch.setOnClickListener(new AddWithdrawBankInfoListener());
	}
	
	/**
	 * Opting in makes the base class send EVENT_ACTIVITY_FIRST_SHOW on this screen's first
	 * onPostResume.
	 */
	@Override
	protected boolean shouldPostActivityFirstShowEvent() {
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The name is read on every resume, so a name stored while another screen was in front
		// shows when this one returns.
		AuthRealNameInfo authrealNameInfo = SDKDataManager.getInstance()
				.getAuthRealNameInfo();
		if (authrealNameInfo != null) {
			Logger.e("authrealName: --->" + authrealNameInfo.getRealName());
			tvName.setText(authrealNameInfo.getRealName());
		}
	}
	
	@Override
	public void updateActivity(Bundle args) {
		super.updateActivity(args);
		// Same refresh as onResume, for when the screen is told to update while it is already
		// showing.
		AuthRealNameInfo authrealNameInfo = SDKDataManager.getInstance()
				.getAuthRealNameInfo();
		if (authrealNameInfo != null) {
			Logger.e("authrealName: --->" + authrealNameInfo.getRealName());
			tvName.setText(authrealNameInfo.getRealName());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 省
		if (resultCode == RESULT_OK && requestCode == QUERY_PROVINCE) {
			provInfo = data.getExtras().getParcelable("provInfo");
			// The province result also replaces the bank list given later to the bank picker.
			listBankInfo = data.getExtras().getParcelableArrayList("bankList");
			tvProvince.setText(provInfo.getProvName());
			tvCity.setText("");
			tvBank.setText("");
			tvSubbranch.setText("");
		}

		// 城市
		if (resultCode == RESULT_OK && requestCode == QUERY_CITY) {
			cityInfo = data.getExtras().getParcelable("cityInfo");
			tvCity.setText(cityInfo.getCityName());
			tvBank.setText("");
			tvSubbranch.setText("");
		}
		// 银行
		if (resultCode == RESULT_OK && requestCode == QUERY_BANK) {
			bankInfo = data.getExtras().getParcelable("bankInfo");
			tvBank.setText(bankInfo.getBankName());

			tvSubbranch.setText("");
		}
		// 支行
		if (resultCode == RESULT_OK && requestCode == QUERY_BRANCH) {
			branchInfo = data.getExtras().getParcelable("branchInfo");
			tvSubbranch.setText(branchInfo.getsName());
		}
	}

	/**
	 * 点击Button——>完成
	 * 
	 * @param v
	 */
	public void ActionFinish(View v) {
		// 点击下一步，走资金账户到储蓄卡绑定接口；或者直接返回提现页面
		if (checkTextViewIsEmpty()) {
			AddWithdrawBankInfo withdraw = new AddWithdrawBankInfo();
			// The card type text maps to a code: exactly "储蓄卡" after trimming gives 1, and any
			// other text gives 2.
			withdraw.setCardType(tvCardType.getText().toString().trim()
					.equals("储蓄卡") == true ? 1 : 2);
			withdraw.setRealName(tvName.getText().toString().trim());
			// The bank code joins the picked bank's id and the shown bank name with "@"; an id of
			// 7 and the name X give "7@X". bankInfo is set by the bank picker, and the non-empty
			// bank field checked earlier comes from that pick.
			withdraw.setBankCode(bankInfo.getBankId() + "@"
					+ tvBank.getText().toString().trim());
			withdraw.setBankAccountNum(etAccount.getText().toString().trim());
			// The number kept is trimmed with its inner spaces removed, so "1234 5678" is stored
			// as "12345678".
			withdraw.setBankAccountNum(etAccount.getText().toString().trim().replace(" ", ""));
			// FLAG is "1": only that caller gets the server request; any other flag keeps the card
			// in SDKDataManager and leaves the next step to the listener.
			if (flag.equals(FLAG)) {
				httpAddWithdrawBankCard(withdraw);
			} else {
				SDKDataManager.getInstance().setWithdrawBankInfo(withdraw);
				getActivityListener().onEvent(BackToWithdrawActivityCode, null);
			}
		}
	}

	private void httpAddWithdrawBankCard(AddWithdrawBankInfo withdrawInfo) {
		// The progress dialog shown here is hidden in each of the three callbacks, whatever the
		// request's outcome.
		showProgress();
		final VFinHttpClient httpClient = VFinHttpClient.getInstance();

		// The account number is stored in SDKDataManager before the request is sent, so it is kept
		// even if the request fails.
		SDKDataManager.getInstance().setAccount(withdrawInfo.getBankAccountNum());

		SecurityRequestParams params = new SecurityRequestParams();
		params.putData1("bankAccountNum", withdrawInfo.getBankAccountNum());
		params.putData1("realName", withdrawInfo.getRealName());
		// The request ticket and the encrypted trade ticket come from SDKDataManager, so they must
		// be present before this screen submits.
		params.setData2(SDKDataManager.getInstance().getRequestTicket()
				.toJSONObject());
		params.put("encryptTicket", SDKDataManager.getInstance()
				.getTradeTicket());
		params.put("uid", mParam.getUserId());
		params.put("token", mParam.getToken());
		params.put("tradeType", String.valueOf(mParam.getTradeType()));
		
		params.put("bankCode", withdrawInfo.getBankCode());// 银行ID@银行名
		params.put("province", withdrawInfo.getProvince());// 省Code
		params.put("city", withdrawInfo.getCity());// 市Code
		params.put("cardType", String.valueOf(withdrawInfo.getCardType()));// 1 储蓄卡

		params.put("branchCode", withdrawInfo.getBranchCode());

		httpClient.post(this, Constants.VFAddBankAccount, params,
				new VFinResponseHandler<WithdrawAccountSuccessInfo>(
						WithdrawAccountSuccessInfo.class) {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							WithdrawAccountSuccessInfo responseBean,
							JSONObject response) {
						hideProgress();
						// The returned limits are saved before the screen closes, so the next
						// screen can read them from SDKDataManager.
						svaePaymentLimit(responseBean);
						finish();
					}

					@Override
					public void onError(int statusCode, Header[] headers,
							ResponseError error) {
						hideProgress();
						showShortToast(error.getMessage());
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						hideProgress();
						// Transport-level failures go to HttpFailureUtils, while server-reported
						// errors from onError only show their message as a toast.
						HttpFailureUtils.handleFailureInfo(
								VFAddWithdrawBankCardActivity.this, statusCode,
								throwable);
					}
				});

	}
	
	private void svaePaymentLimit(WithdrawAccountSuccessInfo responseBean) {
		// Copies the five limit fields from the response into a new PaymentLimit and replaces the
		// one held by SDKDataManager.
		PaymentLimit paymentLimit = new PaymentLimit();
		paymentLimit.setPayLimit(responseBean.getPayLimit());
		paymentLimit.setTodayPayLimit(responseBean.getTodayPayLimit());
		paymentLimit.setMaxPayLimit(responseBean.getMaxPayLimit());
		paymentLimit.setWithdrawLimit(responseBean.getWithdrawLimit());
		paymentLimit.setTradeCardList(responseBean.getTradeCardList());
		SDKDataManager.getInstance().setPaymentLimit(paymentLimit);
	}

	public void ActionBack(View v) {
		showActivityExitWarningDialog(this);
	}

	/**
	 * 点击手机back键，dialog提示，是否取消操作
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back shows the exit dialog and consumes the key; other keys go to super.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			showActivityExitWarningDialog(this);

			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 显示Activity退出警告对话框。
	 * 
	 * @param activity
	 */
	public void showActivityExitWarningDialog(Activity activity) {
		// Created with the activity passed on the first call and kept afterwards.
		if (showDialog == null) {
			showDialog = new VFShowDialog(activity);
		}

		showDialog.setContent("您确定放弃此操作吗?");
		showDialog.setOKText("确定");
		showDialog.setOnCompleteListener(new VFShowDialog.OnCompleteListener() {
			@Override
			public void onComplete(DialogInterface dialog) {
				dialog.dismiss();
				// Confirming leaves with RESULT_CANCELED for the caller; dismissing the dialog
				// keeps the form open.
				setResult(Activity.RESULT_CANCELED);
				VFAddWithdrawBankCardActivity.this.finish();

			}

			@Override
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
			}
		});
		showDialog.show();
	}

	/**
	 * 检测银行是否已选择、银行卡号是否填写正确
	 * 
	 * @return 校验通过时返回 true
	 */
	private boolean checkTextViewIsEmpty() {
		// Checks run in order and stop at the first failure, which shows its own toast: a chosen
		// bank, then a non-empty number, then a length of 8 to 32 after spaces are removed.
		boolean flag = false;
		String cardNumber = etAccount.getText().toString().trim().replace(" ", "");
		if (TextUtils.isEmpty(tvBank.getText().toString().trim())) {
			showShortToast("请选择银行!");
		} else if (TextUtils.isEmpty(cardNumber)) {
			showShortToast("请输入银行卡号!");
		} else if(cardNumber.length() < MINIMUM_CREDIT_CARD_LENGTH || cardNumber.length() > MAXIMUM_CREDIT_CARD_LENGTH) {
			showShortToast("请输入正确的银行卡号!");
		} else {
			flag = true;
		}
		return flag;
	}

	class AddWithdrawBankInfoListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Only the bank row starts a picker here; it passes the current bank list and expects
			// a result under QUERY_BANK.
			if (v.getId() == R.id.layout_bank) {
				intent = new Intent(VFAddWithdrawBankCardActivity.this,
						VFSelectBankNameActivity.class);
				intent.putParcelableArrayListExtra("bankList",
						listBankInfo);
				startActivityForResult(intent, QUERY_BANK);
			}
		}

	}
}
