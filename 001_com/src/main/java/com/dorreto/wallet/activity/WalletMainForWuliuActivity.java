/*
 * Signs the user in with a uid and token passed in the launching intent, then loads account data
 * and picks the next screen. loginByThirdPartyRequest posts the login request; on success it
 * stores the user info and encrypted ticket in DataManager and calls queryMemberAccount. That runs
 * the pay SDK member query, stores AccountInfo and calls queryMemberDetails, which stores
 * MemberDetail and opens either the bind-mobile screen or the wallet main screen. Each step reads
 * what the step before it stored in DataManager, so the three calls must run in this order. If
 * either extra is blank, the activity finishes without sending any request.
 */
package com.dorreto.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.dorreto.ofa.log.Logger;
import com.dorreto.ofa.utils.PhoneUtil;
import com.dorreto.ofa.utils.SharedPreferenceUtil;
import com.dorreto.paysdk.VFPayListener;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.VFQueryTypeEnum;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.SecurityRequestParams;
import com.dorreto.paysdk.utils.ImeiUtils;
import com.dorreto.wallet.activity.login.BindMobileActivity;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.paysdk.http.JsonUtils;
import com.dorreto.wallet.app.http.VFinHttpClient;
import com.dorreto.wallet.app.http.VFinResponseHandler;
import com.dorreto.wallet.bean.AccountInfo;
import com.dorreto.wallet.bean.MemberDetail;
import com.dorreto.wallet.bean.UserInfo;
import com.dorreto.wallet.common.Constants;
import com.dorreto.wallet.common.DataManager;
import com.dorreto.wallet.common.UserLocalStorage;

import org.apache.commons.lang.StringUtils;
import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 独立的页面，快捷登录
 */
public class WalletMainForWuliuActivity extends BaseActivity {

    /**
     * Entry point for this screen: both intent extras are needed, and only the uid is written to
     * the log.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String uid = intent.getStringExtra("uid");
        String tk = intent.getStringExtra("tk");
        Log.e("TK", "收到账号 uid=" + uid);
        // isNotBlank rejects null, empty and whitespace-only values, so a missing extra finishes
        // the activity at once.
        if (StringUtils.isNotBlank(uid) && StringUtils.isNotBlank(tk)) {
            loginByThirdPartyRequest(uid, tk);
        } else {
            commonFinish();
        }
    }

    /**
     * Request code passed when the bind-mobile screen is started for a result, so that result can
     * be told apart from others.
     */
    public static final int REQUEST_CODE_BIND_MOBILE = 101;

