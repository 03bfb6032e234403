/*
 * Shows the signed-in account's nickname and bound phone number, and sends taps on its rows to
 * other screens. The nickname is read once in init from DataManager's cached account. The phone
 * number is fetched from the server on every onResume and stored in strBindPhone; each response
 * callback sets that field and then calls refreshUi, which masks it and writes it to tvBindPhone.
 * onClick opens the photo or QR code screens, or shows a dialog that leads to adding a bank card.
 */
package com.dorreto.wallet.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.ofa.log.Logger;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.transfer.AddBankCardActivity;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.wallet.app.http.VFinHttpClient;
import com.dorreto.wallet.app.http.VFinResponseHandler;
import com.dorreto.wallet.bean.AccountInfo;
import com.dorreto.wallet.bean.ResultStringInfo;
import com.dorreto.wallet.bean.UserInfo;
import com.dorreto.wallet.common.Constants;
import com.dorreto.wallet.common.DataManager;
import com.dorreto.wallet.utils.MyAlertDialogUtils;
import com.dorreto.wallet.utils.Utils;

import org.apache.http.Header;
import org.json.JSONObject;

public class AccountInfomationActivity extends BaseActivity implements
		View.OnClickListener {
	private Intent intent;
	private ImageView ivHead;
	private TextView tvName, tvBindPhone;
	private String strBindPhone;
	/**
	 * Kept as a field so the dialog's own button listener can dismiss it.
	 */
	private MyAlertDialogUtils myDialog;

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_account_infomation, 3);
		getTitlebarView().setTitle(R.string.activity_title_account_info_text);
		ivHead = (ImageView) findViewById(R.id.image_head);
		tvName = (TextView) findViewById(R.id.tv_name);
		tvBindPhone = (TextView) findViewById(R.id.tv_bind_phone);
		AccountInfo accountInfo = DataManager.getInstance()
				.getAccountInfo(this);
		// With no cached account, the name view keeps whatever text the layout gives it.
		if (accountInfo != null) {
			tvName.setText(accountInfo.getNickName());
		}
	}

	@Override
	protected void onResume() {
		// The query runs on every resume, so the shown number is fetched again after returning
		// from any screen opened here.
		queryBindPhone();/* 查询绑定手机号，刷新控件 */
		super.onResume();
	}

	/**
	 * Replaces strBindPhone with its masked form. Masking is not applied twice, because every
	 * callback assigns a fresh value before calling this.
	 */
	private void refreshUi() {
		if (strBindPhone != null) {
			strBindPhone = Utils.changePhone(strBindPhone);
		}
		// A null number shows as empty text rather than the word "null".
		tvBindPhone.setText(strBindPhone == null ? "" : strBindPhone);
	}

	/**
	 * 查询是否有绑定手机号
	 */
	private void queryBindPhone() {
		UserInfo userInfo = DataManager.getInstance().getUserInfo(this);
		RequestParams params = new RequestParams();
		// Without cached user info, the request is still posted, just with no uid or token.
		if (userInfo != null) {
			params.put("uid", userInfo.getUid());
			params.put("token", userInfo.getToken());
			Logger.d("userInfo: --->" + userInfo.toString());
		}
		VFinHttpClient.getInstance().post(Constants.API_QUERY_BIND_PHONE,
				params, new VFinResponseHandler<ResultStringInfo>(
						ResultStringInfo.class) {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							ResultStringInfo responseBean, JSONObject response) {
						// A null bean counts as "no bound phone" and clears the field.
						if (responseBean != null) {
							strBindPhone = responseBean.getStrContent();
						} else {
							strBindPhone = null;
						}
						refreshUi();
					}

					@Override
					public void onError(int statusCode, Header[] headers,
							ResponseError error) {
						// The old number is cleared so a stale value is not left on screen. The
						// server's message is preferred, and the fixed text is used only when that
						// message is empty.
						strBindPhone = null;
						refreshUi();
						if (!TextUtils.isEmpty(error.getMessage())) {
							showShortToast(error.getMessage());
						} else {
							showShortToast("获取绑定手机号失败!");
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						// A transport failure also clears the number, then shows a fixed message.
						strBindPhone = null;
						refreshUi();
						showShortToast("网络链接超时!");
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_site_photo: /* 个人头像 */
			intent = new Intent(this, SitePhotoActivity.class);
			startActivity(intent);
			break;
		case R.id.layout_mine_or_code: /* 我的二维码 */
			intent = new Intent(this, MineQrCodeActivity.class);
			startActivity(intent);
			break;
		case R.id.layout_real_name_attest: /* 实名认证 */
			// This row does not open a screen directly. Its dialog button dismisses the dialog and
			// then opens AddBankCardActivity.
			myDialog = MyAlertDialogUtils.getInstance(this, null,
					"实名认证必须先添加一张银行卡, \n同时实名认证", true, "立即添加", new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							myDialog.dismiss();
							intent = new Intent(AccountInfomationActivity.this,
									AddBankCardActivity.class);
							startActivity(intent);
						}
					});
			myDialog.showDialog();
			break;
		case R.id.layout_bind_mobile:

			break;
		}
	}
}
