/*
 * Chains two member queries: the account query stores an AccountInfo, then the detail query stores
 * a MemberDetail and routes the activity. Each query reads the cached user's id and token from
 * DataManager, so a stored user is expected before calling. On the detail result, an empty bound
 * phone on the stored account info opens BindMobileActivity for a result. Otherwise the home
 * screen opens and the current activity finishes. A null JSON result at either step dismisses the
 * loading dialog and toasts the server message.
 */
package com.dorreto.wallet.sdk;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.dorreto.ofa.log.Logger;
import com.dorreto.paysdk.VFPayListener;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.VFQueryTypeEnum;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.wallet.activity.HomeActivity;
import com.dorreto.wallet.activity.login.BindMobileActivity;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.paysdk.http.JsonUtils;
import com.dorreto.wallet.bean.AccountInfo;
import com.dorreto.wallet.bean.MemberDetail;
import com.dorreto.wallet.common.DataManager;

public class WalletSDK {
	/**
	 * Request code passed when launching the bind-mobile screen for a result.
	 */
	private static final int REQUEST_CODE_BIND_MOBILE = 101;

	/** 查询会员帐户信息 */
	private static void queryMemberAccount(final BaseActivity activity) {
		VFPayParam payParam = new VFPayParam();
		// When no user is cached, user id and token stay unset and the query goes out without
		// them.
		if (DataManager.getInstance().getUserInfo(activity) != null) {
			payParam.setUserId(DataManager.getInstance().getUserInfo(activity).getUid());
			payParam.setToken(DataManager.getInstance().getUserInfo(activity).getToken());
		}
		payParam.setQueryType(VFQueryTypeEnum.QUERY_MEMBER.getQueryType());
		VFPaySdk.VFMemberAccount(activity, payParam, null, new VFPayListener() {
			public void onFinished(VFSDKResultModel payResult) {
				activity.dismissLoadingDialog();
				if (payResult.getJsonResult() != null) {
					Log.e("test", "帐户信息：" + payResult.getJsonResult().toString());

					// The parsed account info has to be stored before queryMemberDetails runs,
					// because that step reads getBindPhone from it.
					AccountInfo accountInfo = JsonUtils.jsonToObject(payResult.getJsonResult().toString(),
							AccountInfo.class);
					// 保存帐户信息
					DataManager.getInstance().setAccountInfo(activity, accountInfo);
					queryMemberDetails(activity);
				} else {
					activity.dismissLoadingDialog();
					activity.showShortToast(payResult.getMessage());
				}
			}
		});
	}

	/** 查询会员详情信息 */
	private static void queryMemberDetails(final BaseActivity activity) {
		VFPayParam payParam = new VFPayParam();
		if (DataManager.getInstance().getUserInfo(activity) != null) {
			payParam.setUserId(DataManager.getInstance().getUserInfo(activity).getUid());
			payParam.setToken(DataManager.getInstance().getUserInfo(activity).getToken());
		}
		payParam.setQueryType(VFQueryTypeEnum.QUERY_MEMBER_DETAIL.getQueryType());
		VFPaySdk.VFMemberDetail(activity, payParam, null, new VFPayListener() {
			public void onFinished(VFSDKResultModel payResult) {
				activity.dismissLoadingDialog();
				if (payResult.getJsonResult() != null) {
					MemberDetail memberDetail = JsonUtils
							.jsonToObject(payResult.getJsonResult().toString(), MemberDetail.class);
					DataManager.getInstance().setMemberDetail(activity, memberDetail);

					Logger.e("LoginActivity-mobile: -->"
							+ DataManager.getInstance().getAccountInfo(activity).getBindPhone());

					// Checks the account info saved by the previous step, not the detail just
					// parsed; a null or empty phone both count as unbound.
					if (TextUtils.isEmpty(DataManager.getInstance().getAccountInfo(activity)
							.getBindPhone())) {
						// 跳到绑定手机号
						Intent intent = new Intent(activity, BindMobileActivity.class);
						activity.startActivityForResult(intent, REQUEST_CODE_BIND_MOBILE);
					} else {
						Intent intent = new Intent(activity, HomeActivity.class);
						activity.startActivity(intent);
						activity.commonFinish();
					}

				} else {
					activity.showShortToast(payResult.getMessage());
				}
			}
		});
	}
}
