/*
 * Shows the SMS service agreement. onCreate reveals a WebView in the shared bank_account layout
 * and starts SmsProtocolLoadCallback with empty parameters to fill it. The call button opens the
 * phone dialer for the configured service number.
 */
package com.solnorix.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.solnorix.commons.activity.BaseActivity;
import com.solnorix.commons.utils.AppSettings;
import com.solnorix.commons.control.task.RequestParams2;
import com.solnorix.merchant.R;

import java.util.HashMap;

/**
 * 短信服务协议页
 */
public class SmsProtocolActivity extends BaseActivity {

    final void dialCustomerService() {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call is placed
        // without the user.
        Uri uri = Uri.parse("tel:" + AppSettings.getServiceTel());
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(intent);
    }

    @Override
    protected void afterSetup() {
        super.afterSetup();
        // 拨打客服
        findViewById(R.id.callButton).setOnClickListener(new DialPhoneListener(this));
    }

    @Override
    protected int getTitleResId() {
        return R.string.smsProtocol;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.bank_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WebView in the reused bank_account layout is made visible before the load starts.
        WebView contentWebView = ((WebView) findViewById(R.id.contentWebView));
        contentWebView.setVisibility(View.VISIBLE);
        new SmsProtocolLoadCallback(this, this, contentWebView)
                .execute(new RequestParams2(new HashMap<String, Object>()));
        // 隐藏标题栏右侧按钮
        titleBar.setRightBtnVisibility(View.GONE);

        // 拨打电话
        findViewById(R.id.callButton).setOnClickListener(new SmsProtocolActionListener(this));
    }

}
