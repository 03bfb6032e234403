/*
 * Shows the total amount due and lets the user pay it in full from either the cash balance or the
 * credit line. onCreate sets the layout and reads the shared pay parameters before the base
 * class's onCreate runs. initWidget finds the views and wires the two checkboxes to exclude each
 * other. updateActivity then sums the amount, greys out any source that cannot cover it and
 * enables the next step only if one source can. ActionNext packs the chosen source into a Bundle
 * and sends it to the activity listener under PayRequestCode.
 */
package com.dorreto.paysdk.activity.deal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreto.ofa.ui.BaseTextWatcher;
import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.activity.EngineActivity;
import com.dorreto.paysdk.activity.VFSelectOnlineBankBankNameActivity;
import com.dorreto.paysdk.bean.BankListItem;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.utils.OnlineBankLocalStorageUtils;
import com.dorreto.paysdk.utils.Utils;

import java.math.BigDecimal;

public class VFCreditPaybackSelectPaymentMethodActivity extends
		EngineActivity implements View.OnClickListener {

	/**
	 * Event code passed with the payment-choice Bundle to getActivityListener() in ActionNext.
	 */
	public static final int PayRequestCode = 800;//支付事件
	public static final int AuthRequestCode = 900;
	public static final int BackToPayTaskCode = 120;
	private static final int QUERY_BANK_NAME = 100;//请求银行代号 

	//UI START
	private TextView tvTotalPay;// 支付金额
	private TextView tvBalanceAvailable;// 现金或积分余额
	private CheckBox cbBalance;// 现金或积分的CheckBox
	private CheckBox cbCreditBalance;// 信用额度的CheckBox
	private RelativeLayout layoutCredit;// 控制是否显示信用额度
	private TextView tvCredit;// 信用额度的可用额度显示
	private Button btnNextStep;// 下一步
	private TextView tvCreditBalancePay;
	private TextView tvBalancePay;
	private ImageView ivIconCredit;
	private ImageView ivIconBalance;
	//UI END

	private BankListItem selectBank = null;
	private String strPointAvailable = "0";
	/**
	 * Total due, built in updateActivity by adding each comma-separated value of mParam to this
	 * field. It drives both affordability checks and both amounts sent by ActionNext.
	 */
	private BigDecimal paymoney = BigDecimal.ZERO;
	private VFPayParam mParam;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout and mParam are set before super.onCreate, so both are already in place when
		// the base class's onCreate runs.
		setContentView(R.layout.vf_sdk_activity_select_payment_method);//设置主layout
		mParam = SDKDataManager.getInstance().getParam();

		super.onCreate(savedInstanceState);
	}

	@Override
	public void initWidget() {
		tvTotalPay = (TextView) findViewById(R.id.tv_total_pay);

		tvBalanceAvailable = (TextView) findViewById(R.id.tv_balance_available);
		cbBalance = (CheckBox) findViewById(R.id.cb_balance);

		cbCreditBalance = (CheckBox) findViewById(R.id.cb_credit_balance);
		layoutCredit = (RelativeLayout) findViewById(R.id.ll_credit);
		// Stays hidden unless updateActivity finds a usable credit value and the caller flags
		// credit pay as supported.
		layoutCredit.setVisibility(View.GONE);//默认不显示信用余额
		tvCredit = (TextView) findViewById(R.id.tv_credit_balance_available);

		btnNextStep = (Button) findViewById(R.id.nextStep);

		// 现金和信用勾选切换
		cbBalance
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Checking one box unchecks the other, so at most one source can be
						// checked. Unchecking does nothing, so both may end up unchecked, which
						// ActionNext rejects with a toast.
						if (isChecked) {
							cbCreditBalance.setChecked(false);
						}
					}
				});

		cbCreditBalance
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Mirror of the balance listener: checking credit clears the balance box.
						if (isChecked) {
							cbBalance.setChecked(false);
						}
					}
				});

		tvCreditBalancePay = (TextView) findViewById(R.id.tv_credit_balance_pay);
		tvBalancePay = (TextView) findViewById(R.id.tv_balance_pay);

		ivIconCredit = (ImageView) findViewById(R.id.icon_credit);
		ivIconBalance = (ImageView) findViewById(R.id.icon_cash);
	}

	private void initEditInput() {
	}

	/**
	 * 金额输入框初始化
	 * @param editText
	 */
	private void initMoneyEdit(EditText editText) {
		//循环编辑输入框，主要监听编辑框里面是否存在有问题的字符串
		editText.addTextChangedListener(new BaseTextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);

				String charText = s.toString();
				// \".\" 开头不能输入
				if ((charText != null && charText.startsWith(" "))
						|| charText.startsWith(".")) {
					s.delete(0, 1);
				} else if (charText != null && charText.endsWith(" ")) {
					s.delete(charText.length() - 1, charText.length());
				} else {
					int posDot = charText.indexOf(".");
					if (posDot > 0) {
						// This limits the amount to two decimals. For "1.234", posDot is 1 and
						// 5-1-1=3 > 2, so delete(4,5) drops the "4" and leaves "1.23".
						if (charText.length() - posDot - 1 > 2) {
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
		return true;//当Activity启动的时候传递第一次显示Event
	}

	@Override
	public void updateActivity(final Bundle param) {

		// A set-password request skips all amount and balance setup.
		if (param != null && param.getBoolean("alertToJumpNextActivity")) {
			setPayPassword(param);//用于支付过程中，没有设置支付密码而需要设置支付密码
			return;
		}

		// The value may list several amounts. For example, "10.50,2" gives paymoney 12.50.
		String total[] = mParam.getValue().split(",");
		for (int i = 0; i < total.length; i++) {
			paymoney = paymoney.add(new BigDecimal(total[i]));
		}

		//金额
		Bundle infoBundle = SDKDataManager.getInstance().getInfoBundle();
		// The total is shown before the infoBundle null check, so it is already displayed if the
		// exception below is thrown.
		tvTotalPay.setText(String.format(
				getString(R.string.vf_sdk_pay_total_pay_amount), paymoney.toString()));
		if (infoBundle == null) {
			throw new RuntimeException("No information about user account!");
		}
		boolean balanceCanPay = false;
		boolean creditCanPay = false;
		
		// The balance is parsed as a double and compared with paymoney as a double, and an equal
		// amount counts as enough. For example, a balance of 12.5 covers 12.50.
		double balanceAvailable = Double.parseDouble(infoBundle.getString("balance_available"));
		if ( balanceAvailable >= paymoney.doubleValue() )
		{
			tvBalanceAvailable.setText(String.format(
					getString(R.string.vf_sdk_pay_balance_available),
					balanceAvailable));
			tvBalanceAvailable.setTextColor(getResources().getColor(
					R.color.vf_sdk_black));
			tvBalancePay.setTextColor(getResources().getColor(
					R.color.vf_sdk_black));
			cbBalance.setEnabled(true);
			cbBalance.setVisibility(View.VISIBLE);
			ivIconBalance.setEnabled(true);
			balanceCanPay = true;
		}
		else
		{
			tvBalanceAvailable.setText(String.format(
					getString(R.string.vf_sdk_pay_balance_available),
					balanceAvailable) + ", 不足以支付");
			tvBalanceAvailable.setTextColor(getResources().getColor(
					R.color.vf_sdk_gray));
			tvBalancePay.setTextColor(getResources().getColor(
					R.color.vf_sdk_gray));
			cbBalance.setChecked(false);
			cbBalance.setEnabled(false);
			cbBalance.setVisibility(View.INVISIBLE);
			ivIconBalance.setEnabled(false);
			balanceCanPay = false;
		}

		// 信用额度
		String credit = infoBundle.getString("credit_available");
		// The credit row appears only when credit_available is present, is not "N/A", and param
		// sets isCreditPaySupported. Otherwise the row is hidden and creditCanPay stays false.
		if(credit != null && !"N/A".equals(credit)&& param!=null && param.getBoolean("isCreditPaySupported",false))
		{
			layoutCredit.setVisibility(View.VISIBLE);
			if (Double.parseDouble(credit) >= paymoney.doubleValue())
			{
				tvCredit.setText(String.format(getString(R.string.vf_sdk_pay_credit_available), 
						Double.parseDouble(credit)));
				cbCreditBalance.setEnabled(true);
				cbCreditBalance.setVisibility(View.VISIBLE);
				tvCredit.setTextColor(getResources().getColor(R.color.vf_sdk_black));
				tvCreditBalancePay.setTextColor(getResources().getColor(R.color.vf_sdk_black));
				ivIconCredit.setEnabled(true);
				creditCanPay = true;
			}
			else
			{
				tvCredit.setText(String.format(getString(R.string.vf_sdk_pay_credit_available), 
						Double.parseDouble(credit)) + ", 不足以支付");
				tvCredit.setTextColor(getResources().getColor(R.color.vf_sdk_gray));
				tvCreditBalancePay.setTextColor(getResources().getColor(R.color.vf_sdk_gray));
				cbCreditBalance.setEnabled(false);
				cbCreditBalance.setVisibility(View.INVISIBLE);
				ivIconCredit.setEnabled(false);
				creditCanPay = false;
			}
		}
		else  //没有信用余额或者信用付款没有开通
			layoutCredit.setVisibility(View.GONE);

		// Checking credit fires its listener, which unchecks balance, so credit is preselected
		// when both sources can pay.
		if ( creditCanPay )
		{
			cbCreditBalance.setChecked(true); //信用额度可以支付，勾选
		}
		// With neither source sufficient, the next-step button is disabled and greyed.
		if ( creditCanPay == false && balanceCanPay == false )//信用余额不足以支付，现金也不足以支付
		{
			btnNextStep.setEnabled(false);//那么不能进行下一步了
			btnNextStep.setBackgroundResource(R.color.vf_sdk_gray);
		}
		else
			btnNextStep.setEnabled(true);
	}

	/**
	 * 获取文案中红色和黑色的字
	 * @param nStringId
	 * @param money
	 * @return
	 */
	private SpannableStringBuilder getMoneyColorText(int nStringId,
			String money) {
		String str = this.getResources().getString(nStringId);
		// The "%s" position is taken from the unformatted template, so it marks where money starts
		// after formatting. For "Pay %s now" with "12.50", nPos is 4: black covers 0..3 and red
		// covers 4..9.
		int nPos = str.indexOf("%s");
		str = String.format(str, money);
		SpannableStringBuilder spannable = new SpannableStringBuilder(str);
		spannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0, nPos - 1,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		spannable.setSpan(new ForegroundColorSpan(Color.RED), nPos, nPos
				+ money.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		nPos = nPos + money.length();
		if (nPos < money.length() - 1) {
			spannable.setSpan(new ForegroundColorSpan(Color.BLACK), nPos,
					str.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		return spannable;
	}

	/**
	 * 选择支付银行
	 */
	private void selectBankNameClick() {
		Intent intent = new Intent(this,
				VFSelectOnlineBankBankNameActivity.class);
		startActivityForResult(intent, QUERY_BANK_NAME);
		overridePendingTransition(R.anim.vf_sdk_tran_next_in,
				R.anim.vf_sdk_tran_next_out);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 返回按钮
	 * @param v
	 */
	public void ActionBack(View v) {
		// Shows the same confirmation prompt that the hardware back key triggers in onKeyDown.
		Utils.showPromptDialog(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The prompt dialog is shown for the back key, which is consumed; other keys go to super.
		switch (keyCode)
			{
			case KeyEvent.KEYCODE_BACK:
				Utils.showPromptDialog(this);
				return true;
			}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * 下一步.
	 * @param v
	 */
	public void ActionNext(View v) {
		// The bank choice is saved before the checkbox test, so this runs even when the toast
		// below rejects the choice.
		OnlineBankLocalStorageUtils.saveToLocal(this, selectBank);
		if (!cbCreditBalance.isChecked() && !cbBalance.isChecked())
		{
			showShortToast("至少选择一种支付方式");
		}
		else
		{
			Bundle payParam = new Bundle();
			// Both value keys carry the full paymoney. The boolean flags tell the receiver which
			// source applies, and the checkbox listeners allow at most one of them to be true.
			payParam.putBoolean("balancePay", cbBalance.isChecked());
			payParam.putString("balancePayValue", paymoney.toString());
			payParam.putBoolean("creditPay", cbCreditBalance.isChecked());
			payParam.putString("creditPayValue", paymoney.toString());
			getActivityListener().onEvent(PayRequestCode, payParam);//触发Activity切换到不同Activity
		}
	}
	
	/**
	 * 检查额度
	 * @return
	 */
	private boolean checkMoney() {
		boolean bPass = false;
		BigDecimal bdTotal = new BigDecimal("0.00");
		BigDecimal bdPay = paymoney;
		if (bdTotal.compareTo(bdPay) > 0) {
			showShortToast("您输入的金额超出了要支付的金额！");
		} else if (bdTotal.compareTo(bdPay) < 0) {
			showShortToast("您输入的金额不足！");
		} else {
			bPass = true;
		}
		return bPass;
	}
}
