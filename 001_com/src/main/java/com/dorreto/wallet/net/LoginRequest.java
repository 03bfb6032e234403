/*
 * Logs a wallet user in with two chained POSTs. The first sends only device details to the ticket
 * endpoint. Its success handler reads encryptTicket from the response, then sends the username,
 * that ticket, the password and the device details to the wallet login endpoint. The caller's
 * handler should be set before execute. It gets onStart from the first request and its other
 * callbacks from whichever request ends the chain. The ticket stays in a field for
 * getEncryptTicket.
 */
package com.dorreto.wallet.net;

import android.content.Context;

import com.dorreto.ofa.utils.PhoneUtil;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.SecurityRequestParams;
import com.dorreto.paysdk.utils.ImeiUtils;
import com.dorreto.wallet.app.http.VFinHttpClient;
import com.dorreto.wallet.app.http.VFinResponseHandler;
import com.dorreto.wallet.bean.UserInfo;
import com.dorreto.wallet.common.Constants;

import org.apache.http.Header;
import org.json.JSONObject;

public class LoginRequest {

	private Context context;
	private String loginid;
	private String password;
	private String encryptTicket;
	/**
	 * Every forward to this handler is null-checked. If setResponseHandler is not called before
	 * execute, the login still runs but reports nothing.
	 */
	private VFinResponseHandler<UserInfo> responseHandler;

	public LoginRequest(Context context, String loginid, String password) {
		this.context = context;
		this.loginid = loginid;
		this.password = password;
	}

	public void setResponseHandler(VFinResponseHandler<UserInfo> responseHandler) {
		this.responseHandler = responseHandler;
	}

	public void execute() {
		walletLogin();
	}

	/**
	 * 步骤一：获取票据
	 */
	private void walletLogin() {

		// The first request carries no user credentials, only device information.
		SecurityRequestParams params = new SecurityRequestParams();

		// 设备信息
		params.put("imei", ImeiUtils.getDeviceId(context));
		params.put("appVersion", PhoneUtil.getCurrentVersionName(context));
		params.put("platform", "android");

		VFinHttpClient.getInstance().post(context,
				Constants.getInstance().API_LOGIN_TICKET, params,
				new VFinResponseHandler() {

					@Override
					public void onStart() {
						if (responseHandler != null) {
							responseHandler.onStart();
						}
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							Object responseBean, JSONObject response) {

						// The ticket from step one goes into the second request. The caller's
						// handler then receives that request's callbacks, except onStart.
						encryptTicket = response.optString("encryptTicket");
						// In the second request the password goes in through putData1 and the
						// device details through putData2, while the username and ticket use put.
						SecurityRequestParams params = new SecurityRequestParams();

						// 登录用户信息
						params.put("username", loginid);
						// 重要Key
						params.put("encryptTicket", encryptTicket);
						// 重要信息
						params.putData1("password", password);
						// 设备信息
						params.putData2("imei", ImeiUtils.getDeviceId(context));
						params.putData2("appVersion",
								PhoneUtil.getCurrentVersionName(context));
						params.putData2("platform", "android");

						VFinHttpClient.getInstance().post(context,
								Constants.getInstance().API_WALLET_LOGIN,
								params, new VFinResponseHandler<UserInfo>(UserInfo.class) {

									// Left empty so the caller does not get a second onStart after
									// the one forwarded from the first request.
									@Override
									public void onStart() {
									}

									@Override
									public void onSuccess(int statusCode, Header[] headers,
											UserInfo responseBean, JSONObject response) {
										if (responseHandler != null) {
											responseHandler.onSuccess(statusCode, headers, responseBean, response);
										}
									}

									@Override
									public void onError(int statusCode, Header[] headers,
											ResponseError error) {
										if (responseHandler != null) {
											responseHandler.onError(statusCode, headers, error);
										}
									}

									@Override
									public void onFailure(int statusCode, Header[] headers,
											String responseString, Throwable throwable) {
										if (responseHandler != null) {
											responseHandler.onFailure(statusCode, headers, responseString, throwable);
										}
									}

									@Override
									public void onFinish() {
										if (responseHandler != null) {
											responseHandler.onFinish();
										}
									}
								});

					}

					// The first request's handler does not forward onFinish. So when this step
					// ends in error or failure, onFinish is sent here right after the error, and
					// the caller still gets an onFinish.
					@Override
					public void onError(int statusCode, Header[] headers,
							ResponseError error) {
						if ( responseHandler != null ) {
							responseHandler.onError(statusCode, headers, error);
							responseHandler.onFinish();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						if ( responseHandler != null ) {
							responseHandler.onFailure(statusCode, headers, responseString, throwable);
							responseHandler.onFinish();
						}
					}

				});
	}

	/**
	 * Null until the first request succeeds; after that it holds the ticket read from that
	 * response.
	 */
	public String getEncryptTicket() {
		return encryptTicket;
	}
}
