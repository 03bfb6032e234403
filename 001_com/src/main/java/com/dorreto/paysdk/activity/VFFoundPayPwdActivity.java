/*
 * Verifies an SMS code for resetting the payment password. Opening the screen shows the masked
 * mobile and starts a 60-second countdown on the get-code button, but no request is sent until the
 * button is pressed. Pressing it restarts the countdown and posts uid, token and ticket to the
 * resend endpoint; a successful reply replaces the stored ResultInfo. Submit sends the entered
 * code to the activity listener under VerifySmsode. The countdown runs on a Timer thread, posts
 * button updates through runOnUiThread, and is cancelled in onDestroy.
 */
package com.dorreto.paysdk.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.ofa.ui.BaseTextWatcher;
import com.dorreto.paysdk.R;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.bean.ResultInfo;
import com.dorreto.paysdk.core.Constants;
import com.dorreto.paysdk.http.HttpFailureUtils;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.VFinHttpClient;
import com.dorreto.paysdk.http.VFinResponseHandler;
import com.dorreto.paysdk.manager.SDKDataManager;
import com.dorreto.paysdk.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 找回支付密码页面
 */

public class VFFoundPayPwdActivity extends EngineActivity implements
		View.OnClickListener {
	
	public static int VerifySmsode = 100;
	private TextView tvPhoneLable;
	private EditText etCode;
	private Button btnGetCode;
	private Button btnSubmit;

	private Timer mTimer;
	/**
	 * Seconds left in the countdown; changed on the Timer thread and read inside the UI-thread
	 * runnables.
	 */
	private int mResidueTime = 60;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.vf_sdk_activity_found_pay_pwd);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initWidget() {
		tvPhoneLable = (TextView) findViewById(R.id.tv_phone_lable);
		etCode = (EditText) findViewById(R.id.et_code);
		btnGetCode = (Button) findViewById(R.id.btn_get_code);
		btnSubmit = (Button) findViewById(R.id.btn_submit);

		if (!TextUtils.isEmpty(SDKDataManager.getInstance().getMobile())) {
			tvPhoneLable.setText("您正在为账户"
					+ Utils.changePhone(SDKDataManager.getInstance().getMobile()) 
					+"重置支付密码.");
		}

		btnGetCode.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);

		initEditTextCode();
		requestCode();
	}

	/**
	 * 初始化验证码输入框的属性
	 */
	private void initEditTextCode() {

		etCode.addTextChangedListener(new BaseTextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Submit is enabled only while the code field holds at least one character.
				btnSubmit.setEnabled((etCode.getText().length() > 0));
			}

			@Override
			public void afterTextChanged(Editable s) {

				super.afterTextChanged(s);

				String charText = s.toString();
				// Drops a leading space or dot, or else a trailing space, one character per edit.
				if ((charText != null) && charText.startsWith(" ") || charText.startsWith(".")) {
					s.delete(0, 1);
				} else if ((charText != null) && charText.endsWith(" ")) {
					s.delete(charText.length() - 1, charText.length());
				}
			}
		});
	}

	/**
	 * Both buttons stay disabled during the countdown, and any earlier timer is cancelled so only
	 * one countdown runs.
	 */
	private void requestCode() {
		btnSubmit.setEnabled(false);
		btnGetCode.setEnabled(false);
		if (mTimer != null) {
			mTimer.cancel();
		}
		mResidueTime = 60;
		mTimer = new Timer();
		mTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				mResidueTime--;
				// At zero the count resets to 60 and the timer stops; get-code becomes clickable
				// again while submit is disabled.
				if (mResidueTime == 0) {
					mResidueTime = 60;
					mTimer.cancel();
					runOnUiThread(new Runnable() {
						public void run() {
							btnSubmit.setEnabled(false);
							btnGetCode.setTextColor(getResources().getColor(R.color.vf_sdk_black));
							btnGetCode.setText("重新获取");
							btnGetCode.setEnabled(true);
						}
					});
				} else {
					runOnUiThread(new Runnable() {
						public void run() {
							btnGetCode.setTextColor(getResources().getColor(R.color.vf_sdk_text_hint_color));
							btnGetCode.setText(mResidueTime + "秒后重发");
						}
					});
				}
			}
		}, 0, 1000);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_get_code) {
			// Clears the old code before restarting the countdown and asking for a new SMS.
			etCode.setText("");
			requestCode();
			resendSmsWithPayPwd();
		} else if (v.getId() == R.id.btn_submit){
			confirmPayPwd();
		}
	}

	public void confirmPayPwd() {
		// Codes of three characters or fewer are rejected; for example "123" fails and "1234" is
		// sent.
		if (etCode.getText().toString().trim().length() <= 3) {
			showShortToast("请输入正确的验证码!");
		} else {
			Bundle bd= new Bundle();
			bd.putString("msgCode", etCode.getText().toString().trim());
			getActivityListener().onEvent(VerifySmsode, bd);
		}
	}

	public void resendSmsWithPayPwd() {
		VFPayParam param = SDKDataManager.getInstance().getParam();
		ResultInfo resultInfo = SDKDataManager.getInstance().getResultInfo();
		
		// The resend needs the ticket from the stored ResultInfo and the user id and token from
		// the pay parameters.
		if (resultInfo == null || param == null) {
			showShortToast("获取短信验证码失败!");
			return;
		}
		showProgress();
		RequestParams params = new RequestParams();
		params.put("uid", param.getUserId());
		params.put("token", param.getToken());
		params.put("ticket", resultInfo.getTicket());
		VFinHttpClient.getInstance().post(Constants.VFResendPwdMsg, params,
				new VFinResponseHandler<ResultInfo>(ResultInfo.class) {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							ResultInfo responseBean, JSONObject response) {
						hideProgress();
						if (responseBean != null) {
							// Storing the new ResultInfo means the next resend uses its ticket.
							SDKDataManager.getInstance()
									.setResultInfo(responseBean);
						} else {
							showShortToast("获取短信验证码失败!");
						}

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
						HttpFailureUtils.handleFailureInfo(
								VFFoundPayPwdActivity.this, statusCode,
								throwable);
					}

				});
	}

	public void ActionBack(View v) {

		Utils.showPromptDialog(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			Utils.showPromptDialog(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so no UI updates are posted after the activity is destroyed.
		if (mTimer != null) {
			mTimer.cancel();
		}
		super.onDestroy();
	}
}
