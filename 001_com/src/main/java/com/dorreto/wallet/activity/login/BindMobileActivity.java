/*
 * Binds a mobile number to the signed-in user in two requests. Tapping the code button checks the
 * number, unlocks the code field, posts the number to request an SMS code and starts a 60-second
 * resend countdown. The reply to that request supplies a ticket, kept in mTicket. Submitting posts
 * that ticket with the typed code. On a positive status it saves the returned token into the
 * stored UserInfo, sets RESULT_OK and closes. The countdown runs on a Timer thread and pushes
 * every label change back through runOnUiThread.
 */
package com.dorreto.wallet.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.ofa.log.Logger;
import com.dorreto.ofa.ui.BaseTextWatcher;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.wallet.app.http.VFinHttpClient;
import com.dorreto.wallet.app.http.VFinResponseHandler;
import com.dorreto.wallet.bean.ResultCodeInfo;
import com.dorreto.wallet.bean.UserInfo;
import com.dorreto.wallet.common.Constants;
import com.dorreto.wallet.common.DataManager;
import com.dorreto.wallet.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONObject;

public class BindMobileActivity extends BaseActivity implements View.OnClickListener {

	private Button btnGetCode;
	private Button btnSubmit;
	private EditText etMobile;
	private EditText etCode;

	/**
	 * Seconds left before a new code can be requested; the timer thread decrements it and the UI
	 * runnables read it for the label.
	 */
	private int mResidueTime = 60;
	private Timer mTimer;
	/**
	 * Ticket from the code request; it stays empty until a successful reply carries one, and
	 * bindMobile sends whatever value it holds.
	 */
	private String mTicket = "";

