/*
 * Receives payment results from the WeChat SDK and turns each one into a toast and an event for
 * the EngineActivity listener. onCreate and onNewIntent pass incoming intents to the SDK object,
 * which calls onResp with the outcome; onResp reports it and then closes the activity.
 */
package com.ellevik.common.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.dorreto.paysdk.activity.EngineActivity;
import com.dorreto.paysdk.pay.weixin.WeiXinPayUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends EngineActivity implements IWXAPIEventHandler {

    private IWXAPI mIwxApi;

    @Override
    public void initWidget() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The SDK object is built with the app id that WeiXinPayUtil supplies; handleIntent
            // then reads the intent and calls onReq or onResp on this handler.
            mIwxApi = WXAPIFactory.createWXAPI(this, WeiXinPayUtil.getWeiXinAppId(this));
            mIwxApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one that first
        // started the activity.
        setIntent(intent);
        mIwxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseRes) {
        try {
            Log.d(WXPayEntryActivity.class.getSimpleName(), baseRes.errStr + ','
                    + baseRes.errCode + ','
                    + baseRes.transaction);
            // Only errCode 0 sends event 100; every other code sends 101. For example, -2 shows
            // the cancellation toast, sends 101, then finishes; a code outside 0 to -3 sends 101
            // with no toast.
            if (baseRes.errCode == 0) {
                Toast.makeText(this, "支付成功!", Toast.LENGTH_SHORT).show();
                getActivityListener().onEvent(100, null);
            } else {
                if (baseRes.errCode == -1) {
                    Toast.makeText(this, "微信初始化失败", Toast.LENGTH_SHORT).show();
                } else if (baseRes.errCode == -2) {
                    Toast.makeText(this, "您已取消支付", Toast.LENGTH_SHORT).show();
                } else if (baseRes.errCode == -3) {
                    Toast.makeText(this, "支付请求发送失败", Toast.LENGTH_SHORT).show();
                }
                getActivityListener().onEvent(101, null);
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
