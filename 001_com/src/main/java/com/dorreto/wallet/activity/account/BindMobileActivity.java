/*
 * Shows the phone number passed in the intent extra keyed by BIND_PHONE. Tapping the modify row
 * starts the payment SDK's bind-mobile flow, passing the cached user's id and token to
 * VFPaySdk.VFBindMobile. Whatever result message the SDK returns is shown as a toast.
 */
package com.dorreto.wallet.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayListener;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.wallet.bean.UserInfo;
import com.dorreto.wallet.common.DataManager;
import com.dorreto.wallet.utils.MyAlertDialogUtils;

public class BindMobileActivity extends BaseActivity implements View.OnClickListener {
	private TextView tvBindPhone;
	/**
	 * Read once when the activity object is created; it is not refreshed on resume.
	 */
	UserInfo userInfo = DataManager.getInstance().getUserInfo(this);
	/**
	 * The extra key that callers use to pass the bound number into this screen.
	 */
	public static String BIND_PHONE = "bind_phone";

	private MyAlertDialogUtils alertDialog;

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_account_infomation_bind_mobile, 3);
		getTitlebarView().setTitle(R.string.account_info_bind_phone);
		tvBindPhone = (TextView) findViewById(R.id.tv_bind_phone);
		// 获取intent bundle的绑定手机号
		String strBindPhone = getIntent().getStringExtra(BIND_PHONE);
		if (strBindPhone == null) {
			strBindPhone = null;
		}
		// When the extra is absent, setText(null) leaves the view empty.
		tvBindPhone.setText(strBindPhone);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_modify_mobile: /* 修改绑定手机号 */
			VFPayParam params = new VFPayParam();

			// With no cached user, the SDK is never called and a login prompt toast is shown
			// instead.
			if (userInfo != null) {
				params.setUserId(userInfo.getUid());
				params.setToken(userInfo.getToken());
				VFPaySdk.VFBindMobile(this, params, null, new VFPayListener() {

					@Override
					public void onFinished(VFSDKResultModel result) {
						// Both branches toast the SDK's message, so success and failure look the
						// same to the user. A null result shows nothing.
						if (result != null
								&& result.getResultCode() == VFPayCodeEnum.OK
										.getPayCode()) {
							showShortToast(result.getMessage());
						} else if (result != null) {
							showShortToast(result.getMessage());
						}
					}
				});
			} else {
				showShortToast("请先登录!");
			}
			break;
		}
	}

	/**
	 * Shows a one-button dialog whose button only dismisses it. The dialog is held in alertDialog
	 * so that listener can reach it.
	 */
	private void showRealName() {

		alertDialog = MyAlertDialogUtils.getInstance(this, null,
				"您无法重置支付密码，请联系客服！", false, "确定", new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						alertDialog.dismiss();
					}
				});
		alertDialog.showDialog();
	}

}
