/*
 * Receives the WeChat SDK callback intent and passes it to an IWXAPI built with the app id from
 * WeiXinPayUtil. Only payment responses are acted on: a toast is shown for a known result code,
 * success or failure is reported to the activity listener, and the activity closes. onNewIntent
 * reuses the api object created in onCreate.
 */
package com.beltetia.client.wxapi;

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

/**
 * Receives WeChat Pay results and forwards them to the payment activity listener.
 */
public class WXPayEntryActivity extends EngineActivity implements IWXAPIEventHandler {

    /**
     * Shared by onCreate and onNewIntent so that later intents go through the same SDK handler.
     */
    private IWXAPI mIwxApi;

    @Override
    public void initWidget() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            mIwxApi = WXAPIFactory.createWXAPI(this, WeiXinPayUtil.getWeiXinAppId(this));

            // The SDK dispatches the launching intent back to onReq or onResp on this activity.
            mIwxApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the newer intent so that later getIntent calls return this callback rather than
        // the one that launched the activity.
        setIntent(intent);
        mIwxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseRes) {
        try {
            Log.d("WXPayEntryActivity", baseRes.errStr + "," + baseRes.errCode + "," + baseRes.transaction);
            // 100 reports a successful payment, 101 any failure
            if (baseRes.errCode == 0) {
                Toast.makeText(this, "支付成功!", Toast.LENGTH_SHORT).show();
                getActivityListener().onEvent(100, null);
            } else {
                // Codes -1, -2 and -3 each get their own toast. Any other nonzero code, for
                // example -4, shows no toast but still reports failure.
                if (baseRes.errCode == -1) {
                    Toast.makeText(this, "微信初始化失败", Toast.LENGTH_SHORT).show();
                } else if (baseRes.errCode == -2) {
                    Toast.makeText(this, "您已取消支付", Toast.LENGTH_SHORT).show();
                } else if (baseRes.errCode == -3) {
                    Toast.makeText(this, "支付请求发送失败", Toast.LENGTH_SHORT).show();
                }
                getActivityListener().onEvent(101, null);
            }
            // Runs after both branches, so the screen is dismissed once the result has been
            // reported.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