    /**
     * 第3方用户登录
     *
     * @param strIdentity        商家uid
     * @param strThirdPartyToken 商家的token
     */
    private void loginByThirdPartyRequest(String strIdentity, String strThirdPartyToken) {
        // Login request body: device IMEI, app version, platform and the third-party identity.
        SecurityRequestParams params = new SecurityRequestParams();
        //调用工具类，获取手机的IMEI号
        params.put("imei", ImeiUtils.getDeviceId(this));
        params.put("appVersion", PhoneUtil.getCurrentVersionName(this));
        params.put("platform", "android");//平台：android
        params.put("IDENTITY", strIdentity);// 三方用户名称
        // The token goes into shared preferences, not into the request params, and it is written
        // before the request is sent, so it is kept even if the login fails.
        SharedPreferenceUtil.setStringDataIntoSP("third_party_token", strThirdPartyToken);//三方用户token
        VFinHttpClient.getInstance().post(this, Constants.getInstance().API_WALLET_LOGIN_BY_THIRD_PARTY, params, new VFinResponseHandler<UserInfo>(UserInfo.class) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, UserInfo responseBean, JSONObject response) {

                //登录成功之后，那么情况本地存储的用户上次登录的手机号
                UserLocalStorage.getInstance().saveMobile("");

                // 保存USER信息
                DataManager.getInstance().setUserInfo(WalletMainForWuliuActivity.this, responseBean);
                // The encrypted ticket is stored separately from the user object.
                DataManager.getInstance().setEncryptTicket(WalletMainForWuliuActivity.this, responseBean.getEncryptTicket());
                responseBean.serialize();
                Logger.d("登录成功：uid: -->" + DataManager.getInstance().getUserInfo(WalletMainForWuliuActivity.this).getUid());

                // Login alone does not finish the activity; the account and detail queries must
                // succeed first.
                queryMemberAccount();
            }

            @Override
            public void onError(int statusCode, Header[] headers, ResponseError error) {
                // The handler's default error handling runs first and then the loading dialog is
                // closed; the chain stops here and the activity stays open.
                super.onError(statusCode, headers, error);
                WalletMainForWuliuActivity.this.dismissLoadingDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                WalletMainForWuliuActivity.this.dismissLoadingDialog();
            }
        });
    }

    /**
     * 查询账户信息
     */
    private void queryMemberAccount() {
        VFPayParam payParam = new VFPayParam();
        // Without stored user info the user id and token stay unset and the query still runs.
        if (DataManager.getInstance().getUserInfo(this) != null) {
            payParam.setUserId(DataManager.getInstance().getUserInfo(this).getUid());
            payParam.setToken(DataManager.getInstance().getUserInfo(this).getToken());
        }
        payParam.setQueryType(VFQueryTypeEnum.QUERY_MEMBER.getQueryType());
        VFPaySdk.VFMemberAccount(this, payParam, null, new VFPayListener() {

            @Override
            public void onFinished(VFSDKResultModel sdkResultModel) {
                dismissLoadingDialog();
                // A null JSON result means the query failed: the SDK message is shown as a toast
                // and the chain stops.
                if (sdkResultModel.getJsonResult() != null) {
                    AccountInfo accountInfo = JsonUtils.jsonToObject(sdkResultModel.getJsonResult().toString(), AccountInfo.class);
                    DataManager.getInstance().setAccountInfo(WalletMainForWuliuActivity.this, accountInfo);

                    queryMemberDetails();

                } else {
                    dismissLoadingDialog();
                    showShortToast(sdkResultModel.getMessage());
                }
            }
        });
    }

    /**
     * 查询账户详细信息
     */
    private void queryMemberDetails() {

        VFPayParam payParam = new VFPayParam();
        if (DataManager.getInstance().getUserInfo(this) != null) {
            payParam.setUserId(DataManager.getInstance().getUserInfo(this).getUid());
            payParam.setToken(DataManager.getInstance().getUserInfo(this).getToken());
        }
        payParam.setQueryType(VFQueryTypeEnum.QUERY_MEMBER_DETAIL.getQueryType());
        VFPaySdk.VFMemberDetail(this, payParam, null, new VFPayListener() {

            @Override
            public void onFinished(VFSDKResultModel sdkResultModel) {
                dismissLoadingDialog();
                if (sdkResultModel.getJsonResult() != null) {
                    MemberDetail memberDetail = JsonUtils.jsonToObject(sdkResultModel.getJsonResult().toString(), MemberDetail.class);
                    DataManager.getInstance().setMemberDetail(WalletMainForWuliuActivity.this, memberDetail);

                    Logger.e("LoginActivity-mobile: -->" + DataManager.getInstance().getAccountInfo(WalletMainForWuliuActivity.this).getBindPhone());
                    // Reads the AccountInfo stored by queryMemberAccount. An empty bound phone
                    // opens the bind screen, and this activity stays open below it.
                    if (TextUtils.isEmpty(DataManager.getInstance().getAccountInfo(WalletMainForWuliuActivity.this).getBindPhone())) {
                        Intent it = new Intent(WalletMainForWuliuActivity.this, BindMobileActivity.class);//绑定手机
                        startActivityForResult(it, REQUEST_CODE_BIND_MOBILE);
                    } else {
                        Intent it = new Intent(WalletMainForWuliuActivity.this, WalletMainActivity.class);//钱包首页面
                        startActivity(it);
                        // Finished after the wallet screen starts, so Back does not return to this
                        // screen.
                        commonFinish();
                    }
                } else {
                    showShortToast(sdkResultModel.getMessage());
                }
            }
        });
    }
}
