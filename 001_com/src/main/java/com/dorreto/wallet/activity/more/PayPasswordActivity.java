/*
 * Shows either a set-pay-password section or an edit section, depending on whether the server
 * reports that the user already has a pay password. It handles clicks on rows identified by view
 * id, sending them to the pay SDK's set, modify or recover flows. Each onResume queries the server
 * again; the callbacks update bHavePayPwd and then call refreshUi. The SDK calls take the user id
 * and token from the userInfo field, and the recover flow also requires the account to be
 * real-name verified.
 */
package com.dorreto.wallet.activity.more;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.ofa.log.Logger;
import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFPayListener;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.VFTradeTypeEnum;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.wallet.app.http.VFinHttpClient;
import com.dorreto.wallet.app.http.VFinResponseHandler;
import com.dorreto.wallet.bean.ResultCodeInfo;
import com.dorreto.wallet.bean.UserInfo;
import com.dorreto.wallet.common.Constants;
import com.dorreto.wallet.common.DataManager;
import com.dorreto.wallet.utils.MyAlertDialogUtils;

import org.apache.http.Header;
import org.json.JSONObject;

public class PayPasswordActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout layoutEditPayPwd;
	private LinearLayout layoutSetPayPwd;
	private MyAlertDialogUtils alertDialog;
	/**
	 * Result of the last server check; it is false after any failed, null or non-1 response.
	 */
	private boolean bHavePayPwd = false;
	
	/**
	 * Read once when the activity object is constructed. checkHavePayPwd reads a fresh copy into a
	 * local, while the click paths use this field.
	 */
	UserInfo userInfo = DataManager.getInstance().getUserInfo(PayPasswordActivity.this);
	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_security_center_paypassword, 3);
		getTitlebarView().setTitle(R.string.more_found_pay_pwd_text);
		layoutSetPayPwd = (LinearLayout) findViewById(R.id.layout_set_pay_pwd);
		layoutEditPayPwd = (LinearLayout) findViewById(R.id.layout_edit_pay_pwd);
		
		// Until the first server response arrives, the edit section is shown and the set section
		// is hidden.
		layoutSetPayPwd.setVisibility(View.GONE);
		layoutEditPayPwd.setVisibility(View.VISIBLE);
		
	}
	
	@Override
	protected void onResume() {
		checkHavePayPwd();
		super.onResume();
	}
	
	private void refreshUi() {
		layoutSetPayPwd.setVisibility(bHavePayPwd ? View.GONE : View.VISIBLE);
		layoutEditPayPwd.setVisibility(bHavePayPwd ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Shows the loading dialog before posting, and each of the three callbacks dismisses it and
	 * calls refreshUi. When no user info is stored, the request is sent without uid or token
	 * parameters.
	 */
	private void checkHavePayPwd(){
		showLoadingDialog();
		UserInfo userInfo = DataManager.getInstance().getUserInfo(PayPasswordActivity.this);
		RequestParams params = new RequestParams();
		if (userInfo != null) {
			params.put("uid", userInfo.getUid());
			params.put("token", userInfo.getToken());
			Logger.d("userInfo: --->" + userInfo.getUid());
		}
		
		VFinHttpClient.getInstance().post(Constants.API_CHECK_HAVE_PAY_PWD, params, new VFinResponseHandler<ResultCodeInfo>(ResultCodeInfo.class) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, ResultCodeInfo responseBean, JSONObject response) {
				dismissLoadingDialog();
				// Only status 1 counts as having a pay password; a null bean or any other status
				// selects the set-password section.
				if (responseBean != null && responseBean.getStatus() == 1) {
					bHavePayPwd = true;
				}else{
					bHavePayPwd = false;
				}
				refreshUi();
			}

			@Override
			public void onError(int statusCode, Header[] headers, ResponseError error) {
				dismissLoadingDialog();
				bHavePayPwd = false;
				refreshUi();
				// Prefers the server's error message and falls back to a generic failure toast
				// when that message is empty.
				if(!TextUtils.isEmpty(error.getMessage()))
					showShortToast(error.getMessage());
				else
					showShortToast("获取支付密码失败!");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				dismissLoadingDialog();
				bHavePayPwd = false;
				refreshUi();
				// Transport failures hide the edit section and show the network-timeout toast
				// whatever the throwable is.
				showShortToast("网络链接超时!");
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_found_pay_pwd:
			//查找支付密码
			boolean realName = DataManager.getInstance().getAccountInfo(PayPasswordActivity.this).isRealName();
			if(realName) {
				VFPayParam param = new VFPayParam();
				if (userInfo != null) {
					param.setUserId(userInfo.getUid());
					param.setToken(userInfo.getToken());
					// Only this flow sets a trade type on the parameter; the modify and set flows
					// pass the user id and token alone.
					param.setTradeType(VFTradeTypeEnum.FOUNDPAYPWD.getTradeType());
					
					VFPaySdk.VFFoundPayPwd (PayPasswordActivity.this, param, null, new VFPayListener(){
						@Override
						public void onFinished(VFSDKResultModel resultModel) {
							// Success and failure both toast the SDK's message, and a null result
							// shows nothing.
							if(resultModel != null && resultModel.getResultCode() == VFPayCodeEnum.OK.getPayCode()){
								showShortToast(resultModel.getMessage());
							} else if (resultModel != null) {
								showShortToast(resultModel.getMessage());
							}
						}
					});
				} else {
					showShortToast("请先登录!");
				}
			} else {
				showRealName();
			}
			break;
		case R.id.layout_modify_pay_pwd:
			//修改支付密码
			VFPayParam param = new VFPayParam();
			if (userInfo != null) {
				param.setUserId(userInfo.getUid());
				param.setToken(userInfo.getToken());
				
				VFPaySdk.VFModifyPayPwd(PayPasswordActivity.this, param, null, new VFPayListener(){
					@Override
					public void onFinished(VFSDKResultModel resultModel) {
						if(resultModel != null && resultModel.getResultCode() == VFPayCodeEnum.OK.getPayCode()){
							showShortToast(resultModel.getMessage());
						} else if (resultModel != null) {
							showShortToast(resultModel.getMessage());
						}
					}
				});
			} else {
				showShortToast("请先登录!");
			}
			break;
		case R.id.relativelayout_set_pay_pwd:
			setPayPwd();
			break;
		}
	}
	
	/**
	 * Starts the SDK's set-password flow for the logged-in user, or toasts a login prompt when
	 * userInfo is null.
	 */
	private void setPayPwd() {
		VFPayParam param = new VFPayParam();
		if (userInfo != null) {
			param.setUserId(userInfo.getUid());
			param.setToken(userInfo.getToken());
			
			VFPaySdk.VFSetPayPwd (PayPasswordActivity.this, param, null, new VFPayListener(){
				@Override
				public void onFinished(VFSDKResultModel resultModel) {
					if(resultModel != null && resultModel.getResultCode() == VFPayCodeEnum.OK.getPayCode()){
						showShortToast(resultModel.getMessage());
					} else if (resultModel != null) {
						showShortToast(resultModel.getMessage());
					}
				}
			});
		} else {
			showShortToast("请先登录!");
		}
	}
	
	private void showRealName() {
		// The dialog is kept in a field so its button listener can dismiss it.
		alertDialog = MyAlertDialogUtils.getInstance(this, null, "请先到网站上进行实名认证!", false, "确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		alertDialog.showDialog();
	}
}