	private static final int MOBILE_LIENGTH = 10;

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_bind_mobile, 3);
		getTitlebarView().setTitle(R.string.activity_title_bind_mobile_text);
		initWidget();
	}

	private void initWidget() {
		etMobile = (EditText) findViewById(R.id.et_mobile);
		etCode = (EditText) findViewById(R.id.et_code);
		btnGetCode = (Button) findViewById(R.id.btn_get_code);
		btnSubmit = (Button) findViewById(R.id.btn_submit);
		// The code field stays disabled until a valid number has been submitted through the code
		// button.
		etCode.setEnabled(false);

		etCode.addTextChangedListener(new BaseTextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Submit is enabled whenever the code field holds any text; the minimum-length
				// rule is applied later in bindMobile.
				btnSubmit.setEnabled(etCode.getText().length() > 0);
			}
		});

		btnGetCode.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
	}

	private void requestCode() {
		// Submit stays off until the user types into the code field again, and resend until the
		// countdown ends.
		btnSubmit.setEnabled(false);
		btnGetCode.setEnabled(false);
		// Cancelling any running timer first means a repeated request restarts the countdown
		// instead of running two timers that both decrement mResidueTime.
		if (mTimer != null) {
			mTimer.cancel();
		}
		mResidueTime = 60;
		// Held in a final local so the task cancels its own timer even after mTimer has been
		// replaced by a newer one.
		final Timer timer = new Timer();
		mTimer = timer;
		// With zero delay and a one-second period, the first tick runs at once and shows 59; the
		// sixtieth tick, about 59 seconds later, reaches 0 and restores the button.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				mResidueTime--;
				if (0 == mResidueTime) {
					mResidueTime = 60;
					timer.cancel();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Submit is switched off on expiry too, so a code typed earlier must
							// be edited again before the watcher re-enables it.
							btnSubmit.setEnabled(false);
							btnGetCode.setTextColor(getResources().getColor(
									R.color.black));
							btnGetCode.setText("重新获取");
							btnGetCode.setEnabled(true);
						}
					});
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {

							btnGetCode.setTextColor(getResources().getColor(
									R.color.text_hint_color));
							btnGetCode.setText(mResidueTime + "秒后重发");
						}
					});
				}
			}
		}, 0L, 1000L);
	}

	@Override
	protected void onDestroy() {
		// Stops the timer thread so no further runOnUiThread posts reach the views of a destroyed
		// activity.
		if (mTimer != null) {
			mTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 获取验证码
		case R.id.btn_get_code:
			// Blank or whitespace-only input gets its own message before Utils.isCheckMobile runs.
			if (TextUtils.isEmpty(etMobile.getText().toString().trim())) {
				showShortToast("请输入手机号!");
			} else if (!Utils.isCheckMobile(etMobile.getText().toString())) {
				showShortToast("请输入正确的手机号！");
			} else {
				etCode.setEnabled(true);
				// Clearing the field fires the watcher with empty text, which turns submit off.
				etCode.setText("");
				//获取验证码
				retransSms();
				// The countdown starts right after the request is sent, without waiting for its
				// reply, so the resend button is locked even if the request fails.
				requestCode();
			}
			break;
		// 提交
		case R.id.btn_submit:
			bindMobile();
			break;
		}
	}

	/**
	 * 重发验证码
	 */
	private void retransSms() {
		// Each of the three callbacks below dismisses this loading dialog.
		showLoadingDialog();
		UserInfo userInfo = DataManager.getInstance().getUserInfo(this);
		RequestParams params = new RequestParams();
		if (userInfo != null) {
			params.put("uid", userInfo.getUid());
			params.put("token", userInfo.getToken());
			Logger.d("userInfo: --->" + userInfo.toString());
		}
		params.put("mobile", etMobile.getText().toString().trim());
		VFinHttpClient.getInstance().post(
				Constants.API_APPLY_SET_MOBILE,
				params,
				new VFinResponseHandler<ResultCodeInfo>(ResultCodeInfo.class) {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							ResultCodeInfo responseBean, JSONObject response) {
						dismissLoadingDialog();
						// A null bean shows no message; only a bean with an empty ticket reports
						// failure, and the old mTicket is kept.
						if (null != responseBean) {
							if (!TextUtils.isEmpty(responseBean.getTicket())) {
								// A later successful request overwrites the ticket, so submit
								// sends the most recent one.
								mTicket = responseBean.getTicket();
							} else {
								showShortToast("获取短信验证码失败!");
							}
						}
					}

					@Override
					public void onError(int statusCode, Header[] headers,
							ResponseError error) {
						dismissLoadingDialog();
						if (!TextUtils.isEmpty(error.getMessage())) {
							showShortToast(error.getMessage());
						} else {
							showShortToast("获取短信验证码失败!");
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						dismissLoadingDialog();
						showShortToast("网络链接超时!");
					}
				});
	}

	/**
	 * 绑定手机号接口
	 */
	private void bindMobile() {
		// The trimmed code must be longer than three characters: 123 is rejected, 1234 goes on to
		// the request.
		if (etCode.getText().toString().trim().length() <= 3) {
			showShortToast("请输入正确的验证码!");
		} else {
			showLoadingDialog();
			UserInfo userInfo = DataManager.getInstance().getUserInfo(this);
			RequestParams params = new RequestParams();
			if (userInfo != null) {
				Logger.d("userInfo: --->" + userInfo.toString());
				params.put("uid", userInfo.getUid());
				params.put("token", userInfo.getToken());
			}
			params.put("ticket", mTicket);// 获取验证码接口返回的ticket
			params.put("msgcode", etCode.getText().toString().trim());
			VFinHttpClient.getInstance().post(
					Constants.API_CONFIRM_SET_MOBILE,
					params,
					new VFinResponseHandler<ResultCodeInfo>(
							ResultCodeInfo.class) {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								ResultCodeInfo responseBean, JSONObject response) {
							dismissLoadingDialog();
							if (null != responseBean) {
								// Any status above zero counts as success; zero or a negative
								// value shows the duplicate-information toast.
								if (responseBean.getStatus() > 0) {
									// Re-reads the stored user, replaces only its token with the
									// one in the reply and saves it back, so later requests use
									// the new token.
									UserInfo userInfo = DataManager.getInstance().getUserInfo(BindMobileActivity.this);
									userInfo.setToken(responseBean.getToken());
									DataManager.getInstance().setUserInfo(BindMobileActivity.this, userInfo);
									// RESULT_OK tells the activity that started this one that the
									// bind succeeded.
									BindMobileActivity.this.setResult(RESULT_OK);
									BindMobileActivity.this.commonFinish();
								} else {
									showShortToast("会员认证信息重复");
								}
							}
						}

						@Override
						public void onError(int statusCode, Header[] headers,
								ResponseError error) {
							dismissLoadingDialog();
							showShortToast(error.getMessage());
						}

						@Override
						public void onFailure(int statusCode,
								Header[] headers, String responseString,
								Throwable throwable) {
							dismissLoadingDialog();
							showShortToast("网络链接超时!");
						}
					});
		}
	}

}
