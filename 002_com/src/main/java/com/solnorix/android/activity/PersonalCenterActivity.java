/*
 * Shows the merchant's account centre. It fills the name and phone from stored merchant info and
 * shows the new-car order entry only for car sellers. onInit finds the views and afterSetup makes
 * this activity their click listener, so each id handled in onClick must also be wired there. One
 * switch in onClick opens recharge, call and SMS logs, VIP service, the QR code, bill management
 * or new-car orders, or logs out; each onResume starts a balance task.
 */
package com.solnorix.android.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnorix.analytics.AnalyticsTracker;
import com.solnorix.analytics.Tracker2;
import com.solnorix.android.login.UserType;
import com.solnorix.android.newcar.activity.NewCarOrderListActivity;
import com.solnorix.android.path.RoutePaths;
import com.solnorix.android.utils.MerchantInfoStore;
import com.solnorix.commons.activity.BaseActivity;
import com.solnorix.commons.bean.MerchanInfo;
import com.solnorix.commons.control.task.LogoutTask;
import com.solnorix.commons.control.task.RequestParams2;
import com.solnorix.commons.data.UserCache;
import com.solnorix.commons.utils.AppUtils;
import com.solnorix.merchant.R;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class PersonalCenterActivity extends BaseActivity implements View.OnClickListener {
	TextView communicationText;
	private LinearLayout communicationFeeLayout;// 会员信管费
	private LinearLayout callLogLayout;// 通话账单
	private LinearLayout smsLogLayout;// 短信账单
	private LinearLayout vipLayout;// VIP服务
	private LinearLayout newCarOrderLayout;//新车订单
	private TextView logoutText;// 退出帐号
	private TextView merchantNameText;
	private TextView merchantPhoneText;
	private View gatheringCodeView;// 收款二维码
	private View gatheringManagerView;
	
	/**
	 * Only non-empty values overwrite the text, so a null info or a blank field leaves the
	 * layout's text in place.
	 */
	void showMerchantInfo(MerchanInfo info){
		if(info != null){
			String sellerName = info.getSellerName();
			if(StringUtils.isNotEmpty(sellerName)){
				merchantNameText.setText(sellerName) ;
			}
			String mobile = info.getMobile();
			if(StringUtils.isNotEmpty(mobile)){
				merchantPhoneText.setText(mobile);
			}
		}
	}
	
	@Override
	protected void onInit() {
		super.onInit();
		titleBar.setRightBtnVisibility(View.GONE);
		communicationFeeLayout = (LinearLayout) findViewById(R.id.ll_communication_fee);
		callLogLayout = (LinearLayout) findViewById(R.id.ll_call_log);
		smsLogLayout = (LinearLayout) findViewById(R.id.ll_sms_log);
		vipLayout = (LinearLayout) findViewById(R.id.ll_vip);
		logoutText = (TextView) findViewById(R.id.tv_logout);
		communicationText = (TextView) findViewById(R.id.tv_communication);

		merchantNameText = (TextView) findViewById(R.id.merchant_name);
		merchantPhoneText = (TextView) findViewById(R.id.merchant_phone);
		gatheringCodeView = findViewById(R.id.gathering_code);
		newCarOrderLayout=(LinearLayout)findViewById(R.id.ll_new_car_order_list);
		gatheringManagerView = findViewById(R.id.gathering_manager);
		final TextView tvVersionName = (TextView) findViewById(R.id.tv_version_name);
		// Fills the version label from the installed app's version name.
		tvVersionName.setText(getString(R.string.format_version_name, AppUtils.getVersionName(this)));
		
		//显示商家信息
		MerchanInfo info = MerchantInfoStore.loadMerchantInfo();
		showMerchantInfo(info);
		
		// The new-car order row is visible only when the cached profile's user type equals
		// CAR_SELLER.
		if(UserCache.getUserProfile().getUserType() == UserType.CAR_SELLER.getType()){
			newCarOrderLayout.setVisibility(View.VISIBLE);
		} else {
			newCarOrderLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void afterSetup() {
		super.afterSetup();
		communicationFeeLayout.setOnClickListener(this);
		callLogLayout.setOnClickListener(this);
		smsLogLayout.setOnClickListener(this);
		vipLayout.setOnClickListener(this);
		logoutText.setOnClickListener(this);
		gatheringCodeView.setOnClickListener(this);
		gatheringManagerView.setOnClickListener(this);
		newCarOrderLayout.setOnClickListener(this);
	}

	@Override
	protected int getTitleResId() {
		return R.string.management;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.act_person_center;
	}

	@Override
	public void onClick(View v) {
		final Intent intent;
		// Dispatches on the tapped view's id; ids without a case do nothing.
		switch (v.getId()) {
		case R.id.ll_communication_fee:
			/**统计*/
			Tracker2.getInstance().trackEvent("user_center", "recharge");
			
			intent = new Intent(this, RechargeCenterActivity.class);
			// Opens the recharge screen for catalog "15", titled with the communication-fee
			// string.
			intent.putExtra("catalogId", "15");
			intent.putExtra("title", getString(R.string.prepaid_communication_fee));
			startActivity(intent);
			break;
		case R.id.ll_call_log:
			intent = new Intent(this, CallRecordActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_sms_log:
			intent = new Intent(this, SmsRecordActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_vip:
			/**统计*/
			Tracker2.getInstance().trackEvent("user_center", "member_service");
			
			intent = new Intent(this, VipServiceActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_new_car_order_list:
			/**统计*/
			Tracker2.getInstance().trackEvent("user_center", "new_car_apply");
			
			startActivity(new Intent(this,NewCarOrderListActivity.class));
			
			break;
		case R.id.tv_logout:
			// Logout is handed to a LogoutTask bound to this activity.
			new LogoutTask(PersonalCenterActivity.this).logout();
			break;
		case R.id.gathering_code:
			// 收款二维码
			startActivity(new Intent(this, CreateQRActivity.class));
			// Tracking is sent after the QR screen starts, tagged with the gathering-code path and
			// "start".
			AnalyticsTracker.getInstance().trackEvent("transaction", "transaction_track",
					RoutePaths.Paths.pathMyGatheringCode, "start");
			break;
		case R.id.gathering_manager:
			// 账单管理，弹出我的账单
			startActivity(new Intent(this, MyBillActivity.class));
			// The same tracking event is used for bills, tagged with the bill path.
			AnalyticsTracker.getInstance().trackEvent("transaction", "transaction_track",
					RoutePaths.Paths.pathMyBill, "start");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume with an empty parameter map, so the balance is requested again
		// whenever the screen comes back to the front.
		final Map<String, Object> param = new HashMap<String, Object>();
		new PersonalCenterBalanceTask(this,this).execute(new RequestParams2(param));
	}
}
