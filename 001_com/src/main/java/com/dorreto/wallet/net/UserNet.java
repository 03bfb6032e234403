/*
 * Logs a company user in with one POST to the wallet login endpoint. It sends the username and the
 * password passed through HashUtil.bin2hex. On success it stores the session cookies and the
 * returned user info in DataManager before telling the caller. The other callbacks are passed on
 * unchanged, and each is skipped when the caller's handler is null.
 */
package com.dorreto.wallet.net;

import android.content.Context;

import com.dorreto.ofa.httpclient.RequestParams;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.wallet.app.http.VFinHttpClient;
import com.dorreto.wallet.app.http.VFinResponseHandler;
import com.dorreto.wallet.bean.UserInfo;
import com.dorreto.wallet.common.Constants;
import com.dorreto.wallet.common.DataManager;
import com.dorreto.wallet.utils.HashUtil;

import org.apache.http.Header;
import org.json.JSONObject;

public class UserNet {

	public static void companyLogin(final Context context, String username,
			String password,
			final VFinResponseHandler<UserInfo> responseHandler) {

		RequestParams params = new RequestParams();
		params.put("username", username);
		params.put("password", HashUtil.bin2hex(password));

		VFinHttpClient.getInstance().post(context,
				Constants.getInstance().API_WALLET_LOGIN, params,
				new VFinResponseHandler<UserInfo>(UserInfo.class) {

					@Override
					public void onStart() {
						if (responseHandler != null) {
							responseHandler.onStart();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						if (responseHandler != null) {
							responseHandler.onFailure(statusCode, headers,
									responseString, throwable);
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
					public void onFinish() {
						if (responseHandler != null) {
							responseHandler.onFinish();
						}
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							UserInfo responseBean, JSONObject response) {

						DataManager manager = DataManager.getInstance();

						// Every header named exactly Set-Cookie is saved in turn, so a response
						// with two such headers calls saveCookie twice; the name match is
						// case-sensitive.
						for (Header header : headers) {
							if (header.getName().equals("Set-Cookie")) {
								manager.saveCookie(context, header.getValue());
							}
						}
						// Stored before the caller's onSuccess runs, so the caller can read the
						// user info back from DataManager.
						manager.setUserInfo(context, responseBean);

						if (responseHandler != null) {
							responseHandler
									.onSuccess(statusCode, headers, responseBean, response);
						}
					}
				});

	}
}
