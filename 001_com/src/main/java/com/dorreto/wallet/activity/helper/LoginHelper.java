/*
 * Runs two chained pay-SDK queries: an account query, then a member-detail query. Each query's
 * JSON result is parsed into a bean and stored in DataManager. Both requests carry the stored
 * user's uid and token when a user is stored, and both share the caller's activity and dialog. The
 * detail query is started only from inside the account callback, so AccountInfo is already stored
 * when the detail step reads the bound phone from it. A bound phone leads to HomeActivity and
 * closes the caller. A missing JSON result at either step ends the chain with a short toast of the
 * SDK message.
 */
package com.dorreto.wallet.activity.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorreto.ofa.log.Logger;
import com.dorreto.paysdk.VFPayListener;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.VFQueryTypeEnum;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.HomeActivity;
import com.dorreto.paysdk.http.JsonUtils;
import com.dorreto.wallet.bean.AccountInfo;
import com.dorreto.wallet.bean.MemberDetail;
import com.dorreto.wallet.common.DataManager;

public class LoginHelper {

	private static void showDialog(Dialog dialog) {
		if (null != dialog) {
			dialog.show();
		}
	}
	private static void showShortToast(Context context, String msg) {
		if (null != context) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Dismisses only when the dialog is non-null and currently showing, so calling it again on the
	 * same dialog does nothing further.
	 */
	private static void dismissDialog( Dialog dialog) {
		if (null != dialog && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	/**
	 * This method never shows the dialog; it only dismisses it once the account result arrives.
	 */
	public static void queryMemberAccount(final Activity context,final Dialog dialog) {
        VFPayParam param = new VFPayParam();
		// Without a stored user the request goes out with no uid or token set.
		if (DataManager.getInstance().getUserInfo(context) != null) {
			param.setUserId(DataManager.getInstance().getUserInfo(context).getUid());
			param.setToken(DataManager.getInstance().getUserInfo(context).getToken());
		}
        param.setQueryType(VFQueryTypeEnum.QUERY_MEMBER.getQueryType());
        VFPaySdk.VFMemberAccount(context, param, null, new VFPayListener() {
            @Override
            public void onFinished(VFSDKResultModel resultModel) {
                dismissDialog(dialog);
                if (null != resultModel.getJsonResult()) {
                    AccountInfo accountInfo = JsonUtils.jsonToObject(
                    		resultModel.getJsonResult().toString(), AccountInfo.class);
                    DataManager.getInstance().setAccountInfo(context,
                    		accountInfo);
                    // Chained here, after AccountInfo is stored, because the detail callback reads
                    // the bound phone from that stored AccountInfo.
                    queryMemberDetails(context,dialog);
                } else {
					dismissDialog(dialog);
					showShortToast(context,resultModel.getMessage());
                }
            }
        });
    }
    private static void queryMemberDetails(final Activity context,final Dialog dialog) {
        VFPayParam param = new VFPayParam();
		if (DataManager.getInstance().getUserInfo(context) != null) {
			param.setUserId(DataManager.getInstance().getUserInfo(context).getUid());
			param.setToken(DataManager.getInstance().getUserInfo(context).getToken());
		}
        param.setQueryType(VFQueryTypeEnum.QUERY_MEMBER_DETAIL.getQueryType());
        VFPaySdk.VFMemberDetail(context, param, null, new VFPayListener() {
            @Override
            public void onFinished(VFSDKResultModel resultModel) {
                dismissDialog(dialog);
                if (null != resultModel.getJsonResult()) {
                    MemberDetail memberDetail = JsonUtils.jsonToObject(
                    		resultModel.getJsonResult().toString(), MemberDetail.class);
                    DataManager.getInstance().setMemberDetail(context,
                    		memberDetail);
					Logger.e("LoginActivity-mobile: -->" + DataManager.getInstance().getAccountInfo(context).getBindPhone());
					// A null or empty bound phone leaves the user on the current screen; only a
					// bound number moves on to HomeActivity.
					if (!TextUtils.isEmpty(DataManager.getInstance().getAccountInfo(context).getBindPhone())) {
						Intent intent = new Intent(context, HomeActivity.class);
						context.startActivity(intent);
						if(context instanceof Activity){
							// The custom transition has to be set right after startActivity and
							// before finish for it to apply to this switch.
							context.overridePendingTransition( R.anim.tran_next_in, R.anim.tran_next_out);
							context.finish();
						}
					}
                } else {
					showShortToast(context,resultModel.getMessage());
                }
            }
        });
    }
}
