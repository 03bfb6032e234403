// Stand-in for the WeChat open SDK's com.tencent.mm.sdk.openapi.WXAPIFactory. Billing stand-in:
// the WeChat app is never installed here, so nothing is registered or sent and no payment is
// made. handleIntent still delivers a result an intent brings, read from these extras:
//   "_wxapi_command_type" (int, 5 = payment), "_wxapi_baseresp_errcode" (int),
//   "_wxapi_baseresp_errstr", "_wxapi_baseresp_transaction", "_wxapi_payresp_prepayid".
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

    private static final String TAG = "WXAPIFactory";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new NotInstalledWXAPI(appId);
    }

    private static class NotInstalledWXAPI implements IWXAPI {
        private final String appId;

        NotInstalledWXAPI(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            Log.w(TAG, "registerApp " + appId + ": WeChat is not installed");
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null
                    || intent.getIntExtra("_wxapi_command_type", 0) != PayReq.TYPE) {
                return false;
            }
            PayResp resp = new PayResp();
            // an answer without a code counts as cancelled by the user (-2), never as paid
            resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", -2);
            resp.errStr = intent.getStringExtra("_wxapi_baseresp_errstr");
            resp.transaction = intent.getStringExtra("_wxapi_baseresp_transaction");
            resp.prepayId = intent.getStringExtra("_wxapi_payresp_prepayid");
            handler.onResp(resp);
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        @Override
        public int getWXAppSupportAPI() {
            return 0;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            Log.w(TAG, "sendReq type " + req.getType() + " for " + appId + ": WeChat is not installed");
            return false;
        }
    }
}
