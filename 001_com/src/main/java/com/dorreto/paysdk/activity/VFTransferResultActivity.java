/*
 * Shows the result screen after a transfer or withdrawal. It reads the trade parameters and the
 * voucher from the SDKDataManager singleton, picks the title and hint by trade type, and shows the
 * amount and account only when the voucher holds them. Leaving, by the button handler or the back
 * key, closes the screen and reports ReturnCode to the activity listener.
 */
package com.dorreto.paysdk.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.bean.VoucherInfo;
import com.dorreto.paysdk.manager.SDKDataManager;

/**
 * 转账结果页面
 */
public class VFTransferResultActivity extends EngineActivity {

	/**
	 * 标志:转账成功    
	 */
	public static final int TransferSuccess = 301;

	/**
	 * 标志:提现成功    
	 */
	public static final int WithdrawSuccess = 204;

	/**
	 * 公共返回码
	 */
	public static int ReturnCode = 800;

	/**
	 * Arrival-time row, which is shown only for withdrawals.
	 */
	private LinearLayout mLayoutTime;

	// 账号
	private TextView tvBankCard;
	// 金额
	private TextView tvMoney;
	// 说明
	private TextView tvSuccessHint;
	// 时间
	private TextView tvTime;
	// 标题
	private TextView tvTtile;

	private VFPayParam mParam;

	private VoucherInfo voucherInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.vf_sdk_activity_transfer_result);
		// initWidget dereferences mParam, so it has to be assigned before any call to initWidget;
		// here it is set ahead of super.onCreate.
		mParam = SDKDataManager.getInstance().getParam();
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initWidget() {

		voucherInfo = SDKDataManager.getInstance().getVoucherInfo();

		tvSuccessHint = (TextView) this.findViewById(R.id.tv_success_hint);
		tvBankCard = (TextView) this.findViewById(R.id.tv_bank_card);
		tvMoney = (TextView) this.findViewById(R.id.tv_money);
		tvTime = (TextView) this.findViewById(R.id.tv_time);
		tvTtile = (TextView) this.findViewById(R.id.tv_title);
		mLayoutTime = (LinearLayout) this
				.findViewById(R.id.vf_sdk_transfer_arrival_time);

		mLayoutTime.setVisibility(View.GONE);

		// Any trade type other than TRANSFER is treated as a withdrawal, which also reveals the
		// arrival-time row hidden just above.
		if (mParam.getTradeType() == VFTradeTypeEnum.TRANSFER.getTradeType()) {
			tvTtile.setText("转账成功");
			tvSuccessHint.setText("亲，恭喜你，本次支付成功");
		} else {
			tvTtile.setText("提现成功");
			tvSuccessHint.setText("提现成功,已提交银行处理");
			mLayoutTime.setVisibility(View.VISIBLE);
			tvTime.setText(R.string.vf_sdk_transfer_time);
		}

		// Each field is shown only when its voucher value is non-empty, and with no voucher both
		// are hidden; a bank money of "50.00" displays as "50.00元".
		if (voucherInfo != null) {
			if (!TextUtils.isEmpty(voucherInfo.getBankMoney())) {
				tvMoney.setVisibility(View.VISIBLE);
				tvMoney.setText(voucherInfo.getBankMoney() + "元");
			} else {
				tvMoney.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(voucherInfo.getPaymentMode())) {
				tvBankCard.setVisibility(View.VISIBLE);
				tvBankCard.setText(voucherInfo.getPaymentMode());
			} else {
				tvBankCard.setVisibility(View.GONE);
			}
		} else {
			tvMoney.setVisibility(View.GONE);
			tvBankCard.setVisibility(View.GONE);
		}
	}

	public void ActionFinish(View view) {
		finish();
		VFTransferResultActivity.this.overridePendingTransition(
				R.anim.vf_sdk_tran_pre_in, R.anim.vf_sdk_tran_pre_out);
		// The listener is told, with no data, that the result screen was left; this happens after
		// finish has been requested.
		getActivityListener().onEvent(ReturnCode, null);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed so it exits exactly like the button, including the listener event;
		// other keys fall through to the default handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ActionFinish(null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
