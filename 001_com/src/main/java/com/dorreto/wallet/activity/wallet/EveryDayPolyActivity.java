/*
 * Shows the daily-earnings screen. init inflates the layout, sets the title and binds two animated
 * number views and three clickable views. Every click goes through onClick, which opens a separate
 * activity for each view.
 */
package com.dorreto.wallet.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.wallet.view.RiseNumberTextView;

/**
 * 每日多赚 
 *
 */
public class EveryDayPolyActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Given a target with withNumber and then started in init; the income and total figures are
	 * the fixed literals 0.72 and 5200.00.
	 */
	private RiseNumberTextView riseIncomeMoney; // 收益金额
	private RiseNumberTextView riseTotalMoney; // 放入总金额
	private Button btnInto; // 转入
	private Button btnTurnOut; // 转出
	private LinearLayout layTotalMoney; // 本金栏

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_every_day_poly, 3);
		getTitlebarView().setTitle(R.string.activity_title_every_day_poly_text);
		riseIncomeMoney = (RiseNumberTextView) findViewById(R.id.tv_income_money);
		riseTotalMoney = (RiseNumberTextView) findViewById(R.id.tv_total_money);
		btnInto = (Button) findViewById(R.id.button_into);
		btnTurnOut = (Button) findViewById(R.id.button_turn_out);
		layTotalMoney = (LinearLayout) findViewById(R.id.layout_total_money);
		
		// All three views share this activity as their listener, so onClick tells them apart only
		// by view id.
		btnInto.setOnClickListener(this);
		btnTurnOut.setOnClickListener(this);
		layTotalMoney.setOnClickListener(this);
		riseIncomeMoney.withNumber(0.72f).start();
		riseTotalMoney.withNumber(5200.00f).start();

	}

	@Override
	public void onClick(View v) {
		// Only the three registered ids have cases; any other id falls through the switch and
		// nothing happens.
		switch (v.getId()) {
		case R.id.button_into: // 转入
			startActivity(new Intent(EveryDayPolyActivity.this, TurnIntoActivity.class));
			break;
		case R.id.button_turn_out: // 转出
			startActivity(new Intent(EveryDayPolyActivity.this, TurnOutActivity.class));
			break;
		case R.id.layout_total_money: // 本金栏
			// Opens the details screen, which shows TotalAmountFragment first.
			startActivity(new Intent(EveryDayPolyActivity.this, PolyDetailsActivity.class));
			break;
		}
	}
}
