/*
 * Shows the wallet's balance figures from the member detail held by DataManager, reading it again
 * on every onResume so the values are current each time the page comes back to the front. The
 * available balance row is always shown and falls back to 0.00. The frozen, point and credit rows
 * are hidden whenever their value is empty.
 */
package com.dorreto.wallet.activity.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.wallet.bean.MemberDetail;
import com.dorreto.wallet.common.DataManager;

/**
 * 我的钱包资产：可用余额、冻结金额、积分和信用账户可用余额（取自已查询的会员明细），
 * 没有的项不显示
 */
public class WalletAssetsActivity extends BaseActivity {

	private TextView tvUseMoney;
	private TextView tvFrozenMoney;
	private TextView tvPoint;
	private TextView tvCreditMoney;

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_wallet_assets, 3);
		getTitlebarView().setTitle(R.string.activity_title_wallet_assets_text);
		tvUseMoney = (TextView) findViewById(R.id.text_use_money);
		tvFrozenMoney = (TextView) findViewById(R.id.text_frozen_money);
		tvPoint = (TextView) findViewById(R.id.text_point);
		tvCreditMoney = (TextView) findViewById(R.id.text_credit_money);
	}

	@Override
	protected void onResume() {
		super.onResume();
		showAssets(DataManager.getInstance().getMemberDetail(this));
	}

	private void showAssets(MemberDetail memberDetail) {
		// With no member detail, the available balance reads 0.00 and the three optional rows are
		// hidden.
		if (memberDetail == null) {
			tvUseMoney.setText("0.00");
			findViewById(R.id.layout_frozen).setVisibility(View.GONE);
			findViewById(R.id.layout_point).setVisibility(View.GONE);
			findViewById(R.id.layout_credit).setVisibility(View.GONE);
			return;
		}
		tvUseMoney.setText(TextUtils.isEmpty(memberDetail.getWalletBalance()) ? "0.00"
				: memberDetail.getWalletBalance());
		showItem(R.id.layout_frozen, tvFrozenMoney, memberDetail.getFrozenBalance());
		showItem(R.id.layout_point, tvPoint, memberDetail.getPointBalance());
		showItem(R.id.layout_credit, tvCreditMoney, memberDetail.getCreditBalance());
	}

	private void showItem(int layoutId, TextView textView, String value) {
		View layout = findViewById(layoutId);
		// An empty or null value hides the whole row. A non-empty one sets it VISIBLE again, since
		// a row hidden on an earlier resume stays GONE until something changes it.
		if (TextUtils.isEmpty(value)) {
			layout.setVisibility(View.GONE);
		} else {
			layout.setVisibility(View.VISIBLE);
			textView.setText(value);
		}
	}
}
