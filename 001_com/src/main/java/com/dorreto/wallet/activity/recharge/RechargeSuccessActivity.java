/*
 * Shows the result of a recharge, built from the "bankname", "bankcardnumber" and "money" extras
 * that RechargeActivity sends, and returns to HomeActivity when the user finishes.
 */
package com.dorreto.wallet.activity.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.HomeActivity;
import com.dorreto.wallet.app.BaseActivity;

public class RechargeSuccessActivity extends BaseActivity {
	// 申明控件
	private ImageView ivHintIcon;// 提示图标
	private TextView tvRechargeMoney;// 充值金额
	private TextView tvRechargeCardNumber;// 充值卡号
	private Bundle mBundle;
	private String mBankName="",mBankCardNumber="",mMoney="";
	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_recharge_success,3);
		getTitlebarView().setTitle(R.string.activity_title_result_details_text);
		mBundle=this.getIntent().getExtras();
		// The empty-string field defaults are replaced here by whatever the extras hold.
		mBankName=mBundle.getString("bankname");
		mBankCardNumber=mBundle.getString("bankcardnumber");
		mMoney=mBundle.getString("money");
		ivHintIcon=(ImageView)findViewById(R.id.image_hint_icon);
		tvRechargeMoney = (TextView)findViewById(R.id.tv_recharge_money);
		tvRechargeCardNumber = (TextView)findViewById(R.id.tv_recharge_card_number);
		tvRechargeMoney.setText(mMoney+"元");
		// Bank name and card number are joined with a slash; for example, "X" and "1234" show as
		// "X/1234".
		tvRechargeCardNumber.setText(mBankName+"/"+mBankCardNumber);
	}
	/**
	 * Has the public void(View) shape Android requires for a handler named in a layout onClick
	 * attribute; it opens HomeActivity and closes this screen.
	 */
	public void ActionFinish(View v){
		Intent intent=new Intent(this, HomeActivity.class);
		startActivity(intent);
		finish();
	}
}
